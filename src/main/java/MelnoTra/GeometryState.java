/*
 * Adds nothing to NodeComponentState; the geometry array states build on it.
 */
package MelnoTra;

import javax.media.j3d.Geometry;

/**
 * Abstract geometry corresponding state.
 */

class GeometryState extends NodeComponentState {

   public GeometryState(Geometry geom,Controller control) {
      super(geom,control);
   }
}
