/*
 * Base for the rules that reposition generated planets. Each subclass picks its planets through
 * filter, moves them in applyRules, reports success in satisfied, makes links in linkPlanets and
 * names its phases in isActive. Movement and distance tests go through the shared
 * AdvPlanetsPusher, so setPlanets and setPusher must both be called before any of these.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvPlanetsPusher;
import yio.tro.achikaps_bug.stuff.PointYio;

public abstract class PushRules {

    /**
     * Set by setPlanets; subclasses move the planets in this list in place.
     */
    ArrayList<Planet> planets;
    AdvPlanetsPusher pusher;
    GameController gameController;


    public PushRules(GameController gameController) {
        this.gameController = gameController;
    }


    public void setPlanets(ArrayList<Planet> planets) {
        this.planets = planets;
    }


    public void setPusher(AdvPlanetsPusher advPlanetsPusher) {
        this.pusher = advPlanetsPusher;
    }


    public abstract void applyRules();


    protected abstract boolean filter(Planet planet);


    public abstract boolean isActive(int phase);


    public abstract void linkPlanets();


    public abstract boolean satisfied();


    public void pullPlanetToOther(Planet src, int targetType) {
        pusher.pullPlanetToOther(src, targetType);
    }


    public void pushPlanetFromOther(Planet src, int targetType) {
        pusher.pushPlanetFromOther(src, targetType);
    }


    boolean isTooFarFrom(Planet src, Planet target) {
        return pusher.isTooFarFrom(src, target);
    }


    boolean isTooCloseTo(Planet src, Planet target) {
        return pusher.isTooCloseTo(src, target);
    }


    protected Planet findClosestPlanet(Planet src, int filter) {
        return pusher.findClosestPlanet(src, filter);
    }


    /**
     * Takes the largest distance from the pusher's spawn point to any corner of the level bounds
     * and keeps 95% of it. With the spawn at (0, 0) and bounds 300 by 400, the far corner gives
     * 500 and the result is 475.
     */
    protected double detectMaxDistance() {
        PointYio spawnPoint = pusher.spawnPoint;
        double max = 0;
        max = Math.max(max, Yio.distance(spawnPoint.x, spawnPoint.y, 0, 0));
        max = Math.max(max, Yio.distance(spawnPoint.x, spawnPoint.y, gameController.boundWidth, 0));
        max = Math.max(max, Yio.distance(spawnPoint.x, spawnPoint.y, 0, gameController.boundHeight));
        max = Math.max(max, Yio.distance(spawnPoint.x, spawnPoint.y, gameController.boundWidth, gameController.boundHeight));
        max *= 0.95;
        return max;
    }
}
