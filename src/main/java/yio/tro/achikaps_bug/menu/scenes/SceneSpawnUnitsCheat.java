/*
 * Cheat screen that spawns units into the running game, with a back button to the cheats menu, a
 * blank backdrop panel, a quantity slider and an Apply button. Apply reads the slider index and
 * creates index + 1 units. Each unit goes on a random linked planet taken from
 * gameController.planetsManager, and a notification follows. createLabel runs before createSlider,
 * so basePanel exists when the slider is first linked to it.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneSpawnUnitsCheat extends SceneYio{

    private ButtonYio newLevelButton;
    private SliderYio slider;
    private ButtonYio basePanel;


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);
        createBackButton();
        createLabel();
        createSlider();
        createApplyButton();
        endMenuCreation();
    }


    private void createApplyButton() {
        newLevelButton = buttonFactory.getButton(generateRectangle(0.5, 0.55, 0.4, 0.06), 1403, "Apply");
        newLevelButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                spawnSomeRandomUnits();
            }


            private void spawnSomeRandomUnits() {
                // Runs index + 1 times to match the number the slider displays; index 0 spawns one
                // unit, index 4 spawns five.
                for (int i = 0; i < slider.getValueIndex() + 1; i++) {
                    UnitFactory.createUnit(
                            gameController,
                            gameController.planetsManager.getRandomLinkedPlanet()
                    );
                }
                // One notification is shown after the whole batch, not one per unit.
                Scenes.notification.show("Units spawned");
            }
        });
        newLevelButton.setAnimation(7);
        newLevelButton.setShadow(false);
    }


    private void createSlider() {
        // Later visits reuse the existing slider, so the chosen quantity carries over between
        // visits.
        if (slider != null) {
            slider.appear();
            return;
        }
        slider = new SliderYio(menuControllerYio, 1402);
        slider.setVerticalTouchOffset(0.08f * GraphicsYio.width);
        slider.setValues(1, 1, 10, 5);
        slider.setPos(
                0.15,
                0.65,
                0.7,
                0.0
        );
        slider.setTitle("Quantity");
        slider.setBehavior(new SliderBehavior() {
            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }

            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Shows index + 1 so the label matches the number of units Apply creates.
                return "" + (sliderYio.getValueIndex() + 1);
            }

            @Override
            public void onAnotherSliderValueChanged(SliderYio thisSlider, SliderYio anotherSlider) {

            }
        });
        slider.setLinkedButton(basePanel, 0.5);
        menuControllerYio.addElementToScene(slider);
        slider.appear();
    }


    private void createLabel() {
        basePanel = buttonFactory.getButton(
                generateRectangle(0.1, 0.55, 0.8, 0.2),
                1401,
                " "
        );
        // With no reaction, the panel does nothing when tapped and only serves as a backdrop.
        basePanel.setReaction(null);
        basePanel.setAnimation(7);
    }


    private void createBackButton() {
        spawnBackButton(1400, new Reaction() {
            @Override
            protected void reaction() {
                // Back returns to the cheats menu rather than the main menu.
                Scenes.cheatsMenu.create();
            }
        });
    }
}
