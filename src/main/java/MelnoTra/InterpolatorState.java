/*
 * Saves an interpolator's Alpha through an AlphaState obtained from the controller, and sets the
 * rebuilt Alpha on the loaded node after default reading.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Interpolator;

/**
 * Abstract interpolator corresponding state.
 */

class InterpolatorState extends BehaviorState {
   private AlphaState alpha;

   public InterpolatorState(Interpolator interpolator,Controller control) {
      super(interpolator,control);
      alpha = control.getAlpha(interpolator.getAlpha());
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
   }

   /**
    * Runs after the behavior part, which restores node and its scheduling bounds.
    */
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      in.defaultReadObject();
      ((Interpolator)node).setAlpha(alpha.getNode());
   }
}
