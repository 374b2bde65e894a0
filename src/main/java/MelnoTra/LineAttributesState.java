/*
 * Stores a LineAttributes component as three primitive values: the antialiasing flag, the line
 * pattern and the line width. It prints a trace line on each write and each read.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.LineAttributes;

/**
 * LineAttributes corresponding state.
 */

class LineAttributesState extends NodeComponentState {
   public LineAttributesState(LineAttributes lineAttributes,Controller control) {
      super(lineAttributes,control);
   }

   /**
    * defaultWriteObject is not called, so only these three values go into the stream, in the order
    * readObject expects them.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      System.out.println("LineAttributesState write");
      LineAttributes attr = (LineAttributes)node;
      out.writeBoolean(attr.getLineAntialiasingEnable());
      out.writeInt(attr.getLinePattern());
      out.writeFloat(attr.getLineWidth());
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      System.out.println("LineAttributesState read");
      // A record version below 1 raises a RuntimeException before any value is read.
      if(SceneGraphObjectState.fileVersion>=1) {
         LineAttributes attr = (LineAttributes)node;
         attr.setLineAntialiasingEnable(in.readBoolean());
         attr.setLinePattern(in.readInt());
         attr.setLineWidth(in.readFloat());
      } else {
         throw new RuntimeException("Unrecognised file record version");
      }
   }
}
