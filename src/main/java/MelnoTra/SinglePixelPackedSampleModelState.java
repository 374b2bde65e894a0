/*
 * Saves a SinglePixelPackedSampleModel as its data type, width, height, scanline stride and bit
 * masks, and builds a new model from them when read.
 */
package MelnoTra;

import java.awt.image.SampleModel;
import java.awt.image.SinglePixelPackedSampleModel;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SinglePixelPackedSampleModel corresponding state.
 */

class SinglePixelPackedSampleModelState implements Serializable {
   private transient SinglePixelPackedSampleModel node;

   public SinglePixelPackedSampleModelState(SinglePixelPackedSampleModel model,Controller control) {
      node = model;
   }

   /**
    * Fields go out in the order of the five-argument constructor that readObject calls. Bit
    * offsets and sizes are not written, because that constructor derives them from the masks.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      out.writeInt(node.getDataType());
      out.writeInt(node.getWidth());
      out.writeInt(node.getHeight());
      out.writeInt(node.getScanlineStride());
      out.writeObject(node.getBitMasks());
   }

   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // arguments are evaluated left to right, in the order they were written
      node = new SinglePixelPackedSampleModel(in.readInt(),in.readInt(),in.readInt(),
                                              in.readInt(),(int[])in.readObject());
   }

   public SampleModel getNode() {
      return node;
   }
}
