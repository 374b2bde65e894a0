package J3dUtils.SceneGraphTraverser;

import javax.media.j3d.Node;

/**
 * Called by TreeScan for each node of the wanted class.
 */

public interface NodeChangeProcessor {
   public void changeNode(Node node);
}
