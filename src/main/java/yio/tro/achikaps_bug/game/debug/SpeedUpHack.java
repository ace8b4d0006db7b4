/*
 * Runs extra game steps each time move() is called, so the simulation advances faster.
 */
package yio.tro.achikaps_bug.game.debug;

import yio.tro.achikaps_bug.game.GameController;

public class SpeedUpHack {

    private GameController gameController;
    private int rate;
    private boolean blockFlag;


    public SpeedUpHack(GameController gameController, int rate) {
        this.gameController = gameController;
        // Stores rate minus one as the count of extra steps, so a rate of 4 gives three
        // gameController.move() calls per move().
        this.rate = rate - 1;
        blockFlag = false;
    }


    public void move() {
        // blockFlag stops a nested call from starting another batch while the game steps of this
        // batch are running.
        if (blockFlag) return;

        blockFlag = true;

        for (int i = 0; i < rate; i++) {
            gameController.move();
        }

        blockFlag = false;
    }


    public void setRate(int rate) {
        this.rate = rate;
    }
}
