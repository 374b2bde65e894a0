/*
 * Saves an ImageComponent2D through states for its image's DirectColorModel and raster. On load it
 * builds a BufferedImage from the two and puts it into a node made with the recorded format and
 * size.
 */
package MelnoTra;

import java.awt.image.BufferedImage;
import java.awt.image.DirectColorModel;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.ImageComponent2D;
import javax.media.j3d.SceneGraphObject;

/**
 * ImageComponent2D corresponding state; the image is kept as its colour
 * model and raster.
 */

class ImageComponent2DState extends ImageComponentState {
   private DirectColorModelState colorModel;
   private WritableRasterState raster;

   public ImageComponent2DState(ImageComponent2D imageComponent,Controller control) {
      super(imageComponent,control);
      BufferedImage image = imageComponent.getImage();
      // Any other colour model stops the save here with a RuntimeException.
      if(!(image.getColorModel() instanceof DirectColorModel))
         throw new RuntimeException("Unsupported ColorModel in ImageComponent2DState");
      colorModel = control.getDirectColorModel((DirectColorModel)image.getColorModel());
      raster = control.getWritableRaster(image.getRaster());
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
   }

   /**
    * The rebuilt image is marked as not premultiplied and has no properties.
    */
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      in.defaultReadObject();
      ((ImageComponent2D)node).set(new BufferedImage(colorModel.getNode(),raster.getNode(),false,null));
   }

   /**
    * Uses the format, width and height that doOutOfOrderRead in ImageComponentState sets, so it
    * must be called after that method.
    */
   protected SceneGraphObject createNode(String className) {
      return new ImageComponent2D(format,width,height);
   }
}
