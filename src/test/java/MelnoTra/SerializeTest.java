/*
 * Checks Serialize by saving scene graphs to temporary files, loading them back and comparing
 * values and object identity. Each test builds a small graph for one area: entry points, file
 * types, geometry, appearance, textures, lights, shared groups, primitives, interpolators, mouse
 * behaviors, viewing platforms or user subclasses. The assertSame checks mark where references
 * between nodes must point at the loaded objects themselves, not merely at equal ones. Helper
 * groups carry an x offset that identifies which group came back.
 */
package MelnoTra;

import static org.junit.Assert.*;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.SceneBase;
import com.sun.j3d.utils.behaviors.interpolators.RotPosScaleTCBSplinePathInterpolator;
import com.sun.j3d.utils.behaviors.interpolators.TCBKeyFrame;
import com.sun.j3d.utils.behaviors.mouse.MouseBehavior;
import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;
import com.sun.j3d.utils.behaviors.mouse.MouseZoom;
import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.universe.ViewingPlatform;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.Hashtable;

import javax.media.j3d.*;
import javax.vecmath.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SerializeTest {
	/**
	 * Gives each test its own temporary folder, removed when the test ends, so files from newFile
	 * never clash.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A user subclass with no state class of its own, used to see that its content survives
	 * through the BranchGroup path.
	 */
	public static class MyGroup extends BranchGroup {
	}

	private static BranchGroup group(Node child) {
		BranchGroup bg = new BranchGroup();
		bg.addChild(child);
		return bg;
	}

	/**
	 * The x offset acts as a tag: translation reads it back, so a value of 2f after a load shows
	 * which group was returned.
	 */
	private static TransformGroup translated(float x) {
		Transform3D t = new Transform3D();
		t.setTranslation(new Vector3f(x, 0f, 0f));
		return new TransformGroup(t);
	}

	private static Vector3f translation(Node tg) {
		Transform3D t = new Transform3D();
		((TransformGroup) tg).getTransform(t);
		Vector3f v = new Vector3f();
		t.get(v);
		return v;
	}

	/**
	 * Saves to a fresh empty file and loads it by File, the path most tests use.
	 */
	private BranchGroup roundTrip(BranchGroup bg) throws IOException {
		File f = tmp.newFile();
		Serialize.save(f, bg);
		return Serialize.load(f);
	}

	private Shape3D triangle() {
		TriangleArray ta = new TriangleArray(3, GeometryArray.COORDINATES);
		// Nine floats give three vertices of x, y, z: the origin, (1,0,0) and (0,1,0).
		ta.setCoordinates(0, new float[] { 0, 0, 0, 1, 0, 0, 0, 1, 0 });
		return new Shape3D(ta);
	}

	/**
	 * Each save overwrites the same file, and the tag shows that the load saw the latest one: 1 by
	 * path, then 2 by File and by URL.
	 */
	@Test
	public void savesAndLoadsByFileNameFileUrlAndStream() throws Exception {
		File f = tmp.newFile();
		Serialize.save(f.getPath(), group(translated(1f)));
		assertEquals(1f, translation(Serialize.load(f.getPath()).getChild(0)).x, 0f);
		Serialize.save(f, group(translated(2f)));
		assertEquals(2f, translation(Serialize.load(f).getChild(0)).x, 0f);
		assertEquals(2f, translation(Serialize.load(f.toURI().toURL()).getChild(0)).x, 0f);
		BranchGroup dated = group(translated(2f));
		// A Date as user data must come back equal after a load by File, while loading that same
		// file by URL must throw InvalidClassException.
		dated.setUserData(new java.util.Date(7));
		Serialize.save(f, dated);
		assertEquals(new java.util.Date(7), Serialize.load(f).getUserData());
		try {
			Serialize.load(f.toURI().toURL());
			fail();
		} catch (InvalidClassException e) {
		}

		// The streams are opened and closed here, so write and load(ObjectInputStream) are checked
		// with the caller owning the file.
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
		Serialize.write(group(translated(3f)), out);
		out.close();
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
		assertEquals(3f, translation(Serialize.load(in).getChild(0)).x, 0f);
		in.close();
	}

	/**
	 * Loading the two-group array must keep the order, so the second group still carries tag 2.
	 */
	@Test
	public void savesAndLoadsArraysOfGroups() throws Exception {
		File f = tmp.newFile();
		Serialize.saveBranchGroups(f, new BranchGroup[] { group(translated(1f)), group(translated(2f)) });
		BranchGroup[] loaded = Serialize.loadBranchGroups(f);
		assertEquals(2, loaded.length);
		assertEquals(2f, translation(loaded[1].getChild(0)).x, 0f);

		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
		// An array written through write with a caller's stream must be readable by
		// loadBranchGroups.
		Serialize.write(new BranchGroup[] { group(translated(5f)) }, out);
		out.close();
		loaded = Serialize.loadBranchGroups(new ObjectInputStream(new FileInputStream(f)));
		assertEquals(5f, translation(loaded[0].getChild(0)).x, 0f);
	}

	/**
	 * One TransformGroup is the root's first child, a view group and a named object at once. After
	 * loading, all three lookups must return the same object. The light likewise must be both the
	 * second child and the light node.
	 */
	@Test
	public void savesAndLoadsScene() throws Exception {
		SceneBase scene = new SceneBase();
		BranchGroup root = new BranchGroup();
		TransformGroup view = translated(4f);
		PointLight light = new PointLight();
		light.setPosition(1f, 2f, 3f);
		root.addChild(view);
		root.addChild(light);
		scene.setSceneGroup(root);
		scene.addViewGroup(view);
		scene.addLightNode(light);
		scene.addNamedObject("view", view);
		File f = tmp.newFile();
		Serialize.saveScene(f.getPath(), scene);

		Scene loaded = Serialize.loadScene(f.getPath());
		Hashtable named = loaded.getNamedObjects();
		assertSame(loaded.getSceneGroup().getChild(0), named.get("view"));
		assertSame(named.get("view"), loaded.getViewGroups()[0]);
		assertEquals(4f, translation(loaded.getViewGroups()[0]).x, 0f);
		Point3f pos = new Point3f();
		((PointLight) loaded.getLightNodes()[0]).getPosition(pos);
		assertEquals(new Point3f(1f, 2f, 3f), pos);
		assertSame(loaded.getSceneGroup().getChild(1), loaded.getLightNodes()[0]);
	}

	/**
	 * Each of the three save kinds must be told apart by getFileType from the path alone, and none
	 * of them records a description.
	 */
	@Test
	public void tellsFileTypeAndNoDescription() throws Exception {
		File single = tmp.newFile(), array = tmp.newFile(), scene = tmp.newFile();
		Serialize.save(single, group(translated(1f)));
		Serialize.saveBranchGroups(array, new BranchGroup[] { new BranchGroup() });
		SceneBase sb = new SceneBase();
		sb.setSceneGroup(new BranchGroup());
		Serialize.saveScene(scene.getPath(), sb);
		assertEquals(Serialize.BRANCH_GROUP, Serialize.getFileType(single.getPath()));
		assertEquals(Serialize.BRANCH_GROUP_ARRAY, Serialize.getFileType(array.getPath()));
		assertEquals(Serialize.SCENE, Serialize.getFileType(scene.getPath()));
		for (File f : new File[] { single, array, scene })
			assertNull(Serialize.getFileDescription(f.getPath()));
	}

	/**
	 * Loading with the wrong kind of method must fail with a RuntimeException that is not a
	 * ClassCastException, for each of the three wrong pairings tried. A missing file must give
	 * FileNotFoundException.
	 */
	@Test
	public void wrongFileTypeAndMissingFileFail() throws Exception {
		File array = tmp.newFile(), single = tmp.newFile();
		Serialize.saveBranchGroups(array, new BranchGroup[] { new BranchGroup() });
		Serialize.save(single, new BranchGroup());
		try {
			Serialize.load(array);
			fail();
		} catch (RuntimeException e) {
			assertFalse(e instanceof ClassCastException);
		}
		try {
			Serialize.loadScene(single.getPath());
			fail();
		} catch (RuntimeException e) {
			assertFalse(e instanceof ClassCastException);
		}
		try {
			Serialize.loadBranchGroups(single);
			fail();
		} catch (RuntimeException e) {
			assertFalse(e instanceof ClassCastException);
		}
		try {
			Serialize.load(new File(tmp.getRoot(), "missing"));
			fail();
		} catch (FileNotFoundException e) {
		}
	}

	@Test
	public void savesEachGeometryArrayKind() throws Exception {
		// Every array carries all four kinds of vertex data, so each optional branch of the
		// geometry write and read is used.
		int fmt = GeometryArray.COORDINATES | GeometryArray.NORMALS | GeometryArray.COLOR_4
				| GeometryArray.TEXTURE_COORDINATE_2;
		// Strip counts add up to the vertex count, for example 2 + 4 = 6 for the line strip.
		// QuadArray gets 8 vertices, a multiple of 4.
		GeometryArray[] arrays = { new PointArray(6, fmt), new LineArray(6, fmt),
				new LineStripArray(6, fmt, new int[] { 2, 4 }), new TriangleArray(6, fmt),
				new TriangleStripArray(6, fmt, new int[] { 3, 3 }),
				new TriangleFanArray(6, fmt, new int[] { 6 }), new QuadArray(8, fmt),
				new IndexedTriangleArray(6, fmt, 6),
				new IndexedTriangleStripArray(6, fmt, 6, new int[] { 3, 3 }),
				new IndexedTriangleFanArray(6, fmt, 6, new int[] { 6 }) };
		BranchGroup bg = new BranchGroup();
		for (GeometryArray ga : arrays) {
			int n = ga.getVertexCount();
			// One source of n * 4 floats feeds all four setters, and each takes only what it
			// needs. For n = 6 that is 18 for coordinates and normals, all 24 for the
			// four-component colours, and 12 for the texture coordinates.
			float[] c = new float[n * 4];
			for (int i = 0; i < c.length; i++)
				c[i] = i / 100f;
			ga.setCoordinates(0, c, 0, n);
			ga.setNormals(0, c, 0, n);
			ga.setColors(0, c, 0, n);
			ga.setTextureCoordinates(0, 0, c, 0, n);
			// Coordinate indices are reversed and colour indices are left in order; only the
			// colour indices are compared after loading.
			if (ga instanceof IndexedGeometryArray) {
				int[] idx = { 5, 4, 3, 2, 1, 0 };
				((IndexedGeometryArray) ga).setCoordinateIndices(0, idx);
				((IndexedGeometryArray) ga).setColorIndices(0, new int[] { 0, 1, 2, 3, 4, 5 });
			}
			bg.addChild(new Shape3D(ga));
		}
		BranchGroup loaded = roundTrip(bg);
		for (int k = 0; k < arrays.length; k++) {
			GeometryArray ga = (GeometryArray) ((Shape3D) loaded.getChild(k)).getGeometry();
			assertEquals(arrays[k].getClass(), ga.getClass());
			int n = arrays[k].getVertexCount();
			assertEquals(n, ga.getVertexCount());
			float[][] was = new float[4][], now = new float[4][];
			for (int j = 0; j < 4; j++) {
				// Components per vertex are 3 for coordinates and normals, 4 for colours at j = 2,
				// and 2 for texture coordinates at j = 3.
				was[j] = new float[n * (j == 2 ? 4 : j == 3 ? 2 : 3)];
				now[j] = new float[was[j].length];
			}
			arrays[k].getCoordinates(0, was[0]);
			ga.getCoordinates(0, now[0]);
			arrays[k].getNormals(0, was[1]);
			ga.getNormals(0, now[1]);
			arrays[k].getColors(0, was[2]);
			ga.getColors(0, now[2]);
			arrays[k].getTextureCoordinates(0, 0, was[3]);
			ga.getTextureCoordinates(0, 0, now[3]);
			// A tolerance of zero requires the loaded floats to equal the saved ones exactly.
			for (int j = 0; j < 4; j++)
				assertArrayEquals(was[j], now[j], 0f);
			if (ga instanceof IndexedGeometryArray) {
				int[] idx = new int[6];
				((IndexedGeometryArray) ga).getColorIndices(0, idx);
				assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5 }, idx);
			}
			// Strip arrays must also keep their number of strips.
			if (ga instanceof GeometryStripArray)
				assertEquals(((GeometryStripArray) arrays[k]).getNumStrips(), ((GeometryStripArray) ga).getNumStrips());
		}
	}

	/**
	 * Fills seven attribute slots of one appearance and shares that appearance and one geometry
	 * between two shapes. After loading, both shapes must hold the same Appearance and Geometry
	 * objects, with each attribute value kept.
	 */
	@Test
	public void savesAppearanceWithEachAttributeAndSharesIt() throws Exception {
		Appearance app = new Appearance();
		Material mat = new Material();
		mat.setShininess(42f);
		app.setMaterial(mat);
		app.setColoringAttributes(new ColoringAttributes(0.5f, 0.25f, 1f, ColoringAttributes.SHADE_FLAT));
		app.setLineAttributes(new LineAttributes(3f, LineAttributes.PATTERN_DASH, true));
		app.setPointAttributes(new PointAttributes(4f, true));
		app.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_LINE, PolygonAttributes.CULL_FRONT, 0.5f));
		app.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.BLENDED, 0.3f));
		TextureAttributes ta = new TextureAttributes();
		ta.setTextureMode(TextureAttributes.DECAL);
		app.setTextureAttributes(ta);
		// b takes a's geometry before a gets the appearance, so the two shapes end up sharing
		// both.
		Shape3D a = triangle(), b = new Shape3D(a.getGeometry(), app);
		a.setAppearance(app);
		BranchGroup bg = new BranchGroup();
		bg.addChild(a);
		bg.addChild(b);

		BranchGroup loaded = roundTrip(bg);
		Appearance la = ((Shape3D) loaded.getChild(0)).getAppearance();
		assertSame(la, ((Shape3D) loaded.getChild(1)).getAppearance());
		assertSame(((Shape3D) loaded.getChild(0)).getGeometry(), ((Shape3D) loaded.getChild(1)).getGeometry());
		assertEquals(42f, la.getMaterial().getShininess(), 0f);
		Color3f c = new Color3f();
		la.getColoringAttributes().getColor(c);
		assertEquals(new Color3f(0.5f, 0.25f, 1f), c);
		assertEquals(ColoringAttributes.SHADE_FLAT, la.getColoringAttributes().getShadeModel());
		assertEquals(LineAttributes.PATTERN_DASH, la.getLineAttributes().getLinePattern());
		assertEquals(4f, la.getPointAttributes().getPointSize(), 0f);
		assertEquals(PolygonAttributes.CULL_FRONT, la.getPolygonAttributes().getCullFace());
		assertEquals(0.3f, la.getTransparencyAttributes().getTransparency(), 1e-6f);
		assertEquals(TextureAttributes.DECAL, la.getTextureAttributes().getTextureMode());
	}

	/**
	 * A 4 by 2 ARGB image gets opaque colours in row 1, for example 0xff204060 at x = 2, while row
	 * 0 stays zero. Every pixel must match after loading.
	 */
	@Test
	public void savesTextureWithImage() throws Exception {
		BufferedImage img = new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 4; x++)
			img.setRGB(x, 1, 0xff000000 | x * 0x102030);
		ImageComponent2D ic = new ImageComponent2D(ImageComponent.FORMAT_RGBA, img);
		// The texture's size and format match the image, so the loaded texture can be checked
		// against both.
		Texture2D tex = new Texture2D(Texture.BASE_LEVEL, Texture.RGBA, 4, 2);
		tex.setImage(0, ic);
		Shape3D shape = triangle();
		shape.setAppearance(new Appearance());
		shape.getAppearance().setTexture(tex);

		Texture2D lt = (Texture2D) ((Shape3D) roundTrip(group(shape)).getChild(0)).getAppearance().getTexture();
		assertEquals(4, lt.getWidth());
		assertEquals(Texture.RGBA, lt.getFormat());
		ImageComponent2D li = (ImageComponent2D) lt.getImage(0);
		assertEquals(ImageComponent.FORMAT_RGBA, li.getFormat());
		assertEquals(2, li.getHeight());
		BufferedImage was = ic.getImage(), now = li.getImage();
		for (int x = 0; x < 4; x++)
			for (int y = 0; y < 2; y++)
				assertEquals(was.getRGB(x, y), now.getRGB(x, y));
	}

	/**
	 * The directional light sits inside lit but is scoped to root, its ancestor, and takes its
	 * bounds from a BoundingLeaf that is root's third child. The point light is scoped to lit, its
	 * sibling. After loading, every scope and the leaf reference must be the loaded nodes
	 * themselves.
	 */
	@Test
	public void savesLightsWithBoundsAndScope() throws Exception {
		BranchGroup root = new BranchGroup();
		BranchGroup lit = new BranchGroup();
		BoundingLeaf leaf = new BoundingLeaf(new BoundingBox(new Point3d(-1, -1, -1), new Point3d(1, 2, 3)));
		DirectionalLight dl = new DirectionalLight(new Color3f(1f, 0f, 0f), new Vector3f(0f, 1f, 0f));
		dl.setInfluencingBoundingLeaf(leaf);
		dl.addScope(root);
		PointLight pl = new PointLight();
		pl.setInfluencingBounds(new BoundingSphere(new Point3d(1, 2, 3), 7));
		pl.addScope(lit);
		lit.addChild(dl);
		root.addChild(lit);
		root.addChild(pl);
		root.addChild(leaf);

		BranchGroup loaded = roundTrip(root);
		BranchGroup llit = (BranchGroup) loaded.getChild(0);
		DirectionalLight ldl = (DirectionalLight) llit.getChild(0);
		PointLight lpl = (PointLight) loaded.getChild(1);
		assertSame(loaded, ldl.getScope(0));
		assertSame(llit, lpl.getScope(0));
		assertSame(loaded.getChild(2), ldl.getInfluencingBoundingLeaf());
		// The box's upper corner (1, 2, 3) and the sphere's radius of 7 check that both kinds of
		// bounds keep their numbers.
		Point3d upper = new Point3d();
		((BoundingBox) ldl.getInfluencingBoundingLeaf().getRegion()).getUpper(upper);
		assertEquals(new Point3d(1, 2, 3), upper);
		Vector3f dir = new Vector3f();
		ldl.getDirection(dir);
		assertEquals(new Vector3f(0f, 1f, 0f), dir);
		assertEquals(7, ((BoundingSphere) lpl.getInfluencingBounds()).getRadius(), 0);
	}

	/**
	 * Two Links to one SharedGroup must still reach a single SharedGroup, with its one Shape3D
	 * child, after loading.
	 */
	@Test
	public void savesSharedGroupThroughLinks() throws Exception {
		SharedGroup shared = new SharedGroup();
		shared.addChild(triangle());
		BranchGroup bg = new BranchGroup();
		bg.addChild(new Link(shared));
		bg.addChild(new Link(shared));

		BranchGroup loaded = roundTrip(bg);
		SharedGroup ls = ((Link) loaded.getChild(0)).getSharedGroup();
		assertSame(ls, ((Link) loaded.getChild(1)).getSharedGroup());
		assertEquals(1, ls.numChildren());
		assertTrue(ls.getChild(0) instanceof Shape3D);
	}

	/**
	 * After loading, the sphere keeps its class and one child, the box has six children, and the
	 * sphere's geometry keeps its vertex count.
	 */
	@Test
	public void savesPrimitivesWithTheirShapesOnly() throws Exception {
		BranchGroup bg = new BranchGroup();
		bg.addChild(new Sphere(2f));
		bg.addChild(new Box());
		BranchGroup loaded = roundTrip(bg);
		assertTrue(loaded.getChild(0) instanceof Sphere);
		assertEquals(1, ((Group) loaded.getChild(0)).numChildren());
		assertEquals(6, ((Group) loaded.getChild(1)).numChildren());
		GeometryArray was = (GeometryArray) ((Sphere) bg.getChild(0)).getShape().getGeometry();
		GeometryArray now = (GeometryArray) ((Sphere) loaded.getChild(0)).getShape().getGeometry();
		assertEquals(was.getVertexCount(), now.getVertexCount());
	}

	@Test
	public void savesInterpolatorsWithAlphaAndKeyFrames() throws Exception {
		TransformGroup tg = new TransformGroup();
		// Loop count 3, increasing enabled, a 10 ms phase delay and a 2000 ms rise. This one Alpha
		// drives both interpolators, which must still share it after loading.
		Alpha alpha = new Alpha(3, Alpha.INCREASING_ENABLE, 0, 10, 2000, 0, 0, 0, 0, 0);
		RotationInterpolator rot = new RotationInterpolator(alpha, tg);
		rot.setMaximumAngle(1.5f);
		rot.setSchedulingBounds(new BoundingSphere(new Point3d(), 9));
		// The two key frames differ in knot, linear flag, position, scale, tension, continuity and
		// bias, so each field written one by one has a value to check.
		TCBKeyFrame[] frames = {
				new TCBKeyFrame(0f, 0, new Point3f(1, 2, 3), new Quat4f(0, 0, 0, 1), new Point3f(1, 1, 1), 0.1f, 0.2f, 0.3f),
				new TCBKeyFrame(1f, 1, new Point3f(4, 5, 6), new Quat4f(0, 0, 0, 1), new Point3f(2, 2, 2), 0f, 0f, 0f) };
		RotPosScaleTCBSplinePathInterpolator path = new RotPosScaleTCBSplinePathInterpolator(alpha, tg, new Transform3D(), frames);
		tg.addChild(rot);
		tg.addChild(path);

		TransformGroup ltg = (TransformGroup) roundTrip(group(tg)).getChild(0);
		RotationInterpolator lrot = (RotationInterpolator) ltg.getChild(0);
		RotPosScaleTCBSplinePathInterpolator lpath = (RotPosScaleTCBSplinePathInterpolator) ltg.getChild(1);
		// Both interpolators target the group that holds them, and the loaded ones must point at
		// the loaded group.
		assertSame(ltg, lrot.getTarget());
		assertSame(ltg, lpath.getTarget());
		assertEquals(1.5f, lrot.getMaximumAngle(), 0f);
		assertEquals(9, ((BoundingSphere) lrot.getSchedulingBounds()).getRadius(), 0);
		assertSame(lrot.getAlpha(), lpath.getAlpha());
		assertEquals(3, lrot.getAlpha().getLoopCount());
		assertEquals(2000, lrot.getAlpha().getIncreasingAlphaDuration());
		assertEquals(2, lpath.getArrayLength());
		assertEquals(new Point3f(4, 5, 6), lpath.getKeyFrame(1).position);
		assertEquals(0.3f, lpath.getKeyFrame(0).bias, 0f);
		assertEquals(1, lpath.getKeyFrame(1).linear);
	}

	/**
	 * MouseRotate is a sibling of its group, while the other two are its children. The rotate and
	 * zoom behaviors must point at the loaded group, and the translate behavior must keep its
	 * class.
	 */
	@Test
	public void savesMouseBehaviorsOnTheirGroup() throws Exception {
		TransformGroup tg = translated(1f);
		BranchGroup bg = group(tg);
		bg.addChild(new MouseRotate(tg));
		tg.addChild(new MouseTranslate(tg));
		tg.addChild(new MouseZoom(tg));

		BranchGroup loaded = roundTrip(bg);
		TransformGroup ltg = (TransformGroup) loaded.getChild(0);
		assertTrue(loaded.getChild(1) instanceof MouseRotate);
		assertSame(ltg, ((MouseBehavior) loaded.getChild(1)).getTransformGroup());
		assertTrue(ltg.getChild(0) instanceof MouseTranslate);
		assertSame(ltg, ((MouseBehavior) ltg.getChild(1)).getTransformGroup());
	}

	@Test
	public void savesViewingPlatform() throws Exception {
		// A platform built with two transforms must come back with two transforms and with a view
		// platform.
		ViewingPlatform vp = new ViewingPlatform(2);
		BranchGroup loaded = roundTrip(group(vp));
		ViewingPlatform lvp = (ViewingPlatform) loaded.getChild(0);
		assertEquals(2, lvp.getMultiTransformGroup().getNumTransforms());
		assertNotNull(lvp.getViewPlatform());
	}

	/**
	 * The translated child of the subclass instance must survive, read back as a BranchGroup.
	 */
	@Test
	public void savesUserSubclassThroughSuperclassState() throws Exception {
		MyGroup mine = new MyGroup();
		mine.addChild(translated(6f));
		BranchGroup loaded = roundTrip(group(mine));
		BranchGroup lg = (BranchGroup) loaded.getChild(0);
		assertEquals(6f, translation(lg.getChild(0)).x, 0f);
	}
}
