/*
 * Adds no fields; saving and loading are handled by GroupState.
 */
package MelnoTra;

import javax.media.j3d.BranchGroup;

/**
 * BranchGroup corresponding state.
 */

class BranchGroupState extends GroupState {

   public BranchGroupState(BranchGroup group,Controller control) {
      super(group,control);
   }
}
