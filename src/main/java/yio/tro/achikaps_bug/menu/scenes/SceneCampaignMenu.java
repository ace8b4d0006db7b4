/*
 * Builds the campaign screen: a back button to the game mode chooser and a level selector covering
 * most of the screen. The selector is constructed and added to the menu controller only on the
 * first create. Each later create just makes it appear again and raises it above the other
 * elements. Hiding and completion notices go to the same instance.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.LevelSelector;

/**
 * Campaign level selector. The selector is built once and kept, since its panels are expensive to
 * prepare; a tap on a level starts it.
 */
public class SceneCampaignMenu extends SceneYio {

    LevelSelector levelSelector;


    public SceneCampaignMenu() {
        levelSelector = null;
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        spawnBackButton(20, Reaction.rbChooseGameModeMenu);
        checkToInitLevelSelector();
        levelSelector.appear();
        forceToTop(levelSelector);

        endMenuCreation();
    }


    public void checkToInitLevelSelector() {
        if (levelSelector != null) return;

        levelSelector = new LevelSelector(menuControllerYio, 21);
        // The selector takes 90% of the width and 80% of the height, with a 5% margin at the left
        // and bottom.
        levelSelector.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        menuControllerYio.addElementToScene(levelSelector);
    }


    public void hideLevelSelector() {
        // Before the first create there is no selector to hide.
        if (levelSelector == null) return;
        levelSelector.destroy();
    }


    /**
     * The selector redraws the panel that holds the level, so it shows as completed at once.
     */
    public void notifyAboutLevelCompletion(int levelIndex) {
        // Without a selector there is no panel to refresh.
        if (levelSelector == null) return;
        levelSelector.onLevelCompleted(levelIndex);
    }
}
