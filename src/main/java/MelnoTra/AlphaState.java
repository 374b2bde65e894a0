/*
 * Saves an Alpha as its ten timing values and builds a new Alpha from them on load. The Alpha
 * field is transient, so only what writeObject writes reaches the stream, and getNode returns
 * either the live or the rebuilt instance.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.media.j3d.Alpha;

/**
 * Alpha corresponding state.
 */

class AlphaState implements Serializable {
   private transient Alpha node;

   public AlphaState(Alpha alpha,Controller control) {
      node = alpha;
   }

   /**
    * Values go out in the parameter order of the ten-argument Alpha constructor that readObject
    * calls. For Alpha(3, INCREASING_ENABLE, 0, 10, 2000, 0, ...) the stream holds 3, the mode, 0,
    * 10, 2000 and then zeros.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      out.writeInt(node.getLoopCount());
      out.writeInt(node.getMode());
      out.writeLong(node.getTriggerTime());
      out.writeLong(node.getPhaseDelayDuration());
      out.writeLong(node.getIncreasingAlphaDuration());
      out.writeLong(node.getIncreasingAlphaRampDuration());
      out.writeLong(node.getAlphaAtOneDuration());
      out.writeLong(node.getDecreasingAlphaDuration());
      out.writeLong(node.getDecreasingAlphaRampDuration());
      out.writeLong(node.getAlphaAtZeroDuration());
   }

   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // arguments are evaluated left to right, in the order they were written
      node = new Alpha(in.readInt(),in.readInt(),in.readLong(),in.readLong(),in.readLong(),
                       in.readLong(),in.readLong(),in.readLong(),in.readLong(),in.readLong());
   }

   public Alpha getNode() {
      return node;
   }
}
