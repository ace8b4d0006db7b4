/*
 * Target selection for an EnemyFighter. While the owner has no target, a RepeatYio periodically
 * calls tryToFindNewTarget, which picks the nearest attackable player planet or living unit. A
 * planet target can later be swapped for a random unit standing on it. Subclasses narrow this by
 * overriding the attackability checks, canAttackUnits, canAttack and canChangeTargetToUnit, and
 * planets and units are read straight from the game controller's managers through the owner's
 * enemies manager.
 */
package yio.tro.achikaps_bug.game.combat;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class EnBrain {

    EnemyFighter owner;
    RepeatYio<EnBrain> repeatFindTarget;


    public EnBrain(EnemyFighter owner) {
        this.owner = owner;

        initRepeats();
    }


    private void initRepeats() {
        // The search runs on a RepeatYio with 60 as its period argument, and only while move lets
        // it.
        repeatFindTarget = new RepeatYio<EnBrain>(this,60) {
            @Override
            public void performAction() {
                parent.tryToFindNewTarget();
            }
        };
    }


    void move() {
        if (owner.target == null) {
            repeatFindTarget.move();
        }
    }


    void tryToFindNewTarget() {
        // min only matters once goal is set, so its starting 0 never wins a comparison.
        double min = 0;
        double currentDistance;
        GameObject goal = null;

        ArrayList<Planet> playerPlanets = getPlanets();
        for (Planet planet : playerPlanets) {
            if (!isPlanetAttackable(planet)) continue;

            currentDistance = owner.distanceTo(planet);

            // planets holding this mineral look twice as close
            if (planet.containsMineral(10)) currentDistance /= 2;

            // Example: a mineral planet 400 away scores 200 and beats a plain planet at 300; units
            // are then compared against that halved score, so a unit at 250 still loses.
            if (goal == null || currentDistance < min) {
                min = currentDistance;
                goal = planet;
            }
        }

        if (canAttackUnits()) {
            for (Unit unit : getUnits()) {
                if (!isUnitAttackable(unit)) continue;

                currentDistance = owner.distanceTo(unit);
                if (goal == null || currentDistance < min) {
                    min = currentDistance;
                    goal = unit;
                }
            }
        }

        // If nothing is attackable the target stays null and the repeat tries again later.
        if (goal != null) {
            owner.setTarget(goal);
        }
    }


    protected boolean isUnitAttackable(Unit unit) {
        return unit.isAlive();
    }


    boolean canAttack() {
        return true;
    }


    protected boolean isPlanetAttackable(Planet planet) {
        return planet.isAlive() && !planet.ignoredByEnemies();
    }


    void checkToChangeTarget() {
        // Only planet targets are swapped, and only when at least one unit stands on that planet.
        if (!(owner.target instanceof Planet)) return;
        if (!canChangeTargetToUnit()) return;
        owner.setTarget(getRandomUnit((Planet) owner.target));
    }


    private Unit getRandomUnit(Planet planet) {
        Unit unit;

        // Draws random units until one on the planet comes up. It ends because checkToChangeTarget
        // has already confirmed such a unit exists, and each unit on the planet is equally likely.
        do {
            int index = YioGdxGame.random.nextInt(getUnits().size());
            unit = getUnits().get(index);
        } while (unit.getCurrentPlanet() != planet);

        return unit;
    }


    protected boolean canAttackUnits() {
        return true;
    }


    protected boolean canChangeTargetToUnit() {
        for (Unit unit : getUnits()) {
            if (unit.getCurrentPlanet() == owner.target) return true;
        }

        return false;
    }


    /**
     * Scans every unit and returns 0 when none stand on the planet.
     */
    public int countUnitsOnPlanet(Planet planet) {
        int c = 0;

        for (Unit unit : getUnits()) {
            if (unit.getCurrentPlanet() != planet) continue;
            c++;
        }

        return c;
    }


    private ArrayList<Unit> getUnits() {
        return owner.enemiesManager.gameController.unitsManager.units;
    }


    protected ArrayList<Planet> getPlanets() {
        return owner.enemiesManager.gameController.planetsManager.playerPlanets;
    }
}
