/*
 * Serializes a transform group that is rebuilt from a level and a maximum depth rather than from
 * its own data. The caller sets both values through setMultiTransformGroupLevel, doOutOfOrderWrite
 * stores them, and createNode asks the shared Controller for a matching group.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.TransformGroup;

/**
 * Alternative TransformGroup corresponding state.
 */

class MultiTransformGroupState extends TransformGroupState {

   private transient int mtgLevel;
   private transient int maxMtgDepth;

   public MultiTransformGroupState(TransformGroup tg,Controller control) {
      super(tg,control);
   }

   public void setMultiTransformGroupLevel(int level, int maxMtgDepth) {
      this.mtgLevel = level;
      this.maxMtgDepth = maxMtgDepth;
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      // dummy(override)
   }
   
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // dummy(override)
   }

   /**
    * Unlike the indexed states, this does not call the superclass version, so only these two ints
    * are written. If the level was never set, zero is written for each.
    */
   protected void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
      out.writeInt(mtgLevel);
      out.writeInt(maxMtgDepth);
   }

   protected void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
      mtgLevel = in.readInt();
      maxMtgDepth = in.readInt();
   }

   protected SceneGraphObject createNode(String className) {
      // ok, a bit of a hack
      if(SceneGraphObjectState.control==null) {
         SceneGraphObjectState.control = new Controller();
      }
      return SceneGraphObjectState.control.getMultiTransformGroup(mtgLevel, maxMtgDepth);
   }
}
