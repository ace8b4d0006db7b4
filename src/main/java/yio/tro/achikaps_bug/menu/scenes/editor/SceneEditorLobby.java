/*
 * Builds the editor lobby: a panel holding the map size slider and the new level button, plus
 * load, play and import buttons. Each button triggers an EditorActions reaction, and the back
 * button returns to the game mode menu. Elements are created between beginMenuCreation and
 * endMenuCreation. The slider is built once and kept public so its value can be read after the
 * menu is closed and rebuilt.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SbMapSize;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneEditorLobby extends SceneYio {

    ButtonYio basePanel;
    private ButtonYio newLevelButton;
    private ButtonYio loadLevelButton;
    private ButtonYio playLevelButton;
    public SliderYio sliderMapSize;
    private ButtonYio importButton;


    @Override
    public void create() {
        beginMenuCreation();

        yioGdxGame.beginBackgroundChange(0);
        spawnBackButton(290, Reaction.rbChooseGameModeMenu);

        // The panel spans x 0.1 to 0.9 and y 0.55 to 0.75. The new level button fills its lower
        // right part, x 0.5 to 0.9 and y 0.55 to 0.61.
        basePanel = buttonFactory.getButton(generateRectangle(0.1, 0.55, 0.8, 0.2), 294, " ");
        // A null reaction makes the panel pure background.
        basePanel.setReaction(null);
        basePanel.setAnimation(7);

        initSlider();
        sliderMapSize.appear();

        newLevelButton = buttonFactory.getButton(generateRectangle(0.5, 0.55, 0.4, 0.06),
                291, languagesManager.getString("editor_new_level"));
        newLevelButton.setReaction(EditorActions.rbNewEditorLevel);
        newLevelButton.setAnimation(7);
        newLevelButton.setShadow(false);

        loadLevelButton = buttonFactory.getButton(generateRectangle(0.1, 0.35, 0.8, 0.08),
                292, languagesManager.getString("editor_load_level"));
        loadLevelButton.setReaction(EditorActions.rbEditorLoadMenu);
        loadLevelButton.setAnimation(7);

        playLevelButton = buttonFactory.getButton(generateRectangle(0.1, 0.25, 0.8, 0.08),
                293, languagesManager.getString("editor_play_level"));
        playLevelButton.setReaction(EditorActions.rbEditorPlayLevelMenu);
        playLevelButton.setAnimation(7);

        double w = 0.4;
        double h = 0.06;
        // The x value 0.95 - 0.4 = 0.55 puts the button's right edge at 0.95, and the 0.05 bottom
        // margin is converted to height units.
        importButton = buttonFactory.getButton(generateRectangle(0.95 - w, GraphicsYio.convertToHeight(0.05), w, h),
                298, languagesManager.getString("import"));
        importButton.setReaction(EditorActions.rbImportLevel);
        // Enlarges the tap area by 5% of the screen width.
        importButton.setTouchOffset(0.05f * GraphicsYio.width);
        importButton.setAnimation(7);

        endMenuCreation();
    }


    private void initSlider() {
        // The slider is created and registered only on the first create, so later creates reuse it
        // and keep its value.
        if (sliderMapSize == null) {
            sliderMapSize = new SliderYio(menuControllerYio, 295);
            sliderMapSize.setVerticalTouchOffset(0.08f * GraphicsYio.width);
            sliderMapSize.setValues(0.5, 0, 2, 5);
            sliderMapSize.setPos(0.15, 0.65, 0.7, 0);
            sliderMapSize.setBehavior(new SbMapSize());
            sliderMapSize.setTitle("map_size");
            // Links the slider to the panel button so the slider is placed relative to it.
            sliderMapSize.setLinkedButton(basePanel, 0.5);

            menuControllerYio.addElementToScene(sliderMapSize);
        }
    }

}
