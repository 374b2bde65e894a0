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

	public Texture2DState(Texture2D node, Controller control) {
		super(node, control);
		imageComponent = control.getImageComponent(((Texture) node).getImage(0));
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
		if (format == 2)
			out.writeInt(6);
		else if (format == 6)
			out.writeInt(6);
		else if (format == 4)
			out.writeInt(6);
		else if (format == 1)
			out.writeInt(5);
		else if (format == 5)
			out.writeInt(5);
		else if (format == 3)
			out.writeInt(5);
		else if (format == 9)
			out.writeInt(5);
		else if (format == 8)
			out.writeInt(4);
		else if (format == 7)
			out.writeInt(4);
		else if (format == 10)
			out.writeInt(2);
		else
			throw new RuntimeException("Unknown image format");
		
		out.writeInt(imageC.getWidth());
		out.writeInt(imageC.getHeight());
	}
	
	public void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
		super.doOutOfOrderRead(in);
		
		node = new Texture2D(mipMapMode, in.readInt(), in.readInt(), in.readInt());
	}
	
	protected SceneGraphObject createNode(String className) {
		return node;
	}

}
