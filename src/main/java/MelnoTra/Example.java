/*
 * Builds a scene and sends it through Serialize.write and Serialize.read using one file. The scene
 * has a translated TransformGroup holding a triangle and a RotationInterpolator that targets that
 * group, plus a directional light beside it. The output stream is closed before the input stream
 * opens the same file. The printout shows whether the translation, the vertex count and the
 * interpolator's link to its parent survived.
 */
package MelnoTra;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Alpha;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Group;
import javax.media.j3d.Material;
import javax.media.j3d.Node;
import javax.media.j3d.RotationInterpolator;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TriangleArray;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * Builds a small scene, saves it with Serialize.write to the file named on
 * the command line, reads it back with Serialize.read and prints the tree.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Exactly one argument is needed; otherwise the usage line is printed and the process
		// exits with status 2.
		if (args.length != 1) {
			System.err.println("usage: Example <file>");
			System.exit(2);
		}
		BranchGroup root = new BranchGroup();

		Transform3D trans = new Transform3D();
		trans.setTranslation(new Vector3f(1f, 2f, 3f));
		TransformGroup tg = new TransformGroup(trans);
		// Java 3D refuses transform changes on a live group without this capability, and the
		// rotator needs to make such changes.
		tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		root.addChild(tg);

		TriangleArray triangle = new TriangleArray(3, GeometryArray.COORDINATES);
		triangle.setCoordinates(0, new Point3f[] { new Point3f(0f, 0f, 0f),
				new Point3f(1f, 0f, 0f), new Point3f(0f, 1f, 0f) });
		Appearance app = new Appearance();
		app.setMaterial(new Material());
		tg.addChild(new Shape3D(triangle, app));

		DirectionalLight light = new DirectionalLight(new Color3f(1f, 1f, 1f),
				new Vector3f(0f, 0f, -1f));
		light.setInfluencingBounds(new BoundingSphere());
		root.addChild(light);

		// A loop count of -1 repeats forever, with each rise taking 4000 ms.
		RotationInterpolator rotator = new RotationInterpolator(new Alpha(-1, 4000), tg);
		rotator.setSchedulingBounds(new BoundingSphere());
		tg.addChild(rotator);

		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(args[0]));
		Serialize.write(root, out);
		out.close();

		ObjectInputStream in = new ObjectInputStream(new FileInputStream(args[0]));
		BranchGroup loaded = Serialize.read(in);
		in.close();
		print(loaded, "");
	}

	/**
	 * Prints one line per node, indenting two more spaces per level. For the loaded TransformGroup
	 * the line is the class name followed by translation (1.0, 2.0, 3.0). For the rotator it ends
	 * with true when its target is the same object as its parent.
	 */
	private static void print(Node node, String indent) {
		String line = indent + node.getClass().getName();
		if (node instanceof TransformGroup) {
			Transform3D trans = new Transform3D();
			((TransformGroup) node).getTransform(trans);
			Vector3f translation = new Vector3f();
			trans.get(translation);
			line += " translation " + translation;
		} else if (node instanceof Shape3D) {
			line += " vertices " + ((GeometryArray) ((Shape3D) node).getGeometry()).getVertexCount();
		} else if (node instanceof RotationInterpolator) {
			line += " target is parent: "
					+ (((RotationInterpolator) node).getTarget() == node.getParent());
		}
		System.out.println(line);
		if (node instanceof Group) {
			for (int i = 0; i < ((Group) node).numChildren(); i++) {
				print(((Group) node).getChild(i), indent + "  ");
			}
		}
	}
}
