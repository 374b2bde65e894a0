/*
 * Serialization state for a utility Primitive, handled as a group. It prints trace lines when it
 * is built, written and read, and it empties the freshly created node of any children.
 */
package MelnoTra;

import com.sun.j3d.utils.geometry.Primitive;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Group;
import javax.media.j3d.SceneGraphObject;

/**
 * Primitive base class corresponding state.
 */

class PrimitiveState extends GroupState {

   public PrimitiveState(Primitive shape,Controller control) {
      super(shape,control);
      // This is trace output only; the child count is not stored anywhere.
      System.out.println("Prim Child count " + shape.numChildren());
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
      System.out.println("Primitive write");
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      in.defaultReadObject();
      System.out.println("Primitive read");
   }

   /**
    * The node is built through GroupState from the class name. The result must be a Group, or the
    * cast below throws a ClassCastException.
    */
   protected SceneGraphObject createNode(String className) {
      SceneGraphObject ret = super.createNode(className);
      ((Group)ret).removeAllChildren(); // drop the children of the newly created node
      return ret;
   }
}
