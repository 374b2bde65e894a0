package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.IndexedGeometryStripArray;

/**
 * The root class for all indexed Java 3D geometry strip array states.
 */

class IndexedGeometryStripArrayState extends IndexedGeometryArrayState {
   // value stored by the Java 3D class
   protected transient int[] stripIndexCounts;

   public IndexedGeometryStripArrayState(IndexedGeometryStripArray geom,Controller control) {
      super(geom,control);
   }
   
   private void writeObject(ObjectOutputStream out) throws IOException {
      // dummy(override)
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // dummy(override)
   }

   protected void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
      super.doOutOfOrderWrite(out);
      // record strip index counts (override)
      stripIndexCounts = new int[((IndexedGeometryStripArray)node).getNumStrips()];
      ((IndexedGeometryStripArray)node).getStripIndexCounts(stripIndexCounts);
      out.writeObject(stripIndexCounts);
   }

   protected void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
      super.doOutOfOrderRead(in);
      // read strip index counts (override);
      stripIndexCounts = (int[])in.readObject();
   }
}
