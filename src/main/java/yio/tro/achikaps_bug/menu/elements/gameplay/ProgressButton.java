/*
 * Provides a gameplay button that draws a bar filling from its left edge in proportion to the
 * next-wave timer's factor. getButton reuses the element already registered under the id, or
 * creates and adds one. It then resets shadow, visibility and appearance on every call. Each move
 * refreshes the bar from the button's current view position.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import yio.tro.achikaps_bug.game.combat.NextWaveTimer;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class ProgressButton extends ButtonYio {


	NextWaveTimer nextWaveTimer;
	RectangleYio progressRectangle;


	public ProgressButton(RectangleYio position, int id, MenuControllerYio menuControllerYio) {
		super(position, id, menuControllerYio);

		progressRectangle = new RectangleYio();
	}


	public static ProgressButton getButton(MenuControllerYio menuControllerYio, RectangleYio position, int id) {
		// The id must belong to a ProgressButton or be unused; any other element under that id
		// makes the cast fail.
		ProgressButton progressButton = (ProgressButton) menuControllerYio.getElementById(id);

		if (progressButton == null) {
			progressButton = new ProgressButton(position, id, menuControllerYio);
			menuControllerYio.addElementToScene(progressButton);
		}

		progressButton.setShadow(false);
		progressButton.setVisible(true);
		progressButton.appear();

		return progressButton;
	}


	@Override
	public void move() {
		super.move();
		// This runs after super.move so the bar follows the view position as it was just updated.
		updateProgressRectangle();
	}


	public void setNextWaveTimer(NextWaveTimer nextWaveTimer) {
		this.nextWaveTimer = nextWaveTimer;
	}


	public RectangleYio getProgressRectangle() {
		return progressRectangle;
	}


	private void updateProgressRectangle() {
		// Until a timer is set, the bar keeps its previous values, which start at a fresh
		// rectangle.
		if (nextWaveTimer == null) return;
		progressRectangle.x = viewPosition.x;
		progressRectangle.y = viewPosition.y;
		// The width is the timer factor times the button width; factor 0.25 on a 400-wide button
		// gives 100.
		progressRectangle.width = nextWaveTimer.getFactor() * viewPosition.width;
		progressRectangle.height = viewPosition.height;
	}


	@Override
	public MenuRender getRenderSystem() {
		return MenuRender.renderProgressButton;
	}
}
