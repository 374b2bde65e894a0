/*
 * Serializes the direction of a DirectionalLight on top of whatever LightState stores for the
 * light. Serialization runs the superclass part of the stream before this class's writeObject and
 * readObject, so node must already refer to the light when readObject calls setDirection.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.DirectionalLight;
import javax.vecmath.Vector3f;

/** Wrapper class for javax.media.j3d.DirectionalLight objects.
    <p>
*/
class DirectionalLightState extends LightState {

    //Construction ************************************
    public DirectionalLightState(DirectionalLight light, Controller control) {
	super(light, control);
    }

    //Reading/Writing ******************************************************
    private void writeObject(ObjectOutputStream out) throws IOException {
	// getDirection copies into the vector passed in, so a fresh Vector3f is filled and then
	// written as a serializable object.
	Vector3f direction = new Vector3f();
	((DirectionalLight)node).getDirection(direction);
	out.writeObject(direction);
    }

    private void readObject(ObjectInputStream in)
	throws ClassNotFoundException, IOException {
	// The vector is read back and applied to the node that was restored in the superclass's part
	// of deserialization.
	Vector3f direction= (Vector3f)in.readObject();
	((DirectionalLight)node).setDirection(direction);
    }
}
