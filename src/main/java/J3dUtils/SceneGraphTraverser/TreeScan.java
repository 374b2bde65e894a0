package J3dUtils.SceneGraphTraverser;

import javax.media.j3d.Group;
import javax.media.j3d.Link;
import javax.media.j3d.Node;

/**
 * Walks a scene graph depth first and hands each node of a given class to a processor.
 */

public class TreeScan {

   /**
    * @param node the root of the scan
    * @param nodeClass the class the handed nodes are instances of
    * @param processor gets each such node
    * @param followLinks whether to go on into the SharedGroup of a Link
    * @param checkRoot whether the root itself is handed on when it matches
    */
   public static void findNode(Node node, Class nodeClass, NodeChangeProcessor processor,
                               boolean followLinks, boolean checkRoot) {
      if (node == null)
         return;
      if (checkRoot && nodeClass.isInstance(node))
         processor.changeNode(node);
      if (node instanceof Group) {
         for (int i = 0; i < ((Group)node).numChildren(); i++) {
            findNode(((Group)node).getChild(i), nodeClass, processor, followLinks, true);
         }
      } else if (followLinks && node instanceof Link) {
         findNode(((Link)node).getSharedGroup(), nodeClass, processor, followLinks, true);
      }
   }

   /**
    * Class.forName with an unchecked exception.
    */
   public static Class getClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new RuntimeException("No class " + className);
      }
   }
}
