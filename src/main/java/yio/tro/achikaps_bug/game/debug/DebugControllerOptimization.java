/*
 * DebugControllerOptimization is a stress scenario for the game. It first places 120 planet plans
 * on a ring around the level centre. During the plans phase it speeds the game up and periodically
 * checks whether every plan is ready to build. Once all plans are ready, it switches to the units
 * phase: each plan becomes a real planet of a random type, nearby planets are linked, and 250
 * units with random workgroups are spawned. getDebugString reports which OptimizationSwitchers
 * step is active.
 */
package yio.tro.achikaps_bug.game.debug;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.OptimizationSwitchers;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class DebugControllerOptimization extends DebugController {

    public static final int PHASE_PLANS = 0;
    public static final int PHASE_UNITS = 1;
    public static final int NUMBER_OF_PLANETS = 120;
    public static final int NUMBER_OF_UNITS = 250;


    int phase;
    SpeedUpHack speedUpHack;
    RepeatYio<DebugControllerOptimization> repeatCheckToStartPhaseUnits;


    public DebugControllerOptimization(GameController gameController) {
        super(gameController);

        speedUpHack = new SpeedUpHack(gameController, 5);

        begin();

        // The repeater is moved only during the plans phase, so the readiness check stops after
        // the switch to units.
        repeatCheckToStartPhaseUnits = new RepeatYio<DebugControllerOptimization>(this, 100) {
            @Override
            public void performAction() {
                parent.checkToStartPhaseUnits();
            }
        };
    }


    private void checkToStartPhaseUnits() {
        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            // A single unready plan aborts this check until the repeater fires again; an empty
            // plan list passes at once.
            if (!planetPlan.readyToBuild) return;
        }

        startPhaseUnits();
    }


    private void startPhaseUnits() {
        // The phase is switched first, so move stops driving the plans phase and this setup runs
        // only once.
        phase = PHASE_UNITS;

        // Plans must become planets before linking, and spawnUnits places units on random linked
        // planets, so linking has to come before spawning.
        transformPlans();
        linkPlanets();
        spawnUnits();
    }


    private void spawnMinerals() {
        for (int i = 0; i < 300; i++) {
            MineralFactory.createMineral(
                    gameController,
                    1,
                    gameController.planetsManager.getRandomLinkedPlanet()
            );
        }
    }


    private void spawnUnits() {
        for (int i = 0; i < NUMBER_OF_UNITS; i++) {
            Unit unit = UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomLinkedPlanet());
            unit.setWorkgroup(getRandomWorkgroup());
        }
    }


    private Workgroup getRandomWorkgroup() {
        // nextInt(3) yields 0 to 2, each with the same chance; the default label shares the carry
        // case.
        switch (YioGdxGame.random.nextInt(3)) {
            default:
            case 0:
                return Workgroup.workgroupCarry;
            case 1:
                return Workgroup.workgroupCultivate;
            case 2:
                return Workgroup.workgroupDefend ;
        }
    }


    private void linkPlanets() {
        ArrayList<Planet> planets = gameController.planetsManager.playerPlanets;
        Planet sample = gameController.sampleManager.getSample(0);
        // Two planets are linked when they are at most 1.5 × the sample's default radius × its
        // intimate distance multiplier apart; for example, a radius of 20 and a multiplier of 2
        // give 60.
        double connectionDistance = 1.5 * sample.defaultRadius * sample.getIntimateDistanceMultiplier();

        for (int i = 0; i < planets.size(); i++) {
            // Starting j at i + 1 checks each pair once and never pairs a planet with itself.
            for (int j = i + 1; j < planets.size(); j++) {
                Planet planet1 = planets.get(i);
                Planet planet2 = planets.get(j);

                if (planet1.distanceTo(planet2) > connectionDistance) continue;

                Planet.linkPlanets(planet1, planet2);
            }
        }
    }


    private void transformPlans() {
        // Walking from the end means that removing the current plan through removePlanetPlan
        // cannot shift the plans still to visit.
        for (int i = gameController.planetsManager.planetPlans.size() - 1; i >= 0; i--) {
            PlanetPlan planetPlan = gameController.planetsManager.planetPlans.get(i);

            Planet planet = PlanetFactory.createPlanet(gameController, getRandomPlanetType());
            planet.position.setBy(planetPlan.position);
            planet.onSetPosition();
            // begin makes every plan its own parent, so the new planet starts drawing at the
            // plan's own view position.
            planet.viewPosition.setBy(planetPlan.getParentPlanet().viewPosition);
            PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
            planet.onBuilt();

            gameController.planetsManager.removePlanetPlan(planetPlan);
        }
    }


    private int getRandomPlanetType() {
        Random random = YioGdxGame.random;

        // About 70% of planets get type 0; the rest pick one of 1, 5, 6, 9 or 10 with equal
        // chance.
        if (random.nextDouble() > 0.3) return 0;

        switch (random.nextInt(5)) {
            default:
            case 0:
                return 1;
            case 1:
                return 5;
            case 2:
                return 6;
            case 3:
                return 9;
            case 4:
                return 10;
        }
    }


    private void begin() {
        phase = PHASE_PLANS;

        GameRules.plansDestroyable = false;

        // The ring radius is 10% of the screen width; for example, a width of 1000 puts the plans
        // 100 units from the centre.
        double r = 0.1 * GraphicsYio.width;
        for (int i = 0; i < NUMBER_OF_PLANETS; i++) {
            PlanetPlan planetPlan = new PlanetPlan(gameController, 0);
            double a = Yio.getRandomAngle();
            // Each plan is first set to the level centre and then moved out by r at a random
            // angle, so all plans lie on one circle.
            planetPlan.position.set(gameController.boundWidth / 2, gameController.boundHeight / 2);
            // Making each plan its own parent is what transformPlans relies on when it copies the
            // parent's view position.
            planetPlan.setParentPlanet(planetPlan);
            planetPlan.position.relocateRadial(r, a);
            Yio.addToEndByIterator(gameController.planetsManager.planetPlans, planetPlan);
        }
    }


    @Override
    public void move() {
        mediumFPS.move();

        switch (phase) {
            case PHASE_PLANS:
                movePhasePlans();
                break;
            case PHASE_UNITS:
                movePhaseUnits();
                break;
        }
    }


    private void movePhaseUnits() {

    }


    private void movePhasePlans() {
        repeatCheckToStartPhaseUnits.move();

        speedUpHack.move();
    }


    @Override
    public void debugActions() {

    }


    @Override
    public String getDebugString() {
        // Step two is checked first, so it wins when both switches are set; null means neither is
        // active.
        if (OptimizationSwitchers.tooManyUnitsStepTwo) {
            return "2";
        }
        if (OptimizationSwitchers.tooManyUnitsStepOne) {
            return "1";
        }
        return null;
    }
}
