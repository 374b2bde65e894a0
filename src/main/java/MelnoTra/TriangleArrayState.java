/*
 * Recreates a Java 3D TriangleArray during deserialization from the vertex count and format held
 * in the inherited geometry state.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.TriangleArray;

class TriangleArrayState extends GeometryArrayState {
	
	public TriangleArrayState(TriangleArray geom, Controller control) {
		super(geom, control);
	}

	protected SceneGraphObject createNode(String className) {
		return new TriangleArray(vertexCount, vertexFormat);
	}

	/**
	 * Empty hooks, so this class level writes and reads nothing of its own.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
	}

}
