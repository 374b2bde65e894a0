/*
 * Turns Java3D scene graph objects and related Java2D image objects into serializable State
 * wrappers, building at most one wrapper per source object. State classes are found by reflection
 * as MelnoTra.<SimpleName>State and built with a public (object, Controller)
 * constructor. Each wrapper is cached in one of three maps, and later requests for the same object
 * get the cached wrapper back. TransformGroups found in a ViewingPlatform's MultiTransformGroup
 * get a MultiTransformGroupState carrying their level, which works only if preprocessGraph ran
 * over the graph before createState. A ViewingPlatform is also built lazily here, and its depth is
 * fixed by the first call that needs it.
 */
package MelnoTra;

import J3dUtils.SceneGraphTraverser.NodeChangeProcessor;
import J3dUtils.SceneGraphTraverser.TreeScan;

import com.sun.j3d.utils.universe.MultiTransformGroup;
import com.sun.j3d.utils.universe.ViewingPlatform;

import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import javax.media.j3d.Alpha;
import javax.media.j3d.Appearance;
import javax.media.j3d.Bounds;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.Geometry;
import javax.media.j3d.ImageComponent;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Material;
import javax.media.j3d.Node;
import javax.media.j3d.NodeComponent;
import javax.media.j3d.PointAttributes;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.Texture;
import javax.media.j3d.TextureAttributes;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;

/** This class stores links between NodeComponents and their State objects,
    and between Nodes and their State objects.  This is because many State
    objects are referenced by many Nodes (textures, etc), but should only be
    cloned once.
    <p>
*/
class Controller {

    /**
     * Caches wrappers for objects that are not NodeComponents (Bounds, Alpha and the Java2D
     * raster, buffer and model pieces), keyed by the original object.
     */
    private HashMap objectMap;

    /**
     * Maps a SceneGraphObject to its state, filled through rememberNode; createState checks it
     * first, so a node reached from several places gets a single state.
     */
    private HashMap nodeMap;

    /**
     * Maps a NodeComponent to its state; read and written only through checkForNodeComponent and
     * rememberNodeComponent, which getNodeComponent uses.
     */
    private HashMap componentMap;

    /** Store the Map for Multi-TransformGroups.  Maps TransformGroup to
        integer level value.
    */
    HashMap multiTransforms;

    /**
     * Stays null until getMultiTransformGroup or getViewingPlatform first needs it; the depth
     * passed on that first call fixes its number of levels.
     */
    private ViewingPlatform viewingPlatform = null;


    public Controller() {
	componentMap = new HashMap();
	nodeMap = new HashMap();
	objectMap = new HashMap();
	multiTransforms = new HashMap();
    }

    /** debugging */
    public int getSize() {
	// Counts the entries of the three caches only; multiTransforms is not included.
	return nodeMap.size()+componentMap.size()+objectMap.size();
    }

    /** Reset to deal with different scene graph. */
    public void reset() {
	// viewingPlatform is left as it is, so an already built platform carries over to the
	// next graph; the levels recorded by preprocessGraph belong to this graph alone.
	componentMap.clear();
	nodeMap.clear();
	objectMap.clear();
	multiTransforms.clear();
    }


    /**
     * Must run on a graph before createState reaches its TransformGroups, because createTGState
     * uses the levels recorded here to tell MultiTransformGroup members from plain
     * TransformGroups.
     */
    public void preprocessGraph(Node node) {
	// First, find the ViewingPlatforms in the scenegraph.  Also, finds
        // the MultiTranformGroups.
	NodeChangeProcessor proc = new NodeChangeProcessor() {
		public void changeNode(Node node) {
		    if (node instanceof ViewingPlatform) {
			System.out.println(node);
			MultiTransformGroup mtg = ((ViewingPlatform)node)
			    .getMultiTransformGroup();
			// Store the level id for each TransformGroup.
			for (int i=0; i< mtg.getNumTransforms(); i++) {
			    // The TransformGroup itself is the key and its index is the value; a
			    // MultiTransformGroup with three transforms records levels 0, 1 and 2.
			    multiTransforms.put(mtg.getTransformGroup(i),
						new Integer(i));
			}
		    }
		}
	    };
	// The processor acts on each node that TreeScan passes to it; only ViewingPlatform nodes
	// record anything.
	TreeScan.findNode(node,
			  TreeScan.getClass("javax.media.j3d.Node"),
			  proc,
			  false,
			  true);
    }

