package MelnoTra;

import com.sun.j3d.utils.behaviors.interpolators.TCBKeyFrame;
import com.sun.j3d.utils.behaviors.interpolators.TCBSplinePathInterpolator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.vecmath.Point3f;
import javax.vecmath.Quat4f;

/**
 * Abstract TCB spline path interpolator corresponding state. The key frames
 * are not serializable, so their fields are written one by one.
 */

class TCBSplinePathInterpolatorState extends InterpolatorState {
   // value stored by the Java 3D class, needed by createNode
   protected transient TCBKeyFrame[] TCBFrames;

   public TCBSplinePathInterpolatorState(TCBSplinePathInterpolator interpolator,Controller control) {
      super(interpolator,control);
   }

   protected void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
      super.doOutOfOrderWrite(out);
      TCBSplinePathInterpolator interpolator = (TCBSplinePathInterpolator)node;
      out.writeInt(interpolator.getArrayLength());
      for(int i=0; i<interpolator.getArrayLength(); i++) {
         TCBKeyFrame frame = interpolator.getKeyFrame(i);
         out.writeFloat(frame.knot);
         out.writeInt(frame.linear);
         out.writeObject(frame.position);
         out.writeObject(frame.quat);
         out.writeObject(frame.scale);
         out.writeFloat(frame.tension);
         out.writeFloat(frame.continuity);
         out.writeFloat(frame.bias);
      }
   }

   protected void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
      super.doOutOfOrderRead(in);
      TCBFrames = new TCBKeyFrame[in.readInt()];
      for(int i=0; i<TCBFrames.length; i++) {
         // arguments are evaluated left to right, in the order they were written
         TCBFrames[i] = new TCBKeyFrame(in.readFloat(),in.readInt(),(Point3f)in.readObject(),
                                        (Quat4f)in.readObject(),(Point3f)in.readObject(),
                                        in.readFloat(),in.readFloat(),in.readFloat());
      }
   }
}
