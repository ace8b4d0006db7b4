/*
 * Places a new planet near the map centre and builds it. The point is pushed outward along one
 * random direction until no player planet lies within the clearance distance. The planet is then
 * linked to the nearest player planet and receives five minerals. begin, iterationLoop and end
 * share the position, delta and angle fields and must run in that order.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.actions;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class SaBuildDebugPlanet extends ScriptAction{

    PointYio position;
    PointYio center;
    double minDistance;
    double delta;
    double angle;


    @Override
    public void execute() {
        begin();
        iterationLoop();
        end();
    }


    private void end() {
        Planet closestPlanet = findClosestPlanet();
        Planet planet = PlanetFactory.createPlanet(gameController, 13);
        planet.setPosition(position.x, position.y);
        planet.onSetPosition();
        // The view position starts at the linked planet's position rather than at the new planet's
        // own position.
        planet.viewPosition.setBy(closestPlanet.position);
        planet.onBuilt();
        Planet.linkPlanets(planet, closestPlanet, Link.TYPE_NORMAL);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        for (int i = 0; i < 5; i++) {
            MineralFactory.createMineral(gameController, 5, planet);
        }
    }


    private void begin() {
        center = new PointYio(gameController.boundWidth / 2f, gameController.boundHeight / 2f);
        position = new PointYio();
        position.setBy(center);
        // Clearance is a fifth of the screen width and each push is half of that. The first push
        // happens before any distance check.
        minDistance = 0.2f * GraphicsYio.width;
        delta = minDistance / 2;
        angle = Yio.getRandomAngle();
        position.relocateRadial(delta, angle);
    }


    private void iterationLoop() {
        while (true) {
            boolean finish = iterate();
            if (finish) break;
        }
    }


    /**
     * A single pass pushes the point once more along the same angle for every player planet within
     * minDistance, so one pass can move it several times. The pass returns true only when no
     * planet was too close. For example, with minDistance 100 and two planets inside it, the point
     * moves 50 plus 50 and another pass follows.
     */
    private boolean iterate() {
        boolean finish = true;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            double distance = position.distanceTo(planet.position);
            if (distance > minDistance) continue;
            finish = false;
            position.relocateRadial(delta, angle);
        }
        return finish;
    }


    /**
     * Linear scan for the player planet nearest to the final position. The first planet is always
     * taken because result starts as null, and on a tie the earlier planet is kept.
     */
    private Planet findClosestPlanet() {
        Planet result = null;
        double minDistance = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            double distance = planet.position.distanceTo(position);
            if (result != null && distance >= minDistance) continue;
            result = planet;
            minDistance = distance;
        }
        return result;
    }


    @Override
    protected void initType() {
        type = TYPE_BUILD_DEBUG_PLANET;
    }
}
