/*
 * Records a Java 3D Texture2D for serialization, adding the level-0 image and the format, width
 * and height needed to construct it. The out-of-order write stores a texture format derived from
 * the image format, plus the image size, after the inherited mipmap mode. The out-of-order read
 * builds the Texture2D from those values, and createNode hands that node back. readObject
 * reattaches the image once default deserialization has restored its state.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.ImageComponent;
import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.Texture;
import javax.media.j3d.Texture2D;

class Texture2DState extends TextureState {
	
	private ImageComponentState imageComponent;

	public Texture2DState(Texture2D texture, Controller control) {
		super(texture, control);
		// Only mipmap level 0 is captured; the Controller supplies the state object for that
		// image.
		imageComponent = control.getImageComponent(texture.getImage(0));
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
		
		((Texture2D) node).setImage(0, (ImageComponent) imageComponent.getNode());
	}
	
	public void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
		super.doOutOfOrderWrite(out);
		
		ImageComponent imageC = (ImageComponent) imageComponent.getNode();
				
		int format = imageC.getFormat();

		// Map the image format to the texture format used when recreating the Texture2D
		if (format == ImageComponent.FORMAT_RGBA)
			out.writeInt(Texture.RGBA);
		else if (format == ImageComponent.FORMAT_RGBA4)
			out.writeInt(Texture.RGBA);
		else if (format == ImageComponent.FORMAT_RGB5_A1)
			out.writeInt(Texture.RGBA);
		else if (format == ImageComponent.FORMAT_RGB)
			out.writeInt(Texture.RGB);
		else if (format == ImageComponent.FORMAT_RGB4)
			out.writeInt(Texture.RGB);
		else if (format == ImageComponent.FORMAT_RGB5)
			out.writeInt(Texture.RGB);
		else if (format == ImageComponent.FORMAT_R3_G3_B2)
			out.writeInt(Texture.RGB);
		else if (format == ImageComponent.FORMAT_LUM8_ALPHA8)
			out.writeInt(Texture.LUMINANCE_ALPHA);
		else if (format == ImageComponent.FORMAT_LUM4_ALPHA4)
			out.writeInt(Texture.LUMINANCE_ALPHA);
		else if (format == ImageComponent.FORMAT_CHANNEL8)
			out.writeInt(Texture.LUMINANCE);
		else
			throw new RuntimeException("Unknown image format");
		
		out.writeInt(imageC.getWidth());
		out.writeInt(imageC.getHeight());
	}
	
	public void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
		super.doOutOfOrderRead(in);
		
		// Java evaluates arguments left to right, so the ints are read as format, width, height,
		// matching the write order.
		node = new Texture2D(mipMapMode, in.readInt(), in.readInt(), in.readInt());
	}
	
	protected SceneGraphObject createNode(String className) {
		// Returns the texture built in doOutOfOrderRead, so that read must already have run.
		return node;
	}

}
