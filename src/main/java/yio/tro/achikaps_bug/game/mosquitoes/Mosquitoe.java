/*
 * A pooled mosquito that steers toward a target point each tick, while a smoothed view position
 * trails the real one for drawing. move() runs the steps in a fixed order: steering, integration,
 * view smoothing and the death check, plus a random nudge from a RepeatYio. setTarget spawns the
 * mosquito near its target with a random starting velocity. applyBait switches the target to a
 * biobait, where getting close makes it explode. reset() is the pool's reinit hook and sets the
 * lifetime countdown that otherwise ends it.
 */
package yio.tro.achikaps_bug.game.mosquitoes;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.Biobait;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class Mosquitoe extends GameObject implements ReusableYio, RestorableYio {

	// this mosquitoe is pretty stupid
	// it moves towards target, that's it
	// in bait mode it explodes when it reaches the biobait
	// disappears after a random time otherwise

	RepeatYio<Mosquitoe> repeatRandomImpulse;
	boolean inBaitMode;
	public PointYio speed;
	double maxSpeed;
	double gravityToTarget;
	public PointYio target;
	private final float reachRadius;
	int deathCountDown;
	MosquitoesManager mosquitoesManager;
	private double angle;


	public Mosquitoe(MosquitoesManager mosquitoesManager) {
		this.mosquitoesManager = mosquitoesManager;
		// Every size is scaled from the screen width. With a width of 1000: radius 8, maxSpeed 16,
		// steering step 3.2 and reachRadius 200.
		radius = 0.008f * GraphicsYio.width;
		speed = new PointYio();
		maxSpeed = 2 * radius;
		gravityToTarget = maxSpeed / 5;
		target = new PointYio();
		reachRadius = 25 * radius;

		initRepeats();
	}


	private void initRepeats() {
		repeatRandomImpulse = new RepeatYio<Mosquitoe>(this, 30) {
			@Override
			public void performAction() {
				parent.giveLittleRandomImpulse();
			}
		};
	}


	@Override
	public void move() {
		// A dead mosquito does nothing here, but it stays in the manager's list until
		// removeDeadMosquitoes returns it to the pool.
		if (!isAlive()) return;

		moveToTarget();
		movePosition();
		updateViewPosition();
		checkToDie();

		repeatRandomImpulse.move();
	}


	/**
	 * Bait mode only adds the explosion case. A baited mosquito that has not yet arrived still
	 * falls through to the countdown, so it can time out before it reaches the biobait.
	 */
	private void checkToDie() {
		if (inBaitMode && isVeryCloseToTarget()) {
			kill(); // explode
			mosquitoesManager.gameController.explosionManager
					.makeExplosion(viewPosition.x, viewPosition.y, 3 * radius, 4, 15, 1);
		} else {
			if (deathCountDown > 0) {
				deathCountDown--;
			} else {
				kill();
			}
		}
	}


	boolean isVeryCloseToTarget() {
		// Measures from the smoothed view position, so the explosion happens where the mosquito is
		// drawn, after the trailing view catches up.
		return viewPosition.distanceTo(target) < 3 * radius;
	}


	private void updateViewPosition() {
		// Closes 10% of the remaining gap each tick. A gap of 100 becomes 90, then 81, so the view
		// never jumps.
		viewPosition.x += (position.x - viewPosition.x) * 0.1;
		viewPosition.y += (position.y - viewPosition.y) * 0.1;
	}


	protected void movePosition() {
		position.x += speed.x;
		position.y += speed.y;
	}


	protected void moveToTarget() {
		// Inside a third of reachRadius there is no steering and no speed clamp, so the mosquito
		// coasts on its current speed until it drifts out again.
		if (position.distanceTo(target) < reachRadius / 3) return;

		angle = position.angleTo(target);
		if (position.distanceTo(target) < reachRadius) {
			// Inside reachRadius the heading is perturbed by up to ±0.5 radians, which makes the
			// mosquitoes circle around the target instead of sitting on it.
			angle += 0.5 * (2 * YioGdxGame.random.nextDouble() - 1); // random wobble near the target
		}
		// Adds a step of gravityToTarget toward the target to the existing speed, so the velocity
		// turns gradually rather than being replaced.
		speed.relocateRadial(gravityToTarget, angle);
		limitSpeed();
	}


	protected void limitSpeed() {
		// Rescales the vector to exactly maxSpeed and keeps its direction; speeds below the limit
		// are left untouched.
		double i = Yio.distance(0, 0, speed.x, speed.y);
		if (i < maxSpeed) return;
		double angle = Yio.angle(0, 0, speed.x, speed.y);
		speed.x = (float) (maxSpeed * Math.cos(angle));
		speed.y = (float) (maxSpeed * Math.sin(angle));
	}


	public void giveLittleRandomImpulse() {
		double angle = Yio.getRandomAngle();
		double power = maxSpeed / 2;
		speed.x += power * Math.cos(angle);
		speed.y += power * Math.sin(angle);
	}


	@Override
	public void reset() {
		position.reset();
		viewPosition.reset();
		target.reset();
		speed.reset();
		alive = true;
		inBaitMode = false;
		// nextInt(21) gives 0 to 20, so the countdown is 3000 to 4200 ticks at 60 per second.
		deathCountDown = (50 + YioGdxGame.random.nextInt(21)) * 60; // 50..70 sec
	}


	void applyBait(Biobait biobait) {
		inBaitMode = true;
		// Only the target and the mode change here. The countdown keeps running, as checkToDie
		// shows.
		target.setBy(biobait.position);
	}


	public boolean isInBaitMode() {
		return inBaitMode;
	}


	@Override
	public boolean isVisible() {
		// Visible only if the superclass allows it and the circle's bounding box overlaps the
		// camera frame.
		boolean visible = false;

		if (super.isVisible()) {
			RectangleYio frame = mosquitoesManager.gameController.cameraController.frame;

			if (viewPosition.x + radius < frame.x) visible = false;
			else if (viewPosition.x - radius > frame.x + frame.width) visible = false;
			else if (viewPosition.y + radius < frame.y) visible = false;
			else if (viewPosition.y - radius > frame.y + frame.height) visible = false;
			else visible = true;
		}

		return visible;
	}


	@Override
	public float getViewRadius() {
		return radius;
	}


	public Mosquitoe setSpeed(double x, double y) {
		speed.set(x, y);

		return this;
	}


	public Mosquitoe setTarget(PointYio pos) {
		return setTarget(pos.x, pos.y);
	}


	/**
	 * The mosquito starts within 5 × maxSpeed of the target (up to 80 when maxSpeed is 16), with a
	 * random speed of up to maxSpeed. Snapping the view position prevents the smoothing from
	 * sliding in from the mosquito's previous location.
	 */
	public Mosquitoe setTarget(double x, double y) {
		target.set(x, y);
		position.setBy(target);
		position.relocateRadial(5 * maxSpeed * YioGdxGame.random.nextDouble(), Yio.getRandomAngle());
		speed.reset();
		speed.relocateRadial(maxSpeed * YioGdxGame.random.nextDouble(), Yio.getRandomAngle());
		setViewPositionByRealPosition();

		return this;
	}


	@Override
	public void loadFrom(NodeYio<String, String> node) {
		position.loadFrom(node.getChild("position"));
		viewPosition.loadFrom(node.getChild("view_position"));
		radius = node.getChild("radius").getFloatValue();
	}


	@Override
	public void updateReferences() {

	}
}
