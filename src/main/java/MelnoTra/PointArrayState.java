/*
 * Serialization state for a PointArray. createNode rebuilds it from the vertex count and format
 * restored by the inherited vertex handling.
 */
package MelnoTra;

import javax.media.j3d.PointArray;
import javax.media.j3d.SceneGraphObject;

/**
 * PointArray corresponding state.
 */

class PointArrayState extends GeometryArrayState {

   public PointArrayState(PointArray geom,Controller control) {
      super(geom,control);
   }

   protected SceneGraphObject createNode(String className) {
      return new PointArray(vertexCount,vertexFormat);
   }
}
