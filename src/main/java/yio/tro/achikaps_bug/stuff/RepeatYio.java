/*
 * Counts moves down for an owner, parent, and runs performAction on the move where the count runs
 * out. Callers call move once per frame, or move(steps) to count several frames at once.
 */
package yio.tro.achikaps_bug.stuff;

/**
 * Calls performAction once every frequency moves. The count down starts at the frequency unless
 * given; when a move brings it to 0 or below, it restarts at the frequency and the action runs.
 */
public abstract class RepeatYio<T> {

    public T parent;
    int frequency;
    int countDown;


    public RepeatYio(T parent, int frequency) {
        // Starting at the frequency delays the first action by a full period; the three argument
        // constructor lets it fire sooner.
        this(parent, frequency, frequency);
    }


    public RepeatYio(T parent, int frequency, int countDown) {
        this.parent = parent;
        this.frequency = frequency;
        this.countDown = countDown;
    }


    public void move() {
        move(1);
    }


    /**
     * Advances the count down by several moves at once, e.g. by the game speed. The action runs at
     * most once per call.
     */
    public void move(int steps) {
        // Example: frequency 3 and count down 1, after move(5), gives -4, so the count restarts at
        // 3 and the action runs once; the extra steps are not carried over.
        countDown -= steps;
        if (countDown <= 0) {
            resetCountDown();
            performAction();
        }
    }


    public abstract void performAction();


    public void resetCountDown() {
        countDown = frequency;
    }


    public int getCountDown() {
        return countDown;
    }


    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }


    public int getFrequency() {
        return frequency;
    }


    public void setFrequency(int frequency) {
        // Takes effect at the next restart; the current count down is kept.
        this.frequency = frequency;
    }
}
