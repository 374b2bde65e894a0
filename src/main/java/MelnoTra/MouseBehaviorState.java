/*
 * Shared state for mouse behaviours. It records the TransformGroup that a behaviour drives, and it
 * rebuilds the behaviour object from its class name by reflection.
 */
package MelnoTra;

import com.sun.j3d.utils.behaviors.mouse.MouseBehavior;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.TransformGroup;

/**
 * Base class for all mouse behaviour (mainly reusing class)
 */

class MouseBehaviorState extends BehaviorState {
   private TransformGroupState transformGroup;

   public MouseBehaviorState(MouseBehavior behavior,Controller control) {
      super(behavior,control);
      // Kept in a field so that defaultWriteObject writes it. readObject then attaches the rebuilt
      // node to the behaviour.
      transformGroup = (TransformGroupState)createState(behavior.getTransformGroup());
   }
   
   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      in.defaultReadObject();

      ((MouseBehavior)node).setTransformGroup((TransformGroup)transformGroup.getNode());
   }

   protected SceneGraphObject createNode(String className) {
      try {
         // Loads the named class with this class's loader, without initialising it. asSubclass
         // rejects any class that is not a MouseBehavior, and newInstance needs an accessible
         // no-argument constructor.
         Class<? extends MouseBehavior> cl = Class.forName(className, false, MouseBehaviorState.class.getClassLoader()).asSubclass(MouseBehavior.class);
         return cl.newInstance();
      } catch(Exception e) {
         // Any failure ends the whole process with status 1 instead of returning to the caller.
         e.printStackTrace();
         System.exit(1);
      }
      return null;
   }
}