    /** Get the n'th TransformGroup from the MultiTransformGroup for
	the ViewingPlatform.  Creates a ViewingPlatform if required.
	@param level The number of the transformgroup
        @param maxMtgDepth The max number of levels in mtg (if viewingPlatform
	       not already created).
    */
    protected TransformGroup getMultiTransformGroup(int level, int maxMtgDepth){
	// The maxMtgDepth argument is used only here, when the platform is first created; later calls
	// ignore it.
	if (viewingPlatform==null) {
	    createViewingPlatform(maxMtgDepth);
	}
	return viewingPlatform.getMultiTransformGroup().getTransformGroup(level);
    }


    private void createViewingPlatform(int maxDepth) {
	viewingPlatform = new ViewingPlatform(maxDepth);
    }

    /**
        @param maxDepth The number of levels in multi-TG if ViewingPlatform
               has not yet been created.
    */
    protected ViewingPlatform getViewingPlatform(int maxDepth) {
	if (viewingPlatform==null) {
	    createViewingPlatform(maxDepth);
	}
	return viewingPlatform;
    }


    /** Get object, maintaining exactly one Java3D copy of each Texture object.
     */
    public TextureState getTexture(Texture texture) {
	return (TextureState)getNodeComponent(texture);
    }

    /** Get object, maintaining exactly one Java3D copy of each
     * Appearance object.
     */
    public AppearanceState getAppearance(Appearance appearance) {
	return (AppearanceState)getNodeComponent(appearance);
    }

    /** Get object, maintaining exactly one Java3D copy of each Geometry
      object.
    */
    public GeometryState getGeometry(Geometry geometry) {
	return (GeometryState)getNodeComponent(geometry);
    }

    /** Get object, maintaining exactly one Java3D copy of each
     * TextureAttributes object.
     */
    public TextureAttributesState getTextureAttributes(TextureAttributes textureAttr) {
	return (TextureAttributesState)getNodeComponent(textureAttr);
    }

    /** Get object, maintaining exactly one Java3D copy of each
     * ColoringAttributes object.
     */
    public ColoringAttributesState getColoringAttributes(ColoringAttributes coloringAttr) {
	return (ColoringAttributesState)getNodeComponent(coloringAttr);
    }

    /** Get object, maintaining exactly one Java3D copy of each
     * Material object.
     */
    public MaterialState getMaterial(Material material) {
	return (MaterialState)getNodeComponent(material);
    }

    /** Get object, maintaining exactly one Java3D copy of each
     * LineAttributes object.
     */
    public LineAttributesState getLineAttributes(LineAttributes lineAttr) {
	return (LineAttributesState)getNodeComponent(lineAttr);
    }

    /** Get object, maintaining exactly one Java3D copy of each
     * PointAttributes object.
     */
    public PointAttributesState getPointAttributes(PointAttributes pointAttr) {
	return (PointAttributesState)getNodeComponent(pointAttr);
    }

    /** Get object, maintaining exactly one Java3D copy of each
     * PolygonAttributes object.
     */
    public PolygonAttributesState getPolygonAttributes(PolygonAttributes polygonAttr) {
	return (PolygonAttributesState)getNodeComponent(polygonAttr);
    }

    /** Get object, maintaining exactly one Java3D copy of each
     * TransparencyAttributes object.
     */
    public TransparencyAttributesState getTransparencyAttributes(TransparencyAttributes transparencyAttr) {
	return (TransparencyAttributesState)getNodeComponent(transparencyAttr);
    }

