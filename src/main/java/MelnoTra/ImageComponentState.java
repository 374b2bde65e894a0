/*
 * Writes the format, width and height of an image component in doOutOfOrderWrite. It reads them
 * back into fields that subclasses use to create the node.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.ImageComponent;

/**
 * Abstract image component corresponding state.
 */

class ImageComponentState extends NodeComponentState {
   // values stored by the Java 3D class, needed by createNode
   protected transient int format;
   protected transient int width;
   protected transient int height;

   public ImageComponentState(ImageComponent imageComponent,Controller control) {
      super(imageComponent,control);
   }

   protected void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
      super.doOutOfOrderWrite(out);
      ImageComponent image = (ImageComponent)node;
      // These are written straight from the node and not kept in the fields, which only the read
      // side fills. The order format, width, height must match doOutOfOrderRead.
      out.writeInt(image.getFormat());
      out.writeInt(image.getWidth());
      out.writeInt(image.getHeight());
   }

   protected void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
      super.doOutOfOrderRead(in);
      format = in.readInt();
      width = in.readInt();
      height = in.readInt();
   }
}
