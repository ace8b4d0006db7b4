/*
 * Drives a randomized stress test of building and cancelling planet plans. begin() lays out a
 * fixed map: player planets are pushed outward from the bound centre, a type-8 planet is placed at
 * the centre and linked to the first three player planets, and fifteen type-0 planets are walked
 * in from near the edges and linked to a parent. Each moveTest() tick lowers commandsCountDown and
 * keeps the centre planet stocked with minerals. While the countdown is positive, it also issues
 * random build orders and cancels plans through PlanetsManager. The test finishes with result 0
 * once the countdown has run out and no planet plans remain.
 */
package yio.tro.achikaps_bug.game.debug;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.quests.QuestController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TestBuildAndCancel extends DebugTest{


    PointYio center;
    RepeatYio<TestBuildAndCancel> repeatCheckToSupply, repeatBuildCommand, repeatCancelCommand, repeatBuildLinks;
    /**
     * Parent planets whose plan has already been cancelled; each parent is used for at most one
     * cancellation over the whole run.
     */
    ArrayList<Planet> usedToCancelBases;
    Planet storage;
    SpeedUpHack speedUpHack;
    /**
     * Ticks left for issuing commands; moveTest lowers it by one per call, and the build, cancel
     * and unit repeats stop once it reaches 0.
     */
    long commandsCountDown;
    /**
     * Planet types that buildCommand draws uniformly at random; a type listed twice would have
     * double the odds.
     */
    int[] buildTypes;


    public TestBuildAndCancel(GameController gameController) {
        super(gameController);

        speedUpHack = new SpeedUpHack(gameController, 15);
        commandsCountDown = 18000;
        buildTypes = new int[]{0, 1, 3, 5, 6, 9, 7, 10};

        initRepeats();
    }


    private void initRepeats() {
        repeatCheckToSupply = new RepeatYio<TestBuildAndCancel>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToSupplyStorage();
            }
        };

        repeatBuildCommand = new RepeatYio<TestBuildAndCancel>(this, 300) {
            @Override
            public void performAction() {
                parent.buildCommand();
            }
        };

        repeatCancelCommand = new RepeatYio<TestBuildAndCancel>(this, 900) {
            @Override
            public void performAction() {
                parent.cancelCommand();
            }
        };

        repeatBuildLinks = new RepeatYio<TestBuildAndCancel>(this, 300) {
            @Override
            public void performAction() {
                parent.addSomeLinks();
            }
        };

    }


    @Override
    protected void begin() {
        center = new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);
        usedToCancelBases = new ArrayList<>();

        // Order matters here. Planets are pushed outward before the storage planet exists, so the
        // storage planet itself is not moved. spawnStoragePlanet reads playerPlanets entries 0 to
        // 2, which must exist by then.
        spawnThreePlatforms();
        moveFirstThreePlatformsAwayFromCenter();
        spawnStoragePlanet();
        spawnPlatformWays();

        for (int i = 0; i < 10; i++) {
            spawnRandomUnit();
        }

        Scenario scenario = gameController.scenario;
        scenario.addGoal(new GoalProduceMinerals(1, 250));

        // This is a static flag, so it stays off for any later game unless something sets it back.
        GameRules.enemiesEnabled = false;
    }


    private void spawnStoragePlanet() {
        // Type 8 goes exactly at the bound centre with a minerals limit of 100, above the 96 that
        // checkToSupplyStorage tops up to (8 + 15 + 8 + 25 + 40).
        storage = PlanetFactory.createPlanet(gameController, 8);
        storage.position.setBy(center);
        storage.setViewPositionByRealPosition();
        storage.setMineralsLimit(100);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, storage);

        // get(i) throws IndexOutOfBoundsException if fewer than three player planets exist.
        for (int i = 0; i < 3; i++) {
            Planet platform = gameController.planetsManager.playerPlanets.get(i);
            Planet.linkPlanets(storage, platform);
        }
    }


    private void moveFirstThreePlatformsAwayFromCenter() {
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            // Each player planet present at this point is shifted 0.05 * GraphicsYio.width further
            // along the ray from center through its position.
            double angle = center.angleTo(playerPlanet.position);
            playerPlanet.position.relocateRadial(0.05 * GraphicsYio.width, angle);
        }
    }


    private void spawnPlatformWays() {
        for (int i = 0; i < 15; i++) {
            Planet platform = PlanetFactory.createPlanet(gameController, 0);
            platform.position.setBy(getPositionForNewPlatform(Yio.getRandomAngle()));
            platform.setViewPositionByRealPosition();
            Planet closestParentPlanet = findClosestParentPlanet(platform);

            // move back
            double angle = platform.angleTo(closestParentPlanet);
            double step = 0.05 * GraphicsYio.width;
            // The planet steps 0.05 * GraphicsYio.width toward the parent until it is within
            // sample 0's maxBuildDistance. The direction is fixed once on the line above, so the
            // path is straight and can end up to one step closer than the limit.
            while (closestParentPlanet.distanceTo(platform) > gameController.sampleManager.getSample(0).maxBuildDistance) {
                platform.position.relocateRadial(step, angle);
            }

            // The planet is registered and linked before the next iteration, so it already sits in
            // the manager's arrays when later planets are created.
            PlanetFactory.addPlanetToArrays(gameController.planetsManager, platform);
            Planet.linkPlanets(platform, closestParentPlanet);
        }
    }


    public PointYio getPositionForNewPlatform(double angle) {
        PointYio center = new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);
        // radius is the distance from the origin to center, i.e. half the bound diagonal, so the
        // first point usually lies outside the bounds. For example, bounds of 800×600 give center
        // (400, 300) and radius 500, and angle 0 starts at (900, 300).
        double radius = Yio.distance(0, 0, center.x, center.y);
        PointYio position = new PointYio();
        position.setBy(center);
        position.relocateRadial(radius, angle);

        double d = 0.1 * gameController.w;
        double step = 0.05 * gameController.w;
        // Reversing the angle makes the loop walk the point back toward center in 0.05 *
        // gameController.w steps. It stops once the point is inside the bounds with a margin of
        // 0.1 * gameController.w.
        angle += Math.PI;
        while (!gameController.isPointInsideBounds(position, d)) {
            position.relocateRadial(step, angle);
        }

        return position;
    }


    @Override
    protected void initRepeatCheckToFinish() {
        repeatCheckToFinish = new RepeatYio<DebugTest>(this, 60) {
            @Override
            public void performAction() {
                // Both conditions are needed: the plan list can be empty briefly while commands
                // are still being issued, and plans may remain after commands stop.
                if (TestBuildAndCancel.this.commandsCountDown <= 0 && TestBuildAndCancel.this.gameController.planetsManager.planetPlans.size() <= 0) {
                    TestBuildAndCancel.this.finish(0);
                }
            }
        };
    }


    private void checkToSupplyStorage() {
        supplyStorage(3, 8);
        supplyStorage(4, 15);
        supplyStorage(5, 8);
        supplyStorage(0, 25);
        supplyStorage(1, 40);
    }


    /**
     * This method only adds minerals and never removes any. With 10 minerals of type 1 stored and
     * a limit of 40, 30 are created; with 45 stored, nothing happens.
     */
    private void supplyStorage(int type, int limit) {
        int count = 0;

        for (Mineral mineral : storage.getStoredMinerals()) {
            if (mineral.getType() == type) count++;
        }

        if (count < limit) {
            int quantity = limit - count;

            for (int i = 0; i < quantity; i++) {
                MineralFactory.createMineral(gameController, type, storage);
            }
        }
    }


    private void buildCommand() {
        int type = buildTypes[YioGdxGame.random.nextInt(buildTypes.length)];
        PointYio position = new PointYio();
        position.x = YioGdxGame.random.nextFloat() * gameController.boundWidth;
        position.y = YioGdxGame.random.nextFloat() * gameController.boundHeight;
        // findClosestSuitablePlanet returns null when no player planet can be a parent.
        Planet closestParentPlanet = findClosestSuitablePlanet(position);

        // move
        double angle = position.angleTo(closestParentPlanet.position);
        // The point walks toward the parent in 0.05 * GraphicsYio.width steps until it is within
        // 0.2 * GraphicsYio.width, with the direction fixed at the start.
        while (position.distanceTo(closestParentPlanet.position) > 0.2 * GraphicsYio.width) {
            position.relocateRadial(0.05 * GraphicsYio.width, angle);
        }

        gameController.planetsManager.buildPlanet(position, type, closestParentPlanet);
    }


    /**
     * Linear scan that skips planets whose canBeParent() is false. The comparison is strict, so on
     * equal distance the earlier planet in playerPlanets wins.
     */
    protected Planet findClosestSuitablePlanet(PointYio position) {
        Planet ret = null;
        double distance = 0;

        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (!playerPlanet.canBeParent()) continue;
            double d = position.distanceTo(playerPlanet.position);
            if (ret == null || d < distance) {
                ret = playerPlanet;
                distance = d;
            }
        }

        return ret;
    }


    private boolean isPlanetLinkedToPlatform(Planet planet) {
        for (Link adjoinedLink : planet.adjoinedLinks) {
            if (adjoinedLink.getOpposite(planet).getType() == 0) return true;
        }

        return false;
    }


    private void addSomeLinks() {
        PlanetsManager planetsManager = gameController.planetsManager;
        for (int i = 0; i < 100; i++) {
            Planet one = planetsManager.getRandomPlayerPlanet();
            Planet two = planetsManager.getRandomPlayerPlanet();
            if (!planetsManager.canLinkPlanets(one, two)) continue;
            planetsManager.buildLink(one, two, Link.TYPE_NORMAL);
        }
    }


    private void cancelCommand() {
        // This guard makes the retry loop below end, because at least one plan then has an
        // untagged parent. Without it, the do-while would spin forever once every parent is
        // tagged.
        if (!hasSomethingToCancel()) return;
        ArrayList<PlanetPlan> planetPlans = gameController.planetsManager.planetPlans;
        PlanetPlan planetPlan;
        // Random plans are drawn until one has an unused parent, which may take many draws when
        // most parents are tagged.
        do {
            int index = YioGdxGame.random.nextInt(planetPlans.size());
            planetPlan = planetPlans.get(index);
        } while (wasUsedToCancel(planetPlan.getParentPlanet()));

        // The parent stays tagged after its plan is deleted, so later plans from the same parent
        // are never cancelled.
        tagPlanetAsUsedToCancel(planetPlan.getParentPlanet());
        gameController.planetsManager.deletePlanet(planetPlan);
    }


    private boolean hasSomethingToCancel() {
        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            Planet parentPlanet = planetPlan.getParentPlanet();
            if (!wasUsedToCancel(parentPlanet)) return true;
        }

        return false;
    }


    private void tagPlanetAsUsedToCancel(Planet planet) {
        // A duplicate is only reported on the console and then ignored; cancelCommand only picks
        // untagged parents.
        if (wasUsedToCancel(planet)) {
            System.out.println("Possible error in TestBuildAndCancel.tagPlanetAsUsedToCancel");
            return;
        }

        Yio.addByIterator(usedToCancelBases, planet);
    }


    private boolean wasUsedToCancel(Planet planet) {
        for (Planet usedToCancelBase : usedToCancelBases) {
            // Identity comparison, so only the very same Planet object counts as used.
            if (usedToCancelBase == planet) return true;
        }

        return false;
    }


    @Override
    protected void moveTest() {
        if (finished) return;

        // The countdown drops on every tick, even below 0, and restocking continues regardless;
        // only the command repeats are gated by it.
        commandsCountDown--;
        repeatCheckToSupply.move();

        if (commandsCountDown > 0) {
            repeatBuildCommand.move();
            repeatCancelCommand.move();
            repeatKillAndCreateUnits.move();
        }

        speedUpHack.move();
    }


    @Override
    public void debugActions() {
        speedUpHack.setRate(1);

        QuestController questController = gameController.questController;
        questController.debugActions();
    }
}
