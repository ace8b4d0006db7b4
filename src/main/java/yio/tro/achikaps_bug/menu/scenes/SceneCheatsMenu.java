/*
 * Builds three full-width cheat buttons under a back button to the pause menu. Two reactions are
 * made once in the constructor and reused by every create: one opens the unit spawning scene, and
 * the other sets GameRules.cheatAutoBalance and confirms it with a toast.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

/**
 * Cheats of a running match: small prices, spawning units and auto balance. Back returns to the
 * pause menu.
 */
public class SceneCheatsMenu extends SceneYio {

    private Reaction rbSpawnUnits;
    private Reaction rbAutoBalance;
    /**
     * Top of the next button; addButton lowers it after each one.
     */
    private double y;


    public SceneCheatsMenu() {
        initReactions();
    }


    private void initReactions() {
        rbSpawnUnits = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.spawnUnitsCheat.create();
            }
        };

        rbAutoBalance = new Reaction() {
            @Override
            protected void reaction() {
                // Only switched on here; nothing on this screen turns it off again.
                GameRules.cheatAutoBalance = true;
                Scenes.notification.show("Auto balance cheat activated", true);
            }
        };
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        spawnBackButton(1500, Reaction.rbPauseMenu);

        // The buttons land at 0.6, 0.5 and 0.4. Each is 0.08 tall, leaving a 0.02 gap between
        // them.
        y = 0.6;
        addButton(1501, "Small price", Reaction.rbActivateSmallPriceCheat);
        addButton(1502, "Spawn units", rbSpawnUnits);
        addButton(1503, "Auto balance", rbAutoBalance);

        endMenuCreation();
    }


    private void addButton(int id, String text, Reaction reaction) {
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(0.1, y, 0.8, 0.08), id, text);
        buttonYio.setReaction(reaction);
        buttonYio.setAnimation(7);
        y -= 0.1;
    }
}
