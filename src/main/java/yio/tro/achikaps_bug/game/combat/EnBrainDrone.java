/*
 * Drone variant of EnBrain that never attacks, never chases units and never switches to a unit. It
 * picks its planet target by largest distance rather than smallest.
 */
package yio.tro.achikaps_bug.game.combat;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class EnBrainDrone extends EnBrain{


    public EnBrainDrone(EnemyFighter owner) {
        super(owner);
    }


    @Override
    void tryToFindNewTarget() {
        // drones go for the farthest attackable planet
        double min = 0;
        double currentDistance;
        GameObject goal = null;

        ArrayList<Planet> playerPlanets = getPlanets();
        // With fewer than 5 planets every one is checked. Otherwise only size/2 random picks are
        // drawn, with repeats possible: 8 planets give 4 draws, and if all four hit unattackable
        // planets the target stays unset until the next search.
        if (playerPlanets.size() < 5) {
            for (Planet planet : playerPlanets) {
                if (!isPlanetAttackable(planet)) continue;

                currentDistance = owner.distanceTo(planet);

                // Planets no farther than the current best are skipped, so on a tie the earlier
                // planet is kept.
                if (goal != null && !(currentDistance > min)) continue;

                min = currentDistance;
                goal = planet;
            }
        } else {
            for (int k = 0; k < playerPlanets.size() / 2; k++) {
                int index = YioGdxGame.random.nextInt(playerPlanets.size());
                Planet planet = playerPlanets.get(index);
                if (!isPlanetAttackable(planet)) continue;

                currentDistance = owner.distanceTo(planet);

                if (goal == null || currentDistance > min) {
                    min = currentDistance;
                    goal = planet;
                }
            }
        }

        if (goal != null) {
            owner.setTarget(goal);
        }
    }


    @Override
    protected boolean canAttackUnits() {
        return false;
    }


    @Override
    boolean canAttack() {
        return false;
    }


    @Override
    protected boolean canChangeTargetToUnit() {
        return false;
    }
}
