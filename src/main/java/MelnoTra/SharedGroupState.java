package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Group;
import javax.media.j3d.SharedGroup;

/**
 * State for a SharedGroup
 */
class SharedGroupState extends GroupState {
  public SharedGroupState(SharedGroup bg, Controller control) {
    super((Group)bg, control);
  }
  private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
  }
  private void writeObject(ObjectOutputStream out) throws IOException {
  }
}
