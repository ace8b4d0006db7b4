/*
 * One foot of a sad robot: a hook point and a facing angle that animate together from start to
 * target after each makeStep while move is called. The robot decides which joint steps and passes
 * the other joint as limiter, which anchors where the step lands and bounds how far it turns.
 */
package yio.tro.achikaps_bug.game.combat.sad_robot;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class SrJoint {

    EnemySadRobot sadRobot;
    public PointYio hook;
    public double angle;
    public double angleStart;
    public double angleEnd;
    FactorYio moveFactor;
    public PointYio target;
    public PointYio start;
    long lastStepTime;


    public SrJoint(EnemySadRobot sadRobot) {
        this.sadRobot = sadRobot;
        hook = new PointYio();
        angle = 0;
        angleStart = 0;
        angleEnd = 0;
        moveFactor = new FactorYio();
        target = new PointYio();
        start = new PointYio();
        lastStepTime = 0;

        // The joint starts idle until the first makeStep starts the factor.
        moveFactor.stop();
    }


    void move() {
        if (moveFactor.hasToMove()) {
            moveFactor.move();
            updateHook();
            updateAngle();
        }
    }


    private void updateAngle() {
        angle = angleStart + moveFactor.get() * (angleEnd - angleStart);
    }


    public void makeStep(double length, double targetAngle, SrJoint limiter) {
        double adjustedLength = length;
        if (length > sadRobot.maxJointDistance) {
            adjustedLength = sadRobot.maxJointDistance;
        }
        angleStart = angle;
        angleEnd = targetAngle;
        // Wraps the goal to within π of the current angle, so the turn goes the short way; for
        // example, angle 0 and goal 6 become about -0.28.
        adjustAngleEnd();
        boolean limited = limitAngleEnd(limiter);
        // When the turn was clamped, the step length is zero, so the joint moves onto the other
        // joint's hook and only turns. Otherwise it lands adjustedLength ahead of that hook along
        // the unclamped targetAngle, e.g. 28 px for a 100 px request when the radius is 40 px.
        double value = limited ? 0 : adjustedLength; // force turn if limited
        start.setBy(hook);
        target.setBy(limiter.hook);
        target.relocateRadial(value, targetAngle);
        moveFactor.setValues(0, 0);
        moveFactor.appear(6, 1);
        // Wall-clock milliseconds used only to alternate joints; two steps within the same
        // millisecond tie.
        lastStepTime = System.currentTimeMillis();
    }


    private boolean limitAngleEnd(SrJoint limiter) {
        boolean result = true;
        // Returns true when angleEnd had to be clamped into maxJointDeltaAngle on either side of
        // the limiter's angle.
        if (angleEnd > limiter.angle + sadRobot.maxJointDeltaAngle) {
            angleEnd = limiter.angle + sadRobot.maxJointDeltaAngle;
        } else
        if (angleEnd < limiter.angle - sadRobot.maxJointDeltaAngle) {
            angleEnd = limiter.angle - sadRobot.maxJointDeltaAngle;
        } else {
            result = false;
        }
        return result;
    }


    private void adjustAngleEnd() {
        while (angleEnd > angle + Math.PI) {
            angleEnd -= 2 * Math.PI;
        }
        while (angleEnd < angle - Math.PI) {
            angleEnd += 2 * Math.PI;
        }
    }


    boolean wasEarlierThan(SrJoint srJoint) {
        return lastStepTime < srJoint.lastStepTime;
    }


    boolean isMoving() {
        return moveFactor.hasToMove();
    }


    private void updateHook() {
        hook.x = start.x + moveFactor.get() * (target.x - start.x);
        hook.y = start.y + moveFactor.get() * (target.y - start.y);
    }


    void onRobotPositionSet() {
        // Snaps the hook and angle without touching start, target or the move factor.
        hook.setBy(sadRobot.position);
        angle = sadRobot.angle;
    }
}
