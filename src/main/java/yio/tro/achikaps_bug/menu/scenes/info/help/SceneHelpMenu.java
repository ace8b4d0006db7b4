/*
 * Builds the help index: a back button whose reaction comes from setBackBehavior, then a column of
 * topic buttons that each call create() on another scene when pressed. The field y is a layout
 * cursor shared by create and addTopicButton. create resets it, and each addTopicButton call
 * places a button at y and then lowers it, so the call order is the on-screen order from top to
 * bottom.
 */
package yio.tro.achikaps_bug.menu.scenes.info.help;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SceneHelpMenu extends SceneYio{

    Reaction backBehavior;
    /**
     * Vertical position passed to generateRectangle for the next topic button.
     */
    double y;


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);

        // Uses whatever backBehavior holds at this moment, so setBackBehavior must be called
        // before create for the reaction to apply.
        spawnBackButton(230, backBehavior);

        // Reset on every create so reopening the menu starts the column at the same place. With a
        // step of 0.07, the tenth button lands at 0.75 - 9 * 0.07 = 0.12.
        y = 0.75;
        addTopicButton(231, "index_faq", Scenes.topicFAQ);
        addTopicButton(232, "index_production", Scenes.topicProduction);
        addTopicButton(233, "index_defense", Scenes.topicDefense);
        addTopicButton(234, "index_palace", Scenes.topicPalace);
        addTopicButton(235, "index_units", Scenes.topicUnits);
        addTopicButton(236, "index_minerals", Scenes.topicMinerals);
        addTopicButton(237, "index_monuments", Scenes.topicMonuments);
        addTopicButton(238, "index_modules", Scenes.topicModuleList);
        addTopicButton(239, "index_friendly_bases", Scenes.topicFriendlyBases);
        addTopicButton(1422, "index_my_games", Scenes.myGames);

        endMenuCreation();
    }


    private void addTopicButton(int id, String key, final SceneYio sceneYio) {
        double width = 0.8;
        double height = 0.07;

        ButtonYio topicButton = buttonFactory.getButton(generateRectangle(
                0.1, y, width, height),
                id,
                languagesManager.getString(key)
        );

        topicButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                sceneYio.create();
            }
        });

        topicButton.setAnimation(7);

        // Lowers the cursor by exactly one button height, so the buttons stack with no gap.
        y -= height;
    }


    public void setBackBehavior(Reaction backBehavior) {
        this.backBehavior = backBehavior;
    }
}
