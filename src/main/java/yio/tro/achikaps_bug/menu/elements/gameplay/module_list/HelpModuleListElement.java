/*
 * Builds one MleItem per described sample the first time the list appears, placing each one
 * itemHeight below the previous. Each frame a ScrollEngineYio produces a hook offset that every
 * item adds to its position. Touches inside the panel feed both the scroll engine and a
 * ClickDetector. A release that counts as a click finds the visible row under the finger, flashes
 * it, stops the scroll and opens the planet description topic for that row's type. Opening the
 * topic also turns on reduced animation, so the next appear keeps the scroll position and skips
 * the slide.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.module_list;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.SampleManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.scroll_engine.ScrollEngineYio;

/**
 * Scrollable help list of every module that has a description. A tap opens that module's
 * description topic; coming back from it uses the reduced animation, which keeps the scroll and
 * shows the rows at once.
 */
public class HelpModuleListElement extends InterfaceElement {

    RectangleYio position;
    RectangleYio viewPosition;
    FactorYio appearFactor;
    public FactorYio internalAlphaFactor;
    public ArrayList<MleItem> items;
    public BitmapFont font;
    public float itemHeight;
    /**
     * Set when a row opens a description. While it is true, appear skips the slide and the scroll
     * reset, and updateViewPosition leaves the panel where it is.
     */
    boolean reducedAnimationMode;
    ScrollEngineYio scrollEngineYio;
    /**
     * The current scroll offset, read from the slider each frame; every item adds it to its y.
     */
    float hook;
    boolean touched;
    PointYio currentTouch;
    PointYio lastTouch;
    /**
     * Tells a tap apart from a drag across the touch-down, drag and touch-up events.
     */
    ClickDetector clickDetector;


    public HelpModuleListElement(MenuControllerYio menuControllerYio, int id) {
        super(id);
        // The controller is needed later to reach the game controller when the items are built.
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        internalAlphaFactor = new FactorYio();
        items = new ArrayList<>();
        font = Fonts.gameFont;
        itemHeight = 0.08f * GraphicsYio.height;
        reducedAnimationMode = false;
        hook = 0;
        touched = false;
        currentTouch = new PointYio();
        lastTouch = new PointYio();
        clickDetector = new ClickDetector();
        initScrollEngine();
    }


    public static HelpModuleListElement getInstance(MenuControllerYio menuControllerYio, int id) {
        HelpModuleListElement element = new HelpModuleListElement(menuControllerYio, id);
        // Unlike the constructor, this also adds the element to the scene.
        menuControllerYio.addElementToScene(element);
        return element;
    }


    private void initScrollEngine() {
        scrollEngineYio = new ScrollEngineYio();
        scrollEngineYio.setSlider(0, 0);
        scrollEngineYio.setLimits(0, 0);
        scrollEngineYio.setFriction(0.02);
        scrollEngineYio.setSoftLimitOffset(0.05f * GraphicsYio.width);
    }


    /**
     * Samples are made with the game objects, which exist only once a level was built, so they
     * are made here when still missing.
     */
    private void checkToCreateItems() {
        if (items.size() > 0) return;
        GameController gameController = menuControllerYio.yioGdxGame.gameController;
        SampleManager sampleManager = gameController.sampleManager;
        if (sampleManager.getAllSamples().size() == 0) {
            gameController.createGameObjects();
        }
        for (Planet sample : sampleManager.getAllSamples()) {
            // Samples without a description key are skipped. Because delta comes from
            // items.size(), the skipped ones leave no gap.
            if (sample.getDescriptionKey() == null) continue;
            MleItem item = new MleItem(this);
            item.setValues(sample.getType(), sample.getName());
            // The third item added gets delta = 2 * itemHeight, so it sits two rows below the top.
            item.delta = items.size() * itemHeight;
            items.add(item);
        }
        // The scroll limits depend on the item count, so they are set again once the items exist.
        updateScrollLimits();
    }


    private void updateScrollLimits() {
        scrollEngineYio.setSlider(0, position.height);
        // The upper limit is the total height of the items, but never less than the panel height.
        // Ten items of 100 px in a 600 px panel give 1000; three items give 600.
        scrollEngineYio.setLimits(0, Math.max(items.size() * itemHeight, position.height));
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        viewPosition.setBy(position);
        // If the position is set before the items are built, the limits are computed for zero
        // items and are corrected in checkToCreateItems.
        updateScrollLimits();
    }


