/*
 * Draws every block of the problem notifier in list order. Each block gets the notification
 * texture, then a black border, then a darkening shade if it is selected. A block is finished
 * before the next one starts, so later blocks cover earlier ones where they overlap. Only the
 * selection shade uses alpha; blocks are otherwise drawn opaque.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.problem_notifier.PnBlock;
import yio.tro.achikaps_bug.menu.elements.gameplay.problem_notifier.ProblemNotifierView;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderProblemNotifier extends MenuRender{

    private ProblemNotifierView problemNotifierView;
    private TextureRegion background;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/problem_notifier/problem_notification.png", false);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        problemNotifierView = (ProblemNotifierView) element;

        // Drawing the shade last per block places it above both the texture and the border.
        for (PnBlock pnBlock : problemNotifierView.pnBlocks) {
            renderBackground(pnBlock);
            renderBorder(pnBlock);
            renderSelection(pnBlock);
        }
    }


    private void renderSelection(PnBlock pnBlock) {
        if (!pnBlock.isSelected()) return;
        // The shade reaches 40% at full selection; a selectionFactor of 0.5 gives 0.2.
        GraphicsYio.setBatchAlpha(batch, 0.4 * pnBlock.selectionFactor.get());
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), pnBlock.viewPosition);
        // The batch alpha goes back to 1 so the next block's background is drawn opaque.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderBorder(PnBlock pnBlock) {
        GraphicsYio.renderBorder(batch, getBlackPixel(), pnBlock.viewPosition);
    }


    private void renderBackground(PnBlock pnBlock) {
        GraphicsYio.drawByRectangle(batch, background, pnBlock.viewPosition);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