    /** Get object, maintaining exactly one Java3D copy of each
        ImageComponent object.
     */
    public ImageComponentState getImageComponent(ImageComponent imageComponent) {
	return (ImageComponentState)getNodeComponent(imageComponent);
    }

    /** Returns a BoundsState.
	Only maintain exactly one for each Bounds object.
	<p>
	Note that it is important that any references to Bounds objects
	in any Node or NodeComponent/GeometryArray object is done with
	this method to keep the Bounds to a single instance.
    */
    public BoundsState getBounds(Bounds bounds) {
	// A HashMap lookup, so an argument equal to an earlier one by equals/hashCode gets that
	// earlier BoundsState; otherwise a new one is built and stored.
	BoundsState ret = (BoundsState)objectMap.get(bounds);
	if (ret!=null)
	    return ret;
	ret = new BoundsState(bounds, this);
	objectMap.put(bounds, ret);
	return ret;
    }

    /** Returns an AlphaState.
	Only maintain exactly one for each Alpha object.
	<p>
	Note that it is important that any references to Alpha objects
	in any Behavior object is done with
	this method to keep the Alpha to a single instance.
    */
    public AlphaState getAlpha(Alpha alpha) {
	// Same lookup-or-create pattern as getBounds, sharing objectMap with the other
	// non-NodeComponent wrappers.
	AlphaState ret = (AlphaState)objectMap.get(alpha);
	if (ret!=null)
	    return ret;
	ret = new AlphaState(alpha, this);
	objectMap.put(alpha, ret);
	return ret;
    }

    /** Get object, maintaining exactly one Java2D copy of each
     * DataBufferInt object.
     */
    public DataBufferIntState getDataBufferInt(DataBufferInt data) {
	// Same lookup-or-create pattern; the new wrapper is stored before it is returned, so a later
	// call with the same buffer gets it back.
	DataBufferIntState ret = (DataBufferIntState)objectMap.get(data);
	if (ret!=null)
	    return ret;
	ret = new DataBufferIntState(data, this);
	objectMap.put(data, ret);
	return ret;
    }

    /** Get object, maintaining exactly one Java2D copy of each
     * WritableRaster object.
     */
    public WritableRasterState getWritableRaster(WritableRaster data) {
	WritableRasterState ret = (WritableRasterState)objectMap.get(data);
	if (ret!=null)
	    return ret;
	ret = new WritableRasterState(data, this);
	objectMap.put(data, ret);
	return ret;
    }

    /** Get object, maintaining exactly one Java2D copy of each
     * Raster object.
     */
    public RasterState getRaster(Raster data) {
	RasterState ret = (RasterState)objectMap.get(data);
	if (ret!=null)
	    return ret;
	ret = new RasterState(data, this);
	objectMap.put(data, ret);
	return ret;
    }

    /** Get object, maintaining exactly one Java2D copy of each
     * DirectColorModel object.
     */
    public DirectColorModelState getDirectColorModel(DirectColorModel data) {
	DirectColorModelState ret = (DirectColorModelState)objectMap.get(data);
	if (ret!=null)
	    return ret;
	ret = new DirectColorModelState(data, this);
	objectMap.put(data, ret);
	return ret;
    }

    /** Get object, maintaining exactly one Java2D copy of each
     * SinglePixelPackedSampleModel object.
     */
    public SinglePixelPackedSampleModelState getSinglePixelPackedSampleModel(SinglePixelPackedSampleModel model) {
	SinglePixelPackedSampleModelState ret = (SinglePixelPackedSampleModelState)objectMap.get(model);
	if (ret!=null)
	    return ret;
	ret = new SinglePixelPackedSampleModelState(model, this);
	objectMap.put(model, ret);
	return ret;
    }


    private void rememberNodeComponent(NodeComponent comp,
				       NodeComponentState state) {
	// Called by getNodeComponent once a state has been built, so that a later request for the same
	// component returns it.
	componentMap.put(comp, state);
    }

    private NodeComponentState checkForNodeComponent(NodeComponent comp) {
	return (NodeComponentState)componentMap.get(comp);
    }

