/*
 * Fills the three construction tabs with building buttons and sizes each tab to fit them. Every
 * make*Tab call runs the same sequence. beginMakingTab picks the dialog's default tab rectangle,
 * recomputes metrics from the screen width and empties the tab. standardMetricsPositions puts a
 * cursor at the top, and each addButton places a button at the cursor and moves it down.
 * updateTouchOffsets widens the touch areas, and endMakingTab shifts the buttons clear of the
 * divider and sets the tab's height and scroll limits. The cursor and currentTab are shared
 * fields, so one tab must be finished before the next begins.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class LtuLayout {

    private float x;
    private float y;
    float leftOffset;
    float topOffset;
    private float height;
    private float width;
    private float buttonDelta;
    float buttonHeight;
    RectangleYio tabPosition;
    private float aboveDividerOffset;
    float baseMetric;
    private LtuTab currentTab;
    float distanceFromTextToButtons;
    ConstructionDialog constructionDialog;


    public LtuLayout(ConstructionDialog constructionDialog) {
        this.constructionDialog = constructionDialog;
    }


    private void updateMetrics() {
        // All spacing scales with screen width. For a 1000-pixel width: baseMetric 20, leftOffset
        // 60, topOffset 80, text gap 60, buttonHeight 100, buttonDelta 30, aboveDividerOffset 60.
        baseMetric = 0.02f * GraphicsYio.width;
        leftOffset = 3 * baseMetric;
        topOffset = 4 * baseMetric;
        distanceFromTextToButtons = 3 * baseMetric;
        buttonHeight = 5 * baseMetric;
        buttonDelta = 1.5f * baseMetric;
        aboveDividerOffset = 3 * baseMetric;
    }


    public void makeInfrastructureTab(LtuTab ltuTab) {
        beginMakingTab(ltuTab);

        standardMetricsPositions();

        addButton("platform");
        addButton("link");
        addButton("fast_link");
        addButton("power_station");
        addButton("windmill");
        addButton("altar");
        addButton("cargo_station");
        addButton("biobait");
        addButton("motivator");
        addButton("transmitter");
        addButton("eatery");

        updateTouchOffsets();

        endMakingTab(ltuTab);
    }


    public void makeProductionTab(LtuTab ltuTab) {
        beginMakingTab(ltuTab);

        standardMetricsPositions();

        addButton("factory");
        addButton("mine");
        addButton("farm");
        addButton("meatgrinder");
        addButton("lab");
        addButton("palace");
        addButton("bomb_workshop");
        addButton("drone_assembler");
        addButton("smeltery");
        addButton("softener");

        updateTouchOffsets();

        endMakingTab(ltuTab);
    }


    public void makeMiscellaneousTab(LtuTab ltuTab) {
        beginMakingTab(ltuTab);

        standardMetricsPositions();

        addButton("home");
        addButton("storage");
        addButton("turret");
        addButton("laser");
        addButton("ammunition");
        addButton("bioreactor");
        addButton("airport");
        addButton("garbage_factory");
        addButton("science_center");
        addButton("pacifier");
        addButton("cottage");

        updateTouchOffsets();

        endMakingTab(ltuTab);
    }


    private boolean isInEditorMode() {
        // game mode 3 is the editor
        return constructionDialog.menuControllerYio.yioGdxGame.gameController.gameMode == 3;
    }


    /**
     * If the last button sits below the line aboveDividerOffset above the divider, every button is
     * shifted up by the shortfall. A tab with no buttons is not shifted.
     */
    private void endMakingTab(LtuTab ltuTab) {
        ArrayList<LtuButton> buttons = ltuTab.buttons;
        int size = buttons.size();
        // Positions grow upward, so the last added button has the smallest y. Example:
        // dividerBottomOffset 200, aboveDividerOffset 60 and a last y of 150 give a delta of 110,
        // which lifts every button by 110.
        float adjustDelta = size == 0 ? 0 : constructionDialog.dividerBottomOffset + aboveDividerOffset - buttons.get(size - 1).position.y;
        if (adjustDelta > 0) {
            for (LtuButton ltuButton : buttons) {
                ltuButton.position.y += adjustDelta;
                // Position rectangles are edited in place, so each button must rebuild its touch
                // area here.
                ltuButton.onPositionChanged();
            }
        }

        // The limits come from the highest button y, so they are read only after the shift.
        ltuTab.updateScrollEngineLimits();
        ltuTab.viewPosition.width = constructionDialog.position.width;
        // The tab is at least as tall as the dialog, and a longer list makes it taller so the
        // rendered texture holds every button.
        ltuTab.viewPosition.height = Math.max(constructionDialog.position.height,
                ltuTab.getScrollLimit() + constructionDialog.dividerBottomOffset);
    }


    private void standardMetricsPositions() {
        width = tabPosition.width - 2 * leftOffset;
        height = buttonHeight;
        // Centers the column. With tab width 600 and leftOffset 60, the buttons are 480 wide
        // starting at x 60, and the first one's bottom sits topOffset plus one button height below
        // the tab top.
        x = (tabPosition.width - width) / 2;
        y = tabPosition.height - topOffset - height;
    }


    private void beginMakingTab(LtuTab ltuTab) {
        tabPosition = constructionDialog.defaultTabPosition;
        updateMetrics();
        currentTab = ltuTab;
        currentTab.clear();
    }


    private void updateTouchOffsets() {
        for (LtuButton ltuButton : currentTab.buttons) {
            ltuButton.setTouchOffset(0.015f * GraphicsYio.width);
        }
    }


    private void decreaseY() {
        // Each button sits one buttonHeight plus buttonDelta below the previous one; with the
        // metrics above that is 130 units.
        y -= height + buttonDelta;
    }


    private String getBgPath(String name) {
        return name;
    }


    private void addButton(String actionName) {
        int buildingType = constructionDialog.actionPerformer.convertCommandIntoBuildingType(actionName);
        // A disallowed building adds nothing and leaves y unchanged, so the list closes up with no
        // gap. In editor mode this check lets every listed building through.
        if (!BuildPermissions.isAllowed(buildingType) && !isInEditorMode()) return;

        RectangleYio position = new RectangleYio(x, y, width, height);

        // The image file is named after the action name, which getBgPath returns unchanged.
        TextureRegion textureRegion = GraphicsYio.loadTextureRegion(
                "menu/gameplay/construction_dialog/" + getBgPath(actionName) + ".png",
                false
        );

        currentTab.addButton(textureRegion, position, actionName);

        decreaseY();
    }


    private void addBuildQueueButton() {
        float bqSize = 0.05f * GraphicsYio.width;
        float bqOffset = constructionDialog.dividerHorOffset;
        RectangleYio position = new RectangleYio(
                bqOffset,
                constructionDialog.dividerBottomOffset + bqOffset,
                bqSize,
                bqSize
        );

        TextureRegion textureRegion = GraphicsYio.loadTextureRegion(
                "menu/gameplay/build_icons/build_queue_icon.png",
                false
        );

        LtuButton bqButton = currentTab.addButton(textureRegion, position, "build_queue");
        bqButton.setTextVisible(false);
    }

}
