/*
 * Serialization state for MouseRotate; all of its handling is inherited from MouseBehaviorState.
 */
package MelnoTra;

import com.sun.j3d.utils.behaviors.mouse.MouseRotate;

/**
 * MouseRotate corresponding state.
 */

class MouseRotateState extends MouseBehaviorState {
   public MouseRotateState(MouseRotate behavior,Controller control) {
      super(behavior,control);
   }
}
