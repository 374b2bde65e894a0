/*
 * Serialization state for MouseTranslate; all of its handling is inherited from
 * MouseBehaviorState.
 */
package MelnoTra;

import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;

/**
 * MouseTranslate corresponding state.
 */

class MouseTranslateState extends MouseBehaviorState {
   public MouseTranslateState(MouseTranslate behavior,Controller control) {
      super(behavior,control);
   }
}
