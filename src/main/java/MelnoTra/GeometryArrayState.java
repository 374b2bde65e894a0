/*
 * Saves the vertex data of a GeometryArray. doOutOfOrderWrite records the vertex count and format,
 * then writeObject sends the coordinates and whichever of normals, colours and texture coordinates
 * the format says are present. Reading mirrors this, so doOutOfOrderRead must set both fields
 * before readObject runs, or the read branches will not match what was written.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.GeometryArray;

/**
 * The root class for all Java 3D geometry array states.
 */

class GeometryArrayState extends GeometryState {
   // values stored by the Java 3D class
   protected transient int vertexCount;
   protected transient int vertexFormat;

   public GeometryArrayState(GeometryArray geom,Controller control) {
      super(geom,control);
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      GeometryArray geom = (GeometryArray)node;
      // With 6 vertices in COORDINATES, NORMALS, COLOR_4 and TEXTURE_COORDINATE_2 format, this
      // writes arrays of 18, 18, 24 and 12 floats. vertexCount is still 0 unless doOutOfOrderWrite
      // has already run.
      float[] coords = new float[vertexCount*3];
      geom.getCoordinates(0,coords);
      out.writeObject(coords);

      if((vertexFormat&GeometryArray.NORMALS)!=0) {
         float[] normals = new float[vertexCount*3];
         geom.getNormals(0,normals);
         out.writeObject(normals);
      }

      if(colorSize()>0) {
         float[] colors = new float[vertexCount*colorSize()];
         geom.getColors(0,colors);
         out.writeObject(colors);
      }

      if(texCoordSize()>0) {
         float[] texCoords = new float[vertexCount*texCoordSize()];
         geom.getTextureCoordinates(0,0,texCoords);
         out.writeObject(texCoords);
      }
   }

   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      GeometryArray geom = (GeometryArray)node;
      geom.setCoordinates(0,(float[])in.readObject());

      if((vertexFormat&GeometryArray.NORMALS)!=0)
         geom.setNormals(0,(float[])in.readObject());

      if(colorSize()>0)
         geom.setColors(0,(float[])in.readObject());

      if(texCoordSize()>0)
         geom.setTextureCoordinates(0,0,(float[])in.readObject());
   }

   private int colorSize() {
      // Every COLOR_4 bit must be set, so a format with only COLOR_3 gives 3.
      if((vertexFormat&GeometryArray.COLOR_4)==GeometryArray.COLOR_4)
         return 4;
      return (vertexFormat&GeometryArray.COLOR_3)!=0 ? 3 : 0;
   }

   private int texCoordSize() {
      // Sizes are checked from 4 down, so the widest texture size that is set wins.
      if((vertexFormat&GeometryArray.TEXTURE_COORDINATE_4)!=0)
         return 4;
      if((vertexFormat&GeometryArray.TEXTURE_COORDINATE_3)!=0)
         return 3;
      return (vertexFormat&GeometryArray.TEXTURE_COORDINATE_2)!=0 ? 2 : 0;
   }

   protected void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
      super.doOutOfOrderWrite(out);
      // record vertex count and format, needed by createNode
      vertexCount = ((GeometryArray)node).getVertexCount();
      // Both values are kept on this object as well as written, since writeObject sizes its arrays
      // from them.
      vertexFormat = ((GeometryArray)node).getVertexFormat();
      out.writeInt(vertexCount);
      out.writeInt(vertexFormat);
   }

   protected void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
      super.doOutOfOrderRead(in);
      vertexCount = in.readInt();
      vertexFormat = in.readInt();
   }
}
