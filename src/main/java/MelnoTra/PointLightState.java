/*
 * Adds a point light's attenuation and position to the data that LightState already stores. It
 * prints a trace line on each write and each read.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.PointLight;
import javax.vecmath.Point3f;

/**
 * PointLight corresponding state.
 */

class PointLightState extends LightState {

   public PointLightState(PointLight light,Controller control) {
      super(light,control);
   }
   
   private void writeObject(ObjectOutputStream out) throws IOException {
      System.out.println("PointLight write");
      // Two separate objects are used so that both are written in full. A second write of the same
      // instance would only be a back-reference to the first.
      Point3f attenuation = new Point3f();
      Point3f position = new Point3f();

      ((PointLight)node).getAttenuation(attenuation);
      ((PointLight)node).getPosition(position);

      out.writeObject(attenuation);
      out.writeObject(position);
   }

   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      System.out.println("PointLight read");
      // No record version is checked here, unlike the other states. Values are read in the order
      // they were written: attenuation, then position.
      Point3f attenuation = (Point3f)in.readObject();
      Point3f position = (Point3f)in.readObject();

      ((PointLight)node).setAttenuation(attenuation);
      ((PointLight)node).setPosition(position);
   }
}
