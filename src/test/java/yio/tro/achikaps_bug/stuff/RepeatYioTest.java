/*
 * Tests RepeatYio, which calls performAction on behalf of its parent once every frequency moves.
 * Each move lowers countDown. When it reaches zero or below, the action runs and countDown goes
 * back to frequency.
 */
package yio.tro.achikaps_bug.stuff;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RepeatYioTest {

    static class Counter {
        int actions;
    }


    private RepeatYio<Counter> makeRepeat(Counter counter, int frequency, int countDown) {
        // The three-argument form sets the first countDown apart from frequency, so the first
        // action can come early.
        return new RepeatYio<Counter>(counter, frequency, countDown) {
            @Override
            public void performAction() {
                parent.actions++;
            }
        };
    }


    @Test
    public void actsOnceEveryFrequencyMoves() {
        Counter counter = new Counter();
        RepeatYio<Counter> repeat = new RepeatYio<Counter>(counter, 3) {
            @Override
            public void performAction() {
                parent.actions++;
            }
        };
        repeat.move();
        repeat.move();
        assertEquals(0, counter.actions);
        repeat.move();
        assertEquals(1, counter.actions);
        assertEquals(3, repeat.getCountDown());
        for (int i = 0; i < 6; i++) repeat.move();
        assertEquals(3, counter.actions);
    }


    @Test
    public void startingCountDownAndResets() {
        Counter counter = new Counter();
        RepeatYio<Counter> repeat = makeRepeat(counter, 100, 1);
        repeat.move();
        assertEquals(1, counter.actions);

        repeat.setCountDown(2);
        // resetCountDown sets countDown to frequency, 100, replacing the 2 just set, so one move
        // leaves 99 and runs no action.
        repeat.resetCountDown();
        repeat.move();
        assertEquals(1, counter.actions);
        assertEquals(99, repeat.getCountDown());

        repeat.setFrequency(10);
        // Starting from 9 with frequency 10, the ninth move fires, and countDown then resets to
        // the new frequency, 10.
        repeat.setCountDown(repeat.getFrequency() - 1);
        for (int i = 0; i < 9; i++) repeat.move();
        assertEquals(2, counter.actions);
        assertEquals(10, repeat.getCountDown());
    }


    @Test
    public void moveBySeveralStepsAtOnce() {
        Counter counter = new Counter();
        RepeatYio<Counter> repeat = makeRepeat(counter, 10, 10);
        repeat.move(4);
        repeat.move(4);
        assertEquals(0, counter.actions);
        // move(4) subtracts 4 at a time: 10, 6, 2, then -2. That fires once and resets to 10
        // without carrying the overshoot.
        repeat.move(4);
        assertEquals(1, counter.actions);
        assertEquals(10, repeat.getCountDown());
    }
}
