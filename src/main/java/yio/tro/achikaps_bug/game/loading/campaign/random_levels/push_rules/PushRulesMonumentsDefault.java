/*
 * Spreads planets of type 12 at growing distances from the spawn point during phase 1. Matching
 * planets are taken in list order. The first gets a third of the bound width, and each later one
 * gets half the bound width divided by the number of matching planets more. With width 12 and four
 * matching planets, the radii are 4, 5.5, 7 and 8.5. satisfied always returns true.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesMonumentsDefault extends PushRules{


    public PushRulesMonumentsDefault(GameController gameController) {
        super(gameController);
    }


    @Override
    public void applyRules() {
        double radius = gameController.boundWidth / 3.0f;
        // With no matching planets this is a floating-point division by zero, giving infinity, but
        // the loop never adds it because it skips every planet.
        double delta = 0.5 * gameController.boundWidth / numberOfMonuments();
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            pusher.pushPlanetFromPointByDistance(planet, pusher.spawnPoint, radius);
            radius += delta;
        }
    }


    /**
     * Counts the same planets the loop in applyRules visits, so the spread always fits into half
     * the bound width above the starting radius.
     */
    private int numberOfMonuments() {
        int result = 0;

        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            result++;
        }

        return result;
    }


    @Override
    public boolean satisfied() {
        return true;
    }


    @Override
    public void linkPlanets() {

    }


    @Override
    protected boolean filter(Planet planet)
    {
        return (planet.getType() == 12);
    }


    @Override
    public boolean isActive(int phase) {
        return (phase == 1);
    }
}
