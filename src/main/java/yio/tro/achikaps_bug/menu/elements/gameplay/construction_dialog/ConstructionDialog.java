/*
 * Runs the construction menu: a panel that slides up from the bottom and holds three side-by-side
 * tabs of building buttons, with a strip of three tab-selector buttons under a divider. Touch
 * input flows through touchDown, touchDrag and touchUp. A click on a selected tab button arms an
 * action, and checkToPerformAction runs it on a later call, either through CdActionPerformer or,
 * in edit-recipes mode, by opening price editing. move() animates the panel, the tab engine and
 * each tab's scroll, and recomputes the view, mask and strip rectangles only on frames where
 * appearFactor changed. Tabs are built on appear when flagged by resetUpdateNeeds; their textures
 * are disposed on pause and re-rendered on resume.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.planets.RecipesManager;
import yio.tro.achikaps_bug.game.game_objects.planets.SampleManager;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.DirectionDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.LongTapDetector;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.tabs_engine.TabsEngineYio;

public class ConstructionDialog extends InterfaceElement {


    /**
     * Height of the bottom strip that holds the solid buttons; the tab area begins this far above
     * viewPosition.y, which both the mask and the touch split rely on.
     */
    public float dividerBottomOffset;
    public float dividerHorOffset;
    FactorYio appearFactor;
    /**
     * position is the resting rectangle; viewPosition is the same rectangle shifted down while the
     * appear animation runs.
     */
    RectangleYio position;
    RectangleYio viewPosition;
    /**
     * Largest downward shift of viewPosition, reached when appearFactor is 0.
     */
    float animationDelta;
    private LtuRenderer ltuRenderer;
    LtuLayout ltuLayout;
    boolean needsToRenderTabs;
    MenuControllerYio menuControllerYio;
    private int tabsNumber;
    TabsEngineYio tabsEngineYio;
    private float tabWidth;
    /**
     * True while this dialog owns a gesture; touchDown ignores any new pointer until touchUp
     * clears it.
     */
    private boolean touched;
    private boolean needToUpdateTabs;
    /**
     * Buttons whose selection highlight is still fading, so their animation keeps moving after
     * deselection; pruned by checkToRemoveSelectedButtons.
     */
    ArrayList<LtuButton> selectedButtons;
    ArrayList<LtuTab> tabs;
    PointYio currentTouch;
    RectangleYio maskPosition;
    CdActionPerformer actionPerformer;
    FactorYio internalTransparencyFactor;
    RectangleYio defaultTabPosition;
    /**
     * Set together with actionButton by a click in touchUp and consumed once by
     * checkToPerformAction.
     */
    private boolean readyToPerformAction;
    private LtuButton actionButton;
    /**
     * Previous touch point; drag speeds are computed from the difference between it and the new
     * point.
     */
    PointYio lastTouch;
    ClickDetector clickDetector;
    ArrayList<CdSolidButton> solidButtons;
    RectangleYio bottomStrip;
    private boolean moved;
    private boolean atLeastOneTabInSoftCorrectionMode;
    /**
     * Whether the current gesture started above the divider, which decides if it targets the tabs
     * or the solid buttons.
     */
    private boolean tabAreaTouched;
    boolean editRecipesMode;
    /**
     * Keyed by button command string; filled by initRecipes.
     */
    HashMap<String, Recipe> recipeMap;
    BitmapFont buttonFont;
    DirectionDetector directionDetector;
    RepeatYio<ConstructionDialog> repeatCheckToRemoveSelectedButtons;
    LongTapDetector longTapDetector;


    public ConstructionDialog(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        ltuRenderer = new LtuRenderer(this);
        ltuLayout = new LtuLayout(this);
        selectedButtons = new ArrayList<>();
        tabs = new ArrayList<>();
        currentTouch = new PointYio();
        maskPosition = new RectangleYio();
        actionPerformer = new CdActionPerformer(this);
        internalTransparencyFactor = new FactorYio();
        lastTouch = new PointYio();
        bottomStrip = new RectangleYio();
        editRecipesMode = false;
        recipeMap = new HashMap<>();
        tabsEngineYio = new TabsEngineYio();
        tabsEngineYio.setFriction(0);
        // Tab engine tuning is scaled by screen width so the feel is the same on any resolution.
        tabsEngineYio.setSoftLimitOffset(0.06 * GraphicsYio.width);
        tabsEngineYio.setMagnetMaxPower(0.01 * GraphicsYio.width);
        defaultTabPosition = new RectangleYio();
        buttonFont = Fonts.gameFont;
        clickDetector = new ClickDetector();
        directionDetector = new DirectionDetector();

        // Order matters: initMetrics must run before initSolidButtons, which reads position.width
        // and dividerBottomOffset to size the buttons.
        resetUpdateNeeds();
        initMetrics();
        initLongTapDetector();
        initSolidButtons();
        initRepeats();
        initRecipes();
    }


    private void initLongTapDetector() {
        longTapDetector = new LongTapDetector() {
            @Override
            public void onLongTapDetected() {
                ConstructionDialog.this.onLongTapDetected();
            }
        };
    }


    public void resetUpdateNeeds() {
        needsToRenderTabs = true;
        needToUpdateTabs = true;
    }


    public Recipe getRecipe(String command) {
        return recipeMap.get(command);
    }


    /**
     * Clears the map first, so calling it again replaces every entry instead of adding to it;
     * getRecipe returns null for any command not put here.
     */
    public void initRecipes() { // links are stored in the same map as buildings
        SampleManager sampleManager = menuControllerYio.yioGdxGame.gameController.sampleManager;
        recipeMap.clear();
        recipeMap.put("platform", sampleManager.getRecipe(0));
        recipeMap.put("link", sampleManager.getLinkRecipe(0));
        recipeMap.put("fast_link", sampleManager.getLinkRecipe(1));
        recipeMap.put("power_station", sampleManager.getRecipe(17));
        recipeMap.put("windmill", sampleManager.getRecipe(19));
        recipeMap.put("altar", sampleManager.getRecipe(11));
        recipeMap.put("cargo_station", sampleManager.getRecipe(27));
        recipeMap.put("biobait", sampleManager.getRecipe(35));
        recipeMap.put("motivator", sampleManager.getRecipe(36));
        recipeMap.put("eatery", sampleManager.getRecipe(42));
        recipeMap.put("factory", sampleManager.getRecipe(1));
        recipeMap.put("mine", sampleManager.getRecipe(3));
        recipeMap.put("farm", sampleManager.getRecipe(5));
        recipeMap.put("meatgrinder", sampleManager.getRecipe(6));
        recipeMap.put("lab", sampleManager.getRecipe(9));
        recipeMap.put("palace", sampleManager.getRecipe(13));
        recipeMap.put("bomb_workshop", sampleManager.getRecipe(25));
        recipeMap.put("drone_assembler", sampleManager.getRecipe(28));
        recipeMap.put("smeltery", sampleManager.getRecipe(29));
        recipeMap.put("softener", sampleManager.getRecipe(41));
        recipeMap.put("home", sampleManager.getRecipe(7));
        recipeMap.put("storage", sampleManager.getRecipe(8));
        recipeMap.put("turret", sampleManager.getRecipe(10));
        recipeMap.put("laser", sampleManager.getRecipe(16));
        recipeMap.put("ammunition", sampleManager.getRecipe(20));
        recipeMap.put("bioreactor", sampleManager.getRecipe(21));
        recipeMap.put("airport", sampleManager.getRecipe(24));
        recipeMap.put("garbage_factory", sampleManager.getRecipe(30));
        recipeMap.put("science_center", sampleManager.getRecipe(37));
        recipeMap.put("pacifier", sampleManager.getRecipe(38));
        recipeMap.put("transmitter", sampleManager.getRecipe(40));
        recipeMap.put("cottage", sampleManager.getRecipe(43));
    }


    /**
     * Lays three buttons across 90% of the panel width, centred. With a 1000 px screen the panel
     * is 900 wide, w = 810, s = 270 and dx starts at 45; with d = 80 each icon is inset by (270 -
     * 80) / 2 = 95, giving icon x offsets 140, 410 and 680. tabIndex ties each button to the tab
     * with the same index in tabs.
     */
    private void initSolidButtons() {
        solidButtons = new ArrayList<>();
        int n = 3;
        float w = 0.9f * position.width; // width of all buttons
        float s = w / n; // button size
        float dx = (position.width - w) / 2;
        float dy = 0;
        float d = dividerBottomOffset; // button size for render
        float renderDelta;
        for (int i = 0; i < n; i++) {
            CdSolidButton solidButton = new CdSolidButton(this);
            solidButton.touchPosition.set(0, 0, s, dividerBottomOffset);
            solidButton.delta.set(dx, dy);
            renderDelta = (s - d) / 2;
            solidButton.iconDelta.set(dx + renderDelta, dy);
            solidButton.renderPosition.set(0, 0, d, d);
            solidButton.tabIndex = i;
            solidButtons.add(solidButton);
            dx += s;
        }
    }


    private void initRepeats() {
        // The repeat object is advanced from moveSelectedButtons each frame and periodically calls
        // checkToRemoveSelectedButtons.
        repeatCheckToRemoveSelectedButtons = new RepeatYio<ConstructionDialog>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToRemoveSelectedButtons();
            }
        };
    }


    /**
     * For a 1000 x 1600 screen: panel width 900, x 50, y 128, height 972, animationDelta 194.4,
     * horizontal divider offset 25, bottom offset 80.
     */
    private void initMetrics() {
        initPositionMetrics();
        animationDelta = 0.2f * position.height;
        tabWidth = position.width;
        tabsNumber = 3;
        dividerHorOffset = 0.025f * GraphicsYio.width;
        dividerBottomOffset = 0.08f * GraphicsYio.width;
    }


    private void initPositionMetrics() {
        position.width = 0.9f * GraphicsYio.width;
        position.x = (GraphicsYio.width - position.width) / 2;
        position.y = 0.08f * GraphicsYio.height;
        position.height = 1.08f * position.width;
    }


    /**
     * Returns at once when fully hidden and still heading down, so a dismissed dialog costs
     * nothing. updateViewPosition must come before the mask, strip and solid-button updates
     * because they copy viewPosition, and applyTabEngine reads the slider after
     * tabsEngineYio.move().
     */
    @Override
    public void move() {
        if (appearFactor.get() == 0 && appearFactor.getGravity() < 0) return;
        moved = appearFactor.move();
        internalTransparencyFactor.move();
        tabsEngineYio.move();
        moveTabs();
        updateViewPosition();
        updateMaskPosition();
        updateBottomStrip();
        updateSolidButtons();
        applyTabEngine();
        moveSelectedButtons();
    }


    private void updateBottomStrip() {
        if (moved) {
            bottomStrip.setBy(viewPosition);
            bottomStrip.height = dividerBottomOffset;
        }
    }


    /**
     * The flag is recomputed every frame: true if any tab's scroll is past its top, which
     * isTabAreaBackgroundVisible reports.
     */
    private void moveTabs() {
        atLeastOneTabInSoftCorrectionMode = false;
        for (LtuTab ltuTab : tabs) {
            ltuTab.move();
            if (ltuTab.scrollEngineYio.isOverTop()) {
                atLeastOneTabInSoftCorrectionMode = true;
            }
        }
    }


    /**
     * Focus follows the tab engine's current index; the early return avoids clearing and resetting
     * focus when it is already on the right button.
     */
    private void checkToFocusSolidButton() {
        int index = tabsEngineYio.getCurrentTabIndex();
        CdSolidButton solidButton = solidButtons.get(index);
        if (solidButton.focused) return;
        unFocusAllSolidButtons();
        solidButton.focused = true;
    }


    /**
     * Selection fades run every frame, while positions are refreshed only when the panel itself
     * moved.
     */
    private void updateSolidButtons() {
        for (CdSolidButton solidButton : solidButtons) {
            solidButton.moveSelection();
            if (moved) solidButton.move();
        }
    }


    /**
     * The mask is the view rectangle without the bottom strip: view y 128 and height 972 give mask
     * y 208 and height 892.
     */
    private void updateMaskPosition() {
        if (!moved) return;
        maskPosition.setBy(viewPosition);
        maskPosition.y += dividerBottomOffset;
        maskPosition.height -= dividerBottomOffset;
    }


    public TabsEngineYio getTabsEngineYio() {
        return tabsEngineYio;
    }


    /**
     * Selection fades pause while a finger is down, so a pressed button stays highlighted until
     * release.
     */
    private void moveSelectedButtons() {
        for (LtuButton selectedButton : selectedButtons) {
            selectedButton.updateViewPosition();
            if (!touched) selectedButton.moveSelection();
        }
        repeatCheckToRemoveSelectedButtons.move();
    }


    /**
     * A button is dropped only when it is deselected and its fade has reached 0; removal goes
     * through the iterator so the list is not modified behind the loop.
     */
    private void checkToRemoveSelectedButtons() {
        ListIterator<LtuButton> iterator = selectedButtons.listIterator();
        while (iterator.hasNext()) {
            LtuButton ltuButton = iterator.next();
            if (!ltuButton.isSelected() && !(ltuButton.selectionFactor.get() > 0)) {
                iterator.remove();
            }
        }
    }


    /**
     * Tabs sit side by side, each tabWidth wide, shifted left by the slider start. With
     * viewPosition.x 50, tabWidth 900 and slider.a 900, tab x values are -850, 50 and 950, so the
     * second tab is on screen.
     */
    private void applyTabEngine() {
        float x = (float) (viewPosition.x - tabsEngineYio.getSlider().a);
        for (LtuTab tab : tabs) {
            tab.viewPosition.x = x;
            tab.viewPosition.y = viewPosition.y + tab.hook.y;
            x += tabWidth;
        }
    }


    /**
     * Runs only when needToUpdateTabs is set; the scroll range covers all three tabs and the
     * slider is one tab wide.
     */
    private void updateTabsMetrics() {
        if (!needToUpdateTabs) return;
        needToUpdateTabs = false;

        tabsEngineYio.setLimits(0, tabWidth * tabsNumber);
        tabsEngineYio.setSlider(0, tabWidth);
        tabsEngineYio.setNumberOfTabs(tabsNumber);

        createTabs();
    }


    /**
     * The add order fixes the tab indices 0, 1 and 2 that the solid buttons' tabIndex and the tab
     * engine's current index refer to.
     */
    private void createTabs() {
        defaultTabPosition.setBy(position);

        tabs.clear();
        LtuTab ltuTab;

        ltuTab = new LtuTab(this, "infrastructure");
        makeTab(ltuTab);
        tabs.add(ltuTab);

        ltuTab = new LtuTab(this, "production");
        makeTab(ltuTab);
        tabs.add(ltuTab);

        ltuTab = new LtuTab(this, "miscellaneous");
        makeTab(ltuTab);
        tabs.add(ltuTab);
    }


    /**
     * Dispatches on the tab name; a name matching none of the three leaves the tab untouched.
     */
    private void makeTab(LtuTab ltuTab) {
        if (ltuTab.name.equals("infrastructure")) {
            ltuLayout.makeInfrastructureTab(ltuTab);
            return;
        }
        if (ltuTab.name.equals("production")) {
            ltuLayout.makeProductionTab(ltuTab);
            return;
        }
        if (ltuTab.name.equals("miscellaneous")) {
            ltuLayout.makeMiscellaneousTab(ltuTab);
            return;
        }
    }


    /**
     * Renders at most once until resetUpdateNeeds sets the flag again.
     */
    public void renderAllTabs() {
        if (!needsToRenderTabs) return;
        needsToRenderTabs = false;

        ltuRenderer.renderAllTabs();
    }


    /**
     * Frees each tab's texture; onResume renders them again.
     */
    public void disposeAllTabTextures() {
        for (LtuTab ltuTab : tabs) {
            ltuTab.textureRegion.getTexture().dispose();
        }
    }


    /**
     * Rebuilds and re-renders only the first tab with the given name; an unknown name does
     * nothing.
     */
    public void updateSingleTab(String name) {
        for (LtuTab ltuTab : tabs) {
            if (!ltuTab.name.equals(name)) continue;
            updateSingleTab(ltuTab);
            return;
        }
    }


    /**
     * Rebuilds the layout before rendering so the texture reflects the new buttons.
     */
    public void updateSingleTab(LtuTab ltuTab) {
        makeTab(ltuTab);
        ltuRenderer.renderTab(ltuTab);
    }


    public void updateAllTabs() {
        for (LtuTab ltuTab : tabs) {
            updateSingleTab(ltuTab);
        }
    }


    /**
     * Example: appearFactor 0.5 with animationDelta 194.4 places the view 97.2 below the resting
     * y.
     */
    private void updateViewPosition() {
        if (!moved) return;
        viewPosition.setBy(position);
        viewPosition.y -= (1 - appearFactor.get()) * animationDelta;
    }


    public ArrayList<LtuTab> getTabs() {
        return tabs;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);
        internalTransparencyFactor.appear(3, 2);
        onAppear();
    }


    /**
     * updateTabsMetrics runs first because the following calls iterate over tabs, which it may be
     * creating. editRecipesMode is reset here, so enabling it requires setEditRecipesMode after
     * appear.
     */
    private void onAppear() {
        atLeastOneTabInSoftCorrectionMode = false;
        editRecipesMode = false;
        touched = false;

        updateTabsMetrics();
        deselectButtons();
        unFocusAllSolidButtons();
        resetScrollInAllTabs();
    }


    private void resetScrollInAllTabs() {
        for (LtuTab ltuTab : tabs) {
            ltuTab.resetScroll();
        }
    }


    private void unFocusAllSolidButtons() {
        for (CdSolidButton solidButton : solidButtons) {
            solidButton.focused = false;
        }
    }


    /**
     * onDestroy ends long-tap tracking at the last touch point when the dialog is dismissed.
     */
    @Override
    public void destroy() {
        appearFactor.destroy(1, 4);
        internalTransparencyFactor.destroy(2, 2);
        onDestroy();
    }


    private void onDestroy() {
        longTapDetector.onTouchUp(currentTouch);
    }


    /**
     * After deselecting every button, prunes the selected list at once so fully faded buttons are
     * dropped.
     */
    private void deselectButtons() {
        for (LtuTab ltuTab : tabs) {
            for (LtuButton ltuButton : ltuTab.buttons) {
                ltuButton.deselect();
            }
        }
        checkToRemoveSelectedButtons();
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    public void performButtonAction(LtuButton ltuButton) {
        if (editRecipesMode) {
            performEditRecipe(ltuButton);
        } else {
            actionPerformer.perform(ltuButton);
        }
    }


    /**
     * Hides this dialog, marks the button's recipe as current in the recipes manager and opens the
     * price editing scene with that manager.
     */
    private void performEditRecipe(LtuButton ltuButton) {
        Scenes.constructionDialog.hide();
        Recipe recipe = getRecipeByCommand(ltuButton.command);
        RecipesManager recipesManager = menuControllerYio.yioGdxGame.gameController.sampleManager.recipesManager;
        recipesManager.setCurrentSelectedRecipe(recipe);
        Scenes.editBuildingPrice.create();
        Scenes.editBuildingPrice.setRecipesManager(recipesManager);
    }


    /**
     * Tries the command as a building type first; -1 means no match, so it then tries a link type.
     * Returns null when neither matches. The recipe comes from recipesManager, not from recipeMap.
     */
    public Recipe getRecipeByCommand(String command) {
        Recipe recipe = null;
        RecipesManager recipesManager = menuControllerYio.yioGdxGame.gameController.sampleManager.recipesManager;
        int buildingType = actionPerformer.convertCommandIntoBuildingType(command);
        if (buildingType != -1) {
            recipe = recipesManager.getRecipe(buildingType);
        } else {
            int linkType = actionPerformer.convertCommandIntoLinkType(command);
            if (linkType != -1) recipe = recipesManager.getLinkRecipe(linkType);
        }
        return recipe;
    }


    /**
     * Matches by reference against each button's recipe and returns the first containing tab, or
     * null.
     */
    public LtuTab findTab(Recipe targetRecipe) {
        for (LtuTab ltuTab : tabs) {
            for (LtuButton ltuButton : ltuTab.buttons) {
                Recipe recipe = getRecipeByCommand(ltuButton.command);
                if (targetRecipe == recipe) return ltuTab;
            }
        }
        return null;
    }


    /**
     * An armed action runs exactly once and the flag is cleared; otherwise the long-tap detector
     * is advanced.
     */
    @Override
    public boolean checkToPerformAction() {
        if (readyToPerformAction) {
            performButtonAction(actionButton);
            readyToPerformAction = false;
            return true;
        } else {
            longTapDetector.move();
        }

        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    private void updateCurrentTouch(int x, int y) {
        currentTouch.set(x, y);
    }


    /**
     * A second pointer is ignored while a gesture is active. The touch is claimed when its y falls
     * in the panel's band (x is not checked) or it hits a solid button. Only a claimed touch
     * starts the tab engine, click detection and button selection, and lastTouch is seeded so the
     * first drag has a base.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (touched) return false;
        updateCurrentTouch(x, y);

        directionDetector.touchDown(currentTouch);

        touched = isTouched(x, y);

        longTapDetector.onTouchDown(currentTouch);

        if (checkToSelectSolidButtons()) touched = true;

        tabAreaTouched = isCurrentTouchAboveDivider();

        if (touched) {
            if (tabAreaTouched) {
                tabsEngineYio.onTouchDown();
            }
            clickDetector.onTouchDown(currentTouch);
            checkToSelectButtons(x, y);
            for (LtuTab ltuTab : tabs) {
                ltuTab.onTouchDown();
            }
        }

        lastTouch.setBy(currentTouch);

        return touched;
    }


    /**
     * With y 128 and height 972, a touch counts when 128 <= y <= 1100.
     */
    private boolean isTouched(int x, int y) {
        if (y > position.y + position.height) return false;
        if (y < position.y) return false;
        return true;
    }


    private boolean isCurrentTouchAboveDivider() {
        return currentTouch.y > viewPosition.y + dividerBottomOffset;
    }


    /**
     * Selects the first solid button under the touch and reports that the touch is claimed.
     */
    private boolean checkToSelectSolidButtons() {
        for (CdSolidButton solidButton : solidButtons) {
            if (solidButton.isTouched(currentTouch)) {
                solidButton.select();
                return true;
            }
        }
        return false;
    }


    /**
     * Only runs for touches in the tab area; every touched button in every tab is selected and
     * tracked so its fade animates.
     */
    private void checkToSelectButtons(int x, int y) {
        if (!tabAreaTouched) return;
        for (LtuTab ltuTab : tabs) {
            for (LtuButton ltuButton : ltuTab.buttons) {
                if (ltuButton.isTouched(x, y)) {
                    ltuButton.select();
                    addSelectedButton(ltuButton);
                }
            }
        }
    }


    /**
     * Prunes first, then skips duplicates so a button is tracked once, appending new ones at the
     * end.
     */
    private void addSelectedButton(LtuButton ltuButton) {
        checkToRemoveSelectedButtons();
        if (selectedButtons.contains(ltuButton)) return;
        Yio.addToEndByIterator(selectedButtons, ltuButton);
    }


    public ArrayList<LtuButton> getSelectedButtons() {
        return selectedButtons;
    }


    /**
     * Routes the click by where the gesture started, not where it ended.
     */
    private void onClick(int x, int y) {
        if (tabAreaTouched) {
            tabsClickReaction(x, y);
        } else {
            solidButtonsClickReaction();
        }
    }


    private void onLongTapDetected() {
        System.out.println("ConstructionDialog.onLongTapDetected");
    }


    /**
     * Jumps only when the button was selected at touch-down and the finger is still over it at
     * release.
     */
    private void solidButtonsClickReaction() {
        for (CdSolidButton solidButton : solidButtons) {
            if (!solidButton.isSelected()) continue;
            if (!solidButton.isTouched(currentTouch)) continue;
            jumpToTab(solidButton.tabIndex);
            return;
        }
    }


    /**
     * Arms the action for a selected button still under the finger. The break leaves only the
     * inner loop, so a matching button in a later tab replaces actionButton.
     */
    private void tabsClickReaction(int x, int y) {
        for (LtuTab ltuTab : tabs) {
            for (LtuButton ltuButton : ltuTab.buttons) {
                if (!ltuButton.isSelected()) continue;
                if (!ltuButton.isTouched(x, y)) continue;
                readyToPerformAction = true;
                actionButton = ltuButton;
                break;
            }
        }
    }


    /**
     * Swipes by the signed index difference: from tab 0 to tab 2 the delta is 2, from tab 2 to tab
     * 1 it is -1.
     */
    private void jumpToTab(int targetTabIndex) {
        int index = tabsEngineYio.getCurrentTabIndex();
        int delta = targetTabIndex - index;
        if (delta == 0) return;

        if (Math.abs(delta) == 1) {
            tabsEngineYio.swipeTab(delta);
        }

        if (Math.abs(delta) == 2) {
            tabsEngineYio.swipeTab(delta);
        }
    }


    /**
     * Once the drag direction is known, vertical drags scroll the current tab at 1.3 times the
     * finger movement and horizontal drags set the tab engine speed from the x movement; the signs
     * invert the finger delta so content follows the finger.
     */
    @Override
    public boolean touchDrag(int x, int y, int pointer) {
        if (touched) {
            updateCurrentTouch(x, y);

            longTapDetector.onTouchDrag(currentTouch);

            clickDetector.onTouchDrag(currentTouch);

            if (tabAreaTouched) directionDetector.touchDrag(currentTouch);

            if (directionDetector.isDetected()) {
                if (directionDetector.isDirectionVertical()) {
                    int index = tabsEngineYio.getCurrentTabIndex();
                    LtuTab currentTab = tabs.get(index);
                    currentTab.scrollEngineYio.setSpeed(1.3 * (lastTouch.y - y));
                } else {
                    tabsEngineYio.setSpeed(lastTouch.x - x);
                }
            }
        }

        lastTouch.setBy(currentTouch);

        return touched;
    }


    /**
     * Tab textures are freed on pause and rebuilt in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        disposeAllTabTextures();
    }


    /**
     * Calls the renderer directly, bypassing the needsToRenderTabs guard, because the textures
     * were disposed on pause.
     */
    @Override
    public void onResume() {
        super.onResume();

        ltuRenderer.renderAllTabs();
    }


    /**
     * A click also stops the tab engine so it does not keep sliding. State is reset even for
     * unclaimed touches, and it always returns false.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (touched) {
            updateCurrentTouch(x, y);

            longTapDetector.onTouchUp(currentTouch);

            clickDetector.onTouchUp(currentTouch);

            if (tabAreaTouched) tabsEngineYio.onTouchUp();

            if (isClicked()) {
                onClick(x, y);
                tabsEngineYio.setSpeed(0);
            }

            for (LtuTab ltuTab : tabs) {
                ltuTab.onTouchUp();
            }
        }

        touched = false;
        tabAreaTouched = false;

        return false;
    }


    private boolean isClicked() {
        return clickDetector.isClicked();
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    /**
     * Each wheel step pushes the current tab by 3% of screen width against the wheel amount; with
     * a 1000 px screen and amount 1 the impulse is -30, then hardCorrection is applied. Always
     * reports the event handled.
     */
    @Override
    public boolean onMouseWheelScrolled(int amount) {
        int index = tabsEngineYio.getCurrentTabIndex();
        LtuTab currentTab = tabs.get(index);
        currentTab.scrollEngineYio.giveImpulse(-0.03f * GraphicsYio.width * amount);
        currentTab.scrollEngineYio.hardCorrection();
        return true;
    }


    public RectangleYio getMaskPosition() {
        return maskPosition;
    }


    public void setEditRecipesMode(boolean editRecipesMode) {
        this.editRecipesMode = editRecipesMode;
    }


    public RectangleYio getBottomStrip() {
        return bottomStrip;
    }


    /**
     * True while the tab engine or any tab's scroll is past its limits.
     */
    public boolean isTabAreaBackgroundVisible() {
        return tabsEngineYio.isInSoftCorrectionMode() || atLeastOneTabInSoftCorrectionMode;
    }


    public ArrayList<CdSolidButton> getSolidButtons() {
        return solidButtons;
    }


    public FactorYio getInternalTransparencyFactor() {
        return internalTransparencyFactor;
    }


    public void showDebugInfoInConsole() {
        System.out.println("ConstructionDialog: " + tabsEngineYio.getSlider());
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderConstructionDialog;
    }
}
