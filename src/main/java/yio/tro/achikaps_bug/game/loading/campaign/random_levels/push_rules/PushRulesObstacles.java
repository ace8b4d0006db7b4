/*
 * Moves planets of type 14 during phase 2, using two independent options set in the constructor.
 * With pushOutOfCircle, a matching planet closer to the spawn point than a quarter of the bound
 * width is stepped by pushDistance along the angle from the spawn point to the planet. With
 * islands, a matching planet whose closest type-0 planet is over half the screen width away is
 * pulled toward type-14 planets. satisfied checks only the circle condition, so the islands pull
 * never holds the rule back.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class PushRulesObstacles extends PushRules{

    boolean islands;
    boolean pushOutOfCircle;
    double circleRadius;


    public PushRulesObstacles(GameController gameController, boolean islands, boolean pushOutOfCircle) {
        super(gameController);
        this.islands = islands;
        this.pushOutOfCircle = pushOutOfCircle;

        // Half of half the bound width; for example, a width of 10 gives 2.5.
        circleRadius = 0.5 * (gameController.boundWidth / 2.0f);
    }


    @Override
    public void applyRules() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            if (pushOutOfCircle && planet.position.distanceTo(pusher.spawnPoint) < circleRadius) {
                // Moves one pushDistance per pass, so a planet deep inside the circle needs
                // several passes before satisfied can return true.
                planet.position.relocateRadial(pusher.pushDistance, pusher.spawnPoint.angleTo(planet.position));
            }

            if (islands) {
                Planet closestPlatform = findClosestPlanet(planet, 0);
                // This threshold uses the screen width from GraphicsYio, not the controller's
                // bound width used for the circle.
                if (closestPlatform.distanceTo(planet) > GraphicsYio.width / 2.0f) {
                    pullPlanetToOther(planet, 14);
                }
            }
        }
    }


    @Override
    public boolean satisfied() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            if (pushOutOfCircle && planet.position.distanceTo(pusher.spawnPoint) < circleRadius) {
                return false;
            }
        }

        return true;
    }


    @Override
    public void linkPlanets() {

    }


    @Override
    protected boolean filter(Planet planet)
    {
        return (planet.getType() == 14);
    }


    @Override
    public boolean isActive(int phase) {
        return (phase == 2);
    }
}
