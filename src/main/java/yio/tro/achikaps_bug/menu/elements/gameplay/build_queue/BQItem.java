package yio.tro.achikaps_bug.menu.elements.gameplay.build_queue;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.quests.Quest;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class BQItem {


	public RectangleYio position, viewPosition;
	Planet planet;
	FactorYio touchFactor;
	public static final int ITEM_TYPE_PLANET = 0;
	public static final int ITEM_TYPE_LINK = 1;
	public static final int ITEM_TYPE_BLANK = 2;
	public int buildType;
	PointYio focusPos;
	public int itemType;
	Quest quest;


	public BQItem() {
		position = new RectangleYio();
		viewPosition = new RectangleYio();
		planet = null;
		buildType = -1;
		itemType = -1;
		touchFactor = new FactorYio();
		focusPos = new PointYio();
		quest = null;
	}


	public void move() {
		// Y and size snap to the target at once, while x eases 10% of the remaining gap per call.
		// From 0 toward 100 that gives 10, then 19, then 27.1.
		viewPosition.y = position.y;
		viewPosition.x += 0.1 * (position.x - viewPosition.x);
		viewPosition.width = position.width;
		viewPosition.height = position.height;
	}


	public void moveTouchFactor() {
		touchFactor.move();
	}


	public void visualTouchReaction() {
		// Jumps the highlight to full and starts it fading. moveTouchFactor must keep being called
		// for the fade to advance.
		touchFactor.setValues(1, 0);
		touchFactor.destroy(1, 3);
	}


	public FactorYio getTouchFactor() {
		return touchFactor;
	}


	public void setFocusPos(double x, double y) {
		focusPos.set(x, y);
	}


	public PointYio getFocusPos() {
		return focusPos;
	}


	/**
	 * Use this to place an item at once without the sliding ease in move.
	 */
	public void setViewPositionByRealPosition() {
		viewPosition.setBy(position);
	}


	@Override
	public String toString() {
		// Items without a planet, such as non-planet types, print as null.
		if (planet == null) {
			return "{BQItem: null]";
		}

		return "{BQItem: " + planet.getName() + "]";
	}
}
