/*
 * Saves a BoundingLeaf's region through a BoundsState and, once default reading has restored that
 * field, sets the rebuilt region on the loaded leaf.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.BoundingLeaf;

/**
 * BoundingLeaf corresponding state.
 */

class BoundingLeafState extends LeafState {
   private BoundsState region;

   public BoundingLeafState(BoundingLeaf leaf,Controller control) {
      super(leaf,control);
      region = control.getBounds(leaf.getRegion());
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
   }

   /**
    * node comes from the superclass part, which Java restores first.
    */
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      in.defaultReadObject();
      ((BoundingLeaf)node).setRegion(region.getNode());
   }
}
