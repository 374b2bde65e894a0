/*
 * Serializes the data that every Java 3D node shares. This is the node's bounds, held as a state
 * obtained from the Controller and written by defaultWriteObject, plus the pickable, collidable
 * and bounds auto-compute flags.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Node;

/**
 * Node corresponding state.
 */

class NodeState extends SceneGraphObjectState {
   private BoundsState bounds;
   
   public NodeState(Node node,Controller control) {
      super(node,control);
      bounds = control.getBounds(node.getBounds());
   }
   
   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
      out.writeBoolean(((Node)node).getPickable());
      out.writeBoolean(((Node)node).getCollidable());
      out.writeBoolean(((Node)node).getBoundsAutoCompute());
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      in.defaultReadObject();
      // The flags are read in the order they were written. The bounds are applied only after the
      // auto-compute flag is restored. A version below 1 raises a RuntimeException.
      if(SceneGraphObjectState.fileVersion>=1) {
         ((Node)node).setPickable(in.readBoolean());
         ((Node)node).setCollidable(in.readBoolean());
         ((Node)node).setBoundsAutoCompute(in.readBoolean());
         ((Node)node).setBounds(bounds.getNode());
      } else {
         throw new RuntimeException("Unrecognised file record version");
      }
   }
}
