/*
 * Serializes a Link by storing the state of the SharedGroup it points to. On reading, it
 * reconnects the link node to the node that this state rebuilds.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Link;
import javax.media.j3d.SharedGroup;

/**
 * Link corresponding state.
 */

class LinkState extends LeafState {
   private SharedGroupState sharedGroupState;

   public LinkState(Link link,Controller control) {
      super(link,control);

      sharedGroupState = (SharedGroupState)createState(link.getSharedGroup());
   }
   
   private void writeObject(ObjectOutputStream out) throws IOException {
      // Written directly rather than through defaultWriteObject, so readObject must read it back
      // as the first object of this class.
      out.writeObject(sharedGroupState);
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      sharedGroupState = (SharedGroupState)in.readObject();
      ((Link)node).setSharedGroup((SharedGroup)sharedGroupState.getNode());
   }
}
