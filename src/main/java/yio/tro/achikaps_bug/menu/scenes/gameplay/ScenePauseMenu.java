/*
 * Builds a new menu of rows stacked down from y 0.65: resume, save, restart through a confirmation
 * scene, help, main menu and, when cheats are activated, cheats.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;

/**
 * Pause menu of a match. Resume (id 45) is also the back and Enter target; the cheats entry shows
 * only once cheats are activated.
 */
public class ScenePauseMenu extends SceneYio {

    private double y;


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        // The rows fall at 0.65, 0.55, 0.45, 0.35 and 0.25, with cheats at 0.15.
        y = 0.65;
        ButtonYio resumeButton = addButton(45, "pause_menu_resume", Reaction.rbResumeGame);
        resumeButton.tagAsBackButton();
        addButton(46, "pause_menu_save", Reaction.rbSavingMenu);
        addButton(47, "pause_menu_restart", Reaction.rbCreateConfirmRestart);
        addButton(48, "help", Reaction.rbHelpMenuFromGame);
        addButton(49, "pause_menu_main_menu", Reaction.rbMainMenuFromPause);
        // Cheats come last, so the other rows keep their places whether or not it shows.
        if (GameRules.cheatsEnabled) {
            addButton(44, "cheats", Reaction.rbCheatsMenu);
        }

        endMenuCreation();
    }


    private ButtonYio addButton(int id, String key, Reaction reaction) {
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(0.1, y, 0.8, 0.08), id, languagesManager.getString(key));
        buttonYio.setReaction(reaction);
        buttonYio.setAnimation(7);
        // Moves the row position down by 0.1 for the next button.
        y -= 0.1;
        return buttonYio;
    }
}
