/*
 * Drives the player's side on its own. RepeatYio, built with 180, calls makeDecision from move.
 * Each decision first runs the auto balance, then, while fewer than two plans are pending, plans
 * one module through the planets manager. A mine within reach of a deposit, built or planned,
 * comes first; otherwise the type follows the decision counter and the strategy, and the module is
 * placed at a random angle from a random linked parent. Every spot is checked against the level
 * bounds and the pending plans before buildPlanet is called.
 */
package yio.tro.achikaps_bug.game;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

/**
 * Plays the player's side for the debug batteries: every few seconds it plans one new module next
 * to the base, the way a player would from a build area, and lets the auto balance spread the
 * units over the workgroups. Strategy 0 prepares for enemy waves
 * (mines, turrets, homes), strategy 1 develops production for the palace (mines, factories,
 * homes). With showActions on, each decision is printed.
 */
public class ArtificialIntelligence {

    public static final int STRATEGY_DEFENSE = 0;
    public static final int STRATEGY_PALACE = 1;
    /**
     * With this many plans pending, a decision does only the balance step.
     */
    public static final int MAX_PLANS_AT_ONCE = 2;
    GameController gameController;
    boolean showActions;
    int strategy;
    RepeatYio<ArtificialIntelligence> repeatMakeDecision;
    /**
     * Counts the decisions that got past the plan limit; chooseNextType uses it to rotate the
     * types.
     */
    int decisionsCounter;
    PointYio tempPoint;


    public ArtificialIntelligence(GameController gameController, boolean showActions, int strategy) {
        this.gameController = gameController;
        this.showActions = showActions;
        this.strategy = strategy;
        decisionsCounter = 0;
        tempPoint = new PointYio();

        // The anonymous subclass routes each repeat back to makeDecision through parent.
        repeatMakeDecision = new RepeatYio<ArtificialIntelligence>(this, 180) {
            @Override
            public void performAction() {
                parent.makeDecision();
            }
        };
    }


    public void move() {
        repeatMakeDecision.move();
    }


    private void makeDecision() {
        // Units start idle, so the workers are spread over the workgroups as the auto button does.
        gameController.autoBalanceController.beginBalance();
        // The balance runs before the limit check, so workers are spread again every period even
        // when nothing new is planned.
        if (gameController.planetsManager.planetPlans.size() >= MAX_PLANS_AT_ONCE) return;

        // The counter goes up before the mine check, so a decision spent on a mine still moves the
        // rotation on.
        decisionsCounter++;
        if (!hasMineNearDeposit()) {
            buildMine();
            return;
        }

        int type = chooseNextType();
        Planet parent = getRandomParent();
        // With no linked planet that can be a parent, nothing is planned this time.
        if (parent == null) return;
        buildNear(parent, type);
    }


    /**
     * Every third decision expands the base with a platform, the others alternate between the two
     * module types of the strategy.
     */
    private int chooseNextType() {
        // Trace for strategy 0: counters 1 to 6 give 7, 10, 0, 10, 7, 0, and the pattern then
        // repeats every six decisions.
        if (decisionsCounter % 3 == 0) return 0;

        switch (strategy) {
            // Because default shares this branch, an unknown strategy value behaves like
            // STRATEGY_DEFENSE.
            default:
            case STRATEGY_DEFENSE:
                return decisionsCounter % 2 == 0 ? 10 : 7;
            case STRATEGY_PALACE:
                return decisionsCounter % 2 == 0 ? 1 : 7;
        }
    }


    /**
     * Planned mines count too, so the same mine is not planned twice.
     */
    private boolean hasMineNearDeposit() {
        for (Planet mine : gameController.planetsManager.playerPlanets) {
            // Only player planets of type 3 count as mines here.
            if (mine.getType() != 3) continue;
            if (isNearDeposit(mine)) return true;
        }
        for (PlanetPlan plan : gameController.planetsManager.planetPlans) {
            if (plan.getType() != 3) continue;
            if (isNearDeposit(plan)) return true;
        }
        return false;
    }


    private boolean isNearDeposit(Planet mine) {
        Planet deposit = findClosestDeposit(mine.position);
        // Returns false when the level has no deposit at all.
        return deposit != null && deposit.distanceTo(mine) < MinePlanet.REACH_RADIUS;
    }


