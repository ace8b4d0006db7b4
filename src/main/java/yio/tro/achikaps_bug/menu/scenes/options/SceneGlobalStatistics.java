/*
 * Shows lifetime counters from GlobalStatistics in one non-touchable text panel under a back
 * button. The base rectangle is created once in initialization and reused by each create. On each
 * create the panel text is cleared, filled with six localized label-and-value lines (times
 * formatted by Yio.convertTime), padded with blank lines, and only then rendered, so the drawing
 * reflects the lines just added.
 */
package yio.tro.achikaps_bug.menu.scenes.options;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GlobalStatistics;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneGlobalStatistics extends SceneYio{

    private RectangleYio base;
    private ButtonYio textPanel;


    @Override
    protected void initialization() {
        super.initialization();
        // Set after super.initialization() and kept for every later create, so the panel's
        // geometry never changes.
        base = new RectangleYio(0.05, 0.2, 0.9, 0.55);
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        spawnBackButton(670, Reaction.rbSettingsMenu);

        textPanel = buttonFactory.getButton(generateRectangle(
                base.x,
                base.y,
                base.width,
                base.height
        ), 210, null);
        // Empties the line list so the lines added below start from nothing.
        textPanel.cleatText();
        addStatisticsToTextPanel();
        buttonRenderer.renderButton(textPanel);
        textPanel.setTouchable(false);
        textPanel.setAnimation(5);

        endMenuCreation();
    }


    private void addStatisticsToTextPanel() {
        textPanel.addTextLine(languagesManager.getString("games_won") + ": " + GlobalStatistics.gamesWon);
        textPanel.addTextLine(languagesManager.getString("waves_survived") + ": " + GlobalStatistics.totalWavesSurvived);
        textPanel.addTextLine(languagesManager.getString("enemies_killed") + ": " + GlobalStatistics.totalEnemiesKilled);
        textPanel.addTextLine(languagesManager.getString("units_died") + ": " + GlobalStatistics.totalUnitsDied);
        textPanel.addTextLine(languagesManager.getString("time_passed") + ": " + Yio.convertTime(GlobalStatistics.totalRealTime));
        textPanel.addTextLine(languagesManager.getString("game_time_passed") + ": " + Yio.convertTime(GlobalStatistics.totalGameTime));

        // Pads to ten lines. With six statistic lines, four blank lines are appended; a panel that
        // already has ten or more gets none.
        while (textPanel.text.size() < 10) {
            textPanel.addTextLine(" ");
        }
    }

}
