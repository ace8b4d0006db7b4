/*
 * Helpers shared by the secret, cheat and debug tests: resetting static switches, bringing up a
 * running sandbox match, and capturing console output around a key press or a tap. Both capture
 * helpers replace System.out and restore it in a finally block, so a failing step still leaves the
 * real console in place. Captured text is also written to the real console, so it stays visible in
 * the test log.
 */
package yio.tro.achikaps_bug.secret;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.SpeedManager;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.editor.EditorManager;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

/**
 * Steps the secret, cheat and debug tests share.
 */
class SecretSteps {

    /** Thrown from the console to cut a long test battery short once it has shown its first steps. */
    static class EnoughOutput extends RuntimeException {
    }


    /** The cheat and debug switches are static, so each test puts them back. */
    static void resetStatics() {
        GameRules.cheatsEnabled = false;
        GameRules.cheatSmallPrice = false;
        GameRules.cheatUnlockLevels = false;
        GameRules.cheatAutoBalance = false;
        SpeedManager.FAST_FORWARD_SPEED = 4;
        DebugFlags.glProfilerEnabled = false;
        DebugFlags.levelsUnlocked = false;
        // Unlike the cheat flags, this one is set back to true, and the fast-forward speed goes
        // back to 4.
        EditorManager.expensiveOptimizationsEnabled = true;
    }


    /** Choose mode, sandbox, start, and the one-time greeting closed: a running sandbox match. */
    static void startSandbox(TestGame t) {
        // The choose mode scene is created directly, and 40 frames pass before its buttons are
        // tapped.
        Scenes.chooseGameMode.create();
        t.frames(40);
        t.tapButton(72);
        t.tapButton(83);
        t.frames(20);
        // The greeting appears only while its one-time flag is still set, so it is closed only
        // when it is shown.
        if (t.shown(201)) t.tapButton(201);
    }


    /** Presses the key and returns what the console showed meanwhile. */
    static String keyWatchingConsole(TestGame t, int keycode) {
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(text, true));
        try {
            t.key(keycode);
        } finally {
            System.setOut(out);
        }
        // Once System.out is restored, the captured text is written to the real console.
        out.print(text);
        return text.toString();
    }


    /**
     * Taps the button while the console is watched; the tap is cut short once the console has
     * shown the marker this many times. Returns what the console showed.
     */
    static String tapWatchingConsole(TestGame t, int id, final String marker, final int times) {
        final PrintStream out = System.out;
        final StringBuilder text = new StringBuilder();
        // Each byte is written to the real console first and then to the builder, cast to a char,
        // so non-ASCII output looks garbled in the returned text. The check runs only at a
        // newline. For example, with "Loading level..." and 3, the third line ending in that
        // marker throws EnoughOutput from inside the game's print call.
        System.setOut(new PrintStream(new OutputStream() {
            int seen = 0;

            @Override
            public void write(int b) {
                out.write(b);
                text.append((char) b);
                if (b == '\n' && text.toString().endsWith(marker + "\n") && ++seen >= times) {
                    throw new EnoughOutput();
                }
            }
        }, true));
        try {
            // EnoughOutput unwinds out of tapButton and is caught here, which ends the battery
            // partway through.
            t.tapButton(id);
        } catch (EnoughOutput e) {
            // the battery has shown enough
        } finally {
            // Restored in finally, so an exception other than EnoughOutput still leaves System.out
            // as it was.
            System.setOut(out);
        }
        return text.toString();
    }
}
