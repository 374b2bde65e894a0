/*
 * Serialization state for an IndexedTriangleFanArray. createNode builds the node from the restored
 * vertex count, format, index count and per-strip index counts, so all four must be read before it
 * runs. The empty stream hooks write no data of this class.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.IndexedTriangleFanArray;
import javax.media.j3d.SceneGraphObject;

/**
 * IndexedTriangleFanArray corresponding state.
 */

class IndexedTriangleFanArrayState extends IndexedGeometryStripArrayState {

   public IndexedTriangleFanArrayState(IndexedTriangleFanArray geom,Controller control) {
      super(geom,control);
   }

   protected SceneGraphObject createNode(String className) {
      return new IndexedTriangleFanArray(vertexCount,vertexFormat,indexCount,stripIndexCounts);
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      // dummy(override)
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // dummy(override)
   }
}
