/*
 * Builds an altar planet that requests a given mineral type and places it beyond the player's
 * planets. It first finds the planet in otherPlanets nearest the map centre, then the player
 * planet farthest from that one. The altar is placed four radii past the farthest planet, on the
 * angle taken between the two, and is linked to it. findBestAltarPosition fills the parentPlanet
 * field, which execute reads afterwards.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.actions;

import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.AltarPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class SaSpawnAltar extends ScriptAction{

    int requestMineralType;
    Planet parentPlanet;


    public SaSpawnAltar(int requestMineralType) {
        this.requestMineralType = requestMineralType;
    }


    @Override
    public void execute() {
        PointYio position = findBestAltarPosition();
        // The cast relies on the factory returning an AltarPlanet for this type value.
        AltarPlanet planet = (AltarPlanet) PlanetFactory.createPlanet(gameController, 11);
        planet.setPosition(position.x, position.y);
        planet.onSetPosition();
        planet.viewPosition.setBy(parentPlanet.position);
        planet.onBuilt();
        planet.setSacrificeType(requestMineralType);
        Planet.linkPlanets(planet, parentPlanet, Link.TYPE_NORMAL);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
    }


    private PointYio findBestAltarPosition() {
        Planet depositPlanet = getClosestDepositToCenter();
        parentPlanet = getFarthestPlanetFromDeposit(depositPlanet);
        // The angle is computed with depositPlanet as the source and parentPlanet as the target.
        // For example, a parent of radius 10 puts the altar 40 units from its centre.
        double angle = depositPlanet.angleTo(parentPlanet);
        double distance = parentPlanet.getRadius() * 4;
        PointYio position = new PointYio();
        position.setBy(parentPlanet.position);
        position.relocateRadial(distance, angle);
        return position;
    }


    /**
     * Linear scan of player planets for the greatest distance to src. The first planet is always
     * taken, and on a tie the earlier planet is kept.
     */
    private Planet getFarthestPlanetFromDeposit(Planet src) {
        Planet farthestPlanet = null;
        double maxDistance = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            double distance = planet.distanceTo(src);
            if (farthestPlanet != null && distance <= maxDistance) continue;
            farthestPlanet = planet;
            maxDistance = distance;
        }
        return farthestPlanet;
    }


    /**
     * Same kind of scan over otherPlanets, this time keeping the smallest distance to the map
     * centre.
     */
    private Planet getClosestDepositToCenter() {
        Planet depositPlanet = null;
        double minDistance = 0;
        PointYio center = new PointYio(gameController.boundWidth / 2f, gameController.boundHeight / 2f);
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            double distance = planet.position.distanceTo(center);
            if (depositPlanet != null && distance >= minDistance) continue;
            depositPlanet = planet;
            minDistance = distance;
        }
        return depositPlanet;
    }


    @Override
    protected void initType() {
        type = TYPE_SPAWN_ALTAR;
    }

    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);

        // Only the requested mineral type is saved; the parent planet and position are worked out
        // again on each execute.
        root.addChild("request_type", requestMineralType);
    }

    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        requestMineralType = root.getChild("request_type").getIntValue();
    }

}
