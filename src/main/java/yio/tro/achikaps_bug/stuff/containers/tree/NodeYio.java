/*
 * Builds a tree of text for saving and reads the values back. The addChild overloads turn numbers
 * and booleans into text, getChild finds a child by key or, for a keyless branch, by value, and
 * the typed getters parse the text again. Each child keeps a link to the node that created it.
 * horizontalLoop walks the tree breadth first through a NodeAction, and
 * showVerticalStructureInConsole prints it depth first with two more spaces of indent per level.
 */
package yio.tro.achikaps_bug.stuff.containers.tree;

import java.util.ArrayList;

/**
 * A tree node used by the save system. A leaf holds a key and a value (addChild(key, value)); a
 * branch has no key and holds its name as the value (addChild(name)). getChild finds either by
 * that name. id is free for the saver, which numbers the nodes in horizontalLoop order.
 */
public class NodeYio<K, V> {

    public int id;
    K key;
    V value;
    NodeYio<K, V> parent;
    ArrayList<NodeYio<K, V>> children;


    public NodeYio(K key, V value, NodeYio<K, V> parent) {
        this.key = key;
        this.value = value;
        this.parent = parent;
        // The list is never null, so getChild and horizontalLoop can iterate any node, and a leaf
        // simply has an empty list.
        children = new ArrayList<>();
    }


    public NodeYio<K, V> addChild(K key, V value) {
        NodeYio<K, V> child = new NodeYio<>(key, value, this);
        children.add(child);
        return child;
    }


    /**
     * Adds a keyless branch named name.
     */
    @SuppressWarnings("unchecked")
    public NodeYio<K, V> addChild(String name) {
        // The String is stored as V through an unchecked cast, so nothing is checked at run time.
        // The key is null, so getChild matches this branch by its value.
        return addChild(null, (V) name);
    }


    /**
     * Whole numbers are written without a fraction ("5", not "5.0"), so getIntValue and
     * getLongValue read them back exactly.
     */
    @SuppressWarnings("unchecked")
    public void addChild(String key, double value) {
        String text;
        // A double with no fraction and a size below 1e15 fits a long exactly. So 5.0 becomes "5"
        // and 2.5 stays "2.5". 1e20 becomes "1.0E20", NaN fails the equality and becomes "NaN",
        // and infinity fails the size test and becomes "Infinity".
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            text = String.valueOf((long) value);
        } else {
            text = String.valueOf(value);
        }
        addChild((K) key, (V) text);
    }


    @SuppressWarnings("unchecked")
    public void addChild(String key, boolean value) {
        addChild((K) key, (V) String.valueOf(value));
    }


    /**
     * Returns the first child keyed name, or the first keyless child whose value is name; null if
     * there is none.
     */
    public NodeYio<K, V> getChild(String name) {
        for (NodeYio<K, V> child : children) {
            if (child.key != null) {
                // A keyed child is compared by its key only, and its value is ignored. When names
                // repeat, the first child in list order wins.
                if (child.key.equals(name)) return child;
            } else if (name.equals(child.value)) {
                return child;
            }
        }
        return null;
    }


    public boolean hasChild(String name) {
        return getChild(name) != null;
    }


    public ArrayList<NodeYio<K, V>> getListOfChildren() {
        // This is the live list, so adding to or removing from it changes the tree itself.
        return children;
    }


    /**
     * Visits this node and then every descendant level by level (breadth first), each level in
     * child order.
     */
    public void horizontalLoop(NodeAction<K, V> nodeAction) {
        ArrayList<NodeYio<K, V>> queue = new ArrayList<>();
        queue.add(this);
        // The size is read again on each pass, so children appended during the loop are visited
        // too. A root with children A and B, where A has child C, is visited as root, A, B, C.
        for (int i = 0; i < queue.size(); i++) {
            NodeYio<K, V> node = queue.get(i);
            nodeAction.action(node);
            queue.addAll(node.children);
        }
    }


    public void showVerticalStructureInConsole() {
        showVerticalStructureInConsole("");
    }


    private void showVerticalStructureInConsole(String indent) {
        // A keyless branch prints just its value.
        System.out.println(indent + (key == null ? "" : key + ": ") + value);
        for (NodeYio<K, V> child : children) {
            child.showVerticalStructureInConsole(indent + "  ");
        }
    }


    public K getKey() {
        return key;
    }


    public V getValue() {
        return value;
    }


    public void setParent(NodeYio<K, V> parent) {
        // Only the link changes; the node is not moved between any children lists.
        this.parent = parent;
    }


    public int getIntValue() {
        // The text is parsed as a double and then truncated, so "5" and "5.0" both give 5, "2.7"
        // gives 2 and "-2.7" gives -2. Text that is not a number throws NumberFormatException.
        return (int) Double.parseDouble(String.valueOf(value));
    }


    public long getLongValue() {
        // Because the value passes through a double, whole numbers beyond 2^53 come back rounded
        // to the nearest double.
        return (long) Double.parseDouble(String.valueOf(value));
    }


    public float getFloatValue() {
        return Float.parseFloat(String.valueOf(value));
    }


    public double getDoubleValue() {
        return Double.parseDouble(String.valueOf(value));
    }


    public boolean getBooleanValue() {
        // Only "true", in any letter case, gives true; any other text, including "null", gives
        // false.
        return Boolean.parseBoolean(String.valueOf(value));
    }


    @Override
    public String toString() {
        // A keyless node is shown with "-" in place of its key.
        return (key == null ? "-" : key) + ":" + value;
    }
}
