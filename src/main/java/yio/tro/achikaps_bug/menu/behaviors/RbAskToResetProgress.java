/*
 * Only opens the reset-progress confirmation scene; no progress is changed here.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbAskToResetProgress extends Reaction{

    @Override
    protected void reaction() {
        Scenes.confirmResetProgress.create();
    }
}
