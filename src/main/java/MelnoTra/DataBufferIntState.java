/*
 * Serializes a java.awt.image.DataBufferInt by writing its bank arrays and size, and rebuilds an
 * equivalent buffer from them when read back. Controller keeps one wrapper per buffer.
 */
package MelnoTra;

import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Wrapper class for java.awt.image.DataBufferInt objects.
    <p>
*/
class DataBufferIntState implements Serializable {

    private static final int fileVersion = 1;

    /**
     * Transient, so default serialization skips it; writeObject and readObject handle its contents
     * instead.
     */
    private transient DataBufferInt node;

    public DataBufferIntState(DataBufferInt data, Controller control) {
	node = data;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
	// No version number info here!  This is not an actual scene graph object
	out.writeObject(node.getBankData());
	out.writeInt(node.getSize());
    }

    private void readObject(ObjectInputStream in)
	throws ClassNotFoundException, IOException {
	// Java evaluates the arguments left to right, so the arrays are read before the int, matching
	// the write order.
	node = new DataBufferInt((int[][])in.readObject(),in.readInt());
    }

    public DataBuffer getNode() {
	return node;
    }
}