    public void setReducedAnimationMode(boolean reducedAnimationMode) {
        this.reducedAnimationMode = reducedAnimationMode;
    }


    @Override
    public void move() {
        appearFactor.move();
        moveInternalAlpha();
        updateViewPosition();
        scrollEngineYio.move();
        // The hook is read after the engine moves, so the items use this frame's scroll offset.
        hook = (float) scrollEngineYio.getSlider().a;
        for (MleItem item : items) {
            item.move(viewPosition, hook);
        }
    }


    /**
     * Rows fade in only once the panel itself has fully appeared.
     */
    private void moveInternalAlpha() {
        // The rows start fading in only when the panel is fully shown and still appearing, and the
        // row alpha is at zero and not already rising. On a normal appear that happens once; in
        // reduced mode the row alpha is already at 1, so this does not fire.
        if (appearFactor.get() == 1 && appearFactor.isInAppearState() && internalAlphaFactor.get() == 0 && !internalAlphaFactor.isInAppearState()) {
            internalAlphaFactor.appear(3, 1);
        }
        internalAlphaFactor.move();
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
        if (reducedAnimationMode) return;
        // During a normal appear the panel rises from 10% of the screen height below its final
        // place.
        viewPosition.y -= (1 - appearFactor.get()) * 0.1f * GraphicsYio.height;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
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
        touched = false;
        appearFactor.destroy(1, 3);
        // The panel and the rows fade out together.
        internalAlphaFactor.destroy(1, 3);
    }


    @Override
    public void appear() {
        checkToCreateItems();
        if (reducedAnimationMode) {
            // Both factors start at 1, so the panel and the rows show at once and the scroll
            // position is not reset.
            appearFactor.setValues(1, 0);
            appearFactor.appear(3, 2);
            internalAlphaFactor.setValues(1, 0);
            internalAlphaFactor.appear(3, 1);
            return;
        }
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);
        internalAlphaFactor.setValues(0, 0);
        internalAlphaFactor.stop();
        // A full appear starts the rows hidden and stopped, so moveInternalAlpha can fade them in
        // later, and it resets the scroll engine.
        scrollEngineYio.resetToBottom();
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


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches are ignored until the panel has fully appeared.
        if (appearFactor.get() < 1) return false;
        currentTouch.set(screenX, screenY);
        lastTouch.setBy(currentTouch);
        // A touch outside the panel is not claimed and does not reach the scroll engine.
        touched = isTouchInsideRectangle(currentTouch, viewPosition);
        if (!touched) return false;
        clickDetector.onTouchDown(currentTouch);
        scrollEngineYio.onTouchDown();
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return false;
        // The previous point is saved before it is overwritten, so the speed is only this drag
        // step. Moving from y 500 to y 520 sets a speed of 20.
        lastTouch.setBy(currentTouch);
        currentTouch.set(screenX, screenY);
        clickDetector.onTouchDrag(currentTouch);
        // Dragging up gives a positive speed, so the rows follow the finger.
        scrollEngineYio.setSpeed(currentTouch.y - lastTouch.y);
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;
        touched = false;
        currentTouch.set(screenX, screenY);
        // The scroll engine is told about the release before the click check.
        scrollEngineYio.onTouchUp();
        clickDetector.onTouchUp(currentTouch);
        if (clickDetector.isClicked()) {
            onClick();
        }
        return true;
    }


    private void onClick() {
        for (MleItem item : items) {
            // Rows scrolled outside the panel are skipped, and the first row that contains the
            // touch handles it.
            if (!item.isVisible()) continue;
            if (!isTouchInsideRectangle(currentTouch, item.position)) continue;
            onItemClicked(item);
            return;
        }
    }


    private void onItemClicked(MleItem item) {
        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        item.select();
        // Stopping the scroll keeps the list where it was tapped while the description is open.
        scrollEngineYio.setSpeed(0);
        // Set before the topic opens, so the list keeps its scroll and appears at once when it is
        // shown again.
        setReducedAnimationMode(true);
        Scenes.topicPlanetDescription.create();
        Scenes.topicPlanetDescription.dialog.setPlanetType(item.planetType);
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
        return MenuRender.renderHelpModuleList;
    }

}
