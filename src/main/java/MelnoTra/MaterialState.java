/*
 * Stores a Material as four colors (ambient, diffuse, emissive and specular), followed by the
 * lighting flag and the shininess. On read it checks the record version, then restores the values
 * in that same order.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Material;
import javax.vecmath.Color3f;

/**
 * Material corresponding state.
 */

class MaterialState extends NodeComponentState {

   public MaterialState(Material material,Controller control) {
      super(material,control);
   }
   
   private void writeObject(ObjectOutputStream out) throws IOException {
      Material mat = (Material)node;
      
      // Each color gets its own Color3f. With a single reused object, the later writes would only
      // be back-references to the first one, and the reader would get the ambient values four
      // times.
      Color3f aColor = new Color3f();
      mat.getAmbientColor(aColor);
      out.writeObject(aColor);

      Color3f dColor = new Color3f();
      mat.getDiffuseColor(dColor);
      out.writeObject(dColor);

      Color3f eColor = new Color3f();
      mat.getEmissiveColor(eColor);
      out.writeObject(eColor);

      Color3f sColor = new Color3f();
      mat.getSpecularColor(sColor);
      out.writeObject(sColor);

      out.writeBoolean(mat.getLightingEnable());
      out.writeFloat(mat.getShininess());
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // A record version below 1 is rejected with a RuntimeException.
      if(SceneGraphObjectState.fileVersion>=1) {
         Material mat = (Material)node;

         mat.setAmbientColor((Color3f)in.readObject());
         mat.setDiffuseColor((Color3f)in.readObject());
         mat.setEmissiveColor((Color3f)in.readObject());
         mat.setSpecularColor((Color3f)in.readObject());
         mat.setLightingEnable(in.readBoolean());
         mat.setShininess(in.readFloat());
      } else {
         throw new RuntimeException("Unrecognised file record version");
      }
   }
}
