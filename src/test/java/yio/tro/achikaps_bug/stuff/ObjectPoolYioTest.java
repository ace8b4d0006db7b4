/*
 * Tests ObjectPoolYio. getNext returns a freed object, or else one from makeNewObject, and calls
 * reset on it in both cases. getFreshObject also puts the object in the optional external list.
 */
package yio.tro.achikaps_bug.stuff;

import org.junit.Test;

import java.util.ArrayList;

import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ObjectPoolYioTest {

    static class Item implements ReusableYio {
        boolean alive;

        @Override
        public void reset() {
            alive = true;
        }
    }


    /**
     * Counts makeNewObject calls, so a test can tell a reused object from a new one.
     */
    private int made;


    private ObjectPoolYio<Item> makePool(ArrayList<Item> external) {
        return new ObjectPoolYio<Item>(external) {
            @Override
            public Item makeNewObject() {
                made++;
                return new Item();
            }
        };
    }


    @Test
    public void recyclesAndResetsObjects() {
        ObjectPoolYio<Item> pool = makePool(null);
        Item first = pool.getNext();
        assertTrue(first.alive);
        first.alive = false;

        pool.add(first);
        Item second = pool.getNext();
        assertSame(first, second);
        assertTrue(second.alive);
        assertEquals(1, made);

        // The second addWithCheck of the same object is ignored. After one getNext the pool is
        // empty, and the next call makes a new object.
        pool.addWithCheck(second);
        pool.addWithCheck(second);
        pool.getNext();
        assertNotSame(second, pool.getNext());

        pool.add(second);
        // clear drops the freed objects, so the pooled one is not handed out again.
        pool.clear();
        assertNotSame(second, pool.getNext());
    }


    @Test
    public void externalListGoesThroughThePool() {
        ArrayList<Item> list = new ArrayList<>();
        ObjectPoolYio<Item> pool = makePool(list);
        Item item = pool.getFreshObject();
        assertEquals(1, list.size());

        // Removing an object from the external list also returns it to the pool, where
        // getFreshObject reuses it and adds it back to the list.
        pool.removeFromExternalList(item);
        assertTrue(list.isEmpty());
        assertSame(item, pool.getFreshObject());
        assertEquals(1, list.size());
    }
}
