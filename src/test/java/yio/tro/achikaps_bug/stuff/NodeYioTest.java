/*
 * Tests NodeYio, the key/value tree that the saveTo methods write into. A leaf made by
 * addChild(name, value) stores its value as text, and typed getters parse it back. A branch made
 * by addChild(name) has a null key and its name as value. The tests also check breadth-first
 * traversal and a PointYio save and load.
 */
package yio.tro.achikaps_bug.stuff;

import org.junit.Test;

import java.util.ArrayList;

import yio.tro.achikaps_bug.stuff.containers.tree.NodeAction;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NodeYioTest {

    @Test
    public void leavesAndBranchesAreFoundByName() {
        NodeYio<String, String> root = new NodeYio<>(null, "root", null);
        NodeYio<String, String> planets = root.addChild("planets");
        planets.addChild("id", 5);
        planets.addChild("radius", 0.125);
        planets.addChild("alive", true);
        planets.addChild("time", 123456789012L);
        planets.addChild("name", "p:1");

        assertNull(planets.getKey());
        assertEquals("planets", planets.getValue());
        assertTrue(root.hasChild("planets"));
        assertNull(root.getChild("units"));

        // Leaves store text: the int 5 reads back as "5" and parses as 5. The long exceeds int
        // range, so getLongValue must keep every digit.
        assertEquals("5", planets.getChild("id").getValue());
        assertEquals(5, planets.getChild("id").getIntValue());
        assertEquals(0.125f, planets.getChild("radius").getFloatValue(), 0);
        assertTrue(planets.getChild("alive").getBooleanValue());
        assertEquals(123456789012L, planets.getChild("time").getLongValue());
        assertEquals("p:1", planets.getChild("name").getValue());
        // Children keep the order in which they were added.
        assertEquals("id", planets.getListOfChildren().get(0).getKey());
    }


    @Test
    public void horizontalLoopGoesLevelByLevel() {
        NodeYio<String, String> root = new NodeYio<>(null, "root", null);
        NodeYio<String, String> a = root.addChild("a");
        NodeYio<String, String> b = root.addChild("b");
        a.addChild("a1", 1);
        b.addChild("b1", 2);
        a.addChild("a2", 3);

        final ArrayList<String> order = new ArrayList<>();
        root.horizontalLoop(new NodeAction<String, String>() {
            @Override
            public void action(NodeYio<String, String> node) {
                // Branches have no key, so their name is recorded instead.
                order.add(node.getKey() == null ? node.getValue() : node.getKey());
            }
        });
        // Breadth-first order: a2 was added after b1 but comes before it, because a's children are
        // visited before b's.
        assertEquals("[root, a, b, a1, a2, b1]", order.toString());
    }


    @Test
    public void pointsAndRepeatedBranchesRoundTrip() {
        NodeYio<String, String> root = new NodeYio<>(null, "root", null);
        NodeYio<String, String> worms = root.addChild("worms");
        for (int i = 0; i < 3; i++) {
            // Children with the same name are all kept, not overwritten, so repeated objects can
            // be saved under one branch.
            new PointYio(i, -2.5).saveTo(worms.addChild("worm"));
        }
        assertEquals(3, worms.getListOfChildren().size());
        PointYio point = new PointYio();
        point.loadFrom(worms.getListOfChildren().get(2));
        assertEquals(2, point.x, 0);
        assertEquals(-2.5, point.y, 0);
        // PointYio writes only x and y, with no z child.
        assertFalse(worms.getListOfChildren().get(0).hasChild("z"));
    }
}
