/*
 * Saves a RotPosScaleTCBSplinePathInterpolator by keeping its target group as a state and writing
 * its axis transform as a Matrix4d. The axis goes out through the out-of-order hooks, which the
 * base state runs before the node is created, so createNode can pass the restored axis to the
 * constructor; readObject then swaps in the real target.
 */
package MelnoTra;

import com.sun.j3d.utils.behaviors.interpolators.RotPosScaleTCBSplinePathInterpolator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Alpha;
import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Matrix4d;

class RotPosScaleTCBSplinePathInterpolatorState extends
    TCBSplinePathInterpolatorState {

  /**
   * Transient, so default serialization skips it; it travels as a Matrix4d through
   * doOutOfOrderWrite and doOutOfOrderRead instead.
   */
  private transient Transform3D axisOfRotPosScale;

  private TransformGroupState target;

  public RotPosScaleTCBSplinePathInterpolatorState(
      RotPosScaleTCBSplinePathInterpolator interpolator, Controller control) {
    super(interpolator, control);

    target = (TransformGroupState) createState(((RotPosScaleTCBSplinePathInterpolator) node)
        .getTarget());
    axisOfRotPosScale = ((RotPosScaleTCBSplinePathInterpolator) node)
        .getAxisOfRotPosScale();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
  }

  private void readObject(ObjectInputStream in) throws ClassNotFoundException,
      IOException {
    // Superclass stream data is read first, so node already exists here; the placeholder
    // TransformGroup given in createNode is replaced by the restored target.
    in.defaultReadObject();
    ((RotPosScaleTCBSplinePathInterpolator) node).setTarget((TransformGroup) target.getNode());
  }

  protected void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
    super.doOutOfOrderWrite(out);
    // The axis is copied into a Matrix4d, written after whatever the superclass hook writes;
    // doOutOfOrderRead reads in the same order.
    Matrix4d matrix = new Matrix4d();
    axisOfRotPosScale.get(matrix);
    out.writeObject(matrix);
  }

  protected void doOutOfOrderRead(ObjectInputStream in)
      throws ClassNotFoundException, IOException {
    super.doOutOfOrderRead(in);
    Matrix4d matrix = (Matrix4d) in.readObject();
    axisOfRotPosScale = new Transform3D(matrix);
  }

  protected SceneGraphObject createNode(String className) {
    // A fresh Alpha and an empty TransformGroup are placeholders; the axis must already have been
    // read by doOutOfOrderRead, or null is passed here.
    return new RotPosScaleTCBSplinePathInterpolator(new Alpha(),
        new TransformGroup(), axisOfRotPosScale, TCBFrames);
  }

}
