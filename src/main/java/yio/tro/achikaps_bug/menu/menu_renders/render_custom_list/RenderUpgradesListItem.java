/*
 * Draws an upgrade item in a fixed order: a background chosen by its background kind, a left line,
 * a ready icon, the title, a progress bar and the selection. The list factor is stored in factor,
 * and the batch alpha is reset to it at the start and the end, and after the progress bar changes
 * it. Textures are loaded once: the ready icon, a white pixel for the progress background, and one
 * background for each UpgViewBackground value.
 */
package yio.tro.achikaps_bug.menu.menu_renders.render_custom_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_list.UpgViewBackground;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_list.UpgradeListItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderUpgradesListItem extends AbstractRenderCustomListItem{

    private TextureRegion readyIconTexture;
    private UpgradeListItem upgradeListItem;
    private TextureRegion progressBackgroundTexture;
    private float factor;
    HashMap<UpgViewBackground, TextureRegion> mapBackgrounds;


    @Override
    public void loadTextures() {
        readyIconTexture = loadUdTexture("ud_tab_3");
        progressBackgroundTexture = GraphicsYio.loadTextureRegion("pixels/white_pixel.png", false);

        mapBackgrounds = new HashMap<>();
        UpgViewBackground[] backgrounds = UpgViewBackground.values();
        for (UpgViewBackground background : backgrounds) {
            // Each background file is named "bck_" plus the value's string form under the upgrades
            // folder, so every enum value gets a map entry.
            mapBackgrounds.put(background, loadUdTexture("bck_" + background));
        }
    }


    private TextureRegion loadUdTexture(String name) {
        return GraphicsYio.loadTextureRegion("menu/gameplay/upgrades/" + name + ".png", true);
    }


    @Override
    public void renderItem(AbstractCustomListItem abstractCustomListItem) {
        upgradeListItem = (UpgradeListItem) abstractCustomListItem;
        factor = upgradeListItem.customizableListYio.getFactor().get();

        // Resetting first makes the background and left line draw at the list factor, whatever
        // alpha an earlier draw left on the batch.
        resetBatchAlpha();

        renderColoredBackground();
        renderLeftLine();
        renderReadyIcon();
        renderTitle();
        renderProgress();
        renderSelection();

        // The final reset leaves the batch at the list factor for whatever is drawn next.
        resetBatchAlpha();
    }


    private void resetBatchAlpha() {
        GraphicsYio.setBatchAlpha(batch, factor);
    }


    private void renderProgress() {
        // The bar is hidden while progressAlphaFactor is zero; otherwise its alpha is factor ×
        // progressAlphaFactor, e.g. 1 × 0.25 = 0.25, for both the white background and the dark
        // line on top of it.
        if (upgradeListItem.progressAlphaFactor.get() == 0) return;

        GraphicsYio.setBatchAlpha(batch, factor * upgradeListItem.progressAlphaFactor.get());

        GraphicsYio.drawByRectangle(batch, progressBackgroundTexture, upgradeListItem.progressBackground);
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), upgradeListItem.progressLine);

        // The alpha is restored so the selection drawn next is not faded by the progress factor.
        resetBatchAlpha();
    }


    private void renderReadyIcon() {
        // iconFactor only decides whether the icon is drawn; the icon itself uses the current
        // batch alpha and is not scaled by iconFactor.
        if (upgradeListItem.iconFactor.get() == 0) return;
        GraphicsYio.drawByCircle(batch, readyIconTexture, upgradeListItem.readyIcon);
    }


    private void renderSelection() {
        renderDefaultSelection(upgradeListItem);
    }


    private void renderTitle() {
        renderTextOptimized(upgradeListItem.title, getAlpha(upgradeListItem));
    }


    private void renderLeftLine() {
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), upgradeListItem.leftLine);
    }


    private void renderColoredBackground() {
        GraphicsYio.drawByRectangle(
                batch,
                mapBackgrounds.get(upgradeListItem.upgViewBackground),
                upgradeListItem.internalPosition
        );
    }

}
