/*
 * One scrollable page of the construction dialog. It owns its buttons, the texture LtuRenderer
 * bakes for them, and a scroll engine. Each move() steps the engine and copies the negated slider
 * value into hook.y. The scroll limits run from 0 to getScrollLimit and are recomputed only when
 * updateScrollEngineLimits is called, which LtuLayout does after placing buttons.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.scroll_engine.ScrollEngineYio;

public class LtuTab {

    ScrollEngineYio scrollEngineYio;
    ConstructionDialog constructionDialog;
    public RectangleYio viewPosition;
    public TextureRegion textureRegion;
    ArrayList<LtuButton> buttons;
    public String name;
    public PointYio hook;


    public LtuTab(ConstructionDialog constructionDialog, String name) {
        this.constructionDialog = constructionDialog;
        this.name = name;
        viewPosition = new RectangleYio();
        textureRegion = null;
        hook = new PointYio();
        // The list must exist before initScrollEngine, which reads it through getScrollLimit; that
        // call also needs constructionDialog.ltuLayout to be set.
        buttons = new ArrayList<>();
        initScrollEngine();
    }


    private void initScrollEngine() {
        scrollEngineYio = new ScrollEngineYio();
        scrollEngineYio.setSlider(0, constructionDialog.position.height - constructionDialog.dividerBottomOffset);
        updateScrollEngineLimits();
        scrollEngineYio.setFriction(0.05);
        scrollEngineYio.setSoftLimitOffset(0.05f * GraphicsYio.width);
    }


    void updateScrollEngineLimits() {
        scrollEngineYio.setLimits(0, getScrollLimit());
    }


    void onTouchDown() {
        scrollEngineYio.onTouchDown();
    }


    void onTouchUp() {
        scrollEngineYio.onTouchUp();
    }


    public float getScrollLimit() {
        // Starting at 0 means an empty tab, or one whose buttons all have negative y, still yields
        // one buttonHeight. Example: buttons at y 500 and 370 with buttonHeight 100 give 600.
        float maxY = 0;

        for (LtuButton ltuButton : buttons) {
            if (ltuButton.position.y > maxY) {
                maxY = ltuButton.position.y;
            }
        }

        return maxY + constructionDialog.ltuLayout.buttonHeight;
    }


    void move() {
        scrollEngineYio.move();
        updateHook();
    }


    private void updateHook() {
        hook.y = -(float) scrollEngineYio.getSlider().a;
    }


    void resetScroll() {
        scrollEngineYio.resetToTop();
    }


    public void clear() {
        // Only empties the list; the scroll limits keep their old values until
        // updateScrollEngineLimits runs.
        buttons.clear();
    }


    public LtuButton addButton(TextureRegion tr, RectangleYio position, String action) {
        LtuButton ltuButton = new LtuButton(this);
        ltuButton.setPosition(position);
        ltuButton.setCommand(action);
        ltuButton.setTextureRegion(tr);

        Yio.addToEndByIterator(buttons, ltuButton);

        return ltuButton;
    }


    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }

}
