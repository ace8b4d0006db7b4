/*
 * Opens the defense topic as an info panel through createInfoMenu, with the shared
 * rbHelpMenuFromTopic back reaction.
 */
package yio.tro.achikaps_bug.menu.scenes.info.help;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.info.AbstractInfoScene;

public class SceneTopicDefense extends AbstractInfoScene{

    @Override
    public void create() {
        createInfoMenu("topic_defense", Reaction.rbHelpMenuFromTopic, 16, 250, 1);
    }

}
