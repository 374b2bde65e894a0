/*
 * Wraps a QuadArray for saving through the geometry-array state it extends, and on reading
 * rebuilds an empty QuadArray sized by the inherited vertex count and vertex format.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.QuadArray;
import javax.media.j3d.SceneGraphObject;

/**
 * State for QuadArray
 */
class QuadArrayState extends GeometryArrayState {
  public QuadArrayState(QuadArray geom, Controller control) {
    super(geom, control);
  }

  /**
   * The class name is ignored, and inherited vertexCount and vertexFormat fix the new array's size
   * and layout.
   */
  protected SceneGraphObject createNode(String className) {
    return new QuadArray(vertexCount, vertexFormat);
  }

  private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
  }
  private void writeObject(ObjectOutputStream out) throws IOException {
  }
}
