/*
 * Base state for node components. Its empty writeObject and readObject add nothing to the stream,
 * so each component subclass writes its own values.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.NodeComponent;

/**
 * Abstract node component corresponding state.
 */

class NodeComponentState extends SceneGraphObjectState {

   public NodeComponentState(NodeComponent node,Controller control) {
      super(node,control);
   }
   
   private void writeObject(ObjectOutputStream out) throws IOException {
      // dummy(override)
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // dummy(override)
   }
}
