/*
 * Serialization state for an IndexedTriangleStripArray. createNode builds the node from the
 * restored vertex count, format, index count and per-strip index counts, so all four must be read
 * before it runs. The empty stream hooks add no data of this class.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.IndexedTriangleStripArray;
import javax.media.j3d.SceneGraphObject;

/**
 * IndexedTriangleStripArray corresponding state.
 */

class IndexedTriangleStripArrayState extends IndexedGeometryStripArrayState {

   public IndexedTriangleStripArrayState(IndexedTriangleStripArray geom,Controller control) {
      super(geom,control);
   }

   protected SceneGraphObject createNode(String className) {
      return new IndexedTriangleStripArray(vertexCount,vertexFormat,indexCount,stripIndexCounts);
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      // dummy(override)
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // dummy(override)
   }
}