    public void rememberNode(SceneGraphObject node,
			     SceneGraphObjectState state) {
	// Public, so state constructors can register a node themselves; constructStateObj and
	// createState also call it after building a state.
	nodeMap.put(node, state);
    }

    public SceneGraphObjectState checkForNode(SceneGraphObject node) {
	return (SceneGraphObjectState)nodeMap.get(node);
    }


    /**
     * Looks up the component in componentMap first; on a miss it derives the State class name,
     * calls its constructor by reflection and caches the result. Unlike createState there is no
     * superclass fallback, so each concrete component class needs its own State class.
     */
    private NodeComponentState getNodeComponent(NodeComponent comp) {
	// A null component yields a null state, so optional parts such as a missing Texture need no
	// check by the caller.
	if (comp==null) return null;
	// Reuse the State object if this NodeComponent was seen before
	NodeComponentState ret = checkForNodeComponent(comp);
	if (ret!=null)
	    return ret;
	// Fetch state object
	String name = getClassName(comp.getClass());
	try {
	    // A javax.media.j3d.Material gives the simple name Material and so loads
	    // MelnoTra.MaterialState.
	    Class state = Class.forName("MelnoTra."+
					name+
					"State");
	    // getConstructor matches public constructors only, and the parameter types must be exactly
	    // the component's runtime class and this Controller's class.
	    Constructor construct = state.getConstructor(new Class[]
		{comp.getClass(),
		 getClass()});
	    ret = (NodeComponentState)construct.newInstance(new Object[]
		{comp, this});
	    rememberNodeComponent(comp, ret);
	    return ret;
	} catch (ClassNotFoundException e) {
	    // Reflection failures become unchecked RuntimeExceptions naming the component class; for
	    // an InvocationTargetException, the stack trace of the constructor's own failure is
	    // printed first.
	    throw new RuntimeException("No State class for "+
				       comp.getClass().getName());
	} catch (NoSuchMethodException ex) {
	    throw new RuntimeException("Broken State class for "+
			     comp.getClass().getName());
	} catch (InvocationTargetException exc) {
	    exc.printStackTrace();
	    throw new RuntimeException("Broken State class for "+
			     comp.getClass().getName());
	} catch (IllegalAccessException exce) {
	    throw new RuntimeException("Broken State class for "+
			     comp.getClass().getName());
	} catch (InstantiationException excep) {
	    throw new RuntimeException("Broken State class for "+
			     comp.getClass().getName());
	}
    }

    public SceneGraphObjectState createTGState(TransformGroup obj) {
	// A TransformGroup counts as a MultiTransformGroup member only if preprocessGraph recorded it;
	// every other TransformGroup gets a plain TransformGroupState.
	if (multiTransforms.containsKey(obj)) {
	    MultiTransformGroupState ret =
		new MultiTransformGroupState(obj, this);
	    Integer level = (Integer)multiTransforms.get(obj);
	    // set level, and also the total number of levels
	    ret.setMultiTransformGroupLevel(level,multiTransforms.size());
	    return ret;
	}
	else {
	    return new TransformGroupState(obj, this);
	}
    }


    /** Create Node object, maintaining exactly one Java3D copy of each
     * Node object.
     */
    public SceneGraphObjectState createState(SceneGraphObject obj) {
	// A null object yields a null state, so children or references that are absent need no check
	// by the caller.
	if (obj==null) return null;
        String name = getClassName(obj.getClass());
	// The cache is checked before any new state is made, so shared nodes and cycles through
	// already visited objects reuse one state.
	SceneGraphObjectState ret = checkForNode(obj);
	if (ret!=null)
	    return ret;
	if (obj instanceof TransformGroup) {
	    ret = createTGState((TransformGroup)obj);
	    // TransformGroup states are cached here, because createTGState does not call rememberNode
	    // itself.
	    rememberNode(obj, ret);
	}
	else {
	    try {
		// Looks for a State class named after the object's own class first; for example a
		// javax.media.j3d.Shape3D loads MelnoTra.Shape3DState.
		Class state = Class.forName("MelnoTra."+
					    name+
					    "State");
		ret = constructStateObj(obj, state, obj.getClass());
	    } catch (ClassNotFoundException e) {
		// With no State class for the exact class, the search moves up the superclasses, so a user
		// subclass of a Java3D class can be wrapped by its parent's State.
		ret = checkSuperClasses(obj);
		if (ret==null) {
		    throw new RuntimeException("No State class for "+
					       obj.getClass().getName());
		}
	    }
	}
	return ret;
    }


