/*
 * Unit tests for FactorYio, a value that appear drives toward 1 and destroy drives toward 0, in a
 * motion type and speed chosen by the caller. Each move() call advances it one step and returns
 * whether it must move again. The tests cover where each type stops, the fixed step of type 0, the
 * velocity a reversal carries over, stop and reset, and the children saveTo writes.
 */
package yio.tro.achikaps_bug.stuff;

import org.junit.Test;

import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FactorYioTest {

    /**
     * Counts the steps until move() returns false. The 10000 cap turns a factor that never settles
     * into a failed assertion instead of a hung test.
     */
    private int moveUntilStopped(FactorYio factor) {
        int moves = 0;
        while (factor.move()) {
            moves++;
            if (moves > 10000) throw new AssertionError("never stops: " + factor);
        }
        return moves;
    }


    @Test
    public void everyTypeEndsExactlyAtItsEndAndKeepsItsDirection() {
        // Only types 0, 1, 2, 3 and 6 are checked, and each must need more than one step, so none
        // may jump straight to its end.
        for (int type : new int[]{0, 1, 2, 3, 6}) {
            FactorYio factor = new FactorYio();
            factor.appear(type, 0.3);
            assertTrue(moveUntilStopped(factor) > 1);
            // Units and pumps compare with == 1 and read the sign of dy after arrival.
            assertEquals(1, factor.get(), 0);
            assertFalse(factor.hasToMove());
            assertTrue(factor.isInAppearState());

            // dy is cleared so that the trip down starts from rest and does not carry the arrival
            // velocity (see the next test).
            factor.setDy(0);
            factor.destroy(type, 0.3);
            moveUntilStopped(factor);
            assertEquals(0, factor.get(), 0);
            // On arrival at 0, gravity and dy stay negative rather than being zeroed.
            assertTrue(factor.getGravity() < 0);
            assertTrue(factor.getDy() < 0);
        }
    }


    @Test
    public void linearSpeedIsAFixedStepAndSetsDirectionAtOnce() {
        FactorYio factor = new FactorYio();
        // As a unit on a link: multiplier 1 and lengthRate 2 give 0.05 per step.
        factor.appear(0, 0.05);
        assertTrue(factor.getDy() > 0);
        factor.move();
        assertEquals(0.05, factor.get(), 1e-6);

        // The value starts at 0.5. destroy with type 0 makes dy negative at once, so one move
        // gives 0.5 - 0.1 = 0.4.
        factor.setValues(0.5, 0);
        factor.destroy(0, 0.1);
        assertTrue(factor.getDy() < 0);
        factor.move();
        assertEquals(0.4, factor.get(), 1e-6);
    }


    @Test
    public void reversingKeepsTheOldVelocityUnlessDyIsCleared() {
        FactorYio kept = new FactorYio();
        kept.appear(1, 1);
        for (int i = 0; i < 10; i++) kept.move();
        float before = kept.get();
        // dy was not cleared, so the upward velocity built over ten steps still raises the value
        // on the first move after destroy.
        kept.destroy(1, 1);
        kept.move();
        assertTrue(kept.get() > before);

        FactorYio cleared = new FactorYio();
        cleared.appear(1, 1);
        for (int i = 0; i < 10; i++) cleared.move();
        before = cleared.get();
        cleared.setDy(0);
        cleared.destroy(1, 1);
        cleared.move();
        assertTrue(cleared.get() < before);
    }


    @Test
    public void stopAndResetHoldTheValue() {
        FactorYio factor = new FactorYio();
        factor.setValues(0.3, 0);
        factor.appear(3, 1);
        // stop() right after appear must freeze the value at 0.3 and zero gravity, so move() has
        // nothing left to do.
        factor.stop();
        assertFalse(factor.move());
        assertEquals(0.3, factor.get(), 1e-6);
        assertEquals(0, factor.getGravity(), 0);

        factor.reset();
        assertEquals(0, factor.get(), 0);
        assertFalse(factor.hasToMove());
        assertFalse(factor.isInAppearState());
    }


    @Test
    public void savesValueAndDyForTheLoader() {
        FactorYio factor = new FactorYio();
        factor.setValues(0.25, 0);
        factor.destroy(0, 1);
        NodeYio<String, String> node = new NodeYio<>(null, "factor", null);
        factor.saveTo(node);
        // saveTo writes "value" and a signed "dy" as child leaves, so a loader can restore both
        // the position and the direction.
        assertEquals(0.25, node.getChild("value").getDoubleValue(), 1e-9);
        assertTrue(node.getChild("dy").getDoubleValue() < 0);
    }
}
