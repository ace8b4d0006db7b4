/*
 * Editor panel with one slider for a deposit planet's resource amount. A caller first passes the
 * deposit through setDepositPlanet. create then builds the base and close button, makes the slider
 * once, and sets it from the deposit's current amount through SbDepositResource's conversion.
 * Closing through rbHide converts the slider index back, stores it in the deposit, removes the
 * panel's elements and clears the game selection.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.slider.SbDepositResource;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * Editor panel for the amount of resource left in a deposit. The amount is written to the deposit
 * when the panel closes. Ids 1610..1619.
 */
public class SceneEditorDepositResourcePanel extends GamePanelSceneYio {

    DepositPlanet depositPlanet;
    SliderYio resourceSlider;
    private Reaction rbHide;


    @Override
    protected void initialization() {
        super.initialization();
        // The slider is made later, in create, because it links to basePanel, which only exists
        // after createBaseAndCloseButton.
        depositPlanet = null;
        resourceSlider = null;
        initReactions();
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                // Runs before hide, which removes ids 1610 to 1619 and so includes the slider's
                // 1612; the value is read while the slider still exists.
                applyValues();
                hide();
                gameController.deselect();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        // Centring a width of 1.02 gives x = 0.5 − 0.51 = −0.01, so the base overhangs both screen
        // edges by 0.01, much as y = −0.01 does at the bottom.
        base.x = 0.5f - base.width / 2;
    }


    public void setDepositPlanet(DepositPlanet depositPlanet) {
        this.depositPlanet = depositPlanet;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(1610, 1611, rbHide);
        // The close button is stretched over the lower 0.9 of the screen, so taps outside the
        // panel also run rbHide.
        closeButton.setPosition(generateRectangle(0, 0, 1, 0.9));
        basePanel.setReaction(null);
        basePanel.setAnimation(2);
        initSlider();
        resourceSlider.appear();
        loadValues();
    }


    private void initSlider() {
        if (resourceSlider != null) return;
        resourceSlider = new SliderYio(menuControllerYio, 1612);
        resourceSlider.setInternalSegmentsHidden(true);
        resourceSlider.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        resourceSlider.setSolidWidth(true);
        resourceSlider.setValues(0, 0, SbDepositResource.N, 2);
        resourceSlider.setPos(0.05, 0, 0.9, 0);
        resourceSlider.setBehavior(new SbDepositResource());
        resourceSlider.setTitle("deposit");
        resourceSlider.setLinkedButton(basePanel, 0.35);
        menuControllerYio.addElementToScene(resourceSlider);
    }


    private void loadValues() {
        // Without a deposit, the slider keeps whatever index it had before.
        if (depositPlanet == null) return;
        resourceSlider.setValueIndex(SbDepositResource.convertResourceToSliderIndex(depositPlanet.getResource()));
    }


    private void applyValues() {
        // Without a deposit, closing writes nothing.
        if (depositPlanet == null) return;
        depositPlanet.setResource(SbDepositResource.convertSliderIndexToResource(resourceSlider.getValueIndex()));
    }


    @Override
    public void hide() {
        destroyByIndex(1610, 1619);
    }
}
