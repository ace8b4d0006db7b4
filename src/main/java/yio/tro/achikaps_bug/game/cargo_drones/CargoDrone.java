/*
 * Moves one cargo drone that carries at most one mineral between planets on behalf of its parent
 * cargo station. Each frame move steps the real position toward moveTarget and eases the drawn
 * position, size, heading and four fan points toward the real state. The manager calls moveTask
 * less often to check arrival, pick up the task mineral, then drop it on the task planet or a
 * fallback. setTask and setHasTask keep the manager's free-drone list and the mineral's owner in
 * step with hasTask, and while idle a repeat sends the drone to random points around its parent.
 */
package yio.tro.achikaps_bug.game.cargo_drones;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.Storable;
import yio.tro.achikaps_bug.game.game_objects.planets.CargoStation;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps_bug.game.loading.LoadingManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

import static java.lang.Math.PI;

public class CargoDrone extends GameObject implements RestorableYio, Storable{

    /**
     * Set by moveSizeFactor each frame; viewRadius is recomputed only while it is true.
     */
    private boolean sizeChanged;
    Mineral storedMineral;
    CargoDronesManager cargoDronesManager;
    /**
     * Heading of real movement, fixed when the move target changes; viewAngle is the drawn heading
     * that eases toward it.
     */
    public double angle;
    public double viewAngle;
    public double fanRotationAngle;
    FactorYio sizeFactor;
    /**
     * Distance covered per move call: 0.3 × radius with the speed upgrade, 0.15 × radius without
     * it.
     */
    float maxStepDelta;
    boolean hasToMove;
    PointYio moveTarget;
    public double fanDelta;
    public ArrayList<PointYio> fanPositions;
    CargoStation parent;
    /**
     * Distance from moveTarget at which moveTask counts a pick-up or drop point as reached; set to
     * three times radius.
     */
    float reachRadius;
    boolean hasTask;
    Mineral taskMineral;
    Planet taskPlanet;
    RepeatYio<CargoDrone> repeatFlyAroundParent;
    public static final int FLY_AROUND_FREQUENCY = 60;


