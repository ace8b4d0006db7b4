/*
 * Represents one notification block at the right edge of the screen. It holds a message key, a
 * vertical target, a smoothed current height and two animation factors. The owning view sets
 * targetY and calls move each frame, which eases viewY toward the target and rebuilds viewPosition
 * from the appear factor and the view's blockSize. moveSelection advances the highlight
 * separately, so the view can hold it while a finger is down.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.problem_notifier;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class PnBlock {

    public FactorYio appearFactor;
    float targetY, viewY;
    public RectangleYio viewPosition;
    ProblemNotifierView problemNotifierView;
    public FactorYio selectionFactor;
    String messageKey;
    /**
     * The view sets this to false once the block is tapped; inactive blocks get no new targetY and
     * are removed once their appear factor reaches zero.
     */
    boolean active;


    public PnBlock(ProblemNotifierView problemNotifierView) {
        this.problemNotifierView = problemNotifierView;
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        selectionFactor = new FactorYio();
        messageKey = null;
        active = true;
    }


    void move() {
        appearFactor.move();

        updateViewDelta();
        updateViewPosition();
    }


    private void updateViewDelta() {
        // Each call closes 20% of the remaining gap, so with viewY 0 and targetY 100 successive
        // frames give 20, 36, 48.8 and so on.
        viewY += 0.2f * (targetY - viewY);
    }


    void moveSelection() {
        selectionFactor.move();
    }


    private void updateViewPosition() {
        // With the appear factor at 0 the left edge sits at width + 0.05 * blockSize, off screen;
        // at 1 it sits at width - 0.97 * blockSize, so the block slides in from the right.
        viewPosition.x = GraphicsYio.width - (-0.05f + 1.02f * appearFactor.get()) * problemNotifierView.blockSize;
        viewPosition.y = viewY;
        viewPosition.width = problemNotifierView.blockSize;
        viewPosition.height = problemNotifierView.blockSize;
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    void appear() {
        appearFactor.appear(3, 1);
    }


    void destroy() {
        appearFactor.destroy(1, 2);
    }

}
