/*
 * Stores a PointAttributes component as its antialiasing flag followed by its point size, and sets
 * both back on read.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.PointAttributes;

/**
 * PointAttributes corresponding state.
 */

class PointAttributesState extends NodeComponentState {
   public PointAttributesState(PointAttributes pointAttributes,Controller control) {
      super(pointAttributes,control);
   }

   /**
    * defaultWriteObject is not called, so only these two values are written, and readObject must
    * read them in the same order.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      PointAttributes attr = (PointAttributes)node;
      out.writeBoolean(attr.getPointAntialiasingEnable());
      out.writeFloat(attr.getPointSize());
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // A record version below 1 raises a RuntimeException.
      if(SceneGraphObjectState.fileVersion>=1) {
         PointAttributes attr = (PointAttributes)node;
         attr.setPointAntialiasingEnable(in.readBoolean());
         attr.setPointSize(in.readFloat());
      } else {
         throw new RuntimeException("Unrecognised file record version");
      }
   }
}