    /**
     * objClass picks the constructor's first parameter type and can be a superclass of obj, as
     * when checkSuperClasses calls this; the new state is cached in nodeMap.
     */
    private SceneGraphObjectState constructStateObj(SceneGraphObject obj,
						    Class state,
						    Class objClass) {
	SceneGraphObjectState ret = null;
	try {
	    Constructor construct =
		state.getConstructor(new Class[]{objClass,
						 Class.forName("MelnoTra.Controller")});
	    ret = (SceneGraphObjectState)
		construct.newInstance(new Object[]{obj, this});
	    rememberNode(obj, ret);
	} catch (ClassNotFoundException e) {
	    throw new RuntimeException("Can't find Controller class");
	} catch (NoSuchMethodException ex) {
	    // Prints the constructor signature being looked for, naming the object's runtime class
	    // even when a superclass type was used in the search.
	    System.out.println("Looking for Constructor ("+
			       obj.getClass().getName()+", Controller )");
	    // The leading digits in these messages tell apart which reflection step failed.
	    throw new RuntimeException("1 Broken State class for "+
				       state.getName());
	} catch (InvocationTargetException exc) {
	    exc.printStackTrace();
	    throw new RuntimeException("2 Broken State class for "+
				       state.getName());
	} catch (IllegalAccessException exce) {
	    throw new RuntimeException("3 Broken State class for "+
				       state.getName());
	} catch (InstantiationException excep) {
	    throw new RuntimeException("4 Broken State class for "+
				       state.getName());
	}
	return ret;
    }

    /**
     * Walks up from the direct superclass until some ancestor has a matching State class, then
     * builds that State with the ancestor as the constructor type.
     */
    private SceneGraphObjectState checkSuperClasses(SceneGraphObject obj) {
	// check for superclass - so that you can simply extend
	// one of the Java3D scene graph objects
	Class cl = obj.getClass().getSuperclass();
	Class state = null;
	boolean finished = false;
	// The loop ends when a State class is found, leaving cl on that ancestor, or when it passes
	// Object and cl becomes null.
	while (cl != null & !finished) {
	    String name = getClassName(cl);
	    try {
		state = Class.forName("MelnoTra."+
				      name+
				      "State");
	    } catch (ClassNotFoundException e) {
		state = null;
	    }
	    if (state != null)
		finished = true;
	    else {
		cl = cl.getSuperclass();
	    }
	}
	// A null cl means no class up the chain has a State class, so the object cannot be serialized.
	if (cl==null) {
	    throw new RuntimeException("Unsupported class "+
			       obj.getClass().getName());
	}
	else {
	    System.err.println("WARNING: Class "+
				obj.getClass().getName()+
				" is not a Java3D node, using superclass "+
				state);
	    // For example, a class MyGroup extending BranchGroup would be built as new
	    // BranchGroupState(obj, this), if BranchGroupState exists.
	    return constructStateObj(obj, state, cl);
	}
    }

    /**
     * Strips the package part of a class name: javax.media.j3d.Texture2D gives Texture2D.
     */
    private String getClassName(Class c) {
	String FQClassname = c.getName();
	int firstChar = FQClassname.lastIndexOf('.') + 1;
	// lastIndexOf returns -1 when the name has no dot, making firstChar 0, so a class in the
	// default package keeps its full name.
	if ( firstChar > 0 ) {
	    FQClassname = FQClassname.substring ( firstChar );
	}
	return FQClassname;

    }

}
