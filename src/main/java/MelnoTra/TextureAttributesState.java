/*
 * Serializes a Java 3D TextureAttributes: perspective correction mode, blend colour, texture mode
 * and texture transform, written and read back in that order. The transform travels as a Matrix4d,
 * copied through static Transform3D and Matrix4d scratch objects shared by every instance.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.TextureAttributes;
import javax.media.j3d.Transform3D;
import javax.vecmath.Color4f;
import javax.vecmath.Matrix4d;

class TextureAttributesState extends NodeComponentState {

	private transient Color4f blendClr = new Color4f();

	private static transient Transform3D trans = new Transform3D();
	private static transient Matrix4d matrix = new Matrix4d(); 

	public TextureAttributesState(TextureAttributes textureAttr, Controller control) {
		super(textureAttr, control);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeInt(((TextureAttributes) node).getPerspectiveCorrectionMode());
		
		((TextureAttributes) node).getTextureBlendColor(blendClr);
		
		out.writeObject(blendClr);
		
		out.writeInt(((TextureAttributes) node).getTextureMode());
		
		((TextureAttributes) node).getTextureTransform(trans);
		
		trans.get(matrix);
		
		out.writeObject(matrix);
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		
		((TextureAttributes) node).setPerspectiveCorrectionMode(in.readInt());
		
		((TextureAttributes) node).setTextureBlendColor((Color4f) in.readObject());

		((TextureAttributes) node).setTextureMode(in.readInt());

		// Replaces the shared static matrix with the one read, then loads it into the shared
		// transform before applying it to the node.
		matrix = (Matrix4d) in.readObject();
		
		trans.set(matrix);
		
		((TextureAttributes) node).setTextureTransform(trans);
	}

}
