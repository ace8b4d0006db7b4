/*
 * A full menu scene rather than a modal one. create(win) starts a new menu build, pauses the game,
 * records the result in GlobalStatistics, and lays out the result panel and the buttons. Buttons
 * are stacked through the shared y field.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GlobalStatistics;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * End of a match: the result with the match statistics, then next level (a campaign win only),
 * restart and main menu. The game stays paused here, so the end checks do not run again.
 */
public class SceneAfterGameMenu extends SceneYio {

    private ButtonYio textPanel;
    private double y;


    @Override
    public void create() {
        // The call without arguments counts as a win, so a loss needs create(false).
        create(true);
    }


    public void create(boolean win) {
        beginMenuCreation();
        yioGdxGame.setGamePaused(true);
        yioGdxGame.beginBackgroundChange(3);

        updateGlobalStatistics(win);
        createTextPanel(win);
        createButtons(win);

        endMenuCreation();
    }


    private void updateGlobalStatistics(boolean win) {
        if (win) {
            GlobalStatistics.onGameWon();
        }
        // Saved after every match end, not only after wins.
        GlobalStatistics.save();
    }


    private void createTextPanel(boolean win) {
        textPanel = buttonFactory.getButton(generateRectangle(0.05, 0.45, 0.9, 0.4), 1470, null);
        textPanel.cleatText();
        textPanel.addTextLine(languagesManager.getString(win ? "level_complete" : "game_over"));
        textPanel.addTextLine(" ");
        textPanel.addTextLine(languagesManager.getString("waves_survived") + ": " + MatchStatistics.wavesSurvived);
        textPanel.addTextLine(languagesManager.getString("enemies_killed") + ": " + MatchStatistics.enemiesKilled);
        textPanel.addTextLine(languagesManager.getString("units_died") + ": " + MatchStatistics.unitsDied);
        textPanel.addTextLine(languagesManager.getString("game_time_passed") + ": " + Yio.convertTime(MatchStatistics.gameTimePassed));
        // Title, a blank line and four statistics make six lines, so two blank lines are added to
        // reach eight.
        while (textPanel.text.size() < 8) {
            textPanel.addTextLine(" ");
        }
        buttonRenderer.renderButton(textPanel);
        textPanel.setTouchable(false);
        textPanel.setAnimation(5);
    }


    private void createButtons(boolean win) {
        // Each addButton moves down by 0.1: with next level the rows are 0.33, 0.23 and 0.13;
        // without it, restart and main menu take 0.33 and 0.23.
        y = 0.33;
        // Only a won campaign level has a next one; 73612321 is one of the Enter targets.
        if (win && yioGdxGame.gameController.gameMode == 1) {
            addButton(73612321, "next_level", Reaction.rbNextLevel);
        }
        addButton(1471, "pause_menu_restart", Reaction.rbRestartGame);
        ButtonYio menuButton = addButton(1472, "pause_menu_main_menu", Reaction.rbMainMenu);
        menuButton.tagAsBackButton();
    }


    /**
     * The rows depend on the result, and a reused button keeps its old place, so the position is
     * set every time.
     */
    private ButtonYio addButton(int id, String key, Reaction reaction) {
        RectangleYio position = generateRectangle(0.1, y, 0.8, 0.08);
        ButtonYio buttonYio = buttonFactory.getButton(position, id, languagesManager.getString(key));
        buttonYio.setPosition(position);
        buttonYio.setReaction(reaction);
        buttonYio.setAnimation(5);
        // Moves the shared row position down for the next button.
        y -= 0.1;
        return buttonYio;
    }
}
