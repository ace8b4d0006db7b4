/*
 * A drawn leg attached to one joint: its end lies length times the robot's appear factor away from
 * the joint hook, along the joint angle plus a fixed deltaAngle. move recomputes the angle, the
 * end, then the drawing angle, and finally a centre and radius halfway between the robot centre
 * and the end, in that order because each step reads the one before.
 */
package yio.tro.achikaps_bug.game.combat.sad_robot;

import yio.tro.achikaps_bug.stuff.PointYio;

public class SrLeg {
    SrJoint owner;
    public PointYio endPosition;
    public double angle;
    public double viewAngle;
    public double deltaAngle;
    public float length; // in pixels
    public PointYio viewCenterPosition;
    public float viewRadius;


    public SrLeg(SrJoint owner) {
        this.owner = owner;
        endPosition = new PointYio();
        angle = 0;
        viewAngle = 0;
        deltaAngle = 0;
        // 1.25 robot radii, read at construction, so the robot's radius must already be set; the
        // robot's initMetrics runs before initLegs.
        length = 1.25f * owner.sadRobot.getRadius();
        viewCenterPosition = new PointYio();
        viewRadius = 0;
    }


    void move() {
        updateAngle();
        updateEndPosition();
        updateViewAngle();
        updateViewStuff();
    }


    private void updateViewStuff() {
        viewCenterPosition.x = (owner.sadRobot.viewPosition.x + endPosition.x) / 2;
        viewCenterPosition.y = (owner.sadRobot.viewPosition.y + endPosition.y) / 2;
        // 60% of length, growing with the appear factor.
        viewRadius = 0.6f * length * owner.sadRobot.appearFactor.get();
    }


    private void updateAngle() {
        setAngle(owner.angle + deltaAngle);
    }


    public void setAngle(double angle) {
        this.angle = angle;
    }


    private void updateViewAngle() {
        viewAngle = owner.sadRobot.viewPosition.angleTo(endPosition);
    }


    private void updateEndPosition() {
        endPosition.setBy(owner.hook);
        endPosition.relocateRadial(owner.sadRobot.appearFactor.get() * length, angle);
    }


    public void setDeltaAngle(double deltaAngle) {
        this.deltaAngle = deltaAngle;
    }
}
