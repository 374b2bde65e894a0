/*
 * Serializes a java.awt.image.DirectColorModel as a leading version int followed by its pixel size
 * and its red, green, blue and alpha masks, and rebuilds it from those on read. Controller keeps
 * one wrapper per model.
 */
package MelnoTra;

import java.awt.image.DirectColorModel;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Wrapper class for java.awt.image.DirectColorModel objects.
    <p>
*/
class DirectColorModelState implements Serializable {

    /**
     * Transient; the model is stored only as the ints that writeObject writes.
     */
    private transient DirectColorModel node;

    public DirectColorModelState(DirectColorModel colorModel,
				 Controller control) {
	node = colorModel;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
	// file version
	out.writeInt(1);
	out.writeInt(node.getPixelSize());
	out.writeInt(node.getRedMask());
	out.writeInt(node.getGreenMask());
	out.writeInt(node.getBlueMask());
	out.writeInt(node.getAlphaMask());
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
	// file version, not used
	in.readInt();
	// Arguments are evaluated left to right, so they take the ints in write order: bits, then the
	// red, green, blue and alpha masks, matching the five-int DirectColorModel constructor.
	node = new DirectColorModel(in.readInt(), in.readInt(),
				    in.readInt(), in.readInt(),
				    in.readInt());
    }

    public DirectColorModel getNode() {
	return node;
    }
}
