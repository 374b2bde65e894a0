/*
 * Serialization state shared by leaf nodes. Its writeObject and readObject are empty, so it adds
 * nothing to the stream, and node data is left to NodeState and the subclasses.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Leaf;

/**
 * Abstract leaf corresponding state.
 */

class LeafState extends NodeState {

   public LeafState(Leaf leaf,Controller control) {
      super(leaf,control);
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      // dummy(override)
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // dummy(override)
   }
}
