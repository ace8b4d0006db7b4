/*
 * Lets the player spread living units over five workgroups, with one slider per group and idle
 * first. create may pause the game, builds the panel, buttons and sliders, then fills the sliders
 * from the units manager. hide destroys them and restores the saved speed. A slider move goes
 * through onSliderValueChanged, which moves units between that group and idle and then resets
 * slider values from the real counts. The distribution methods let other code compare the sliders
 * with a target array in slider order and step them toward it.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.game_objects.UnitsManager;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.slider.SbWorkgroups;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneWorkgroupsPanel extends GamePanelSceneYio {

    /**
     * Speed saved before pausing so that hide can restore it; it is only written when the pause
     * setting is on.
     */
    int bckpSpeed;
    ArrayList<SliderYio> sliders;
    /**
     * Vertical distance between neighbouring sliders, computed once in initSliders.
     */
    private double sliderOffset;
    UnitsManager unitsManager;
    ButtonYio autoButton;
    ButtonYio helpButton;


    @Override
    public void create() {
        unitsManager = menuControllerYio.yioGdxGame.gameController.unitsManager;
        Scenes.gameOverlay.hidePlanetButtons();
        checkToPauseGame();
        createBaseAndCloseButton(50, 51, GameplayReactions.rbHideWorkersPanel);
        basePanel.appear();
        checkToInitAutoButton();
        initHelpButton();
        initSliders();
        updateSliderValues();
        for (SliderYio slider : sliders) {
            slider.appear();
            slider.getFactor().appear(2, 2);
        }
        forceElementsToTop();
    }


    private void checkToPauseGame() {
        if (SettingsManager.getInstance().pauseInUnitsPanel) {
            // The speed must be read before setPlayState(false), or the stored value would be the
            // paused one.
            bckpSpeed = yioGdxGame.gameController.speedManager.getSpeed();
            yioGdxGame.gameController.speedManager.setPlayState(false);
        }
    }


    @Override
    protected boolean filterElement(InterfaceElement interfaceElement) {
        // Ids 50 to 59 cover the base panel and close button (50, 51), the sliders (52 to 56),
        // help (58) and auto (59).
        return interfaceElement.id >= 50 && interfaceElement.id <= 59;
    }


    private void initHelpButton() {
        double hbWidth = 0.3;
        double hbHeight = 0.05;
        // Placed directly above the panel's top-left corner.
        RectangleYio helpPos = generateRectangle(base.x, base.y + base.height, hbWidth, hbHeight);
        helpButton = buttonFactory.getButton(helpPos, 58, languagesManager.getString("help"));

        helpButton.setReaction(Reaction.rbHelpMenuFromGame);

        helpButton.setTouchOffset(0.02f * GraphicsYio.width);

        helpButton.setAnimation(7, true);
        helpButton.setSolidOnTouch(true);
    }


    private void checkToInitAutoButton() {
        if (SettingsManager.getInstance().autoButtonEnabled) {
            double abWidth = 0.2;
            double abHeight = 0.05;
            RectangleYio pos = generateRectangle(
                    base.x + base.width - abWidth, base.y + base.height, abWidth, abHeight);
            autoButton = buttonFactory.getButton(pos, 59, languagesManager.getString("auto"));

            autoButton.setReaction(GameplayReactions.rbAutoBalanceWorkers);

            autoButton.setTouchOffset(0.02f * GraphicsYio.width);

            autoButton.setAnimation(7, true);
            autoButton.setSolidOnTouch(true);
        }
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, 0.1, 0.9, 0.45);
        // Centres the panel: 0.5 - 0.9 / 2 = 0.05.
        base.x = 0.5f - base.width / 2;
    }


    private void initSliders() {
        // Sliders are built only once and reused by later create calls; hide destroys them but
        // keeps the list.
        if (sliders == null) {
            sliders = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                SliderYio sliderYio = new SliderYio(menuControllerYio, 52 + i);
                sliderYio.setAccentVisible(true);
                sliderYio.setInternalSegmentsHidden(true);
                sliderYio.setSolidWidth(true);
                sliderYio.setBehavior(new SbWorkgroups());
                // Linked positions step down by 0.195 per slider: 0.865, 0.67, 0.475, 0.28, 0.085.
                sliderYio.setLinkedButton(basePanel, 0.865 - 0.195 * i);
                sliders.add(sliderYio);
            }
            updateSliderValues();
            double topOffset = 0.1;
            double bottomOffset = 0;
            double horOffset = 0.15;
            // With base height 0.45 and top offset 0.1, the spacing is 0.35 / 4 = 0.0875. Slider
            // rows therefore sit at y 0.45, 0.3625, 0.275, 0.1875 and 0.1, each starting at x
            // 0.125 with width 0.75.
            sliderOffset = (base.height - topOffset - bottomOffset) / (sliders.size() - 1);
            double currentY = base.y + base.height - topOffset;
            for (SliderYio slider : sliders) {
                slider.setPos(base.x + horOffset / 2, currentY, base.width - horOffset, 0);
                currentY -= sliderOffset;
            }
            for (SliderYio slider : sliders) {
                // The touch area reaches almost the full spacing, leaving a 0.01 gap so
                // neighbouring sliders don't overlap.
                slider.setVerticalTouchOffset((float) ((sliderOffset - 0.01) * Gdx.graphics.getWidth()));
                slider.setTitleOffset(0.05f * GraphicsYio.height);
                slider.setTitleFont(Fonts.gameFont);
                menuControllerYio.addElementToScene(slider);
            }
            // The idle slider only shows the remainder; it changes indirectly as the other sliders
            // move units.
            sliders.get(0).setTouchable(false);
            sliders.get(0).setTitle("idle");
            sliders.get(1).setColoredSelectorType(1);
            sliders.get(1).setTitle("construction");
            sliders.get(2).setColoredSelectorType(2);
            sliders.get(2).setTitle("carry");
            sliders.get(3).setColoredSelectorType(3);
            sliders.get(3).setTitle("production");
            sliders.get(4).setColoredSelectorType(4);
            sliders.get(4).setTitle("defense");
        }
    }


    public void updateSliderValues() {
        if (sliders != null) {
            // All counts are gathered before any slider changes. Slider order must match
            // Workgroup.getWorkgroupByIndex.
            int[] counts = new int[sliders.size()];
            int i;
            for (i = 0; i < sliders.size(); i++) {
                Workgroup workgroup = Workgroup.getWorkgroupByIndex(i);
                counts[i] = unitsManager.countUnitsInWorkgroup(workgroup);
            }
            // Every slider's range runs up to the number of living units, so any slider can show
            // any share of them.
            int maxSize = unitsManager.numberOfUnitsAlive();
            for (i = 0; i < sliders.size(); i++) {
                SliderYio slider = sliders.get(i);
                slider.setValues(0, 0, maxSize, 7);
                slider.setValueIndex(counts[i]);
                slider.setColoredSelector(SettingsManager.getInstance().coloredUnits);
            }
        }
    }


    public void onSliderValueChanged(SliderYio sliderYio) {
        // The group index comes from the id offset: slider id 54 minus first id 52 gives index 2.
        int index = sliderYio.id - sliders.get(0).id;
        int unitsInWorkgroup = unitsManager.countUnitsInWorkgroup(Workgroup.getWorkgroupByIndex(index));
        int sliderCount = sliderYio.getValueIndex();
        // Example: the group has 3 units and the slider was dragged to 6, so 3 units are asked
        // from idle. If it was dragged to 1, 2 units go back to idle.
        if (sliderCount > unitsInWorkgroup) {
            increase(index, sliderCount - unitsInWorkgroup);
        }
        if (sliderCount < unitsInWorkgroup) {
            decrease(index, unitsInWorkgroup - sliderCount);
        }
    }


    private void increase(int index, int howMany) {
        for (int i = 0; i < howMany; i++) {
            // Units move one at a time, and the loop stops as soon as idle is empty, so fewer than
            // howMany may move.
            if (unitsManager.countUnitsInWorkgroup(Workgroup.workgroupIdle) == 0) break;
            unitsManager.transferFromWorkgroup(1, Workgroup.workgroupIdle, Workgroup.getWorkgroupByIndex(index));
        }
        // The slider is reset to the real count. Asking for 3 with only 2 idle units snaps it back
        // to the old count plus 2.
        int unitsCount = unitsManager.countUnitsInWorkgroup(Workgroup.getWorkgroupByIndex(index));
        sliders.get(index).setValueIndex(unitsCount);
        updateIdleSliderValue();
    }


    private void decrease(int index, int howMany) {
        // Unlike increase, all units go to idle in one call, and the group's own slider is not
        // rewritten here.
        unitsManager.transferFromWorkgroup(howMany, Workgroup.getWorkgroupByIndex(index), Workgroup.workgroupIdle);
        updateIdleSliderValue();
    }


    private void updateIdleSliderValue() {
        int unitsCount = unitsManager.countUnitsInWorkgroup(Workgroup.workgroupIdle);
        // A negative count is clamped to 0 and logged, so the idle slider never gets a negative
        // index.
        if (unitsCount < 0) {
            unitsCount = 0;
            System.out.println("Probably caught bug in SceneWorkgroupsPanel.updateIdleSliderValue()");
        }
        sliders.get(0).setValueIndex(unitsCount);
    }


    public void pressAllSlidersToBeIdle() {
        // Starts at 1 because idle needs no emptying; the final refresh rereads every slider from
        // the real counts.
        for (int i = 1; i < sliders.size(); i++) {
            SliderYio slider = sliders.get(i);
            decrease(i, slider.getValueIndex());
        }
        updateSliderValues();
    }


    public boolean moveToTargetDistribution(int[] distribution, int speed) {
        boolean changedSomething = false;
        // distribution must not be longer than the slider list. Index 0 (idle) is skipped because
        // it follows from the others.
        for (int i = 0; i < distribution.length; i++) {
            if (i == 0) continue;
            int sliderValue = sliders.get(i).getValueIndex();
            // Any mismatch makes the result true, but only sliders below their target are raised,
            // by at most speed units per call. Sliders above their target are left as they are.
            if (sliderValue != distribution[i]) {
                changedSomething = true;
                if (sliderValue < distribution[i]) {
                    increase(i, Math.min(speed, distribution[i] - sliderValue));
                }
            }
        }
        return changedSomething;
    }


    public boolean hasSameDistribution(int[] distribution) {
        // Unlike moveToTargetDistribution, this check also compares the idle slider.
        for (int i = 0; i < distribution.length; i++) {
            if (sliders.get(i).getValueIndex() != distribution[i]) return false;
        }
        return true;
    }


    public int getDistributionDifference(int[] distribution) {
        int difference = 0;
        for (int i = 0; i < distribution.length; i++) {
            // Example: sliders 2,3,0,0,0 against target 0,3,2,0,0 give 2 + 0 + 2 = 4.
            difference += Math.abs(sliders.get(i).getValueIndex() - distribution[i]);
        }
        return difference;
    }


    @Override
    public void hide() {
        destroyByIndex(50, 59);
        for (SliderYio slider : sliders) {
            slider.destroy();
        }
        // Restores the speed after the elements are destroyed; this pairs with checkToPauseGame in
        // create.
        checkToRestoreSpeed();
    }


    private void checkToRestoreSpeed() {
        if (SettingsManager.getInstance().pauseInUnitsPanel) {
            yioGdxGame.gameController.speedManager.setSpeed(bckpSpeed);
        }
    }


    @Override
    public boolean isVisible() {
        // Visibility follows the base panel's animation factor, and the panel exists only after
        // the first create.
        return basePanel != null && basePanel.getFactor().get() > 0;
    }
}
