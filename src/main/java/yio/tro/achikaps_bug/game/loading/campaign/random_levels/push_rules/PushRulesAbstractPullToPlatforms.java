/*
 * Shared behaviour for planets that must sit next to a type-0 planet. applyRules pulls each
 * filtered planet toward its closest type-0 planet, satisfied holds once none is too far from it,
 * and linkPlanets links each to it. With no filtered planets, satisfied is true and the others do
 * nothing.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public abstract class PushRulesAbstractPullToPlatforms extends PushRules{


    public PushRulesAbstractPullToPlatforms(GameController gameController) {
        super(gameController);
    }


    @Override
    public void applyRules() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            pullPlanetToOther(planet, 0);
        }
    }


    @Override
    public boolean satisfied() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            Planet closestPlatform = findClosestPlanet(planet, 0);
            if (isTooFarFrom(planet, closestPlatform)) return false;
        }

        return true;
    }


    @Override
    public void linkPlanets() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            Planet closestPlatform = findClosestPlanet(planet, 0);
            Planet.linkPlanets(planet, closestPlatform);
        }
    }
}