    private Planet findClosestDeposit(PointYio point) {
        Planet result = null;
        // minDistance is not compared until result is set, so its starting 0 never wins.
        double minDistance = 0;
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            // Deposits are the non-player planets of type 2.
            if (planet.getType() != 2) continue;
            double distance = planet.position.distanceTo(point);
            if (result == null || distance < minDistance) {
                result = planet;
                minDistance = distance;
            }
        }
        return result;
    }


    /**
     * The mine is planned on the way from the closest base planet to the closest deposit. When the
     * deposit is out of reach, a platform is planned toward it first.
     */
    private void buildMine() {
        // The base centre is refreshed first, so the deposit chosen is the one nearest the current
        // base.
        gameController.planetsManager.updateGeometricalPlayerBaseCenter();
        Planet deposit = findClosestDeposit(gameController.planetsManager.geometricalPlayerBaseCenter);
        if (deposit == null) return;

        Planet parent = findClosestParent(deposit.position);
        if (parent == null) return;

        // The mine goes at two thirds of its reach from the deposit, on the side of the base, with
        // some jitter so that a spot that did not work is not tried again and again.
        double angle = deposit.angleTo(parent) + 0.6 * (YioGdxGame.random.nextDouble() - 0.5);
        // With a reach radius R, the spot lies 0.66 R from the deposit, turned toward the parent
        // by up to 0.3 radians either way.
        tempPoint.setBy(deposit.position);
        tempPoint.relocateRadial(0.66 * MinePlanet.REACH_RADIUS, angle);

        // The reach from the parent is its radius plus 80% of the largest build distance allowed
        // for a type 3 planet.
        double reach = parent.getRadius() + 0.8 * gameController.sampleManager.getSample(3).maxBuildDistance;
        if (tempPoint.distanceTo(parent.position) < reach) {
            // Within reach, the mine itself is planned and the decision ends.
            buildPlan(tempPoint, 3, parent);
            return;
        }

        double platformReach = parent.getRadius() + 0.8 * gameController.sampleManager.getSample(0).maxBuildDistance;
        tempPoint.setBy(parent.position);
        // The platform is placed at its own 80% reach, straight toward the deposit, so a later
        // decision can try the mine from closer.
        tempPoint.relocateRadial(platformReach, parent.angleTo(deposit));
        buildPlan(tempPoint, 0, parent);
    }


    private Planet findClosestParent(PointYio point) {
        Planet result = null;
        double minDistance = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // A parent must both be able to be a parent and be linked.
            if (!planet.canBeParent()) continue;
            if (!planet.isLinked()) continue;
            double distance = planet.position.distanceTo(point);
            if (result == null || distance < minDistance) {
                result = planet;
                minDistance = distance;
            }
        }
        return result;
    }


    private Planet getRandomParent() {
        // The list is rebuilt on every call, and each eligible planet has an equal chance.
        ArrayList<Planet> candidates = new ArrayList<>();
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.canBeParent()) continue;
            if (!planet.isLinked()) continue;
            candidates.add(planet);
        }
        if (candidates.size() == 0) return null;
        return candidates.get(YioGdxGame.random.nextInt(candidates.size()));
    }


    private void buildNear(Planet parent, int type) {
        double distance = parent.getRadius() + 0.8 * gameController.sampleManager.getSample(type).maxBuildDistance;
        tempPoint.setBy(parent.position);
        // The angle is uniform, so the spot can fall outside the level; buildPlan then drops it.
        tempPoint.relocateRadial(distance, Yio.getRandomAngle());
        buildPlan(tempPoint, type, parent);
    }


    private void buildPlan(PointYio position, int type, Planet parent) {
        // A spot outside the level bounds (checked with the parent's radius) is dropped silently,
        // and the decision still counts.
        if (!gameController.isPointInsideBounds(position, parent.getRadius())) return;
        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            // A spot closer than twice the radius of a pending plan is dropped, so a new plan
            // never lands on a queued one.
            if (planetPlan.position.distanceTo(position) < 2 * planetPlan.getRadius()) return;
        }

        PlanetPlan plan = gameController.planetsManager.buildPlanet(position, type, parent);
        // buildPlanet may return null, so only a plan that was really made is printed.
        if (showActions && plan != null) {
            System.out.println("ArtificialIntelligence: planned type " + type + " at " + position.x + ", " + position.y);
        }
    }
}
