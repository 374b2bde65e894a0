/*
 * Serializes the state common to Java 3D textures: boundary colour, S and T boundary modes, enable
 * flag, and magnification and minification filters, read back in the order written. The mipmap
 * mode travels separately through the out-of-order write and read. Because readObject applies the
 * stored mode, doOutOfOrderRead must run before it.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Texture;
import javax.vecmath.Color4f;

class TextureState extends NodeComponentState {
	
	/**
	 * Holds the mode read by doOutOfOrderRead until readObject applies it or Texture2DState builds
	 * its node.
	 */
	protected int mipMapMode;
	
	public TextureState(Texture node, Controller control) {
		super(node, control);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		Color4f boundaryClr = new Color4f();
		((Texture) node).getBoundaryColor(boundaryClr);
		out.writeObject(boundaryClr);
		out.writeInt(((Texture) node).getBoundaryModeS());
		out.writeInt(((Texture) node).getBoundaryModeT());
		out.writeBoolean(((Texture) node).getEnable());
		out.writeInt(((Texture) node).getMagFilter());
		out.writeInt(((Texture) node).getMinFilter());
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		// Records older than version 1 are refused with a RuntimeException before anything is
		// read.
		if (SceneGraphObjectState.fileVersion >= 1) {
			((Texture) node).setBoundaryColor((Color4f)in.readObject());
			((Texture) node).setBoundaryModeS(in.readInt());
			((Texture) node).setBoundaryModeT(in.readInt());
			((Texture) node).setEnable(in.readBoolean());
			((Texture) node).setMagFilter(in.readInt());
			((Texture) node).setMinFilter(in.readInt());
			
			((Texture) node).setMipMapMode(mipMapMode);
		} else
			throw new RuntimeException("Unrecognised file record version");
	}
	
	public void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
		out.writeInt(((Texture) node).getMipMapMode());
	}
	
	public void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
		mipMapMode = in.readInt();
	}
	
}
