/*
 * Contract for writing an object's state into a string tree node.
 */
package yio.tro.achikaps_bug.game.game_objects;

import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public interface SavableYio {

    public void saveTo(NodeYio<String, String> root);
}
