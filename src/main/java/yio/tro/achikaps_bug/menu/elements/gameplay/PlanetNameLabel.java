/*
 * Shows a planet's name or title as a label that slides down into place as it appears, with a
 * backing underlay centred on the screen. A RepeatYio ticked from move periodically rebuilds the
 * text from the source planet, and each new text resizes the label around its old centre. While
 * the label is visible, move derives viewPosition from position and the appear factor, then the
 * underlay from the text coordinates. The element takes no touch input.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.game_objects.planets.MotivatedPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class PlanetNameLabel extends InterfaceElement {


	FactorYio appearFactor;
	MenuControllerYio menuControllerYio;
	Planet srcPlanet;
	RectangleYio position;
	RectangleYio viewPosition;
	public RectangleYio underlayPosition;
	RepeatYio<PlanetNameLabel> repeatUpdateText;
	/**
	 * Horizontal padding as a share of screen width, used for text inset, label width and underlay
	 * margins.
	 */
	float horOffset;
	String text;
	private float textWidth;
	float textHeight;
	float textX, textY;


	public PlanetNameLabel(MenuControllerYio menuControllerYio, int id) {
		super(id);
		this.menuControllerYio = menuControllerYio;
		appearFactor = new FactorYio();
		position = new RectangleYio();
		viewPosition = new RectangleYio();
		underlayPosition = new RectangleYio();
		horOffset = 0.02f * GraphicsYio.width;

		// The repeat is ticked in move and calls updateText at the interval given here, so buff
		// markers follow planet changes without external calls.
		repeatUpdateText = new RepeatYio<PlanetNameLabel>(this, 100) {
			@Override
			public void performAction() {
				parent.updateText();
			}
		};
	}


	@Override
	public void move() {
		repeatUpdateText.move();
		appearFactor.move();

		// The factor and the repeat keep ticking while the label is hidden; only the layout work
		// is skipped once the factor reaches zero.
		if (!isVisible()) return;

		// View position must be updated first because the underlay reads textY from it.
		updateViewPosition();
		updateUnderlayPosition();
	}


	private void updateUnderlayPosition() {
		underlayPosition.setBy(viewPosition);
		// The underlay is centred on the screen rather than on the label. With textHeight 20 and
		// horOffset 10 it spans from textY - 30 to textY + 10, so it has a margin of one horOffset
		// above and below the text.
		underlayPosition.width = textWidth + 3 * horOffset;
		underlayPosition.x = GraphicsYio.width / 2 - underlayPosition.width / 2;
		underlayPosition.y = textY - textHeight - horOffset;
		underlayPosition.height = textHeight + horOffset * 2;
	}


	private void updateViewPosition() {
		viewPosition.x = position.x;
		// At factor 0 the label sits a full height above its target and slides down as the factor
		// grows; with height 50 and factor 0.5 it is 25 above.
		viewPosition.y = position.y + (1 - appearFactor.get()) * position.height;
		viewPosition.width = position.width;
		viewPosition.height = position.height;

		textX = viewPosition.x + horOffset;
		textY = viewPosition.y;
	}


	@Override
	public FactorYio getFactor() {
		return appearFactor;
	}


	@Override
	public RectangleYio getPosition() {
		return position;
	}


	@Override
	public void destroy() {
		// Zeroing the speed first makes the fade start from rest instead of carrying over motion
		// from an appear that is still running.
		appearFactor.setDy(0);
		appearFactor.destroy(3, 2);
	}


	@Override
	public void appear() {
		appearFactor.setDy(0);
		appearFactor.appear(2, 2);
	}


	@Override
	public boolean isVisible() {
		return appearFactor.get() > 0;
	}


	@Override
	public boolean checkToPerformAction() {
		return false;
	}


	@Override
	public boolean isTouchable() {
		return false;
	}


	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}


	@Override
	public boolean touchDrag(int screenX, int screenY, int pointer) {
		return false;
	}


	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}


	@Override
	public void setTouchable(boolean touchable) {

	}


	@Override
	public boolean isButton() {
		return false;
	}


	@Override
	public MenuRender getRenderSystem() {
		return MenuRender.renderPlanetNameLabel;
	}


	public RectangleYio getViewPosition() {
		return viewPosition;
	}


	/**
	 * Call this before setText: the text metrics are recentred on whatever position holds at that
	 * moment.
	 */
	public void setPosition(RectangleYio position) {
		this.position.setBy(position);
	}


	public void setText(String text) {
		this.text = text;
		updateTextMetrics();
	}


	private void updateTextMetrics() {
		// Keeps the horizontal centre and resizes around it. With x 100 and width 200 the centre
		// is 200; a textWidth of 60 with horOffset 10 gives width 80 and x 160.
		double cx = position.x + position.width / 2;
		textWidth = GraphicsYio.getTextWidth(Fonts.gameFont, text);
		double width = horOffset * 2 + textWidth;
		position.x = (float) (cx - width / 2);
		position.width = (float) width;
		textHeight = GraphicsYio.getTextHeight(Fonts.gameFont, text);
	}


	public String getText() {
		return text;
	}


	public float getTextX() {
		return textX;
	}


	public float getTextY() {
		return textY;
	}


	public void updateText() {
		// The null check also guards the buff checks below, which dereference srcPlanet.
		if (srcPlanet == null) return;

		// A buffed or motivated planet shows its plain name plus markers, for example name + " [2x
		// dmg] [M]". Otherwise it shows the planet's top-label title.
		if (isPlanetAltarBuffed() || isPlanetMotivated()) {
			setText(srcPlanet.getName() + getAltarBuffText() + getMotivationBuffText());
		} else {
			setText(srcPlanet.getTitleForTopLabel());
		}
	}


	String getMotivationBuffText() {
		if (isPlanetMotivated()) return " [M]";
		return "";
	}


	private boolean isPlanetMotivated() {
		return srcPlanet instanceof MotivatedPlanet && ((MotivatedPlanet) srcPlanet).isMotivated();
	}


	private String getAltarBuffText() {
		if (isPlanetAltarBuffed()) {
			return " [2x " + LanguagesManager.getInstance().getString("dmg") + "]";
		} else {
			return "";
		}
	}


	private boolean isPlanetAltarBuffed() {
		return srcPlanet.isDefensive() && srcPlanet.getAltarBuffCount() > 0;
	}


	public void setSrcPlanet(Planet srcPlanet) {
		this.srcPlanet = srcPlanet;
		updateText();
	}
}
