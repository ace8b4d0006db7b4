/*
 * Contract for restoring an object from a saved string tree node, plus a reference-update hook.
 */
package yio.tro.achikaps_bug.game.game_objects;

import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public interface RestorableYio {

    public void loadFrom(NodeYio<String, String> root);
    public void updateReferences();
}
