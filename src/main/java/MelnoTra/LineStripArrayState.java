/*
 * Serialization state for a LineStripArray. createNode needs the vertex count, format and
 * per-strip vertex counts restored by the inherited strip handling, so those must be read before
 * the node is created. The empty hooks add no data of this class.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.LineStripArray;
import javax.media.j3d.SceneGraphObject;

/**
 * LineStripArray corresponding state.
 */

class LineStripArrayState extends GeometryStripArrayState {

   public LineStripArrayState(LineStripArray geom,Controller control) {
      super(geom,control);
   }

   protected SceneGraphObject createNode(String className) {
      return new LineStripArray(vertexCount,vertexFormat,stripVertexCounts);
   }
   
   private void writeObject(ObjectOutputStream out) throws IOException {
      // dummy(override)
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // dummy(override)
   }
}
