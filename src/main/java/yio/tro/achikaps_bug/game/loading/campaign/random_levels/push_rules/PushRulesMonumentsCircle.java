/*
 * Arranges planets of type 12 on a ring around the pusher's spawn point, during phase 1 only. The
 * ring radius is fixed in the constructor from the controller's bound width. applyRules passes
 * each matching planet to pusher.pushPlanetFromPointByDistance with that radius. satisfied holds
 * only when every matching planet is within one pushDistance of the ring.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesMonumentsCircle extends PushRules{

    double circleRadius;

    public PushRulesMonumentsCircle(GameController gameController) {
        super(gameController);

        // 90% of half the bound width; for example, a width of 10 gives 0.9 * 5 = 4.5.
        circleRadius = 0.9 * (gameController.boundWidth / 2.0f);
    }


    @Override
    public void applyRules() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            pusher.pushPlanetFromPointByDistance(planet, pusher.spawnPoint, circleRadius);
        }
    }


    @Override
    public boolean satisfied() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            double distance = planet.position.distanceTo(pusher.spawnPoint);
            double delta = Math.abs(circleRadius - distance);
            // The radial error may be at most one push step. With radius 4.5, pushDistance 0.1 and
            // distance 4.58, delta is 0.08, so the planet passes.
            if (delta > pusher.pushDistance) return false;
        }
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
