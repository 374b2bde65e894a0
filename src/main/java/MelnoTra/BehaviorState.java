/*
 * Stores a behavior's scheduling bounds as a BoundsState and sets them back on the loaded behavior
 * once default reading has filled that field.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Behavior;

/**
 * Abstract behavior corresponding state.
 */

class BehaviorState extends LeafState {
   private BoundsState schedulingBounds;

   public BehaviorState(Behavior behavior,Controller control) {
      super(behavior,control);
      schedulingBounds = control.getBounds(behavior.getSchedulingBounds());
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
   }

   /**
    * Runs after the LeafState part is restored, so node is already the loaded Behavior.
    */
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      in.defaultReadObject();
      ((Behavior)node).setSchedulingBounds(schedulingBounds.getNode());
   }
}
