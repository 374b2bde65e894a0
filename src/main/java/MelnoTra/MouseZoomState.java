/*
 * Serialization state for MouseZoom; all of its behaviour comes from MouseBehaviorState.
 */
package MelnoTra;

import com.sun.j3d.utils.behaviors.mouse.MouseZoom;

/**
 * MouseZoom corresponding state.
 */

class MouseZoomState extends MouseBehaviorState {
   public MouseZoomState(MouseZoom behavior,Controller control) {
      super(behavior,control);
   }
}
