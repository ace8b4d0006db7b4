/*
 * Shows a full menu screen with a planet description dialog and a back button that opens the topic
 * module list. create wraps the build in beginMenuCreation and endMenuCreation and starts a
 * background change. The dialog (id 771) is created once and reused, and hide destroys ids 770 to
 * 779, which hold the back button and the dialog.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.gameplay.PlanetDescriptionDialog;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SceneTopicPlanetDescription extends SceneYio {

    public PlanetDescriptionDialog dialog;
    Reaction backBehavior;


    @Override
    protected void initialization() {
        super.initialization();
        dialog = null;

        backBehavior = new Reaction() {
            @Override
            protected void reaction() {
                // Going back rebuilds the topic module list scene.
                Scenes.topicModuleList.create();
            }
        };
    }


    private void checkToInitDialog() {
        if (dialog != null) return;
        dialog = new PlanetDescriptionDialog(menuControllerYio, 771);
        // Touches are disabled, so here the dialog only displays information.
        dialog.setTouchable(false);
        menuControllerYio.addElementToScene(dialog);
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);
        spawnBackButton(770, backBehavior);
        checkToInitDialog();
        dialog.appear();
        endMenuCreation();
    }


    public void hide() {
        destroyByIndex(770, 779);
    }
}
