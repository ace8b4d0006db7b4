/*
 * Draws an edit goal view, all faded by the view's factor. Its background is chosen by whether the
 * goal is doable, and its name and progress text are drawn over it. A darkening overlay is added
 * while the view is selected.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.EditGoalView;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderEditGoalView extends MenuRender{

    private TextureRegion goalBackground;
    private TextureRegion goalNotDoableBackground;
    private TextureRegion blackPixel;


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        goalBackground = GraphicsYio.loadTextureRegion("pixels/editor_goal_background.png", false);
        goalNotDoableBackground = GraphicsYio.loadTextureRegion("pixels/editor_goal_background_not_doable.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        EditGoalView egv = (EditGoalView) element;

        GraphicsYio.setBatchAlpha(batch, egv.getFactor().get());
        GraphicsYio.drawByRectangle(batch, getGoalBackground(egv), egv.getPosition());
        // Text fades in over the second half of the factor: 0.5 maps to 0, 0.75 to 0.5 and 1 to 1.
        // Values below 0.5 are clamped to 0 by the max below.
        double fontAlpha = (egv.getFactor().get() - 0.5) * 2;
        GraphicsYio.setFontAlpha(Fonts.gameFont, Math.max(0, fontAlpha));
        Fonts.gameFont.draw(batch, egv.getName(), egv.getNamePosition().x, egv.getNamePosition().y);
        Fonts.gameFont.draw(batch, egv.getProgress(), egv.getProgressPosition().x, egv.getProgressPosition().y);
        // The shared game font's alpha is reset to 1 so later text drawn with it is not faded.
        GraphicsYio.setFontAlpha(Fonts.gameFont, 1);

        if (egv.isSelected()) {
            // The selection overlay uses up to 0.4 alpha, not scaled by the fade factor; alpha
            // returns to 1 afterwards.
            GraphicsYio.setBatchAlpha(batch, egv.getSelectionFactor().get() * 0.4);
            GraphicsYio.drawByRectangle(batch, blackPixel, egv.getPosition());
        }

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private TextureRegion getGoalBackground(EditGoalView egv) {
        if (egv.isDoable()) return goalBackground;
        return goalNotDoableBackground;
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
