package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.GeometryStripArray;

/**
 * The root class for all Java 3D geometry strip array states.
 */

class GeometryStripArrayState extends GeometryArrayState {
   // value stored by the Java 3D class
   protected transient int[] stripVertexCounts;

   public GeometryStripArrayState(GeometryStripArray geom,Controller control) {
      super(geom,control);
   }

   protected void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
      super.doOutOfOrderWrite(out);
      // record strip vertex counts, needed by createNode
      stripVertexCounts = new int[((GeometryStripArray)node).getNumStrips()];
      ((GeometryStripArray)node).getStripVertexCounts(stripVertexCounts);
      out.writeObject(stripVertexCounts);
   }

   protected void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
      super.doOutOfOrderRead(in);
      stripVertexCounts = (int[])in.readObject();
   }
}
