/*
 * Runs a linear nearest-object search: subclasses supply the acceptance test, and execute scans
 * the given list once, measuring from a point or from an object's position.
 */
package yio.tro.achikaps_bug.game.algorithms;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.PointYio;

/**
 * Returns the object of the list that is closest to a point and satisfies the conditions of the
 * subclass, or null when none does.
 */
public abstract class FindClosestGameObject<T extends GameObject> {

    ArrayList<T> list;


    public FindClosestGameObject(ArrayList<T> list) {
        this.list = list;
    }


    protected abstract boolean objectSatisfiesConditions(GameObject gameObject);


    public T execute(GameObject source) {
        return execute(source.position);
    }


    public T execute(PointYio point) {
        T closestObject = null;
        double minDistance = 0;

        for (T object : list) {
            if (!objectSatisfiesConditions(object)) continue;

            double distance = point.distanceTo(object.position);
            // Only a strictly nearer object replaces the current one, so on a tie the earlier
            // object in the list is kept. The null check lets the first accepted object win
            // whatever its distance, since minDistance starts at 0.
            if (closestObject != null && distance >= minDistance) continue;

            closestObject = object;
            minDistance = distance;
        }

        return closestObject;
    }
}
