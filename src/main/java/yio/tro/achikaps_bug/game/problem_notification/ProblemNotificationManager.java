/*
 * Simulation code reports problems by message key. notifyPlayerAboutProblem drops a key when the
 * setting is off, in game mode 3, or when the same key is already waiting, and queues the rest.
 * move hands the whole queue to the overlay's notifier and empties it. defaultValues resets both
 * the queue and the notifier between matches.
 */
package yio.tro.achikaps_bug.game.problem_notification;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.LaserPlanet;
import yio.tro.achikaps_bug.menu.elements.gameplay.problem_notifier.ProblemNotifierView;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

/**
 * Collects problems raised during the simulation and hands them to the overlay's problem notifier,
 * which shows one block per message key. Nothing is raised with the "problem_notifications"
 * setting off or in the editor.
 */
public class ProblemNotificationManager {

    GameController gameController;
    /**
     * Message keys waiting for the notifier; no key is in it twice.
     */
    ArrayList<String> queue;


    public ProblemNotificationManager(GameController gameController) {
        this.gameController = gameController;
        queue = new ArrayList<>();
    }


    public void defaultValues() {
        queue.clear();
        // The notifier outlives a match, so the last match's blocks go with it.
        if (Scenes.gameOverlay != null && Scenes.gameOverlay.problemNotifierView != null) {
            Scenes.gameOverlay.problemNotifierView.clearBlocks();
        }
    }


    /**
     * Problems wait in the queue until the notifier exists, e.g. while the overlay is being built.
     */
    public void move() {
        // With nothing queued, the overlay is not touched at all.
        if (queue.size() == 0) return;
        ProblemNotifierView problemNotifierView = Scenes.gameOverlay.problemNotifierView;
        if (problemNotifierView == null) return;

        for (String messageKey : queue) {
            problemNotifierView.addBlock(messageKey);
        }
        // The queue is cleared only after every key has become a block, so no key is lost between
        // the two steps.
        queue.clear();
    }


    public void notifyPlayerAboutProblem(String messageKey) {
        if (!SettingsManager.getInstance().problemNotifications) return;
        if (gameController.gameMode == 3) return;
        // Only keys still waiting count as duplicates; a key already handed to the notifier can be
        // queued again.
        if (queue.contains(messageKey)) return;
        queue.add(messageKey);
    }


    /**
     * A laser that died with ammo left was beaten by an enemy it cannot deal with, so the player is
     * told. A laser without ammo simply ran dry, which is not this problem.
     */
    public void checkForDeadLaserProblem(LaserPlanet laserPlanet, String messageKey) {
        if (!laserPlanet.hasAmmo()) return;
        notifyPlayerAboutProblem(messageKey);
    }
}
