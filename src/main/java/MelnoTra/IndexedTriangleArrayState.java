/*
 * Serialization state for an IndexedTriangleArray that takes all its stream data from the
 * inherited vertex and index handling. createNode rebuilds the array from the restored vertex
 * count, format and index count, and the empty hooks add no data of this class.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.IndexedTriangleArray;
import javax.media.j3d.SceneGraphObject;

/**
 * IndexedTriangleArray corresponding state.
 */

class IndexedTriangleArrayState extends IndexedGeometryArrayState {

   public IndexedTriangleArrayState(IndexedTriangleArray geom,Controller control) {
      super(geom,control);
   }

   protected SceneGraphObject createNode(String className) {
      return new IndexedTriangleArray(vertexCount,vertexFormat,indexCount);
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      // dummy(override)
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // dummy(override)
   }
}
