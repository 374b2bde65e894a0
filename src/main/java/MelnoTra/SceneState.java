/*
 * Saves a loader Scene as a version number followed by states for its scene group, backgrounds,
 * behaviors, lights, named objects and view groups, plus its description and field-of-view values.
 * On reading, each state is turned back into its node and everything is put into a new SceneBase,
 * which getNode returns.
 */
package MelnoTra;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.SceneBase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.media.j3d.Background;
import javax.media.j3d.Behavior;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Light;
import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.TransformGroup;

/**
 * SceneGraph state
 */
class SceneState implements Serializable {
  /**
   * Built only by readObject, so it stays null on the writing side.
   */
  private SceneBase sceneBase;

  private Scene node;

  private Controller control;

  public SceneState(Scene scene, Controller control) {
    sceneBase = null;
    node = scene;
    this.control = control;
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    // The order below must match readObject exactly, as each entry is read back by position.
    out.writeInt(1); // Version
    
    // The scene group state is written first; readObject expects a BranchGroupState here.
    BranchGroupState sceneGroup = (BranchGroupState)control.createState(node.getSceneGroup());
    out.writeObject(sceneGroup);
    
    Background[] background = node.getBackgroundNodes();
    out.writeObject(createArray(background));

    Behavior[] behavior = node.getBehaviorNodes();
    out.writeObject(createArray(behavior));

    out.writeObject(node.getDescription());

    out.writeObject(node.getHorizontalFOVs());

    Light[] light = node.getLightNodes();
    out.writeObject(createArray(light));

    // Only named objects that are scene-graph objects are kept, so other values are left out of
    // the file.
    Hashtable hash = createHashtable(node.getNamedObjects());
    out.writeObject(hash);

    TransformGroup[] viewGroups = node.getViewGroups();
    out.writeObject(createArray(viewGroups));
  }

  private void readObject(ObjectInputStream in)
      throws ClassNotFoundException, IOException {
    int fileVersion = in.readInt(); // Version
    // Any version of 1 or more is read with this same layout; lower values throw.
    if (fileVersion >= 1) {
      BranchGroup sceneGroup = (BranchGroup)((BranchGroupState)in.readObject()).getNode();

      SceneGraphObject[] background = extractArray((SceneGraphObjectState[])in.
          readObject());

      SceneGraphObject[] behaviors = extractArray((SceneGraphObjectState[])in.
          readObject());

      String description = (String) in.readObject();

      float[] fov = (float[]) in.readObject();

      SceneGraphObject[] lights = extractArray((SceneGraphObjectState[])in.
          readObject());

      Hashtable hash = extractHashtable((Hashtable) in.readObject());

      SceneGraphObject[] viewGroups = extractArray((SceneGraphObjectState[])in.
          readObject());

      // Every array may be null if the scene had none; createSceneBase skips those.
      createSceneBase(background, behaviors, description, fov, lights, hash,
		      sceneGroup, viewGroups);
    } else {
      throw new RuntimeException("Unrecognised file record version");
    }
  }

  private void createSceneBase(SceneGraphObject[] background,
			       SceneGraphObject[] behavior, String description, float[] fov,
			       SceneGraphObject[] lights, Hashtable hash, 
			       BranchGroup sceneGroup,
			       SceneGraphObject[] viewGroup) {
    sceneBase = new SceneBase();

    if (background != null) {
      for (int i = 0; i < background.length; i++) {
	sceneBase.addBackgroundNode((Background)background[i]);
      }
    }
    if (behavior != null) {
      for (int i = 0; i < behavior.length; i++) {
	sceneBase.addBehaviorNode((Behavior)behavior[i]);
      }
    }
    // Description is added even when null.
    sceneBase.addDescription(description);
    if (fov != null) {
      for (int i = 0; i < fov.length; i++) {
	sceneBase.addHorizontalFOV(fov[i]);
      }
    }
    if (lights != null) {
      for (int i = 0; i < lights.length; i++) {
	sceneBase.addLightNode((Light)lights[i]);
      }
    }
    // The table is never null here, as createHashtable always writes one, even if empty.
    Enumeration e = hash.keys();
    while (e.hasMoreElements()) {
      String str = (String) e.nextElement();
      sceneBase.addNamedObject(str, hash.get(str));
    }
    sceneBase.setSceneGroup(sceneGroup);

    if (viewGroup != null) {
      for (int i = 0; i < viewGroup.length; i++) {
	sceneBase.addViewGroup((TransformGroup)viewGroup[i]);
      }
    }

  }

  /**
   * Null in gives null out so a missing list survives the round trip; otherwise each node gets its
   * state from the controller, in the same order.
   */
  private SceneGraphObjectState[] createArray(SceneGraphObject[] obj) {
    if (obj == null)
      return null;
    SceneGraphObjectState[] state = new SceneGraphObjectState[obj.length];
    for (int i = 0; i < obj.length; i++) {
      state[i] = control.createState(obj[i]);
    }
    return state;
  }

  /**
   * Takes an SceneGraphObject State Array and extracts the
   * SceneGraphObjects within it.
   *
   * @param state an array of SceneGraphObjectState
   */
  private SceneGraphObject[] extractArray(SceneGraphObjectState[] state) {
    // Mirrors createArray: null stays null, and each state hands back the node it rebuilt while
    // being read.
    if (state == null)
      return null;
    SceneGraphObject[] obj = new SceneGraphObject[state.length];
    for (int i = 0; i < state.length; i++) {
      obj[i] = state[i].getNode();
    }
    return obj;
  }

  /**
   * Copies only entries whose value is a SceneGraphObject, replacing it by its state; for example
   * {"box": a Shape3D, "note": a String} becomes {"box": its state}, and the String is dropped.
   */
  private Hashtable createHashtable(Hashtable hash) {
    Hashtable ret = new Hashtable(hash.size());
    Enumeration e = hash.keys();
    while (e.hasMoreElements()) {
      Object key = e.nextElement();
      Object data = hash.get(key);
      if (data instanceof SceneGraphObject) {
	ret.put(key, control.createState((SceneGraphObject) data));
      }
    }
    return ret;
  }

  private Hashtable extractHashtable(Hashtable hash) {
    Hashtable ret = new Hashtable(hash.size());
    Enumeration e = hash.keys();
    while (e.hasMoreElements()) {
      Object key = e.nextElement();
      Object data = hash.get(key);
      // Each value is assumed to be a state, which createHashtable ensures.
      ret.put(key, ((SceneGraphObjectState) data).getNode());
    }
    return ret;
  }

  /**
   * Returns the rebuilt SceneBase, so it is null on a state made for writing.
   */
  protected Scene getNode() {
    return sceneBase;
  }
}
