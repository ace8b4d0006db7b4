/*
 * Shows a column of problem notification blocks at the right edge and opens a message dialog when
 * one is tapped. addBlock appends a block for each distinct message key and stacks targets upward
 * from bottomY. move animates every block and periodically drops blocks that are inactive and
 * fully hidden. A press on a block selects it, and if the click detector reports a click on
 * release the block is stored in reactionBlock. checkToPerformAction then shows its message, hides
 * it and marks it inactive, so a tap takes effect on the next action check rather than inside
 * touchUp.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.problem_notifier;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class ProblemNotifierView extends InterfaceElement {

    MenuControllerYio menuControllerYio;
    float blockSize;
    float offset;
    float bottomY;
    boolean touched;
    FactorYio appearFactor;
    public ArrayList<PnBlock> pnBlocks;
    private PointYio currentTouch;
    private ClickDetector clickDetector;
    /**
     * Set by onClick and consumed and cleared by checkToPerformAction.
     */
    PnBlock reactionBlock;
    RepeatYio<ProblemNotifierView> repeatCheckToRemoveInactiveBlocks;


    public ProblemNotifierView(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        pnBlocks = new ArrayList<>();
        currentTouch = new PointYio();
        clickDetector = new ClickDetector();
        reactionBlock = null;
        initMetrics();
        initRepeats();
    }


    private void initRepeats() {
        // The cleanup runs whenever this repeat helper fires; the helper is advanced only from
        // this view's move.
        repeatCheckToRemoveInactiveBlocks = new RepeatYio<ProblemNotifierView>(this, 90) {
            @Override
            public void performAction() {
                parent.checkToRemoveInactiveBlocks();
            }
        };
    }


    private void checkToRemoveInactiveBlocks() {
        // Walks backward so that removing an entry does not skip the one after it; targets are
        // recomputed after each removal so the remaining blocks close the gap.
        for (int i = pnBlocks.size() - 1; i >= 0; i--) {
            PnBlock pnBlock = pnBlocks.get(i);

            if (pnBlock.active) continue;
            if (pnBlock.appearFactor.get() > 0) continue;

            pnBlocks.remove(pnBlock);
            updateBlockPositions();
        }
    }


    private void initMetrics() {
        // For a width of 1000 this gives blockSize 80 and offset 20, so each block occupies a
        // 100-unit slot.
        blockSize = 0.08f * GraphicsYio.width;
        offset = blockSize/4;
        bottomY = 0.15f * GraphicsYio.height;
    }


    public void addBlock(String messageKey) {
        // A key that is already shown is ignored, so repeated reports of the same problem add no
        // second block.
        if (alreadyHasThisMessage(messageKey)) return;
        PnBlock pnBlock = new PnBlock(this);
        pnBlock.appear();
        pnBlock.messageKey = messageKey;
        Yio.addToEndByIterator(pnBlocks, pnBlock);
        updateBlockPositions();
        // Snaps the new block straight to its slot, so it only slides in horizontally instead of
        // also easing up from height zero.
        pnBlock.viewY = pnBlock.targetY;
    }


    private boolean alreadyHasThisMessage(String messageKey) {
        for (PnBlock pnBlock : pnBlocks) {
            if (pnBlock.messageKey.equals(messageKey)) return true;
        }
        return false;
    }


    void updateBlockPositions() {
        for (int i = 0; i < pnBlocks.size(); i++) {
            PnBlock pnBlock = pnBlocks.get(i);
            if (pnBlock.active) {
                // The index counts inactive blocks too, so they keep their slots until removed.
                // With width 1000, an inactive block at index 0 and an active one at index 1, the
                // active block targets bottomY + 100 until cleanup removes index 0, then bottomY.
                pnBlock.targetY = bottomY + i * (blockSize + offset);
            }
        }
    }


    @Override
    public void move() {
        appearFactor.move();

        repeatCheckToRemoveInactiveBlocks.move();

        for (PnBlock pnBlock : pnBlocks) {
            pnBlock.move();
            // Selection highlights are held while a finger is down and only animate once it is
            // released.
            if (!touched) {
                pnBlock.moveSelection();
            }
        }
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        // There is no single rectangle for this element; hit tests use each block's viewPosition
        // instead.
        return null;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public void destroy() {
        // Hides every block, including inactive ones; appear below re-shows only active blocks, so
        // tapped blocks stay hidden.
        appearFactor.destroy(3, 2);

        for (PnBlock pnBlock : pnBlocks) {
            pnBlock.destroy();
        }
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 1);

        for (PnBlock pnBlock : pnBlocks) {
            if (pnBlock.active) pnBlock.appear();
        }
    }


    public void clearBlocks() {
        pnBlocks.clear();
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        boolean actionPerformed = false;

        if (reactionBlock != null) {
            // Opens the block's message, starts hiding it, and marks it inactive so cleanup can
            // remove it once it is fully hidden.
            applyBlock(reactionBlock);

            reactionBlock.destroy();
            reactionBlock.active = false;
            reactionBlock = null;
            // Other blocks keep their slots here because the inactive block still counts toward
            // the indices until it is removed.
            updateBlockPositions();

            actionPerformed = true;
        }

        return actionPerformed;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderProblemNotifier;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);

        // Only a press that lands on a block is claimed, so presses elsewhere return false and go
        // to other elements.
        touched = isTouched(screenX, screenY);

        if (touched) {
            clickDetector.onTouchDown(currentTouch);

            checkToSelectButtons(screenX, screenY);
        }

        return touched;
    }


    private void checkToSelectButtons(int screenX, int screenY) {
        for (PnBlock pnBlock : pnBlocks) {
            // Only the first block containing the press is selected.
            if (isTouchInsideRectangle(screenX, screenY, pnBlock.viewPosition)) {
                pnBlock.select();
                break;
            }
        }
    }


    private void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }


    private boolean isTouched(int screenX, int screenY) {
        for (PnBlock pnBlock : pnBlocks) {
            if (isTouchInsideRectangle(screenX, screenY, pnBlock.viewPosition)) return true;
        }
        return false;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (touched) {
            updateCurrentTouch(screenX, screenY);
            clickDetector.onTouchDrag(currentTouch);
        }
        return touched;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (touched) {
            updateCurrentTouch(screenX, screenY);

            clickDetector.onTouchUp(currentTouch);
            if (clickDetector.isClicked()) {
                onClick();
            }
        }

        // The release is never reported as consumed, and touched is always reset here so the next
        // frame resumes selection animation.
        touched = false;

        return false;
    }


    private void onClick() {
        for (PnBlock pnBlock : pnBlocks) {
            // Uses the release point, and picks the first block that contains it.
            if (isTouchInsideRectangle(currentTouch, pnBlock.viewPosition)) {
                reactionBlock = pnBlock;
                break;
            }
        }
    }


    private void applyBlock(PnBlock pnBlock) {
        Scenes.messageDialog.createMessage(pnBlock.messageKey);
    }

}
