/*
 * Serializes only the transform of a Java 3D TransformGroup, copying it into a Matrix4d for
 * writing and building a new Transform3D from that matrix on read.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Matrix4d;

class TransformGroupState extends GroupState {

	public TransformGroupState(TransformGroup tg, Controller control) {
		super(tg, control);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		Transform3D trans = new Transform3D();
		((TransformGroup) node).getTransform(trans);
		Matrix4d matrix = new Matrix4d();
		// The full 4x4 matrix is written, so the whole transform survives the round trip.
		trans.get(matrix);
		out.writeObject(matrix);
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		Matrix4d matrix = (Matrix4d) in.readObject();
		((TransformGroup) node).setTransform(new Transform3D(matrix));
	}

}
