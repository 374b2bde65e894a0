/*
 * Serialization state for a LineArray. createNode rebuilds it from the vertex count and format
 * restored by the inherited vertex handling.
 */
package MelnoTra;

import javax.media.j3d.LineArray;
import javax.media.j3d.SceneGraphObject;

/**
 * LineArray corresponding state.
 */

class LineArrayState extends GeometryArrayState {

   public LineArrayState(LineArray geom,Controller control) {
      super(geom,control);
   }

   protected SceneGraphObject createNode(String className) {
      return new LineArray(vertexCount,vertexFormat);
   }
}
