/*
 * Stores a PolygonAttributes component as four values: back-face normal flip, cull face mode,
 * polygon mode and polygon offset. It sets them back in that order on read.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.PolygonAttributes;

/**
 * PolygonAttributes corresponding state.
 */

class PolygonAttributesState extends NodeComponentState {
   public PolygonAttributesState(PolygonAttributes polygonAttributes,Controller control) {
      super(polygonAttributes,control);
   }

   /**
    * defaultWriteObject is not called, so the stream holds only these values, and readObject must
    * read the same types in the same order.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      PolygonAttributes attr = (PolygonAttributes)node;
      out.writeBoolean(attr.getBackFaceNormalFlip());
      out.writeInt(attr.getCullFace());
      out.writeInt(attr.getPolygonMode());
      out.writeFloat(attr.getPolygonOffset());
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // A record version below 1 raises a RuntimeException before anything is read.
      if(SceneGraphObjectState.fileVersion>=1) {
         PolygonAttributes attr = (PolygonAttributes)node;
         attr.setBackFaceNormalFlip(in.readBoolean());
         attr.setCullFace(in.readInt());
         attr.setPolygonMode(in.readInt());
         attr.setPolygonOffset(in.readFloat());
      } else {
         throw new RuntimeException("Unrecognised file record version");
      }
   }
}
