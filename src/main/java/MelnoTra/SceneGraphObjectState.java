/*
 * Base for every saved scene-graph node: writing puts out subclass out-of-order data, then the
 * node's class name, its user data and the names of the capabilities set on it. Reading runs the
 * same steps in order, creating the node from the class name with createNode, so subclasses that
 * need constructor values restore them in doOutOfOrderRead first. A static controller, set by each
 * constructor, builds states for child objects.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;

import javax.media.j3d.SceneGraphObject;

class SceneGraphObjectState implements Serializable {
	protected transient SceneGraphObject node;

	/**
	 * Static, so every state shares it and the last constructed state's controller wins;
	 * createState relies on it having been set.
	 */
	protected static transient Controller control = null;

	/**
	 * readObject accepts any value of 1 or more and throws below 1.
	 */
	protected static int fileVersion = 2;

	public SceneGraphObjectState(SceneGraphObject sceneGraphObject,
			Controller control) {
		SceneGraphObjectState.control = control;
		node = sceneGraphObject;
	}

	public SceneGraphObject getNode() {
		return node;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		doOutOfOrderWrite(out);
		out.writeObject(node.getClass().getName());
		out.writeObject(node.getUserData());
		out.writeObject(getCapabilities());
	}

	private void readObject(ObjectInputStream in)
			throws ClassNotFoundException, IOException {
		// Runs before the node exists so subclasses can restore values that createNode needs.
		doOutOfOrderRead(in);
		if (fileVersion >= 1) {
			node = createNode((String) in.readObject());
			try {
				// User data of a class that cannot be found is skipped with a message, and reading
				// goes on without it.
				node.setUserData(in.readObject());
			} catch (ClassNotFoundException e) {
				System.out.println("ERROR - could not find user data class");
			}
			setCapabilities((Vector) in.readObject());
		} else {
			throw new RuntimeException("Unrecognised file record version");
		}
	}

	protected void doOutOfOrderWrite(ObjectOutputStream out)
			throws IOException {
	}

	protected void doOutOfOrderRead(ObjectInputStream in)
			throws ClassNotFoundException, IOException {
	}

	/**
	 * Default creation by reflection, so the class needs a public no-argument constructor;
	 * subclasses override this when it does not.
	 */
	protected SceneGraphObject createNode(String className) {
		try {
			Class nodeClass = Class.forName(className);
			return (SceneGraphObject) nodeClass.newInstance();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException("No State class for " + className);
		} catch (IllegalAccessException illegalAccess) {
			throw new RuntimeException("Broken State class for " + className
					+ " - IllegalAccess");
		} catch (InstantiationException instantiation) {
			throw new RuntimeException("Broken State class for " + className);
		}
	}

	protected SceneGraphObjectState createState(SceneGraphObject obj) {
		return control.createState(obj);
	}

	private String getClassName(Class c) {
		return c.getName().substring(c.getName().lastIndexOf('.') + 1);
	}

	/**
	 * Scans the node class's public fields whose names contain "ALLOW", reads each int value and
	 * keeps the name if that capability is set, so capabilities are saved by name rather than
	 * number. Any exception prints the field and class and ends the process.
	 */
	private Vector getCapabilities() {
		Vector ret = new Vector();
		Class cl = node.getClass();
		int i = 0;
		Field[] fields = cl.getFields();
		try {
			for (i = 0; i < fields.length; i++) {
				String str = fields[i].getName();

				if (str.indexOf("ALLOW") != -1) {
					int value = fields[i].getInt(node);
					if (node.getCapability(value)) {
						ret.add(str);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Field " + fields[i]);
			System.out.println("Class " + cl.getName());
			e.printStackTrace();
			System.exit(1);
		}
		return ret;
	}

	private void setCapabilities(Vector capabilities) {
		Enumeration e = capabilities.elements();
		Class cl = node.getClass();
		while (e.hasMoreElements()) {
			try {
				// Looks each saved name up as a public field of the new node's class; a name with
				// no such field prints a stack trace and is skipped.
				Field field = cl.getField((String) e.nextElement());
				node.setCapability(field.getInt(node));
			} catch (NoSuchFieldException ex) {
				ex.printStackTrace();
			} catch (IllegalAccessException exc) {
				exc.printStackTrace();
			}
		}
	}
}
