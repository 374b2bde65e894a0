package MelnoTra;

import com.sun.j3d.loaders.Scene;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.URL;

import javax.media.j3d.BranchGroup;

/**
 * Creates the state tree for Java3D objects and converts it into a serialized
 * file in a version independent format.
 */
public class Serialize {
	private static Controller control = new Controller();

	public static final int BRANCH_GROUP = 1; // BranchGroup

	public static final int SCENE = 2; // Scene

	public static final int BRANCH_GROUP_ARRAY = 3; // BranchGroup[]

	public static int getFileType(String filename) throws IOException {
		InputStream file = new FileInputStream(filename);
		try {
			ObjectInputStream in = new ObjectInputStream(file);
			int type = in.readInt();
			in.close();
			return type;
		} finally {
			file.close();
		}
	}

	/**
	 * Reads the description string stored in the file header.
	 */
	public static String getFileDescription(String filename) throws IOException {
		InputStream file = new FileInputStream(filename);
		try {
			ObjectInputStream in = new ObjectInputStream(file);
			in.readInt();
			in.readInt();
			String str = null;
			try {
				str = (String) in.readObject();
			} catch (ClassNotFoundException e) {
			}
			in.close();
			return str;
		} finally {
			file.close();
		}
	}

	/**
	 * Creates the State for this graph and writes it to <CODE>out</CODE>
	 * 
	 * @param root
	 *            a BranchGroup that should be the root of the files data
	 * @param out
	 *            a stream to write the graph state to
	 */
	public static void write(BranchGroup root, ObjectOutputStream out)
			throws IOException {
		control.preprocessGraph(root);
		BranchGroupState state = new BranchGroupState(root, control);
		out.writeInt(BRANCH_GROUP);
		out.writeInt(control.getSize());
		out.writeObject(null);
		out.writeObject(null);
		out.writeObject(state);
	}

	/**
	 * Creates the State for this graph and writes it to <CODE>out</CODE>
	 * 
	 * @param root
	 *            an array of BranchGroups which should be saved
	 * @param out
	 *            a stream to write the graph state to
	 */
	public static void write(BranchGroup[] root, ObjectOutputStream out)
			throws IOException {
		BranchGroupState[] state = new BranchGroupState[root.length];

		for (int i = 0; i < state.length; i++) {
			control.preprocessGraph(root[i]);
		}
		for (int i = 0; i < state.length; i++) {
			state[i] = (BranchGroupState) control.createState(root[i]);
		}

		out.writeInt(BRANCH_GROUP_ARRAY);
		out.writeInt(control.getSize());
		out.writeObject(null);
		out.writeObject(null);
		out.writeInt(state.length);
		for (int i = 0; i < state.length; i++) {
			out.writeObject(state[i]);
		}
	}

	/**
	 * Turns the file represented by the stream into a Java3D graph
	 * 
	 * @param in
	 *            the stream to read from
	 * @return the root of the file
	 * @throws IOException
	 *             if an IO error occurs
	 */
	public static BranchGroup read(ObjectInputStream in) throws IOException {
		int type = in.readInt();
		if (type != BRANCH_GROUP)
			throw new RuntimeException("File contains a Scene, use loadScene");

		in.readInt();
		BranchGroupState state = null;
		try {
			in.readObject();
			in.readObject();
			state = (BranchGroupState) in.readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new IOException();
		}
		return (BranchGroup) state.getNode();
	}

