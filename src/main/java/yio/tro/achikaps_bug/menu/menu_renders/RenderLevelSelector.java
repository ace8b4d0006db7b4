/*
 * Draws the campaign level selector element, all in the second render layer. It first draws a
 * shadow behind each panel, then each panel texture with a black border, then a translucent square
 * over the chosen icon on the selected panel. The element's appearance factor sets the batch
 * alpha, so the panels fade with the element, and alpha goes back to 1 at the end. When the
 * unique-levels debug flag is on, it also marks every campaign level that is not a random
 * adventure level. It builds that index list on first use and keeps it for later frames.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.loading.campaign.LevelFactory;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.RandomAdventureLevel;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.LevelSelector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderLevelSelector extends MenuRender{

    /**
     * The element's appearance factor, read once per frame in renderSecondLayer and shared by
     * every helper for alpha and mark size.
     */
    private float factor;
    TextureRegion blackPixel;
    private LevelSelector selector;
    /**
     * Indices of the levels that are not random adventure levels. It stays null until the debug
     * overlay first needs it, so the levels are created only once.
     */
    ArrayList<Integer> uniqueLevels = null;


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        // The selector and factor live in fields so the helpers can share them, which means the
        // helpers only work after this assignment.
        selector = (LevelSelector) element;
        factor = selector.getFactor().get();
        renderLevelSelector();
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }


    void renderLevelSelector() {
        // The batch colour is captured before anything is drawn so its rgb can be reused and only
        // alpha changes; the last setColor brings alpha back to 1 for later renders.
        c = batch.getColor();
        renderShadows();

        batch.setColor(c.r, c.g, c.b, factor);
        renderInternals();
        batch.setColor(c.r, c.g, c.b, 1);
    }


    private void renderInternals() {
        // textures and pos are parallel arrays indexed by panel. Each panel is drawn, then
        // bordered, then gets its selection overlay on top.
        for (int i = 0; i < selector.textures.length; i++) {
            RectangleYio pos = selector.pos[i];
            batch.draw(selector.textures[i], pos.x, pos.y, pos.width, pos.height);
            GraphicsYio.renderBorder(batch, blackPixel, pos);

            renderSelection(pos, i);
        }

        if (DebugFlags.showUniqueCampaignLevels) renderUniqueLevels();
    }


    private void renderUniqueLevels() {
        if (uniqueLevels == null) initUniqueLevels();
        // The list is built before this check, so the cost is paid once even while the element is
        // half faded. The mark side scales with factor: at factor 1 each square is 0.07 of the
        // screen width at alpha 0.2.
        if (factor < 0.5) return;

        GraphicsYio.setBatchAlpha(batch, 0.2 * factor);

        for (int uniqueLevelIndex : uniqueLevels) {
            PointYio levelPosition = selector.getLevelPosition(uniqueLevelIndex);
            GraphicsYio.drawFromCenter(
                    batch,
                    blackPixel,
                    levelPosition.x,
                    levelPosition.y,
                    factor * 0.07f * GraphicsYio.width
            );
        }

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void initUniqueLevels() {
        uniqueLevels = new ArrayList<>();
        Level level;
        // The bound is inclusive, so every index from 0 through getIndexOfLastLevel gets a level
        // created and tested.
        for (int i = 0; i <= YioGdxGame.getIndexOfLastLevel(); i++) {
            level = LevelFactory.createLevel(i);
            if (level instanceof RandomAdventureLevel) continue;
            uniqueLevels.add(i);
        }
    }


    private void renderSelection(RectangleYio pos, int i) {
        // Only the panel matching selectedPanelIndex is highlighted, and only while
        // selectionFactor is above zero.
        if (i != selector.selectedPanelIndex) return;
        if (selector.selectionFactor.get() <= 0) return;

        batch.setColor(
                c.r,
                c.g,
                c.b,
                0.5f * selector.selectionFactor.get()
        );
        // The highlight is a square with side 2*iconRadius on a grid inside the panel, stepped by
        // 2*iconRadius per column selIndexX and row selIndexY after the offsets. For example,
        // iconRadius 20 and selIndexX 2 give x = pos.x + horOffset + 80.
        batch.draw(
                getBlackPixel(),
                pos.x + selector.horOffset + selector.selIndexX * 2 * selector.iconRadius,
                pos.y + selector.verOffset + selector.selIndexY * 2 * selector.iconRadius,
                selector.iconRadius * 2,
                selector.iconRadius * 2
        );
        // Alpha returns to factor rather than 1 because the remaining panels in the loop are still
        // drawn at the element's fade alpha.
        batch.setColor(
                c.r,
                c.g,
                c.b,
                factor
        );
    }


    private void renderShadows() {
        // Shadows are skipped while the element is almost invisible, at a factor of 0.1 or less.
        if (factor <= 0.1) return;
        for (int i = 0; i < selector.textures.length; i++) {
            renderShadow(batch, selector.pos[i], factor);
        }
    }
}
