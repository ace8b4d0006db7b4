/*
 * Starts worker balancing by calling beginBalance() on the game controller's
 * autoBalanceController.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;

public class RbAutoBalanceWorkers extends Reaction {
    @Override
    protected void reaction() {
        gameController.autoBalanceController.beginBalance();
    }
}
