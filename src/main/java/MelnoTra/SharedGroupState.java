/*
 * Keeps a SharedGroup for saving through the group state it extends, adding no fields of its own.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.SharedGroup;

/**
 * State for a SharedGroup
 */
class SharedGroupState extends GroupState {
  public SharedGroupState(SharedGroup sharedGroup, Controller control) {
    super(sharedGroup, control);
  }
  /**
   * Empty hooks, so this class's level of the stream carries no data; restoring is left to the
   * classes it extends.
   */
  private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
  }
  private void writeObject(ObjectOutputStream out) throws IOException {
  }
}
