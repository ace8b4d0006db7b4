/*
 * Holds the current simulation speed and turns the play/pause and fast-forward buttons into speed
 * changes. Both a new manager and defaultValues start at normal speed 1.
 */
package yio.tro.achikaps_bug.game;

/**
 * Game speed: 0 is paused, 1 is normal and FAST_FORWARD_SPEED runs that many simulation steps per
 * frame.
 */
public class SpeedManager {

    /**
     * Set from the secret screen slider, not saved.
     */
    public static int FAST_FORWARD_SPEED = 4;
    GameController gameController;
    public int speed;


    public SpeedManager(GameController gameController) {
        this.gameController = gameController;
        defaultValues();
    }


    public void defaultValues() {
        speed = 1;
    }


    public int getSpeed() {
        return speed;
    }


    public boolean isSpeedNormal() {
        return speed == 1;
    }


    public void setSpeed(int speed) {
        this.speed = speed;
    }


    /**
     * Playing from a pause resumes at normal speed. Playing while already running keeps the speed.
     */
    public void setPlayState(boolean playing) {
        if (!playing) {
            setSpeed(0);
            return;
        }

        // Trace: at fast forward 4, a pause gives 0 and a play gives 1, so the fast-forward speed
        // is not remembered across a pause.
        if (speed == 0) {
            setSpeed(1);
        }
    }


    public void onPlayPauseButtonPressed() {
        // Any nonzero speed counts as playing and is paused, fast forward included.
        setPlayState(speed == 0);
    }


    /**
     * Toggles between fast forward and normal speed. From a pause it starts fast forward at once.
     */
    public void onFastForwardButtonPressed() {
        // Compares against the current static value. If FAST_FORWARD_SPEED changed while running
        // fast, the old speed no longer matches, and a press switches to the new value instead of
        // back to 1.
        if (speed == FAST_FORWARD_SPEED) {
            setSpeed(1);
        } else {
            setSpeed(FAST_FORWARD_SPEED);
        }
    }
}
