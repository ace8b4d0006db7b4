/*
 * Draws the speed control buttons, faded by the element's alpha factor. Each item's icon is picked
 * by its type. The first type shows play or pause depending on the game's current speed. Selected
 * items get a dark round shade that covers their touch area.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.speed_controls.SceItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.speed_controls.SpeedControlsElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderSpeedControlsElement extends MenuRender {

	private SpeedControlsElement speedControlsElement;
	private TextureRegion playIcon, pauseIcon, fastForwardIcon;


	@Override
	public void loadTextures() {
		playIcon = GraphicsYio.loadTextureRegion("menu/gameplay/separate_speed_controls/play.png", true);
		pauseIcon = GraphicsYio.loadTextureRegion("menu/gameplay/separate_speed_controls/pause.png", true);
		fastForwardIcon = GraphicsYio.loadTextureRegion("menu/gameplay/separate_speed_controls/fast_forward.png", true);
	}


	@Override
	public void renderSecondLayer(InterfaceElement element) {
		speedControlsElement = (SpeedControlsElement) element;
		GraphicsYio.setBatchAlpha(batch, speedControlsElement.alphaFactor.get());
		for (SceItem item : speedControlsElement.items) {
			renderSingleItem(item);
		}
		// Resets the alpha so later elements sharing the batch are not faded.
		GraphicsYio.setBatchAlpha(batch, 1);
	}


	private void renderSingleItem(SceItem item) {
		GraphicsYio.drawFromCenter(batch, getItemTexture(item), item.position.x, item.position.y, item.radius);
		if (!item.isSelected()) return;
		// The shade reaches 40% at full selection. It is sized by touchRadius, so it covers the
		// whole touch area rather than just the icon.
		GraphicsYio.setBatchAlpha(batch, 0.4 * item.selectionFactor.get());
		GraphicsYio.drawFromCenter(batch, getBlackPixel(), item.position.x, item.position.y, item.touchRadius);
		// Restores the element's alpha rather than 1, so the items drawn after this one stay faded
		// with the element.
		GraphicsYio.setBatchAlpha(batch, speedControlsElement.alphaFactor.get());
	}


	private TextureRegion getItemTexture(SceItem item) {
		// type 0 toggles pause/play, type 1 is fast forward
		switch (item.type) {
			case 0:
				// A speed of 0 means the game is stopped, so the play icon is offered; any other
				// speed shows pause.
				return menuViewYio.yioGdxGame.gameController.speedManager.getSpeed() == 0 ? playIcon : pauseIcon;
			case 1:
				return fastForwardIcon;
			default:
				// Any other type yields no texture.
				return null;
		}
	}


	@Override
	public void renderFirstLayer(InterfaceElement element) {

	}


	@Override
	public void renderThirdLayer(InterfaceElement element) {

	}
}
