/*
 * Saves a java.awt Raster by keeping states for its sample model and int data buffer, and on
 * reading rebuilds the Raster from the two restored parts.
 */
package MelnoTra;

import java.awt.image.DataBufferInt;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

class RasterState implements Serializable {
  private SinglePixelPackedSampleModelState sampleModel;
  private DataBufferIntState dataBuffer;
  private transient Raster node;

  public RasterState(Raster raster, Controller control) {
    node = raster;
    // Only a SinglePixelPackedSampleModel backed by a DataBufferInt is accepted; any other sample
    // model or buffer type throws at construction, so nothing is saved for it.
    if (raster.getSampleModel() instanceof SinglePixelPackedSampleModel) {
      sampleModel = control.getSinglePixelPackedSampleModel((SinglePixelPackedSampleModel)raster.getSampleModel());
      if (raster.getDataBuffer() instanceof DataBufferInt) {
        dataBuffer = control.getDataBufferInt((DataBufferInt)raster.getDataBuffer());
      } else 
        throw new RuntimeException("Unsupported DataBuffer in ImageComponent2DState");
    } else {
      throw new RuntimeException("Unsupported SampleModel in ImageComponent2DState");
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
    // A version marker written after the default fields; readObject reads it back and discards it.
    out.writeInt(1);
  }

  private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
    in.defaultReadObject();
    in.readInt();
    // The sample model and data buffer states are restored first by defaultReadObject, so their
    // nodes are ready here; a null location puts the Raster's origin at (0,0).
    node = Raster.createRaster(sampleModel.getNode(), dataBuffer.getNode(), null);
  }

  public Raster getNode() {
    return node;
  }
}
