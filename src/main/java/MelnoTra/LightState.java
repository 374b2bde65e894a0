/*
 * Serializes a Java 3D light. The constructor turns the light's influencing bounds, bounding leaf
 * and scope groups into state objects, and defaultWriteObject stores them as fields. writeObject
 * adds the color and the enable flag. readObject sets those back, then reattaches the bounding
 * leaf, the bounds and the scopes to the node.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.BoundingLeaf;
import javax.media.j3d.Group;
import javax.media.j3d.Light;
import javax.vecmath.Color3f;

/**
 * Light corresponding state
 */

class LightState extends NodeState {
   private BoundsState bounds;
   private BoundingLeafState boundingLeaf;
   private GroupState[] scope;

   public LightState(Light light,Controller control) {
      super(light,control);

      bounds = control.getBounds(((Light)node).getInfluencingBounds());
      boundingLeaf = (BoundingLeafState)createState(((Light)node).getInfluencingBoundingLeaf());
      
      // The array has one slot per scope, and readObject adds the scopes back in the same order.
      scope = new GroupState[((Light)node).numScopes()];

      for(int i=0; i<((Light)node).numScopes(); i++) {
         scope[i] = (GroupState)createState(((Light)node).getScope(i));
      }
   }
   
   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();

      Color3f color = new Color3f();
      ((Light)node).getColor(color);
      out.writeObject(color);
      out.writeBoolean(((Light)node).getEnable());
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      in.defaultReadObject();

      // fileVersion is static and shared by every state. A record version below 1 is rejected with
      // a RuntimeException before anything is applied.
      if(SceneGraphObjectState.fileVersion>=1) {
         ((Light)node).setColor((Color3f)in.readObject());
         ((Light)node).setEnable(in.readBoolean());

         // A null state means no bounding leaf was recorded, and the node's own setting is then
         // left as it is.
         if(boundingLeaf!=null)
            ((Light)node).setInfluencingBoundingLeaf((BoundingLeaf)boundingLeaf.getNode());

         if(bounds!=null)
            ((Light)node).setInfluencingBounds(bounds.getNode());

         for(int i=0; i<scope.length; i++) {
            ((Light)node).addScope((Group)scope[i].getNode());
         }
      } else {
         throw new RuntimeException("Unrecognised file record version");
      }
   }
}
