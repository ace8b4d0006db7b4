/*
 * Shows a back button and a module list element that is fetched from
 * HelpModuleListElement.getInstance with id 761 on the first create and reused afterwards. The
 * back reaction switches the element's reduced animation mode off before recreating the help menu
 * scene. hide destroys elements by the index range 760 to 769, which covers the back button (760)
 * and the list (761).
 */
package yio.tro.achikaps_bug.menu.scenes.info.help;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.gameplay.module_list.HelpModuleListElement;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SceneTopicModuleList extends SceneYio {

    HelpModuleListElement helpModuleListElement;
    private Reaction rbBack;


    public SceneTopicModuleList() {
        helpModuleListElement = null;
        // Built in the constructor so rbBack exists before create passes it to spawnBackButton.
        initReactions();
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);

        spawnBackButton(760, rbBack);

        // The position is set only together with the first fetch, so later creates keep the
        // original rectangle.
        if (helpModuleListElement == null) {
            helpModuleListElement = HelpModuleListElement.getInstance(menuControllerYio, 761);
            helpModuleListElement.setPosition(generateRectangle(
                    0.05, 0.05, 0.9, 0.8
            ));
        }
        helpModuleListElement.appear();

        endMenuCreation();
    }


    private void initReactions() {
        rbBack = new Reaction() {
            @Override
            protected void reaction() {
                // Dereferences the element that create assigns, so this relies on create having
                // run before the back button is pressed.
                helpModuleListElement.setReducedAnimationMode(false);
                Scenes.helpMenu.create();
            }
        };
    }


    public void hide() {
        destroyByIndex(760, 769);
    }
}
