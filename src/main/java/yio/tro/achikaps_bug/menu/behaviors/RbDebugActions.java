/*
 * Hands the button press straight to the game controller's debugActions routine.
 */
package yio.tro.achikaps_bug.menu.behaviors;

public class RbDebugActions extends Reaction{

    @Override
    public void reaction() {
        gameController.debugActions();
    }
}
