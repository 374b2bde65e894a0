/*
 * Saves an Appearance as eight references to component states and reattaches the rebuilt
 * components to the loaded appearance. The constructor asks the controller for a state for each
 * component, and default serialization writes those eight fields. readObject runs after the
 * inherited state is restored and sets each non-null one back onto the node.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Material;
import javax.media.j3d.PointAttributes;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Texture;
import javax.media.j3d.TextureAttributes;
import javax.media.j3d.TransparencyAttributes;

/**
 * Appearance corresponding state. Its components come from the controller,
 * so a component shared by several appearances is saved once.
 */

class AppearanceState extends NodeComponentState {
   /**
    * Any of these eight may be null, and readObject then leaves that component unset on the loaded
    * appearance.
    */
   private MaterialState material;
   private TextureState texture;
   private TextureAttributesState textureAttributes;
   private ColoringAttributesState coloringAttributes;
   private LineAttributesState lineAttributes;
   private PointAttributesState pointAttributes;
   private PolygonAttributesState polygonAttributes;
   private TransparencyAttributesState transparencyAttributes;

   public AppearanceState(Appearance app,Controller control) {
      super(app,control);
      material = control.getMaterial(app.getMaterial());
      texture = control.getTexture(app.getTexture());
      textureAttributes = control.getTextureAttributes(app.getTextureAttributes());
      coloringAttributes = control.getColoringAttributes(app.getColoringAttributes());
      lineAttributes = control.getLineAttributes(app.getLineAttributes());
      pointAttributes = control.getPointAttributes(app.getPointAttributes());
      polygonAttributes = control.getPolygonAttributes(app.getPolygonAttributes());
      transparencyAttributes = control.getTransparencyAttributes(app.getTransparencyAttributes());
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      out.defaultWriteObject();
   }

   /**
    * Java restores the superclass part of the object first, so node already holds the Appearance
    * here. Each state's getNode result is cast to the type its setter takes.
    */
   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      in.defaultReadObject();
      Appearance app = (Appearance)node;
      if(material!=null)
         app.setMaterial((Material)material.getNode());
      if(texture!=null)
         app.setTexture((Texture)texture.getNode());
      if(textureAttributes!=null)
         app.setTextureAttributes((TextureAttributes)textureAttributes.getNode());
      if(coloringAttributes!=null)
         app.setColoringAttributes((ColoringAttributes)coloringAttributes.getNode());
      if(lineAttributes!=null)
         app.setLineAttributes((LineAttributes)lineAttributes.getNode());
      if(pointAttributes!=null)
         app.setPointAttributes((PointAttributes)pointAttributes.getNode());
      if(polygonAttributes!=null)
         app.setPolygonAttributes((PolygonAttributes)polygonAttributes.getNode());
      if(transparencyAttributes!=null)
         app.setTransparencyAttributes((TransparencyAttributes)transparencyAttributes.getNode());
   }
}
