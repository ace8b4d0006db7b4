/*
 * An enemy that drops bombs instead of firing bullets: on each firing tick it bombs one random
 * nearby player planet, and it kills itself once its bombs run out. The firing tick comes from the
 * inherited repeat, built with frequency 30, and calls updateNearbyPlanets. That method clears the
 * list, finds the drone's sector in the planets' position map, and lets the looper gather eligible
 * planets from the surrounding sectors. move adds fan rotation and four rotor positions on top of
 * the parent's movement. The remaining bomb count is saved under "cur_cap", so a loaded drone
 * keeps the bombs it had left.
 */
package yio.tro.achikaps_bug.game.combat;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.LaserPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class EnemyDrone extends EnemyFighter{

    /**
     * Bombs a new drone carries. Each mineral actually created lowers currentCapacity by one.
     */
    public static final int BOMB_CAPACITY = 12;
    PosMapLooper<EnemyDrone> posMapLooper;
    double minUpdateSpeed;
    public double fanRotationAngle;
    public double fanDelta;
    int currentCapacity;
    /**
     * Reach radius in whole sectors, rounded down plus one so the scanned sectors cover the whole
     * reach circle; for example, reach 250 with sector size 100 gives 2 + 1 = 3.
     */
    private int posMapReachRadius;
    PmSectorIndex pmSectorIndex;
    /**
     * Refilled on every bomb attempt, so it only holds planets that qualified on this tick.
     */
    ArrayList<Planet> nearbyPlanets;
    public ArrayList<PointYio> fanPositions;


    public EnemyDrone(EnemiesManager enemiesManager) {
        super(enemiesManager);
        // The radius is replaced after the fighter constructor ran, so maxSpeed and the other
        // sizes that depend on it are recomputed here from the drone's larger radius.
        radius = 0.03f * GraphicsYio.width;
        maxSpeed = 0.7 * radius;
        minUpdateSpeed = maxSpeed / 100;
        fanRotationAngle = Yio.getRandomAngle();
        fanDelta = 0.7f * radius;
        // Reach extends 5% of screen width beyond LaserPlanet.REACH_RADIUS.
        reachRadius = LaserPlanet.REACH_RADIUS + 0.05f * GraphicsYio.width;
        currentCapacity = BOMB_CAPACITY;
        // Needs the game controller's planetsManager to exist already, and must come before
        // initLooper, which reads this value.
        posMapReachRadius = (int)(reachRadius / getPlanetsModel().posMapPlanets.sectorSize) + 1;
        pmSectorIndex = new PmSectorIndex();
        nearbyPlanets = new ArrayList<>();
        fanPositions = new ArrayList<>();
        // Four rotor points, which updateFanPositions spreads 90 degrees apart around the body.
        for (int i = 0; i < 4; i++){
            fanPositions.add(new PointYio());
        }
        initLooper();
    }


    private void initLooper() {
        posMapLooper = new PosMapLooper<EnemyDrone>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                // Receives the objects of one sector at a time; the cast relies on posMapPlanets
                // holding only planets.
                for (PosMapObjectYio posMapObject : posMapObjects) {
                    Planet planet = (Planet) posMapObject;
                    // A planet is kept only if it belongs to the player, has room for a mineral,
                    // lies within reachRadius, holds no bomb yet, and is not of type 8 or 37.
                    if (!planet.isPlayerPlanet()) continue;
                    if (!planet.canFitMoreMinerals()) continue;
                    if (EnemyDrone.this.distanceTo(planet) > EnemyDrone.this.reachRadius) continue;
                    // mineral type 10 is a bomb
                    if (planet.containsMineral(10)) continue;
                    if (planet.getType() == 8) continue;
                    if (planet.getType() == 37) continue;
                    // parent is the drone handed to the looper, so this fills the drone's own
                    // list.
                    parent.nearbyPlanets.add(planet);
                }
            }
        };
    }


    void updateNearbyPlanets() {
        // Clearing first stops planets from an earlier position from being bombed out of range.
        nearbyPlanets.clear();
        getPlanetsModel().posMapPlanets.transformCoorToIndex(position, pmSectorIndex);
        posMapLooper.forNearbySectors(getPlanetsModel().posMapPlanets, pmSectorIndex);
    }


    private PlanetsManager getPlanetsModel(){
        return enemiesManager.gameController.planetsManager;
    }


    @Override
    protected int getMaxHp() {
        return 25 * getHpMultiplier();
    }


    @Override
    protected EnBrain getEnemyBrain() {
        return new EnBrainDrone(this);
    }


    @Override
    protected boolean isDrone() {
        return true;
    }


    @Override
    public int getType() {
        return EnemyType.DRONE;
    }


    @Override
    public void move() {
        super.move();
        updateFanAngle();
        updateFanPositions();
    }


    @Override
    protected void tryToFireAtTarget() {
        tryToDropBombToNearbyPlanet();
    }


    private void tryToDropBombToNearbyPlanet() {
        updateNearbyPlanets();
        if (nearbyPlanets.size() > 0) {
            // Uniform pick: with 3 eligible planets, nextInt(3) yields index 0, 1 or 2.
            int randomIndex = YioGdxGame.random.nextInt(nearbyPlanets.size());
            Planet randomPlanet = nearbyPlanets.get(randomIndex);
            dropBomb(randomPlanet);
        }

        // Runs whether or not a bomb fell. Once the drone is within a third of its reach of the
        // target, the brain picks a new one, so the drone keeps roaming between targets. Target is
        // non-null here because firing only runs while a target is set.
        if (distanceTo(target) < getWalkDistanceToCurrentTarget()) {
            brain.tryToFindNewTarget();
        }
    }


    private void dropBomb(Planet randomPlanet) {
        // Capacity only drops when createMineral returns a mineral, so a failed creation costs no
        // bomb.
        Mineral mineral = MineralFactory.createMineral(enemiesManager.gameController, 10, randomPlanet);
        if (mineral != null) {
            // The bomb starts drawn at the drone's on-screen position and then travels from there.
            mineral.viewPosition.setBy(viewPosition);
            mineral.setViewRadiusByRealRadius();
            currentCapacity--;
        }

        // kill goes through EnemyFighter.kill, so the enemies manager is notified and an explosion
        // is made.
        checkIfCapacityIsDepleted();
    }


    private void checkIfCapacityIsDepleted() {
        if (currentCapacity <= 0) {
            kill();
        }
    }


    @Override
    public void moveInEditorMode() {
        super.moveInEditorMode();
        // Slower spin than the 0.15 per tick used during play.
        fanRotationAngle -= 0.05;
        updateFanPositions();
    }


    private void updateFanPositions() {
        for (int i = 0; i < fanPositions.size(); i++) {
            PointYio fanPos = fanPositions.get(i);
            fanPos.setBy(viewPosition);
            // Rotors sit at 45, 135, 225 and 315 degrees from the heading, fanDelta away from the
            // view centre.
            fanPos.relocateRadial(fanDelta, viewAngle + Math.PI / 4 + i * Math.PI / 2);
        }
    }


    @Override
    protected int getFiringFrequency() {
        return 30;
    }


    @Override
    protected void onSetPosition(PointYio position) {
        super.onSetPosition(position);
        updateFanPositions();
    }


    private void updateFanAngle() {
        fanRotationAngle -= 0.15;
    }


    @Override
    protected void movePosition() {
        // Braking while inside 99% of reach: speed is multiplied by 0.85 each tick, so 10 becomes
        // 8.5 and then 7.225.
        if (hasTarget() && distanceTo(target) < reachRadius * 0.99) {
            speed.x *= 0.85;
            speed.y *= 0.85;
        }
        position.x += speed.x;
        position.y += speed.y;
        limitPositionByLevelBounds();
    }


    @Override
    public void saveTo(NodeYio<String, String> node){
        super.saveTo(node);

        node.addChild("cur_cap", currentCapacity);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node){
        super.loadFrom(node);

        currentCapacity = node.getChild("cur_cap").getIntValue();
    }


    @Override
    protected void updateViewAngle() {
        // Keeps the previous heading while the view position is unchanged, instead of taking an
        // angle between two equal points.
        if (lastViewPosition.x == viewPosition.x && lastViewPosition.y == viewPosition.y) return;
        viewAngle = lastViewPosition.angleTo(viewPosition);
    }


    @Override
    protected void moveToTarget() {
        // Unlike the fighter, there is no random wobble near the target; the drone just stops
        // steering inside a third of its reach.
        if (distanceTo(target) < getWalkDistanceToCurrentTarget()) {
            return;
        }

        angle = angleTo(target);

        speed.relocateRadial(gravityToTarget, angle);
        limitSpeed();
    }


    private double getWalkDistanceToCurrentTarget() {
        return reachRadius / 3;
    }

}
