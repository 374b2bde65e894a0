/*
 * Writes a Bounds as an int tag followed by the data its kind needs, and reads the tag back to
 * build a new sphere, box or polytope. The Bounds is transient, so these two methods define the
 * whole stream form. Each read must consume exactly what the matching write branch wrote.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.media.j3d.BoundingBox;
import javax.media.j3d.BoundingPolytope;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Bounds;
import javax.vecmath.Point3d;
import javax.vecmath.Vector4d;

/**
 * Bounds corresponding state; a null bounds stays null.
 */

class BoundsState implements Serializable {
   /**
    * These are the tags written to the stream. NONE also covers a Bounds of any kind not handled
    * below.
    */
   private static final int NONE = 0;
   private static final int SPHERE = 1;
   private static final int BOX = 2;
   private static final int POLYTOPE = 3;

   private transient Bounds node;

   public BoundsState(Bounds bounds,Controller control) {
      node = bounds;
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      // A sphere of radius 7 at (1, 2, 3) goes out as tag 1, then the centre point, then 7.0.
      if(node instanceof BoundingSphere) {
         out.writeInt(SPHERE);
         Point3d center = new Point3d();
         ((BoundingSphere)node).getCenter(center);
         out.writeObject(center);
         out.writeDouble(((BoundingSphere)node).getRadius());
      } else if(node instanceof BoundingBox) {
         out.writeInt(BOX);
         Point3d lower = new Point3d();
         Point3d upper = new Point3d();
         ((BoundingBox)node).getLower(lower);
         ((BoundingBox)node).getUpper(upper);
         out.writeObject(lower);
         out.writeObject(upper);
      } else if(node instanceof BoundingPolytope) {
         out.writeInt(POLYTOPE);
         // Every slot gets its own Vector4d before getPlanes fills them in.
         Vector4d[] planes = new Vector4d[((BoundingPolytope)node).getNumPlanes()];
         for(int i=0; i<planes.length; i++)
            planes[i] = new Vector4d();
         ((BoundingPolytope)node).getPlanes(planes);
         out.writeObject(planes);
      } else {
         out.writeInt(NONE);
      }
   }

   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // Any tag other than the three known ones, NONE included, leaves node null.
      switch(in.readInt()) {
      case SPHERE:
         node = new BoundingSphere((Point3d)in.readObject(),in.readDouble());
         break;
      case BOX:
         node = new BoundingBox((Point3d)in.readObject(),(Point3d)in.readObject());
         break;
      case POLYTOPE:
         node = new BoundingPolytope((Vector4d[])in.readObject());
         break;
      default:
         node = null;
      }
   }

   public Bounds getNode() {
      return node;
   }
}
