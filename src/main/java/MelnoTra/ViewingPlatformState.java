/*
 * Carries a utility ViewingPlatform through serialization by recording only how many transforms
 * its multi-transform group holds. The out-of-order phase writes and reads that count into a
 * transient field. createNode then uses it to get a matching platform from the Controller.
 */
package MelnoTra;

import com.sun.j3d.utils.universe.ViewingPlatform;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.SceneGraphObject;

class ViewingPlatformState extends BranchGroupState {
	
	private transient int numTransforms;
	
	public ViewingPlatformState(ViewingPlatform vp, Controller control) {
		super(vp, control);
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
	}
	
	protected void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
		out.writeInt(((ViewingPlatform) node).getMultiTransformGroup().getNumTransforms());
	}
	
	protected void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
		numTransforms = in.readInt();
	}
	
	protected SceneGraphObject createNode(String className) {
		// Creates the shared static Controller lazily when none is set, so createNode works
		// without one installed beforehand.
		if (SceneGraphObjectState.control == null)
			SceneGraphObjectState.control = new Controller();

		return SceneGraphObjectState.control.getViewingPlatform(numTransforms);
	}
	
}
