/*
 * Calls forceThreat() on the game controller when the button fires, holding no logic itself.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;

public class RbForceEnemyWave extends Reaction {
    @Override
    protected void reaction() {
        gameController.forceThreat();
    }
}
