/*
 * Visitor callback for NodeYio trees: a subclass implements action to handle each node it is
 * given.
 */
package yio.tro.achikaps_bug.stuff.containers.tree;

/**
 * Called once per node by NodeYio.horizontalLoop.
 */
public abstract class NodeAction<K, V> {

    public abstract void action(NodeYio<K, V> node);
}
