/*
 * Serializes a Java 3D TransparencyAttributes as its transparency value, a float, followed by its
 * mode, an int, and restores them in that order.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.TransparencyAttributes;

class TransparencyAttributesState extends NodeComponentState {

	public TransparencyAttributesState(TransparencyAttributes transparency, Controller control) {
		super(transparency, control);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		TransparencyAttributes trans = (TransparencyAttributes) node;
		out.writeFloat(trans.getTransparency());
		out.writeInt(trans.getTransparencyMode());
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		// A record whose file version is below 1 is refused with a RuntimeException before
		// anything is read.
		if (SceneGraphObjectState.fileVersion >= 1) {
			TransparencyAttributes trans = (TransparencyAttributes) node;
			trans.setTransparency(in.readFloat());
			trans.setTransparencyMode(in.readInt());
		} else
			throw new RuntimeException("Unrecognised file record version");
	}

}
