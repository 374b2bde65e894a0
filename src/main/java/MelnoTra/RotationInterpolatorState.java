/*
 * Saves a RotationInterpolator by keeping states for its target group and Alpha, then writing the
 * axis of rotation as a Matrix4d and the maximum and minimum angles after the default fields. On
 * reading, the base state first builds a placeholder interpolator, and readObject replaces its
 * Alpha and target and reapplies axis and angles.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Alpha;
import javax.media.j3d.RotationInterpolator;
import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Matrix4d;

/**
 * Interpolator state
 */
class RotationInterpolatorState extends InterpolatorState {
  private TransformGroupState transformGroup;
  private AlphaState alpha;

  public RotationInterpolatorState(RotationInterpolator interpolator,
      Controller control) {
    super(interpolator, control);
    transformGroup = (TransformGroupState) createState(((RotationInterpolator) node)
        .getTarget());
    // The Alpha state comes from the controller, not createState, so each Alpha is handled by the
    // controller's own lookup.
    alpha = control.getAlpha(((RotationInterpolator) node).getAlpha());
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
    // Extra data follows the default fields in a fixed order: axis matrix, maximum angle, minimum
    // angle; readObject must read them in that same order.
    Matrix4d matrix = new Matrix4d();
    ((RotationInterpolator) node).getAxisOfRotation().get(matrix);
    out.writeObject(matrix);
    out.writeFloat(((RotationInterpolator) node).getMaximumAngle());
    out.writeFloat(((RotationInterpolator) node).getMinimumAngle());
  }

  private void readObject(ObjectInputStream in) throws ClassNotFoundException,
      IOException {
    // By now the base state has created node via createNode, so the placeholder Alpha and
    // TransformGroup can be replaced.
    in.defaultReadObject();
    ((RotationInterpolator) node).setAlpha(alpha.getNode());
    ((RotationInterpolator) node).setTarget((TransformGroup) transformGroup
        .getNode());
    Matrix4d matrix = (Matrix4d) in.readObject();
    ((RotationInterpolator) node).setAxisOfRotation(new Transform3D(matrix));
    ((RotationInterpolator) node).setMaximumAngle(in.readFloat());
    ((RotationInterpolator) node).setMinimumAngle(in.readFloat());
  }

  protected SceneGraphObject createNode(String className) {
    // Placeholders only; readObject overwrites the Alpha, target, axis and angles.
    return new RotationInterpolator(new Alpha(), new TransformGroup());
  }
}
