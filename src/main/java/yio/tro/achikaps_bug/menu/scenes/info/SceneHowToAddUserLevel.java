/*
 * Shows the text on adding a user level. Its back reaction rebuilds the user-levels scene
 * directly, and the screen uses ids 790 and 791.
 */
package yio.tro.achikaps_bug.menu.scenes.info;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SceneHowToAddUserLevel extends AbstractInfoScene {

    @Override
    public void create() {
        createInfoMenu("topic_how_to_add_user_level", new Reaction() {
            @Override
            protected void reaction() {
                Scenes.userLevels.create();
            }
        }, 16, 790, 1);
    }
}
