/*
 * Builds a hidden debug screen on top of an info panel: three buttons (generate a random level,
 * unlock all levels, cheats), a slider that picks the global fast-forward speed, and a label
 * showing the user level count. create builds the panel before the slider because the slider links
 * to it. It then copies the current SpeedManager.FAST_FORWARD_SPEED into the slider. The slider
 * and label are built once and reused on later visits. Moving the slider writes straight to the
 * static speed field, with no separate save step.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.SpeedManager;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.loading.user_levels.UserLevelFactory;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.TextLabelElement;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.info.AbstractInfoScene;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneSecretScreen extends AbstractInfoScene{

    ButtonYio smallPriceCheatButton;
    private ButtonYio unlockLevelsButton;
    private ButtonYio customActionButton;
    private ButtonYio infoPanel;
    private SliderYio speedSlider = null;
    private TextLabelElement quantityLabel = null;
    /**
     * Allowed fast-forward speeds. The slider holds an index into this array, not the speed
     * itself.
     */
    private int[] speedValues;


    public SceneSecretScreen() {
        speedValues = new int[]{4, 8, 16, 32, 64};
    }


    @Override
    public void create() {
        // Order matters: initSlider links the slider to infoPanel, so the panel must exist first,
        // and loadValues needs the slider to exist.
        createInfoPanel();
        createButtons();
        createSlider();
        createQuantityLabel();
        loadValues();
    }


    private void createQuantityLabel() {
        initQuantityLabel();
        quantityLabel.appear();
    }


    private void initQuantityLabel() {
        // Built only on the first visit, so its title keeps the level count read at that moment.
        if (quantityLabel != null) return;
        quantityLabel = new TextLabelElement(menuControllerYio);
        quantityLabel.setPosition(generateRectangle(0.80, 0.75, 0.15, 0.05));
        quantityLabel.setTitle(Fonts.gameFont, "[" + UserLevelFactory.getInstance().getQuantity() + "]");
        menuControllerYio.addElementToScene(quantityLabel);
    }


    private void loadValues() {
        // A speed that is not in speedValues maps to index 0, so a field value of 10 would put the
        // slider on the position for 4.
        int index = convertSpeedToIndex(SpeedManager.FAST_FORWARD_SPEED);
        speedSlider.setValueIndex(index);
    }


    /**
     * Linear search that returns the first matching index, or 0 when the speed is not listed; for
     * example, 16 gives 2.
     */
    private int convertSpeedToIndex(int speed) {
        for (int i = 0; i < speedValues.length; i++) {
            if (speed == speedValues[i]) {
                return i;
            }
        }
        return 0;
    }


    private void createInfoPanel() {
        infoPanel = createInfoMenu("secret_screen_text", Reaction.rbChooseGameModeMenu, 16, 150, 2);
    }


    private void createSlider() {
        initSlider();
        speedSlider.appear();
    }


    private void initSlider() {
        if (speedSlider != null) return;
        speedSlider = new SliderYio(menuControllerYio, -1);
        // The upper bound is speedValues.length - 1, which is 4 for five speeds, so every index
        // the slider can report is a valid array position.
        speedSlider.setValues(0, 0, speedValues.length - 1, 2);
        speedSlider.setPos(
                0.15,
                0.35,
                0.7,
                0.0
                );
        speedSlider.setVerticalTouchOffset(0.04f* GraphicsYio.height);
        speedSlider.setBehavior(new SliderBehavior() {
            @Override
            public void onValueChanged(SliderYio sliderYio) {
                // The chosen speed goes straight into the static field and takes effect
                // immediately; index 3 sets 32.
                SpeedManager.FAST_FORWARD_SPEED = speedValues[sliderYio.getValueIndex()];
            }

            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // The label shows the speed itself rather than the index.
                return "" + speedValues[sliderYio.getValueIndex()];
            }

            @Override
            public void onAnotherSliderValueChanged(SliderYio thisSlider, SliderYio anotherSlider) {

            }
        });
        speedSlider.setTitle("Max speed");
        // Ties the slider to the info panel created in createInfoPanel.
        speedSlider.setLinkedButton(infoPanel, 0.35);
        menuControllerYio.addElementToScene(speedSlider);
    }


    private void createButtons() {
        // The three buttons are stacked 0.05 apart at heights 0.20, 0.15 and 0.10.
        customActionButton = buttonFactory.getButton(generateRectangle(0.35, 0.20, 0.6, 0.05), 155, "Generate level");
        customActionButton.setAnimation(7, true);
        customActionButton.setShadow(false);
        customActionButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                launchRandomCampaignLikeLevel();
            }
        });
        unlockLevelsButton = buttonFactory.getButton(generateRectangle(0.35, 0.15, 0.6, 0.05), 154, "Unlock all levels");
        unlockLevelsButton.setAnimation(7, true);
        unlockLevelsButton.setShadow(false);
        unlockLevelsButton.setReaction(Reaction.rbActivateCheatUnlockLevels);
        smallPriceCheatButton = buttonFactory.getButton(generateRectangle(0.35, 0.1, 0.6, 0.05), 153, "Cheats");
        smallPriceCheatButton.setAnimation(7, true);
        smallPriceCheatButton.setShadow(false);
        smallPriceCheatButton.setReaction(Reaction.rbActivateCheats);
    }


    private void launchRandomCampaignLikeLevel() {
        LoadingParameters loadingParameters = new LoadingParameters();
        // nextInt(100000) yields 0 to 99999, so the level number falls in 1000 to 100999.
        int randomLevelNumber = 1000 + YioGdxGame.random.nextInt(100000);
        loadingParameters.addParameter("level", randomLevelNumber);
        // The random number reaches the loader only through the "level" parameter.
        menuControllerYio.yioGdxGame.loadingManager.startLoading(1, loadingParameters);
    }

}
