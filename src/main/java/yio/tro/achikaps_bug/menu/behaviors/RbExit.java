/*
 * Marks the game as exiting before asking libGDX to close the application.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import com.badlogic.gdx.Gdx;

public class RbExit extends Reaction{


    @Override
    public void reaction() {
        menuControllerYio.yioGdxGame.startedExitProcess = true;
        Gdx.app.exit();
    }
}
