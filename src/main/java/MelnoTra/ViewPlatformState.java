/*
 * Serializes a Java 3D ViewPlatform's activation radius as a float and its view attach policy as
 * an int, reading them back in the same order.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.ViewPlatform;

class ViewPlatformState extends LeafState {
	
	public ViewPlatformState(ViewPlatform viewPlatform, Controller control) {
		super(viewPlatform, control);
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeFloat(((ViewPlatform) node).getActivationRadius());
		out.writeInt(((ViewPlatform) node).getViewAttachPolicy());
	}

	/**
	 * The read order must mirror writeObject: the float first, then the int.
	 */
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		((ViewPlatform) node).setActivationRadius(in.readFloat());
		((ViewPlatform) node).setViewAttachPolicy(in.readInt());
	}
	
}
