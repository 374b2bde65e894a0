package MelnoTra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.media.j3d.Group;
import javax.media.j3d.Node;

/**
 * Group corresponding state. The children go with the group only when
 * doOutOfOrderWrite/doOutOfOrderRead of this class run, so a subclass that
 * overrides those (MultiTransformGroupState, ViewingPlatformState) keeps them
 * out. They are read once the group node exists, so a child may refer back to
 * it.
 */

class GroupState extends NodeState {
   private transient SceneGraphObjectState[] children;
   private transient boolean withChildren;

   public GroupState(Group group,Controller control) {
      super(group,control);
      // known before the children are made, so they can refer back to it
      control.rememberNode(group,this);
      children = new SceneGraphObjectState[group.numChildren()];
      for(int i=0; i<children.length; i++) {
         children[i] = createState(group.getChild(i));
      }
   }

   private void writeObject(ObjectOutputStream out) throws IOException {
      if(withChildren)
         out.writeObject(children);
   }

   private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
      if(withChildren) {
         children = (SceneGraphObjectState[])in.readObject();
         for(int i=0; i<children.length; i++) {
            ((Group)node).addChild((Node)children[i].getNode());
         }
      }
   }

   protected void doOutOfOrderWrite(ObjectOutputStream out) throws IOException {
      withChildren = true;
   }

   protected void doOutOfOrderRead(ObjectInputStream in) throws ClassNotFoundException, IOException {
      withChildren = true;
   }
}
