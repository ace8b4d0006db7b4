/*
 * Finds the nearest planet accepted by a workgroup's planetSuits, or simply the nearest planet
 * when no filter is set.
 */
package yio.tro.achikaps_bug.game.algorithms;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;

/**
 * Closest planet that suits the workgroup set as the filter.
 */
public class FindClosestFilteredPlanet extends FindClosestGameObject<Planet> {

    Workgroup filter;


    public FindClosestFilteredPlanet(ArrayList<Planet> planets) {
        super(planets);
        filter = null;
    }


    /**
     * The filter stays set across execute calls until it is replaced; passing null removes it.
     */
    public void setFilter(Workgroup filter) {
        this.filter = filter;
    }


    @Override
    protected boolean objectSatisfiesConditions(GameObject gameObject) {
        if (filter == null) return true;
        return filter.planetSuits((Planet) gameObject);
    }
}
