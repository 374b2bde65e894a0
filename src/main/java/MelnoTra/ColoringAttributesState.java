/*
 * Saves ColoringAttributes as a colour followed by a shade model, and sets both back on the node
 * that the superclass part has already restored.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.ColoringAttributes;
import javax.vecmath.Color3f;

/**
 * ColoringAttributes corresponding state.
 */

class ColoringAttributesState extends NodeComponentState {

   public ColoringAttributesState(ColoringAttributes coloringAttributes,Controller control) {
      super(coloringAttributes,control);
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      ColoringAttributes attr = (ColoringAttributes)node;
      Color3f color = new Color3f();
      attr.getColor(color);
      out.writeObject(color);
      out.writeInt(attr.getShadeModel());
   }

   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // A file whose record version is below 1 is refused with a RuntimeException. Otherwise the
      // colour and then the shade model are read, in the order they were written.
      if(SceneGraphObjectState.fileVersion>=1) {
         ColoringAttributes attr = (ColoringAttributes)node;
         attr.setColor((Color3f)in.readObject());
         attr.setShadeModel(in.readInt());
      } else {
         throw new RuntimeException("Unrecognised file record version");
      }
   }
}