	public static BranchGroup[] readArray(ObjectInputStream in)
			throws IOException {
		BranchGroup[] ret = null;
		int type = in.readInt();
		if (type != BRANCH_GROUP_ARRAY)
			throw new RuntimeException("File does not contain BranchGroup[]");
		in.readInt();
		BranchGroupState state = null;
		try {
			in.readObject();
			in.readObject();
			int arraySize = in.readInt();
			ret = new BranchGroup[arraySize];

			for (int i = 0; i < arraySize; i++) {
				state = (BranchGroupState) in.readObject();
				ret[i] = (BranchGroup) state.getNode();
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new IOException();
		}
		return ret;
	}

	/**
	 * Saves the BranchGroup in a file with the given name
	 * 
	 * @param filename
	 *            the name of the file to save to
	 * @param root
	 *            the root node of the graph
	 */
	public static void save(String filename, BranchGroup root)
			throws IOException {
		control.reset();
		ObjectOutputStream out = new ObjectOutputStream(
				new BufferedOutputStream(new FileOutputStream(filename)));
		try {
			Serialize.write(root, out);
		} finally {
			out.close();
		}
	}

	public static void save(File file, BranchGroup root) throws IOException {
		control.reset();
		ObjectOutputStream out = new ObjectOutputStream(
				new BufferedOutputStream(new FileOutputStream(file)));
		try {
			Serialize.write(root, out);
		} finally {
			out.close();
		}
		control.reset();
	}

	public static void saveBranchGroups(File file, BranchGroup[] root)
			throws IOException {
		control.reset();
		ObjectOutputStream out = new ObjectOutputStream(
				new BufferedOutputStream(new FileOutputStream(file)));
		try {
			Serialize.write(root, out);
		} finally {
			out.close();
		}
		control.reset();
	}

	/**
	 * Loads a BranchGroup from a URL
	 * 
	 * @param url
	 *            the location to read from
	 * @return the root of the graph
	 * @see save
	 */
	public static BranchGroup load(URL url) throws IOException {
		InputStream stream = url.openStream();
		try {
			ObjectInputStream in = new StateInputStream(new BufferedInputStream(
					stream));
			BranchGroup bg = Serialize.read(in);
			in.close();
			return bg;
		} finally {
			stream.close();
		}
	}

	/**
	 * Loads a BranchGroup from a file
	 * 
	 * @param filename
	 *            the name of the file to read
	 * @return the root of the graph
	 * @see save
	 */
	public static BranchGroup load(String filename) throws IOException {
		InputStream file = new FileInputStream(filename);
		try {
			ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(
					file));
			BranchGroup bg = Serialize.read(in);
			in.close();
			return bg;
		} finally {
			file.close();
		}
	}

	/**
	 * Loads a BranchGroup from a file
	 * 
	 * @param file
	 *            the file to read
	 * @return the root of the graph
	 * @see save
	 */
	public static BranchGroup load(File file) throws IOException {
		InputStream stream = new FileInputStream(file);
		try {
			ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(
					stream));
			BranchGroup bg = Serialize.read(in);
			in.close();
			return bg;
		} finally {
			stream.close();
		}
	}

	public static BranchGroup[] loadBranchGroups(File file) throws IOException {
		InputStream stream = new FileInputStream(file);
		try {
			ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(
					stream));
			BranchGroup[] bg = Serialize.readArray(in);
			in.close();
			return bg;
		} finally {
			stream.close();
		}
	}

	public static BranchGroup[] loadBranchGroups(ObjectInputStream in)
			throws IOException {
		try {
			return Serialize.readArray(in);
		} finally {
			in.close();
		}
	}

	public static BranchGroup load(ObjectInputStream inputStream)
			throws IOException {
		return Serialize.read(inputStream);
	}

	public static void saveScene(String filename, Scene scene)
			throws IOException {
		ObjectOutputStream out = new ObjectOutputStream(
				new BufferedOutputStream(new FileOutputStream(filename)));
		try {
			control.reset();
			control.preprocessGraph(scene.getSceneGroup());
			SceneState state = new SceneState(scene, control);
			out.writeInt(SCENE);
			out.writeInt(control.getSize());
			out.writeObject(null);
			out.writeObject(null);
			out.writeObject(state);
		} finally {
			out.close();
		}
		control.reset();
		
	}

	public static Scene loadScene(URL url) throws IOException {
		InputStream stream = url.openStream();
		try {
			ObjectInputStream in = new StateInputStream(new BufferedInputStream(
					stream));
			return doLoadScene(in);
		} finally {
			stream.close();
		}
	}

	public static Scene loadScene(String filename) throws IOException {
		InputStream file = new FileInputStream(filename);
		try {
			ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(
					file));
			return doLoadScene(in);
		} finally {
			file.close();
		}
	}

	private static Scene doLoadScene(ObjectInputStream in) throws IOException {
		int type = in.readInt();
		if (type != SCENE)
			throw new RuntimeException("File contains a BranchGroup, use load(...)");
		in.readInt(); // version
		SceneState scene = null;
		try {
			in.readObject();
			in.readObject();
			scene = (SceneState) in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
		in.close();
		return scene.getNode();
	}

	/**
	 * Makes only the classes that a saved graph holds, so that a stream read
	 * from a URL can't make any other class.
	 */
	private static class StateInputStream extends ObjectInputStream {
		StateInputStream(InputStream in) throws IOException {
			super(in);
		}

		protected Class resolveClass(ObjectStreamClass desc)
				throws IOException, ClassNotFoundException {
			String name = desc.getName().replaceAll("^\\[+L(.*);$", "$1");
			if (!name.matches("\\[+[ZBCSIJFD]|MelnoTra\\..*|javax\\.vecmath\\..*"
					+ "|java\\.util\\.(Vector|Hashtable)"
					+ "|java\\.lang\\.(Object|Number|Integer|Long|Short|Byte|Float|Double|Boolean|Character)"))
				throw new InvalidClassException(name, "not part of a saved graph");
			return super.resolveClass(desc);
		}
	}
}
