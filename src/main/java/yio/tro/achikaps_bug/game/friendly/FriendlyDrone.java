/*
 * Moves a single helper drone toward a target point each tick and runs a small task state machine
 * on top of that movement. Task starters set the target planet or mineral, raise hasTask, aim at
 * the target and pick an FdTaskType. move() then checks arrival for that type, drops minerals or
 * takes a stored one, and switches the drone to flying back to a friendly planet. Idle drones are
 * sent by a repeating timer to random points near live friendly planets. The logical position
 * moves in fixed steps while viewPosition, viewAngle and viewRadius ease toward it, and four fan
 * points are placed around the eased view.
 */
package yio.tro.achikaps_bug.game.friendly;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class FriendlyDrone extends GameObject{

    FdTaskType taskType;
    Planet targetPlanet;
    Mineral taskMineral;
    FriendlyEntity taskEntity;
    RepeatYio<FriendlyDrone> repeatFlyAroundPlanet;
    FriendlyDroneManager friendlyDroneManager;
    FactorYio sizeFactor;
    private boolean sizeChanged;
    /**
     * While true, the drone is skipped by the manager's getFreeDrone and by flyAroundParent.
     */
    boolean hasTask;
    public double fanRotationAngle;
    public double fanDelta;
    public ArrayList<PointYio> fanPositions;
    public double viewAngle; // smoothly follows angle
    /**
     * Set once the initial present is dropped; the manager's kill timer only kills drones with
     * this flag.
     */
    boolean readyToDie;
    PointYio moveTarget;
    boolean hasToMove;
    public double angle; // to move target
    /**
     * Distance covered per move() call, 0.3 of radius; also the snap threshold in moveToTarget.
     */
    float maxStepDelta;
    /**
     * Arrival distance of 3 radii; mineral pickup and the return trip use it in full, present
     * deliveries use half of it.
     */
    float reachRadius;
    public static final int FLY_AROUND_FREQUENCY = 180;


    public FriendlyDrone(FriendlyDroneManager friendlyDroneManager) {
        this.friendlyDroneManager = friendlyDroneManager;
        angle = 0;
        // Size scales with screen width, and maxStepDelta and reachRadius are derived from radius
        // below, so radius must be set first.
        radius = 0.015f * GraphicsYio.width;
        fanRotationAngle = Yio.getRandomAngle();
        sizeFactor = new FactorYio();
        viewRadius = radius;
        hasToMove = false;
        hasTask = false;
        moveTarget = new PointYio();
        maxStepDelta = 0.3f * radius;
        viewAngle = 0;
        reachRadius = 3 * radius;
        taskMineral = null;
        taskType = null;
        targetPlanet = null;
        readyToDie = false;

        initFanPositions();
        // Drawn size starts at zero and grows through sizeFactor, while radius stays fixed for
        // movement.
        startSizeFactor();
        iniRepeats();
    }


    private void initFanPositions() {
        fanPositions = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            fanPositions.add(new PointYio());
        }
    }


    private void iniRepeats() {
        repeatFlyAroundPlanet = new RepeatYio<FriendlyDrone>(this, FLY_AROUND_FREQUENCY) {
            @Override
            public void performAction() {
                // Each time the timer fires, the drone may pick a new point to wander to.
                parent.flyAroundParent();
            }
        };
    }


    AbstractFriendlyPlanet getRandomFriendlyPlanet() {
        return friendlyDroneManager.getRandomFriendlyPlanet();
    }


    public void giveCandy(Planet targetPlanet) {
        this.targetPlanet = targetPlanet;
        hasTask = true;
        setMoveTarget(targetPlanet.position);
        taskType = FdTaskType.flyingWithCandy;
    }


    public void giveRegularPresent(Planet targetPlanet) {
        this.targetPlanet = targetPlanet;
        hasTask = true;
        setMoveTarget(targetPlanet.position);
        taskType = FdTaskType.flyingWithRegularPresent;
    }


    public void assignGiveInitialPresent(Planet targetPlanet) {
        this.targetPlanet = targetPlanet;
        hasTask = true;
        setMoveTarget(targetPlanet.position);
        taskType = FdTaskType.flyingWithInitialPresent;
    }


    public void setTask(FriendlyEntity fe, Mineral mineral) {
        taskMineral = mineral;
        taskEntity = fe;
        hasTask = true;
        setMoveTarget(mineral.position);
        taskType = FdTaskType.movingToMineral;
    }


    void flyAroundParent() {
        // A drone with a task keeps its own target and ignores the wander timer.
        if (hasTask) return;
        AbstractFriendlyPlanet randomPlanet = getRandomFriendlyPlanet();
        if (randomPlanet == null) return;
        setMoveTarget(randomPlanet.position);
        // Moves the target from the planet centre out by 1.5 to 3 planet radii at a random angle;
        // for example, with a planet radius of 10 and nextDouble 0.5, the offset is 3 * 0.75 * 10
        // = 22.5.
        moveTarget.relocateRadial(3 * (0.5 + 0.5 * YioGdxGame.random.nextDouble()) * randomPlanet.getRadius(), Yio.getRandomAngle());
        // The radial shift happens after setMoveTarget has already computed the heading, so the
        // heading must be recomputed toward the shifted point.
        onMoveTargetChanged();
        // The next wander comes after 90 to 179 ticks instead of the fixed frequency, so idle
        // drones drift out of step.
        repeatFlyAroundPlanet.setCountDown(90 + YioGdxGame.random.nextInt(90));
    }


    private void updateFanPositions() {
        for (int i = 0; i < fanPositions.size(); i++) {
            PointYio fanPos = fanPositions.get(i);
            fanPos.setBy(viewPosition);
            // Four fans sit at 45, 135, 225 and 315 degrees from viewAngle, fanDelta away from the
            // eased view position.
            fanPos.relocateRadial(fanDelta, viewAngle + Math.PI / 4 + i * Math.PI / 2);
        }
    }


    public void setAngle(double angle) {
        this.angle = angle;
        // Heading changes can jump across the 0/2π seam, so viewAngle is rewrapped before it is
        // eased toward angle.
        adjustViewAngle();
    }


    @Override
    public void move() {
        // Task arrival is checked before stepping, so it uses the position from the previous tick;
        // the fans are placed after the view position and fanDelta are refreshed this tick.
        moveTask();
        moveToTarget();
        updateViewPosition();
        moveSizeFactor();
        updateViewRadius();
        updateFanDelta();
        updateFanAngle();
        updateFanPositions();
        repeatFlyAroundPlanet.move();
        updateViewAngle();
    }


    private void moveTask() {
        if (!hasTask) return;
        // hasTask can be true with no type only if a caller sets it that way; the null check keeps
        // the switch from throwing.
        if (taskType == null) return;

        switch (taskType) {
            case movingToMineral:
                moveTaskWhenFlyingToMineral();
                break;
            case movingBackHome:
                moveTaskWhenFlyingBack();
                break;
            case flyingWithInitialPresent:
                moveTaskInitialPresent();
                break;
            case flyingWithRegularPresent:
                moveTaskFlyRegularPresent();
                break;
            case flyingWithCandy:
                moveTaskFlyWithCandy();
                break;
        }
    }


    private void moveTaskFlyWithCandy() {
        // Delivery triggers at half the reach radius; moveToTarget snaps exactly onto the target
        // once within one step, so a drone that keeps moving ends up inside it.
        if (position.distanceTo(moveTarget) > reachRadius/2) return;

        // actually give present
        GameController gameController = friendlyDroneManager.friendlyBaseManager.gameController;
        // Candy is a mineral of type 16 placed on the target planet.
        MineralFactory.createMineral(gameController, 16, targetPlanet);

        startMovingBackHome();
    }


    private void moveTaskFlyRegularPresent() {
        if (position.distanceTo(moveTarget) > reachRadius/2) return;

        // actually give present
        GameController gameController = friendlyDroneManager.friendlyBaseManager.gameController;
        MineralFactory.createMineral(gameController, getGiftMineralType(), targetPlanet);

        startMovingBackHome();
    }


    private void startMovingBackHome() {
        AbstractFriendlyPlanet randomPlanet = getRandomFriendlyPlanet();
        if (randomPlanet != null) {
            setMoveTarget(randomPlanet.position);
        } else {
            // With no live friendly planet to return to, the task is dropped at once; the taskType
            // set below is then ignored, because moveTask returns early.
            hasTask = false;
        }

        taskType = FdTaskType.movingBackHome;
    }


    private int getGiftMineralType() {
        int giftType;
        // Any target that is not a StoragePlanet gets type 15; trading posts get a type chosen by
        // the first friendly entity.
        if (!(targetPlanet instanceof StoragePlanet)) {
            giftType = 15;
        } else {
            FriendlyEntity friendlyEntity = friendlyDroneManager.friendlyBaseManager.getFirstEntity();
            giftType = friendlyEntity.getRandomPresentType();
        }
        return giftType;
    }


    private void moveTaskInitialPresent() {
        if (position.distanceTo(moveTarget) > reachRadius/2) return;

        // actually give present
        GameController gameController = friendlyDroneManager.friendlyBaseManager.gameController;
        // The initial present is three type-15 minerals and one type-12 mineral.
        for (int k = 0; k < 3; k++) {
            MineralFactory.createMineral(gameController, 15, targetPlanet);
        }

        // drone also leaves a mineral of its own at its position
        Mineral droneMineral = MineralFactory.createMineral(gameController, 12, targetPlanet);
        if (droneMineral != null) {
            // The drone's own mineral starts drawn at the drone, so it appears to come from it
            // instead of popping up on the planet.
            droneMineral.viewPosition.setBy(position);
        }

        // prepare for death (my work is done)
        readyToDie = true;
        // Death is deferred to the manager's kill timer, set to fire on its next move, rather than
        // killing here, since move() runs inside the manager's for-each over the drones list.
        friendlyDroneManager.repeatKillDrones.setCountDown(1);
        hasTask = false;
    }


    private void moveTaskWhenFlyingBack() {
        if (position.distanceTo(moveTarget) > reachRadius) return;
        hasTask = false;
    }


    private void moveTaskWhenFlyingToMineral() {
        if (position.distanceTo(moveTarget) > reachRadius) return;
        // If the mineral no longer sits in storage, the drone only switches to the return state;
        // its target is still the mineral, which is already within reach, so the next tick frees
        // it.
        if (!(taskMineral.getBase() instanceof StoragePlanet)) {
            taskType = FdTaskType.movingBackHome;
            return;
        }
        StoragePlanet storagePlanet = (StoragePlanet) taskMineral.getBase();
        storagePlanet.removeStoredMineral(taskMineral);
        // The mineral is taken out of storage and reported to the requesting entity before the
        // drone turns back.
        taskEntity.onMineralConsumed(taskMineral);

        AbstractFriendlyPlanet randomPlanet = getRandomFriendlyPlanet();
        // Without a live friendly planet, the target stays at the mineral, and the return check
        // frees the drone on the next tick.
        if (randomPlanet != null) {
            setMoveTarget(randomPlanet.position);
        }

        taskType = FdTaskType.movingBackHome;
    }


    private void adjustViewAngle() {
        // Keeps viewAngle within π of angle; for example, with angle 0.1 and viewAngle 6.2, one
        // subtraction gives about -0.08, so easing turns slightly left instead of spinning almost
        // a full circle.
        while (viewAngle > angle + Math.PI) {
            viewAngle -= 2 * Math.PI;
        }
        while (viewAngle < angle - Math.PI) {
            viewAngle += 2 * Math.PI;
        }
    }


    private void updateViewAngle() {
        double v = 0.1f;
        // Closes 10% of the remaining angle gap per tick.
        viewAngle += v * (angle - viewAngle);
    }


    private void moveToTarget() {
        if (!hasToMove) return;

        float dist = position.distanceTo(moveTarget);
        // Within one step, the drone lands exactly on the target and stops, so it never overshoots
        // and oscillates.
        if (dist < maxStepDelta) {
            position.setBy(moveTarget);
            stopMoving();
        } else {
            // The heading is computed only when the target is set, and the target stays put, so
            // the drone flies in a straight line.
            position.relocateRadial(maxStepDelta, angle);
        }
    }


    public void setMoveTarget(PointYio destination) {
        setMoveTarget(destination.x, destination.y);
    }


    public void setMoveTarget(double x, double y) {
        hasToMove = true;
        moveTarget.set(x, y);

        onMoveTargetChanged();
    }


    private void onMoveTargetChanged() {
        setAngle(position.angleTo(moveTarget));
    }


    private void stopMoving() {
        hasToMove = false;
    }


    private void updateFanDelta() {
        // Fans scale with the drawn radius, so they grow along with the appearing drone.
        fanDelta = 0.7f * viewRadius;
    }


    private void updateViewRadius() {
        // viewRadius is recomputed only on ticks where sizeFactor reported a change.
        if (sizeChanged) {
            viewRadius = sizeFactor.get() * radius;
        }
    }


    private void moveSizeFactor() {
        sizeChanged = sizeFactor.move();
    }


    private void updateFanAngle() {
        // Fans spin at a constant 0.05 radians per tick.
        fanRotationAngle -= 0.05;
    }


    @Override
    public GameObject kill() {
        // The manager is notified after the base kill, removing the drone from its list and
        // spawning the explosion.
        GameObject result = super.kill();
        friendlyDroneManager.onDroneDeath(this);
        return result;
    }


    private void startSizeFactor() {
        // The size factor starts from zero so the drone appears gradually.
        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 0.5);
    }


    private void updateViewPosition() {
        double k = 0.2f;
        // The view position closes 20% of the gap to the logical position per tick.
        viewPosition.x += k * (position.x - viewPosition.x);
        viewPosition.y += k * (position.y - viewPosition.y);
    }
}
