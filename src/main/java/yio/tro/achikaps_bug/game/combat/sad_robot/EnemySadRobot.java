/*
 * A walking enemy made of two joints and four legs that walks toward a target point by alternating
 * joint steps and steering around planets. It sets readyToExplode when the brain sees it stopped
 * near the target, when a nearby explosion touches it, or when it stays stuck too long. Each move
 * runs moveMain to derive the body angle and centre from the joints, then the brain, then a march
 * attempt. While it walks, position is copied each update from the average of the joint hooks.
 */
package yio.tro.achikaps_bug.game.combat.sad_robot;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.Iterator;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.combat.Bullet;
import yio.tro.achikaps_bug.game.combat.EnemiesManager;
import yio.tro.achikaps_bug.game.combat.EnemyType;
import yio.tro.achikaps_bug.game.combat.IAggressive;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.LaserPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.TurretPlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class EnemySadRobot extends AbstractEnemy implements IAggressive {

    FactorYio appearFactor;
    public float explosionRadius;
    float maxJointDistance;
    float maxJointDeltaAngle;
    public ArrayList<SrJoint> joints;
    public ArrayList<SrLeg> legs;
    double angle;
    double viewAngle;
    FactorYio selectFactor;
    boolean selectEffectActive;
    double selectRadius;
    public PointYio target;
    boolean walkingEnabled;
    private float walkDistance;
    PointYio sum;
    PointYio curPoint;
    private double targetAngle;
    EnBrainSadRobot brain;
    public boolean readyToExplode;
    RepeatYio<EnemySadRobot> repeatCheckToMarchForward;
    boolean stuckMode;
    /**
     * The number of stuck-mode move calls before self-destruct arms; onStuck loads it and
     * checkToSelfDestruct counts it down.
     */
    public static final int STUCK_SELF_DESTRUCT_DELAY = 600;
    int selfDestructCounter;


    public EnemySadRobot(EnemiesManager enemiesManager) {
        super(enemiesManager);

        appearFactor = new FactorYio();
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
        angle = Yio.getRandomAngle();
        viewAngle = angle;
        selectFactor = new FactorYio();
        selectEffectActive = false;
        target = new PointYio();
        walkingEnabled = false;
        sum = new PointYio();
        curPoint = new PointYio();
        brain = new EnBrainSadRobot(this);
        alive = true;
        readyToExplode = false;
        stuckMode = false;

        initMetrics();
        initJoints();
        initLegs();
        initRepeats();
    }


    private void initRepeats() {
        repeatCheckToMarchForward = new RepeatYio<EnemySadRobot>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToMarchForward();
            }
        };
    }


    @Override
    protected int getMaxHp() {
        return 6;
    }


    private void initJoints() {
        joints = new ArrayList<>();
        joints.add(new SrJoint(this));
        joints.add(new SrJoint(this));
    }


    private void initLegs() {
        legs = new ArrayList<>();
        // Each joint carries two legs: joint 0 at -π/4 and 3π/4, joint 1 at -3π/4 and π/4,
        // relative to that joint's angle.
        addLeg(joints.get(0), -Math.PI / 4);
        addLeg(joints.get(1), -Math.PI * 3 / 4);
        addLeg(joints.get(0), Math.PI * 3 / 4);
        addLeg(joints.get(1), Math.PI / 4);
    }


    private void addLeg(SrJoint owner, double deltaAngle) {
        SrLeg leg = new SrLeg(owner);
        leg.setDeltaAngle(deltaAngle);
        legs.add(leg);
    }


    private void initMetrics() {
        radius = 0.04f * GraphicsYio.width;
        // Step and turn limits scale with radius, e.g. a radius of 40 px allows steps of at most
        // 28 px and up to π/6 of turn between the joints.
        maxJointDistance = 0.7f * radius;
        maxJointDeltaAngle = (float) Math.PI / 6;
        // The midpoint of the laser and turret reach radii.
        explosionRadius = (LaserPlanet.REACH_RADIUS + TurretPlanet.REACH_RADIUS) / 2;
    }


    @Override
    public boolean isAttackLimited() {
        return false;
    }


    @Override
    public double getAttackRadius() {
        return 0;
    }


    @Override
    public void setAttackLimited(boolean attackLimited) {

    }


    @Override
    public void setAttackRadius(double attackRadius) {

    }


    @Override
    public void startSelectEffect() {
        selectEffectActive = true;
        selectFactor.setValues(0, 0);
        selectFactor.appear(3, 1);
    }


    private void moveSelection() {
        if (!selectEffectActive) return;

        selectFactor.move();
        // The selection ring grows to three radii, and the effect ends only when the factor reads
        // exactly 1.
        selectRadius = 3 * radius * selectFactor.get();

        if (selectFactor.get() == 1) {
            selectEffectActive = false;
        }
    }


    @Override
    public void moveInEditorMode() {
        moveMain();
        moveSelection();
    }


    @Override
    public void move() {
        if (isAlive()) {
            moveMain();
            // The position map is updated after moveMain, so lookups see this update's position.
            enemiesManager.posMapEnemies.updateObjectPos(this);
            brain.move();

            // In stuck mode, march attempts go through repeatCheckToMarchForward and the
            // self-destruct countdown runs; otherwise a march is attempted on every call.
            if (stuckMode) {
                repeatCheckToMarchForward.move();
                checkToSelfDestruct();
            } else {
                checkToMarchForward();
            }
        }
    }


    private void checkToSelfDestruct() {
        if (readyToExplode) return;

        // With a delay of 600, this arms on the 601st call after onStuck.
        if (selfDestructCounter > 0) {
            selfDestructCounter--;
        } else {
            readyToExplode = true;
        }
    }


    public boolean hasTarget() {
        // True from the first setTarget until loadFrom clears walkingEnabled.
        return walkingEnabled;
    }


    public GameController getGameController() {
        return enemiesManager.gameController;
    }


    /**
     * The body angle is read from the joint angles before the joints advance. Legs place their
     * ends from this update's hooks but take their drawn centre from the previous viewPosition,
     * because viewPosition is recomputed after them.
     */
    private void moveMain() {
        appearFactor.move();
        updateViewRadius();
        updateAngle();
        updateViewAngle();
        moveJoints();
        moveLegs();
        updateViewPosition();
        updatePosition();
    }


    private void updatePosition() {
        position.setBy(viewPosition);
    }


    private void updateViewAngle() {
        viewAngle = angle;
    }


    private void updateViewPosition() {
        // The centroid of the hooks; with the two joints built here, it is the midpoint between
        // them.
        viewPosition.set(0, 0);
        for (SrJoint joint : joints) {
            viewPosition.x += joint.hook.x;
            viewPosition.y += joint.hook.y;
        }
        viewPosition.x /= joints.size();
        viewPosition.y /= joints.size();
    }


    private void checkToMarchForward() {
        if (!walkingEnabled) return;
        if (isMoving()) return;

        Iterator<SrJoint> iterator = joints.iterator();
        SrJoint firstJoint = iterator.next();
        SrJoint secondJoint = iterator.next();

        walkDistance = viewPosition.distanceTo(target); // limitation is made in joint's method
        // Within a quarter of explosionRadius, the robot only closes its stance: it takes a
        // half-length step if the hooks are more than 0.9 maxJointDistance apart, and otherwise
        // stands still so the brain's arm check can pass.
        if (walkDistance < explosionRadius / 4) {
            if (firstJoint.hook.distanceTo(secondJoint.hook) > 0.9 * maxJointDistance) {
                walkDistance = maxJointDistance / 2;
            } else {
                return;
            }
        }

        targetAngle = viewPosition.angleTo(target);

        if (!checkToOvercomeObstacles()) return;

        // The joint with the older last step moves. Both start at 0, so wasEarlierThan is false
        // and the second joint steps first; after that the first joint is older and steps next.
        if (firstJoint.wasEarlierThan(secondJoint)) {
            firstJoint.makeStep(walkDistance, targetAngle, secondJoint);
        } else {
            secondJoint.makeStep(walkDistance, targetAngle, firstJoint);
        }
    }


    private boolean checkToOvercomeObstacles() {
        // Tries offsets 0, +d/2, -d/2, +d, -d and so on, where d is maxJointDeltaAngle, while the
        // offset stays within 2d, checking positive before negative. The first free offset is
        // added to targetAngle, which the step then uses; offset 0 is tested twice.
        for (double i = 0; i <= maxJointDeltaAngle * 2; i += maxJointDeltaAngle / 2) {
            if (isChangedAngleFree(i)) {
                targetAngle += i;
                return true;
            }
            if (isChangedAngleFree(-i)) {
                targetAngle -= i;
                return true;
            }
        }
        // When no direction is free, no step is taken and the robot enters stuck mode.
        onStuck();
        return false;
    }


    private void onStuck() {
        // Returning here keeps repeated stuck results from restarting the countdown.
        if (stuckMode) return;

        stuckMode = true;
        selfDestructCounter = STUCK_SELF_DESTRUCT_DELAY;
    }


    boolean isChangedAngleFree(double changeAngleDelta) {
        curPoint.setBy(viewPosition);
        // The probe point lies two maximum step lengths ahead of the drawn centre.
        curPoint.relocateRadial(2 * maxJointDistance, targetAngle + changeAngleDelta);
        return isPointFreeToGo(curPoint);
    }


    boolean isPointFreeToGo(PointYio predictionPoint) {
        PlanetsManager planetsManager = getGameController().planetsManager;
        PosMapYio posMapPlanets = planetsManager.posMapPlanets;
        // Only planets in the position-map sector that contains the probe are checked, and
        // invisible link planets are skipped. A planet blocks the probe when it is closer than the
        // planet's radius plus twice the robot's radius.
        ArrayList<PosMapObjectYio> sectorByPos = posMapPlanets.getSectorByPos(predictionPoint.x, predictionPoint.y);
        for (PosMapObjectYio posMapObjectYio : sectorByPos) {
            Planet planet = (Planet) posMapObjectYio;
            if (planet instanceof InvisibleLinkPlanet) continue;
            if (predictionPoint.distanceTo(planet.position) < planet.getRadius() + getRadius() * 2) return false;
        }
        return true;
    }


    boolean isMoving() {
        for (SrJoint joint : joints) {
            if (joint.isMoving()) return true;
        }
        return false;
    }


    private void moveJoints() {
        for (SrJoint joint : joints) {
            joint.move();
        }
    }


    @Override
    public GameObject kill() {
        // The alive guard reports the death once even if kill is called again; onBulletHit
        // rechecks alive after the hit so a death caused by a bullet is also reported.
        if (!alive) return null;
        GameObject result = super.kill();
        onDeath();
        return result;
    }


    @Override
    public void onBulletHit(Bullet bullet) {
        if (!alive) return;

        super.onBulletHit(bullet);
        // Every hit, fatal or not, spawns a small explosion at half the view radius.
        makeLittleDecorativeExplosion();

        if (!alive) {
            onDeath();
        }
    }


    public void makeLittleDecorativeExplosion() {
        enemiesManager.gameController.explosionManager.makeExplosion(
                viewPosition.x,
                viewPosition.y,
                viewRadius / 2,
                2, 5, 1);
    }


    private void onDeath() {
        enemiesManager.onSadRobotDied(this);
    }


    @Override
    public void onTouchedByNearbyExplosion() {
        // Arms immediately, without the distance check the brain uses.
        readyToExplode = true;
    }


    private void updateAngle() {
        // The body angle is the direction of the sum of the joints' unit vectors, i.e. their mean
        // direction: joints at 0 and π/2 give π/4.
        sum.set(0, 0);
        for (SrJoint joint : joints) {
            curPoint.set(0, 0);
            curPoint.relocateRadial(1, joint.angle);
            sum.x += curPoint.x;
            sum.y += curPoint.y;
        }
        setAngle(Yio.angle(0, 0, sum.x, sum.y));
    }


    private void moveLegs() {
        for (SrLeg leg : legs) {
            leg.move();
        }
    }


    @Override
    public boolean isPeaceful() {
        return false;
    }


    public void setAngle(double angle) {
        this.angle = angle;
        adjustViewAngle();
    }


    private void adjustViewAngle() {
        // Shifts viewAngle by whole turns until it is within π of angle, e.g. angle 0.1 and
        // viewAngle 6.2 give about -0.08.
        while (viewAngle > angle + Math.PI) {
            viewAngle -= 2 * Math.PI;
        }
        while (viewAngle < angle - Math.PI) {
            viewAngle += 2 * Math.PI;
        }
    }


    @Override
    public boolean isSelectEffectActive() {
        return selectEffectActive;
    }


    @Override
    public FactorYio getSelectFactor() {
        return selectFactor;
    }


    @Override
    public double getSelectRadius() {
        return selectRadius;
    }


    @Override
    public double getViewAngle() {
        return viewAngle;
    }


    @Override
    public void setTarget(GameObject gameObject) {
        // A null object is ignored; the target copies the coordinates, so it does not follow the
        // object if the object moves later.
        if (gameObject == null) return;
        setTarget(gameObject.position);
    }


    @Override
    public boolean isTargetSaved() {
        return false;
    }


    public void setTarget(PointYio position) {
        setTarget(position.x, position.y);
    }


    public void setTarget(double x, double y) {
        target.set(x, y);
        walkingEnabled = true;
    }


    @Override
    public void setPosition(PointYio position) {
        super.setPosition(position);
        onSetPosition();
    }


    private void onSetPosition() {
        for (SrJoint joint : joints) {
            joint.onRobotPositionSet();
        }
    }


    @Override
    public int getType() {
        return EnemyType.SAD_ROBOT;
    }


    private void updateViewRadius() {
        viewRadius = radius * appearFactor.get();
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("angle", angle);
        // loadFrom does not read walking or peaceful back.
        node.addChild("walking", walkingEnabled);
        node.addChild("peaceful", isPeaceful());
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        // Restores position and angle, snaps the drawn position and both joints onto them, and
        // disables walking so the brain searches for a target again.
        position.loadFrom(node.getChild("position"));
        setAngle(node.getChild("angle").getDoubleValue());
        setViewPositionByRealPosition();
        onSetPosition();
        walkingEnabled = false;
    }


    @Override
    public void updateReferences() {

    }


    @Override
    public Sound getAttackSound() {
        return SoundManagerYio.bigExplosionSecondary;
    }
}
