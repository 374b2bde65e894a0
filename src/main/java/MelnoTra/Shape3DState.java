/*
 * Saves a Shape3D by keeping controller-made states for its appearance, geometry and collision
 * bounds as default fields, and on reading sets each restored part back on the node the base state
 * created.
 */
package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Appearance;
import javax.media.j3d.Geometry;
import javax.media.j3d.Shape3D;

class Shape3DState extends LeafState {
	private AppearanceState appearance;

	private GeometryState geometry;

	private BoundsState bounds;

	/**
	 * Each part is looked up through the controller, not createState, so shared appearances and
	 * geometry are handled by the controller.
	 */
	public Shape3DState(Shape3D shape, Controller control) {
		super(shape, control);
		appearance = control.getAppearance(((Shape3D) node).getAppearance());
		geometry = control.getGeometry(((Shape3D) node).getGeometry());
		bounds = control.getBounds(((Shape3D) node).getCollisionBounds());
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in)
			throws ClassNotFoundException, IOException {
		in.defaultReadObject();
		// Each part is restored only when a state was saved for it; otherwise the node keeps what
		// its creation gave it.
		if (appearance != null)
			((Shape3D) node).setAppearance((Appearance) appearance.getNode());
		if (geometry != null)
			((Shape3D) node).setGeometry((Geometry) geometry.getNode());
		if (bounds != null)
			((Shape3D) node).setCollisionBounds(bounds.getNode());
	}
}
