/*
 * Recycles objects. getNext takes the most recently returned spare (last in, first out) or asks
 * the subclass for a new one, and resets it either way. The one-argument constructor shares a list
 * the caller owns, so the pool adds objects to and removes them from that list directly.
 */
package yio.tro.achikaps_bug.stuff.object_pool;

import java.util.ArrayList;

/**
 * Keeps spare objects for reuse. getNext hands out a spare one, or a new one from makeNewObject,
 * always reset first. With an external list, getFreshObject also puts the object into that list
 * and removeFromExternalList moves it back into the pool.
 */
public abstract class ObjectPoolYio<T extends ReusableYio> {

    ArrayList<T> freeObjects;
    ArrayList<T> externalList;


    public ObjectPoolYio() {
        this(null);
    }


    public ObjectPoolYio(ArrayList<T> externalList) {
        this.externalList = externalList;
        freeObjects = new ArrayList<>();
    }


    public abstract T makeNewObject();


    public T getNext() {
        T object;
        if (freeObjects.size() > 0) {
            // Taking the last element avoids shifting the rest of the list.
            object = freeObjects.remove(freeObjects.size() - 1);
        } else {
            object = makeNewObject();
        }
        object.reset();
        return object;
    }


    public T getFreshObject() {
        T object = getNext();
        // This needs the list given to the constructor; with the no-argument constructor
        // externalList is null.
        externalList.add(object);
        return object;
    }


    public void removeFromExternalList(T object) {
        externalList.remove(object);
        add(object);
    }


    public void add(T object) {
        // Duplicates are not checked here; addWithCheck checks them, at the cost of a linear
        // search.
        freeObjects.add(object);
    }


    /**
     * Adds the object unless the pool already holds it.
     */
    public void addWithCheck(T object) {
        if (freeObjects.contains(object)) return;
        add(object);
    }


    public void clear() {
        freeObjects.clear();
    }
}
