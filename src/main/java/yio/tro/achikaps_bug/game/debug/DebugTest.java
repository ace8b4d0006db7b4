/*
 * Provides an abstract base for scripted debug tests that run inside a live game and report a
 * result code. The constructor calls the subclass's begin() first and only then builds the
 * repeaters, so begin() runs before any subclass field initializers. Each move() ticks the
 * finish-check repeater and then calls moveTest(). Problem scans and unit kill/respawn run on
 * their own repeaters, which tick only when something calls their move(), as checkForProblems()
 * does. Helpers place and link planets in coordinates given as percentages of the level bounds.
 */
package yio.tro.achikaps_bug.game.debug;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public abstract class DebugTest extends DebugController {

    /**
     * Holds the code passed to finish(); getDebugString reads it only after finished is set, and
     * RESULT_SUCCESS is the only code it names.
     */
    int result;
    public static final int RESULT_SUCCESS = 0;
    RepeatYio<DebugTest> repeatCheckToFinish;
    boolean finished = false;
    /**
     * Read once when the kill/respawn repeater is built in the constructor, so changing it later
     * does not change that repeater's period.
     */
    int killFrequency = 1800;
    RepeatYio<DebugTest> repeatKillAndCreateUnits;
    RepeatYio<DebugTest> repeatCheckProblems;


    public DebugTest(GameController gameController) {
        super(gameController);
        begin();
        initRepeatCheckToFinish();
        initRepeatKillAndCreateUnits();
        initRepeatCheckProblems();
    }


    private void initRepeatCheckProblems() {
        // Fires once every 300 calls to checkForProblems(), not every 300 game ticks.
        repeatCheckProblems = new RepeatYio<DebugTest>(this, 300) {
            @Override
            public void performAction() {
                parent.checkReferenceProblems();
            }
        };
    }


    @Override
    public void move() {
        // The finish check runs before the test step, so a test that finishes in this tick still
        // runs moveTest() once more.
        repeatCheckToFinish.move();
        moveTest();
    }


    private void initRepeatKillAndCreateUnits() {
        repeatKillAndCreateUnits = new RepeatYio<DebugTest>(this, killFrequency) {
            @Override
            public void performAction() {
                parent.killRandomUnit();
                parent.spawnRandomUnit();
            }
        };
    }


    /**
     * The unit appears on a random planet taken from getRandomLinkedPlanet and is put straight
     * into the build workgroup.
     */
    protected void spawnRandomUnit() {
        Unit unit = UnitFactory.createUnit(
                gameController,
                gameController.planetsManager.getRandomLinkedPlanet());
        unit.setWorkgroup(Workgroup.workgroupBuild);
    }


    protected void killRandomUnit() {
        Unit unit = gameController.unitsManager.getRandomUnit();
        if (unit != null) {
            unit.kill();
        }
    }


    @Override
    public String getDebugString() {
        String result = "";

        if (finished) {
            switch (this.result){
                default:
                    result = "unknown result";
                    break;
                case RESULT_SUCCESS:
                    result = " == Success ==";
                    break;
            }
        } else {
            result = "testing";
        }

        return result;
    }


    protected void finish(int result) {
        // Only the first call counts, so the first result is kept and the sound and time print
        // happen once.
        if (finished) return;
        finished = true;
        this.result = result;
        playSound();
        System.out.println("Test time: " + Yio.convertTime(MatchStatistics.gameTimePassed));
    }


    protected void playSound() {
        SoundManagerYio.playSound(SoundManagerYio.spawnWave);
    }


    protected void spawnThreePlatforms() {
        PointYio p = new PointYio(
                gameController.boundWidth / 2,
                gameController.boundHeight / 2
        );

        spawnThreePlatforms(p, 0.0d);
    }


    /**
     * Places three platforms 120 degrees apart on a circle of radius maxBuildDistance/3 of sample
     * 0 around p; with a = 0 the angles are 0, 2π/3 and 4π/3, so each pair is r·√3 ≈
     * 0.58·maxBuildDistance apart.
     */
    protected void spawnThreePlatforms(PointYio p, double a) {
        Planet originalPlanet = gameController.sampleManager.getSample(0);
        double r = originalPlanet.maxBuildDistance / 3;
        Planet planet;

        for (int i = 0; i < 3; i++, a += 2 * Math.PI / 3) {
            planet = new PlatformPlanet(gameController);
            planet.setPosition(p.x + r * (float) Math.cos(a), p.y + r * (float) Math.sin(a));
            PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        }

        // Links every pair of player planets, not only the three new ones.
        linkAllPlanets();
    }


    /**
     * Visits each unordered pair once because j starts at i + 1, so n planets get n(n-1)/2 link
     * calls, for example 6 calls for 4 planets.
     */
    protected void linkAllPlanets() {
        ArrayList<Planet> list = gameController.planetsManager.playerPlanets;
        Planet p1, p2;

        for (int i = 0; i < list.size(); i++) {
            for (int j = i + 1; j < list.size(); j++) {
                p1 = list.get(i);
                p2 = list.get(j);
                Planet.linkPlanets(p1, p2, Link.TYPE_NORMAL);
            }
        }
    }


    /**
     * px and py are percentages of the level bounds. With link set, the planet joins its nearest
     * parent-capable player planet, and onBuilt() runs after any linking.
     */
    protected Planet spawnPlanet(int type, int px, int py, boolean link) {
        PointYio pos = getRealPosition(px, py);
        Planet planet = PlanetFactory.createPlanet(gameController, type);
        planet.setPosition(pos.x, pos.y);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        if (link) {
            Planet closestParent = findClosestParentPlanet(planet);
            if (closestParent != null) {
                Planet.linkPlanets(planet, closestParent, Link.TYPE_NORMAL);
            }
        }
        planet.onBuilt();
        return planet;
    }


    /**
     * Divides by 100 and scales by the bounds, so (50, 25) on a 1000×800 level gives (500, 200);
     * values above 100 land outside the bounds.
     */
    public PointYio getRealPosition(double px, double py) {
        double fx = px / 100;
        double fy = py / 100;

        PointYio res = new PointYio();
        res.set(gameController.boundWidth * fx, gameController.boundHeight * fy);

        return res;
    }


    public void spawnMinerals(Planet planet, int mineralType, int count) {
        for (int i = 0; i < count; i++) {
            MineralFactory.createMineral(gameController, mineralType, planet);
        }
    }


    protected void checkForProblems() {
        repeatCheckProblems.move();
    }


    private void checkReferenceProblems() {
        DebugProblemsDetector.getInstance().detectAndPrintProblems(gameController);
    }


    public Planet findClosestParentPlanet(Planet src) {
        return findClosestParentPlanet(src, src.position);
    }


    /**
     * Returns null when no other player planet can be a parent. Because the test is strict <, an
     * equal distance keeps the planet that comes first in the list.
     */
    public Planet findClosestParentPlanet(Planet src, PointYio pos) {
        double distance;
        Planet bestPlanet = null;
        double minDistance = 0.0d;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.canBeParent()) continue;
            if (planet == src) continue;

            distance = pos.distanceTo(planet.position);

            if (bestPlanet == null || distance < minDistance) {
                bestPlanet = planet;
                minDistance = distance;
            }
        }

        return bestPlanet;
    }


    /**
     * Subclass hooks; begin() is called from this class's constructor, so it must not rely on
     * subclass fields set in their own initializers.
     */
    protected abstract void initRepeatCheckToFinish();
    protected abstract void begin();
    protected abstract void moveTest();
}