    public CargoDrone(CargoDronesManager cargoDronesManager) {
        this.cargoDronesManager = cargoDronesManager;
        angle = 0;
        radius = 0.015f * GraphicsYio.width;
        fanRotationAngle = Yio.getRandomAngle();
        sizeFactor = new FactorYio();
        viewRadius = radius;
        resetStoredMineral();
        hasToMove = false;
        hasTask = false;
        moveTarget = new PointYio();
        // Needs cargoDronesManager already assigned, since the step size depends on its upgrade
        // flag.
        updateMaxStepDelta();
        viewAngle = 0;
        reachRadius = 3 * radius;
        taskMineral = null;
        taskPlanet = null;
        fanPositions = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            fanPositions.add(new PointYio());
        }
        startSizeFactor();
        iniRepeats();
    }


    void updateMaxStepDelta() {
        maxStepDelta = 0.3f * radius;
        if (!cargoDronesManager.droneSpeedUpgradeActivated) {
            maxStepDelta /= 2;
        }
    }


    private void iniRepeats() {
        repeatFlyAroundParent = new RepeatYio<CargoDrone>(this, FLY_AROUND_FREQUENCY) {
            @Override
            public void performAction() {
                // parent here is the RepeatYio's owner, this drone, not the cargo station field.
                parent.flyAroundParent();
            }
        };
    }


    /**
     * Marks the drone busy first, so the manager drops it from freeDrones, and claims the mineral.
     * A drone already carrying this mineral heads straight to target. One carrying a different
     * mineral is first sent back toward its parent station through the recursive call. An empty
     * drone heads to the mineral's base, or keeps its old move target if the base is null.
     */
    public void setTask(Mineral mineral, Planet target) {
        setHasTask(true);
        mineral.setOwner(this);
        if (hasMineral()) {
            if (storedMineral == mineral) {
                setMoveTarget(target.position);
            } else {
                setTask(storedMineral, parent);
            }
        } else {
            GameObject base = mineral.getBase();
            if (base != null) {
                setMoveTarget(base.position);
            }
        }
        taskMineral = mineral;
        taskPlanet = target;
    }


    public void resetTaskStatus() {
        setHasTask(false);
    }


    public void setHasTask(boolean hasTask) {
        // Returning on an unchanged value keeps onDroneBecameFree from adding the same drone to
        // freeDrones twice.
        if (this.hasTask == hasTask) return;

        this.hasTask = hasTask;
        if (this.hasTask) {
            cargoDronesManager.onDroneBecameBusy(this);
        } else {
            cargoDronesManager.onDroneBecameFree(this);
            // Releases the mineral only if no other carrier has claimed it since.
            if (taskMineral != null && taskMineral.getOwner() == this) {
                taskMineral.resetOwner();
            }
        }
    }


    /**
     * Runs only while idle. The target is a random point 1.5 to 3 parent radii from the station.
     * Because setMoveTarget has already aimed at the station centre, onMoveTargetChanged is called
     * again after relocateRadial to re-aim at the shifted point. The next trip comes 30 to 59
     * repeat ticks later.
     */
    void flyAroundParent() {
        if (hasTask) return;
        setMoveTarget(parent.position);
        float k = 3;
        moveTarget.relocateRadial(k * (0.5 + YioGdxGame.random.nextDouble() * 0.5) * parent.getRadius(), Yio.getRandomAngle());
        onMoveTargetChanged();
        repeatFlyAroundParent.setCountDown(YioGdxGame.random.nextInt(30) + 30);
    }


    public void setParent(CargoStation parent) {
        this.parent = parent;
        setPosition(parent.position);
        setViewPositionByRealPosition();
    }


    /**
     * Places four fans at 45°, 135°, 225° and 315° from viewAngle, each fanDelta away from the
     * drawn centre.
     */
    private void updateFanPositions() {
        for (int i = 0; i < fanPositions.size(); i++) {
            PointYio fanPos = fanPositions.get(i);
            fanPos.setBy(viewPosition);
            fanPos.relocateRadial(fanDelta, viewAngle + PI / 4 + i * PI / 2);
        }
    }


    public void setAngle(double angle) {
        this.angle = angle;
        adjustViewAngle();
    }


    @Override
    public void move() {
        moveToTarget();
        updateViewPosition();
        moveSizeFactor();
        updateViewRadius();
        updateFanDelta();
        updateFanAngle();
        updateFanPositions();
        repeatFlyAroundParent.move();
        updateViewAngle();
        // Runs last so the carried mineral is drawn at the drone's freshly eased position.
        moveStoredMineral();
    }


    private void moveStoredMineral() {
        if (hasMineral()) {
            storedMineral.viewPosition.setBy(viewPosition);
        }
    }


    void moveTask() {
        if (!hasTask) return;
        if (!hasMineral()) { // move to mineral
            moveTaskWithoutMineral();
        } else { // move to destination
            moveTaskWithMineral();
        }
    }


    private void moveTaskWithMineral() {
        // Waits until within reachRadius of the drop point; dropToPlanet is only tried once the
        // drone is close.
        if (position.distanceTo(moveTarget) > reachRadius) return;
        boolean dropped = dropToPlanet(taskPlanet);
        if (dropped) {
            resetTaskStatus();
        } else { // cannot drop on destination
            onFailedToDropMineralOnTaskPlanet();
        }
    }


    /**
     * For a planet other than the parent, the drone retries on a neighbouring planet or the
     * parent. If the parent itself refused, the mineral is dropped from the drone and the task
     * ends.
     */
    private void onFailedToDropMineralOnTaskPlanet() {
        if (taskPlanet != parent) {
            setTask(storedMineral, findWhereToDropStoredMineral(taskPlanet));
        } else {
            resetStoredMineral();
            resetTaskStatus();
        }
    }


    /**
     * Returns the first linked neighbour of src whose isNot(0) check is false and that has room
     * for more minerals, otherwise the parent station.
     */
    private Planet findWhereToDropStoredMineral(Planet src) {
        for (Link link : src.adjoinedLinks) {
            Planet opposite = link.getOpposite(src);
            if (opposite == null) continue;
            if (opposite.isNot(0)) continue;
            if (opposite.canFitMoreMinerals()) return opposite;
        }
        return parent; // this is default case
    }


    private void moveTaskWithoutMineral() {
        if (position.distanceTo(moveTarget) > reachRadius) return;
        // On success the destination becomes the task planet; a failed take, for example when the
        // base planet no longer holds the mineral, ends the task.
        boolean taken = takeFromPlanet(taskMineral);
        if (taken) {
            setMoveTarget(taskPlanet.position);
        } else { // sanity check
            resetTaskStatus();
        }
    }


    @Override
    public GameObject kill() {
        // resetTaskStatus adds a busy drone back to freeDrones, and onDroneDeath then removes it
        // from both lists, so this order leaves no dead drone in either list.
        alive = false;
        resetTaskStatus();
        cargoDronesManager.onDroneDeath(this);
        return null;
    }


    /**
     * Shifts viewAngle by whole turns to within π of angle, so the easing turns the short way.
     * Example: angle 0.1, viewAngle 6.2 becomes about −0.08, and the drone turns about 0.18 rad
     * instead of about 6.1.
     */
    private void adjustViewAngle() {
        while (viewAngle > angle + PI) viewAngle -= 2 * PI;
        while (viewAngle < angle - PI) viewAngle += 2 * PI;
    }


    private void updateViewAngle() {
        float k = 0.1f;
        // Closes 10% of the remaining gap each frame.
        viewAngle += k * (angle - viewAngle);
    }


    private void moveToTarget() {
        if (!hasToMove) return;
        float distance = position.distanceTo(moveTarget);
        // Snaps onto the target when the remaining distance is below one step, so the drone never
        // overshoots and moving stops.
        if (distance < maxStepDelta) {
            position.setBy(moveTarget);
            stopMoving();
            return;
        }

        // Moves along the heading fixed when the target was set; the heading is not recomputed
        // while moving.
        position.relocateRadial(maxStepDelta, angle);
    }


    public void setMoveTarget(PointYio position) {
        setMoveTarget(position.x, position.y);
    }


    public void setMoveTarget(double x, double y) {
        hasToMove = true;
        moveTarget.set(x, y);
        onMoveTargetChanged();
    }


    private void onMoveTargetChanged() {
        double newAngle = position.angleTo(moveTarget);
        setAngle(newAngle);
    }


    private void stopMoving() {
        hasToMove = false;
    }


    private void updateFanDelta() {
        double computedDelta = viewRadius * 0.7f;
        fanDelta = computedDelta;
    }


    private void updateViewRadius() {
        if (sizeChanged) {
            viewRadius = sizeFactor.get() * radius;
        }
    }


    private void moveSizeFactor() {
        sizeChanged = sizeFactor.move();
    }


    private void updateFanAngle() {
        fanRotationAngle -= 0.05;
    }


    /**
     * Succeeds only when the mineral's base is a Planet that gives it up; the drone then becomes
     * the mineral's base.
     */
    public boolean takeFromPlanet(Mineral mineral) {
        boolean result = false;

        GameObject base = mineral.getBase();
        if (base instanceof Planet) {
            Planet basePlanet = (Planet) base;
            boolean success = basePlanet.removeStoredMineral(mineral);
            if (success) {
                setStoredMineral(mineral);
                result = true;
            }
        }

        return result;
    }


    /**
     * Expects a stored mineral. Ownership is released before the attempt, whether or not the drop
     * succeeds.
     */
    public boolean dropToPlanet(Planet planet) {
        boolean result = false;

        storedMineral.resetOwner();
        if (planet.acceptsMineral(storedMineral.type) && isDropValidInTermsOfRequests(planet)) {
            boolean success = planet.addStoredMineral(storedMineral);
            if (success) {
                resetStoredMineral();
                result = true;
            }
        }

        return result;
    }


    /**
     * A requester planet refuses a mineral type it has no request for (index −1), or one whose
     * stored quantity is already over the request. Any other planet passes this check.
     */
    private boolean isDropValidInTermsOfRequests(Planet planet) {
        boolean result = true;

        if (planet instanceof RequesterPlanet) {
            RequesterPlanet requesterPlanet = (RequesterPlanet) planet;
            int reqIndex = requesterPlanet.getReqIndexByMineralType(storedMineral.type);
            if (reqIndex == -1 || requesterPlanet.isQuantityBiggerThanRequest(reqIndex)) {
                result = false;
            }
        }

        return result;
    }


    public Mineral getStoredMineral() {
        return storedMineral;
    }


    public void setStoredMineral(Mineral storedMineral) {
        this.storedMineral = storedMineral;
        storedMineral.updateBase(this);
    }


    public boolean hasMineral() {
        return storedMineral != null;
    }


    public void resetStoredMineral() {
        storedMineral = null;
    }


    private int getStoredMineralType() {
        // −1 stands for no mineral in the save data.
        return hasMineral() ? storedMineral.getType() : -1;
    }


    @Override
    public void saveTo(NodeYio<String, String> p) {
        super.saveTo(p);
        // parent must be set, since its id is written unconditionally.
        p.addChild("parent_id", parent.getId());
        p.addChild("stored_mineral_type", getStoredMineralType());
        p.addChild("has_mineral", hasMineral());
    }


    /**
     * Rebuilds only the carried mineral, as a new Mineral of the saved type with the default
     * radius, and sends it to the parent station. parent must already be set for setTask to work.
     */
    @Override
    public void loadFrom(NodeYio<String, String> p) {
        boolean hasMineral = p.getChild("has_mineral").getBooleanValue();
        if (hasMineral) {
            Mineral mineral = new Mineral(cargoDronesManager.gameController);
            mineral.setType(p.getChild("stored_mineral_type").getIntValue());
            mineral.setRadius(LoadingManager.MINERAL_DEFAULT_RADIUS);
            setStoredMineral(mineral);
            setTask(mineral, parent);
        }
    }


    @Override
    public void updateReferences() {

    }


    private void startSizeFactor() {
        sizeFactor.setValues(0,0);
        // viewRadius starts at zero, so a new drone grows in as sizeFactor rises.
        sizeFactor.appear(3,0.5);
    }


    private void updateViewPosition() {
        float f = 0.2f;
        viewPosition.x += f * (position.x - viewPosition.x);
        viewPosition.y += f * (position.y - viewPosition.y);
    }


    @Override
    public String toString() {
        // Keeps the inherited string from its first '@' on. If there were no '@', substring(-1)
        // would throw.
        String s = super.toString();
        return "[" + s.substring(s.indexOf("@")) + ": Cargo drone]";
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        boolean result = true;
        if (hasMineral()) {
            result = false;
        } else {
            setStoredMineral(mineral);
        }
        return result;
    }


    @Override
    public boolean removeStoredMineral(Mineral mineral) {
        boolean result = false;
        if (hasMineral()) {
            // Removal matches by identity only; any other mineral leaves the drone unchanged.
            if (mineral == storedMineral) {
                resetStoredMineral();
                result = true;
            }
        }
        return result;
    }
}
