/*
 * DebugControllerInfo advances the FPS meter on each move and rebuilds the info string from the
 * enemies manager's current wave number, which getDebugString returns.
 */
package yio.tro.achikaps_bug.game.debug;

import yio.tro.achikaps_bug.game.GameController;

public class DebugControllerInfo extends DebugController {

    String infoString;


    public DebugControllerInfo(GameController gameController) {
        super(gameController);
        // The string stays empty until the first move.
        infoString = "";
    }


    @Override
    public void move() {
        mediumFPS.move();

        infoString = "" + gameController.enemiesManager.getWaveNumber() + " " +
                "";
    }


    @Override
    public String getDebugString() {
        return infoString;
    }
}
