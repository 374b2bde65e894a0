/*
 * Adds the index arrays of an indexed Java 3D geometry to the serialized state of its vertex data.
 * doOutOfOrderWrite reads the index count from the live node and writes it after the superclass
 * data, and doOutOfOrderRead restores it so that subclasses can size a new node in createNode.
 * writeObject then writes one index array for each vertex attribute enabled in vertexFormat, and
 * readObject copies those arrays back into the node in the same order.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.GeometryArray;
import javax.media.j3d.IndexedGeometryArray;

/**
 * The root class for all indexed Java 3D geometry array states.
 */

class IndexedGeometryArrayState extends GeometryArrayState {
   // value stored by the Java 3D class
   protected transient int indexCount;

   public IndexedGeometryArrayState(IndexedGeometryArray geom,Controller control) {
      super(geom,control);
   }
   
   /**
    * indexCount must already have been set by doOutOfOrderWrite on this instance; otherwise it is
    * zero and every array written is empty. The arrays carry no labels, so the order coordinate,
    * normal, color, texture must match readObject exactly.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      // save index values
      int[] indices = new int[indexCount];
      
      ((IndexedGeometryArray)node).getCoordinateIndices(0,indices);
      out.writeObject(indices);

      // Normal indices are written only when the format includes NORMALS, and readObject tests the
      // same bit to decide whether to expect an array.
      if((vertexFormat&GeometryArray.NORMALS)!=0) {
         indices = new int[indexCount]; // a new array, or only a back-reference is written
         ((IndexedGeometryArray)node).getNormalIndices(0,indices);
         out.writeObject(indices);
      }

      // Both color layouts, three or four components, share a single color index array.
      if((vertexFormat&GeometryArray.COLOR_3)!=0 || (vertexFormat&GeometryArray.COLOR_4)!=0) {
         indices = new int[indexCount];
         ((IndexedGeometryArray)node).getColorIndices(0,indices);
         out.writeObject(indices);
      }

      if((vertexFormat&GeometryArray.TEXTURE_COORDINATE_2)!=0 || 
         (vertexFormat&GeometryArray.TEXTURE_COORDINATE_3)!=0) {
         indices = new int[indexCount];
         ((IndexedGeometryArray)node).getTextureCoordinateIndices(0,indices);
         out.writeObject(indices);
      }
   }
   
   /**
    * The node must already exist with room for indexCount indices. vertexFormat must hold the same
    * bits as when the data was written, or the reads fall out of step with the stream.
    */
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      // set index values
      int[] coordIndices = (int[])in.readObject();
      ((IndexedGeometryArray)node).setCoordinateIndices(0,coordIndices);

      if((vertexFormat&GeometryArray.NORMALS)!=0) {
         int[] normalIndices = (int[])in.readObject();
         ((IndexedGeometryArray)node).setNormalIndices(0,normalIndices);
      }

      if((vertexFormat&GeometryArray.COLOR_3)!=0 || (vertexFormat&GeometryArray.COLOR_4)!=0) {
         int[] colorIndices = (int[])in.readObject();
         ((IndexedGeometryArray)node).setColorIndices(0,colorIndices);
      }

      if((vertexFormat&GeometryArray.TEXTURE_COORDINATE_2)!=0 || 
         (vertexFormat&GeometryArray.TEXTURE_COORDINATE_3)!=0) {
         int[] texCoordIndices = (int[])in.readObject();
         ((IndexedGeometryArray)node).setTextureCoordinateIndices(0,texCoordIndices);
      }
   }

   /**
    * The superclass data goes first on both sides, so the index count always follows it in the
    * stream.
    */
   protected void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
      super.doOutOfOrderWrite(out);
      // record index count (overridden)
      indexCount = ((IndexedGeometryArray)node).getIndexCount();
      out.writeInt(indexCount);
   }

   protected void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
      super.doOutOfOrderRead(in);
      // read index count (overridden)
      indexCount = in.readInt();
   }
}
