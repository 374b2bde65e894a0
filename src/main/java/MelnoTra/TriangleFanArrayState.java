/*
 * Recreates a Java 3D TriangleFanArray from the inherited vertex count, vertex format and
 * per-strip vertex counts, which must already be restored when createNode runs.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.TriangleFanArray;

class TriangleFanArrayState extends GeometryStripArrayState {
	
	public TriangleFanArrayState(TriangleFanArray geom, Controller control) {
		super(geom, control);
	}

	protected SceneGraphObject createNode(String className) {
		return new TriangleFanArray(vertexCount, vertexFormat, stripVertexCounts);
	}

	/**
	 * Empty hooks, so this class level adds nothing to the stream.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
	}

}
