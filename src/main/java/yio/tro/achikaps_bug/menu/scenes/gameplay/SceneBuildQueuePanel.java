/*
 * Builds a full-width bottom panel with a non-touchable title row and a build-queue element filled
 * from the quest controller. Quest removals are forwarded to the queue only while it is on screen.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.quests.Quest;
import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.gameplay.build_queue.BuildQueue;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneBuildQueuePanel extends GamePanelSceneYio{

    private BuildQueue buildQueue;
    private ButtonYio titleButton;
    private double titleHeight;


    @Override
    protected void initBaseMetrics() {
        double margin = 0.01;
        // The margin pushes the base slightly past the left, right and bottom screen edges so no
        // border shows there. Recentering gives x = 0.5 − 1.02/2 = −0.01.
        base = new RectangleYio(-margin, -margin, 1 + 2 * margin, 0.15 + margin);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(540, 541, GameplayReactions.rbHideBuildQueuePanel);

        titleHeight = 0.05;
        titleButton = buttonFactory.getButton(generateRectangle(0, base.y + base.height - titleHeight, 1, titleHeight), 542, languagesManager.getString("build_queue"));
        titleButton.setTouchable(false);
        titleButton.setBorder(false);
        titleButton.setAnimation(7, true);

        // Drawn below the title band, but its touch area covers the full base height.
        buildQueue = BuildQueue.getBuildQueue(menuControllerYio, 543, generateRectangle(0, 0, 1, base.height - titleHeight - 0.01));
        buildQueue.initItems(yioGdxGame.gameController.questController);
        buildQueue.setTouchPosition(generateRectangle(0, 0, 1, base.height));
        buildQueue.appear();
    }


    public void notifyAboutQuestRemoval(Quest quest) {
        if (buildQueue == null) return;
        // An appearance factor of zero means the queue is not on screen, so the removal is
        // ignored.
        if (buildQueue.getFactor().get() == 0) return;

        buildQueue.onQuestRemoved(quest);
    }


    @Override
    public void hide() {
        // Covers base 540, close 541, title 542 and queue 543.
        destroyByIndex(540, 549);
    }
}
