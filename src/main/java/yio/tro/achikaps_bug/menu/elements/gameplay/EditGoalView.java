/*
 * Shows one scenario goal as a selectable card in an editor, with the goal name on the left and
 * its progress text right-aligned. move advances the appear and slide factors, and advances the
 * selection factor unless a selection is being held. It then rebuilds the view rectangle and the
 * text anchors. Touching the card selects it, holds the highlight and opens the goal-editing scene
 * for the parent goal. clearSelection releases the hold so the selection factor moves again.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class EditGoalView extends InterfaceElement{

    public AbstractGoal parentGoal;
    RectangleYio position;
    RectangleYio viewPosition;
    FactorYio appearFactor;
    FactorYio selectionFactor;
    PointYio namePosition;
    PointYio progressPosition;
    FactorYio targetFactor;
    private final float nameHorOffset;
    private final float textVerOffset;
    private final float progressHorOffset;
    float progressWidth;
    /**
     * While this is true, move leaves selectionFactor frozen, so the highlight stays.
     */
    boolean keepSelection;
    boolean doable;


    public EditGoalView(int id, AbstractGoal parentGoal) {
        super(id);
        this.parentGoal = parentGoal;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        namePosition = new PointYio();
        progressPosition = new PointYio();
        selectionFactor = new FactorYio();
        targetFactor = new FactorYio();

        // These offsets scale with screen width; on a 1000-pixel-wide screen they are 20, 20 and
        // 10.
        nameHorOffset = GraphicsYio.width * 0.02f;
        textVerOffset = GraphicsYio.width * 0.02f;
        progressHorOffset = GraphicsYio.width * 0.01f;
        progressWidth = 0;

        keepSelection = false;
        doable = true;

        // progressWidth is measured before the first layout so the progress text is right-aligned
        // from the start.
        updateTextMetrics();
    }


    @Override
    public void move() {
        appearFactor.move();
        targetFactor.move();
        if (!keepSelection) {
            selectionFactor.move();
        }

        updateViewPosition();
    }


    /**
     * Starts the highlight at 1 and pins it there through keepSelection until clearSelection is
     * called.
     */
    public void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
        keepSelection = true;
        reactAction();
    }


    public void clearSelection() {
        keepSelection = false;
    }


    private void reactAction() {
        Scenes.editorEditGoal.setGoal(parentGoal);
        Scenes.editorEditGoal.create();
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    public FactorYio getSelectionFactor() {
        return selectionFactor;
    }


    /**
     * Caches whether the goal is doable; the cached value is refreshed only when this method is
     * called.
     */
    public void updateDoableStatus() {
        doable = parentGoal.isDoable();
    }


    /**
     * The vertical slide uses targetFactor rather than appearFactor: at 0 the card sits one full
     * height below position, and at 1 it matches it.
     */
    private void updateViewPosition() {
        viewPosition.x = position.x;
        viewPosition.y = position.y - (1 - targetFactor.get()) * position.height;
        viewPosition.width = position.width;
        viewPosition.height = position.height;

        updateTextPositions();
    }


    /**
     * The progress text is right-aligned, so with x 0, width 500, offset 10 and a text width of 60
     * it starts at 430; both texts hang textVerOffset below the top edge.
     */
    private void updateTextPositions() {
        namePosition.x = viewPosition.x + nameHorOffset;
        namePosition.y = viewPosition.y + viewPosition.height - textVerOffset;

        progressPosition.x = viewPosition.x + viewPosition.width - progressHorOffset - progressWidth;
        progressPosition.y = viewPosition.y + viewPosition.height - textVerOffset;
    }


    /**
     * Call this again whenever the goal's progress string changes; otherwise the right alignment
     * keeps using the old width.
     */
    public void updateTextMetrics() {
        progressWidth = GraphicsYio.getTextWidth(Fonts.gameFont, parentGoal.getProgress());
    }


    public String getName() {
        return parentGoal.getName();
    }


    public String getProgress() {
        return parentGoal.getProgress();
    }


    public PointYio getNamePosition() {
        return namePosition;
    }


    public PointYio getProgressPosition() {
        return progressPosition;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    /**
     * Returns the animated view rectangle rather than the one filled by setPosition, so hit tests
     * follow the slide.
     */
    @Override
    public RectangleYio getPosition() {
        return viewPosition;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 3);
        targetFactor.destroy(1, 3);
    }


    /**
     * Each appearance restarts the slide from one height below and lays out at once, so the
     * rectangle is current before the next move.
     */
    @Override
    public void appear() {
        appearFactor.appear(3, 1);
        resetTargetFactor();
        updateViewPosition();
    }


    public void resetTargetFactor() {
        targetFactor.setValues(0, 0);
        targetFactor.appear(3, 1);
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
        return true;
    }


    /**
     * Any touch inside the card selects it and opens the editor, even if the card is already
     * selected.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean result;
        if (isTouchInsideRectangle(screenX, screenY, getPosition())) {
            select();
            result = true;
        } else {
            result = false;
        }
        return result;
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


    public boolean isDoable() {
        return doable;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderEditGoalView;
    }
}
