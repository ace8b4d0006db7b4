/*
 * Computes a target head-count for each of the five workgroups and then steers the workgroups
 * panel sliders toward it over several frames. beginBalance runs calculateBestBalance, which
 * splits the living units in a fixed order: units withheld as idle first, then defense, then
 * build, then whatever remains into carry and cultivate. If the panel differs from the result,
 * balance mode starts. Each moveVisually call then runs one balanceStep: the first step sets every
 * slider to idle, and later steps move the sliders toward distribution by speed units per step.
 * onUnitDeath and a step budget end the mode early.
 */
package yio.tro.achikaps_bug.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Bioreactor;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class AutoBalanceController {

    /**
     * Only advanced from moveVisually, and only when GameRules.repeatAutoBalance or
     * GameRules.cheatAutoBalance is set; its performAction calls beginBalance, with a period
     * argument of 100.
     */
    RepeatYio<AutoBalanceController> repeatAutoBalance;
    /**
     * Target unit counts, one slot per Workgroup.INDEX_* constant (idle 0 through defense 4);
     * cleared in prepareForCalculating before every calculation.
     */
    int[] distribution;
    /**
     * Slider step size passed to moveToTargetDistribution, a fifth of the living units and at
     * least 1.
     */
    int speed;
    boolean reachedIdleBalance;
    boolean reachedFinalBalance;
    GameController gameController;
    private ArrayList<Planet> alreadyCountedPlatforms;
    private int counter;
    /**
     * Budget of balance steps left, set in beginBalance to the panel's distribution difference
     * plus 5, so the mode ends even if the panel never reports that it reached the target.
     */
    int stepsLeftToTurnOff;
    boolean balanceMode;
    MenuControllerYio menuControllerYio;
    private int turrets;
    private int defensePlanets;
    /**
     * Running pool of units not yet assigned; each check* method takes its share from it, so the
     * order of those calls matters.
     */
    private int unitsAvailable;


    public AutoBalanceController(GameController gameController) {
        this.gameController = gameController;
        menuControllerYio = gameController.yioGdxGame.menuControllerYio;
        turnOffBalanceMode();
        distribution = new int[5];
        alreadyCountedPlatforms = new ArrayList<>();
        repeatAutoBalance = new RepeatYio<AutoBalanceController>(this, 100) {
            @Override
            public void performAction() {
                parent.beginBalance();
            }
        };
    }


    public void moveVisually() {
        moveAutoBalance();

        if (balanceMode) {
            balanceStep();

            // Ends the mode once both phases have finished, or once the step budget drops below
            // zero.
            if (reachedIdleBalance && reachedFinalBalance || stepsLeftToTurnOff < 0) {
                turnOffBalanceMode();
            }
        }
    }


    public void turnOffBalanceMode() {
        balanceMode = false;
    }


    private void moveAutoBalance() {
        if (!GameRules.repeatAutoBalance && !GameRules.cheatAutoBalance) return;

        repeatAutoBalance.move();
    }


    /**
     * Runs in two phases: the first call resets every slider to idle, and each later call moves
     * sliders toward distribution until moveToTargetDistribution returns false.
     */
    private void balanceStep() {
        stepsLeftToTurnOff--;

        if (!reachedIdleBalance) {
            Scenes.workgroupsPanel.pressAllSlidersToBeIdle();
            reachedIdleBalance = true;
        } else {
            if (!reachedFinalBalance) {
                reachedFinalBalance = !Scenes.workgroupsPanel.moveToTargetDistribution(distribution, speed);
            }
        }
    }


    /**
     * Stops the slider animation, so a distribution computed for the previous unit count is not
     * pushed any further.
     */
    public void onUnitDeath(Unit unit) {
        turnOffBalanceMode();
    }


    private void calculateBestBalance() {
        unitsAvailable = gameController.unitsManager.numberOfUnitsAlive();

        prepareForCalculating();

        // Idling must come before defense so the withheld units are taken out of the pool before
        // any other group is sized.
        checkForIdling();

        checkForDefense();

        // The defense step can push unitsAvailable below zero when the enemy-base minimum exceeds
        // the pool, so each later step is guarded.
        if (unitsAvailable > 0) {
            checkForBuild();

            if (unitsAvailable > 0) {
                checkForCarryAndCultivate();
            }
        }
    }


    /**
     * Only applies with at least 25 units. It sums getIntensity over player planets whose
     * isNot(21) check fails and removes that many units from the pool. The removed units are not
     * written into distribution; they stay unassigned and end up in no target group.
     */
    private void checkForIdling() {
        if (unitsAvailable < 25) return;
        int idlers = 0;

        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (playerPlanet.isNot(21)) continue;
            Bioreactor bioreactor = (Bioreactor) playerPlanet;
            idlers += bioreactor.getIntensity();
        }

        if (idlers > 10) {
            idlers = 10;
        }

        // Caps the idle count at 10 and at half the pool; for example, 40 units and a summed
        // intensity of 14 give min(14, 10, 20) = 10 idlers, leaving 30.
        if (idlers > unitsAvailable / 2) {
            idlers = unitsAvailable / 2;
        }

        unitsAvailable -= idlers;
    }


    private void prepareForCalculating() {
        reachedIdleBalance = false;
        reachedFinalBalance = false;
        // Uses the living-unit count set just before, so 23 units give speed 4, and 3 units give
        // 0, raised to 1.
        speed = unitsAvailable / 5;
        if (speed < 1) {
            speed = 1;
        }

        for (int i = 0, distributionLength = distribution.length; i < distributionLength; i++) {
            distribution[i] = 0;
        }
    }


    /**
     * Counts linked, active, workable player planets and assigns one cultivator per planet,
     * bounded by the pool; the rest carry, then units shift from carry to cultivate until carry is
     * at most 1.5 times cultivate.
     */
    private void checkForCarryAndCultivate() {
        double planetsToCultivate = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (isPlanetValidForCultivate(planet)) {
                planetsToCultivate++;
            }
        }

        // Requested:
        // number of carrying units ≅ 1.5 × number of cultivating units

        int unitsCultivate = (int) Math.min(planetsToCultivate, unitsAvailable);
        int unitsCarry = unitsAvailable - unitsCultivate;

        // Trace: 20 units and 2 cultivable planets start at 2/18 and stop at 8/12, where 12/8 =
        // 1.5. With 0 cultivators and some carriers the ratio is infinite, so the loop still moves
        // units over.
        while ((double) unitsCarry / (double) unitsCultivate > 1.5) {
            unitsCultivate++;
            unitsCarry--;
        }

        // Uses += because checkForDefense may already have put carry helpers into the carry slot.
        distribution[Workgroup.INDEX_CULTIVATE] += unitsCultivate;
        distribution[Workgroup.INDEX_CARRY] += unitsCarry;
    }


    private boolean isPlanetValidForCultivate(Planet planet) {
        return planet.isWorkable() && planet.isActive() && planet.isLinked();
    }


    /**
     * Allows 5 builders per distinct platform with plans and 2 per pending link, with the link
     * count taken as linkPlans minus planetPlans. The total is capped at half the pool and at 25.
     * Example: 40 units, 3 platforms and 4 links give 15 + 8 = 23, reduced to 20.
     */
    private void checkForBuild() {
        int numberOfBuilders = 0;

        // 5 units per planet that has plans
        int plansNumber = countPlansThatRequireBuilders();
        numberOfBuilders += Math.min(unitsAvailable, plansNumber * 5);

        // 2 units per build link
        int linkBuildNumber = gameController.planetsManager.linkPlans.size() - gameController.planetsManager.planetPlans.size();
        numberOfBuilders += Math.min(unitsAvailable, linkBuildNumber * 2);

        if (numberOfBuilders > unitsAvailable / 2) {
            numberOfBuilders = unitsAvailable / 2;
        }

        if (numberOfBuilders > 25) {
            numberOfBuilders = 25;
        }

        distribution[Workgroup.INDEX_BUILD] = numberOfBuilders;

        unitsAvailable -= numberOfBuilders;
    }


    /**
     * Counts distinct PlatformPlanet parents of planet plans, so several plans on one platform
     * count once; plans on other parents are ignored.
     */
    private int countPlansThatRequireBuilders() {
        counter = 0;
        ArrayList<PlanetPlan> planetPlans = gameController.planetsManager.planetPlans;
        alreadyCountedPlatforms.clear();
        for (PlanetPlan planetPlan : planetPlans) {
            Planet parent = planetPlan.getParentPlanet();
            if (!(parent instanceof PlatformPlanet)) continue;
            if (alreadyCountedPlatforms.contains(parent)) continue;
            counter++;
            // A fresh list iterator inserts at the front of the list; only membership matters for
            // the contains check above.
            alreadyCountedPlatforms.listIterator().add(parent);
        }
        return counter;
    }


    /**
     * Skipped entirely when no player planet has type 10 or when there is no threat (no
     * threatening base, no living enemies, no wave warning).
     */
    private void checkForDefense() {
        if (!areThereAnyTurrets()) return; // there are no turrets, skip defense calculation
        if (isSituationPeaceful()) return;

        // Wave number × 2 + 10, bounded by the pool; e.g. wave 5 with 30 units gives 20.
        int numberOfDefenders = Math.min(unitsAvailable, gameController.enemiesManager.getWaveNumber() * 2 + 10);

        // The enemy-base minimum is applied after the pool bound, so it can exceed unitsAvailable.
        int defenseAgainstEnemyBase = gameController.enemiesManager.enemyBaseManager.numberOfUnitsNeededForDefense();
        if (numberOfDefenders < defenseAgainstEnemyBase) {
            numberOfDefenders = defenseAgainstEnemyBase;
        }

        int turretsNumber = getTurretsNumber();
        // At most 5 defenders per type-10 planet; one such planet with 20 defenders cuts them to
        // 5.
        if (numberOfDefenders > turretsNumber * 5) {
            numberOfDefenders = turretsNumber * 5;
        }

        double turretsRatio = getTurretsRatio();
        // Defenders beyond turretsRatio × pool go to carry instead. For example, with ratio 0.5,
        // 30 units and 20 defenders, 20 − 15 = 5 carry and 15 defend.
        int numberOfCarryHelpers = Math.max(0, numberOfDefenders - (int) (turretsRatio * unitsAvailable));
        distribution[Workgroup.INDEX_DEFENSE] = numberOfDefenders - numberOfCarryHelpers;
        if (numberOfCarryHelpers > 0) distribution[Workgroup.INDEX_CARRY] = numberOfCarryHelpers;

        // The whole defender count, carry helpers included, leaves the pool.
        unitsAvailable -= numberOfDefenders;
    }


    /**
     * Returns the share of defensive player planets that have type 10, counting both in one pass
     * into the turrets and defensePlanets fields.
     */
    private double getTurretsRatio() {
        turrets = 0;
        defensePlanets = 0;
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (playerPlanet.isDefensive()) {
                defensePlanets++;
            }

            if (playerPlanet.getType() == 10) {
                turrets++;
            }
        }

        return (double) turrets / defensePlanets;
    }


    private int getTurretsNumber() {
        int turretCount = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(10)) continue;
            turretCount++;
        }
        return turretCount;
    }


    private boolean isSituationPeaceful() {
        if (gameController.enemiesManager.enemyBaseManager.isBaseThreatening()) return false;
        if (gameController.enemiesManager.numberOfEnemiesAlive() > 0) return false;
        if (gameController.enemiesManager.getNextWaveTimer().warningTime()) return false;
        return true;
    }


    private int countActivePlanets(int type) {
        counter = 0;
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (!playerPlanet.isActive()) continue;
            if (playerPlanet.isNot(type)) continue;
            counter++;
        }
        return counter;
    }


    private boolean areThereAnyTurrets() {
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (playerPlanet.getType() == 10) return true;
        }

        return false;
    }


    /**
     * Recomputes the target and starts balance mode only when the panel's current distribution
     * differs; otherwise the flags reset by prepareForCalculating stay unused.
     */
    public void beginBalance() {
        calculateBestBalance();

        if (!Scenes.workgroupsPanel.hasSameDistribution(distribution)) {
            balanceMode = true;
            stepsLeftToTurnOff = Scenes.workgroupsPanel.getDistributionDifference(distribution) + 5;
        }
    }
}
