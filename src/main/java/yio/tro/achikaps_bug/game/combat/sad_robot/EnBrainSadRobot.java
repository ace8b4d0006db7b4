/*
 * Decides where a sad robot walks and when it arms its explosion. While the robot has no target, a
 * repeating search picks the nearest alive player planet that enemies do not ignore and gives its
 * position to the robot. Once a target is set, a second repeat checks whether the robot has
 * stopped close enough to arm. Both repeats advance only through move, which the robot's own move
 * calls.
 */
package yio.tro.achikaps_bug.game.combat.sad_robot;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class EnBrainSadRobot {

    EnemySadRobot owner;
    RepeatYio<EnBrainSadRobot> repeatFindTarget;
    RepeatYio<EnBrainSadRobot> repeatCheckToExplode;


    public EnBrainSadRobot(EnemySadRobot enemySadRobot) {
        this.owner = enemySadRobot;
        initRepeats();
    }


    private void initRepeats() {
        repeatFindTarget = new RepeatYio<EnBrainSadRobot>(this, 60) {
            @Override
            public void performAction() {
                parent.tryToFindNewTarget();
            }
        };

        repeatCheckToExplode = new RepeatYio<EnBrainSadRobot>(this, 120) {
            @Override
            public void performAction() {
                parent.checkToExplode();
            }
        };
    }


    public void move() {
        if (owner.hasTarget()) {
            // Only one repeat advances per call, so the search pauses once hasTarget is true; in
            // the shown code that flag is cleared only when the robot is loaded.
            repeatCheckToExplode.move();
        } else {
            repeatFindTarget.move();
        }
    }


    void checkToExplode() {
        if (owner.readyToExplode) return;

        float distance = owner.target.distanceTo(owner.viewPosition);

        // Arms only within half of explosionRadius of the target, measured from the drawn centre,
        // and only when both joints are idle.
        if (distance <= owner.explosionRadius / 2 && !owner.isMoving()) {
            owner.readyToExplode = true;
        }
    }


    void tryToFindNewTarget() {
        GameObject bestPlanet = null;
        double bestDistance = 0;
        for (Planet planet : getPlanets()) {
            if (!isPlanetAttackable(planet)) continue;

            double currentDistance = owner.viewPosition.distanceTo(planet.position);
            // The first eligible planet is taken outright, and later ones replace it only when
            // strictly closer, so ties keep the earlier list entry. With no eligible planet the
            // target is left unset, and the search runs again at the next repeat.
            if (bestPlanet == null || currentDistance < bestDistance) {
                bestDistance = currentDistance;
                bestPlanet = planet;
            }
        }
        if (bestPlanet != null) {
            owner.setTarget(bestPlanet);
        }
    }


    protected boolean isPlanetAttackable(Planet planet) {
        if (!planet.isAlive()) return false;
        return !planet.ignoredByEnemies();
    }


    protected ArrayList<Planet> getPlanets() {
        return owner.getGameController().planetsManager.playerPlanets;
    }

}
