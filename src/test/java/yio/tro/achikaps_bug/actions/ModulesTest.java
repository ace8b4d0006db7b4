/*
 * Walks through several gameplay modules in campaign level 4, a level with no enemies. The actions
 * panel lists the goals and sizes itself by the active ones, and forcing a wave calls no enemies.
 * A factory's switch pauses and resumes it, and its "?" button opens a description. The test then
 * places two platform plans and checks the build queue: dragging one item onto another swaps their
 * quests in the controller's list, and dragging an item out cancels its quest, whose plan is later
 * removed.
 */
package yio.tro.achikaps_bug.actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.WorkablePlanet;
import yio.tro.achikaps_bug.game.quests.Quest;
import yio.tro.achikaps_bug.menu.elements.gameplay.build_queue.BQItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.build_queue.BuildQueue;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.menu.elements.gameplay.goals_board.GoalsBoard;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    @Test
    public void pauseDescribeBuildQueueAndGoals() {
        Match m = Match.campaign(4);
        PlanetsManager pm = m.gc.planetsManager;

        // the actions panel shows a board row for each active goal
        m.t.tap(m.t.game.menuControllerYio.getElementById(39));
        GoalsBoard board = (GoalsBoard) Match.field(Scenes.actionsMenu, "goalsBoard");
        int active = 0;
        for (AbstractGoal goal : m.gc.scenario.getGoals()) if (goal.isActive()) active++;
        assertTrue(active > 0);
        // The board keeps a view for every goal, active or not, while its height counts only the
        // active ones.
        assertEquals(m.gc.scenario.getGoals().size(), board.getGoalViews().size());
        // Expected height is 0.12 of the screen plus one goal height per active goal, within 1
        // pixel; for example, 800 pixels, a goal height of 50 and two active goals give 96 + 100 =
        // 196.
        assertEquals(0.12f * GraphicsYio.height + board.getSingleGoalHeight() * active, m.t.button(160).position.height, 1);
        // this level has no enemies, so "force wave" calls none
        m.t.tapButton(161);
        m.t.frames(60);
        assertEquals(0, m.gc.enemiesManager.getEnemies().size());
        // The same element tapped again closes the panel.
        m.t.tap(m.t.game.menuControllerYio.getElementById(39));
        assertFalse(m.t.shown(160));

        // a factory's switch pauses and resumes it
        WorkablePlanet factory = (WorkablePlanet) m.select(1);
        assertTrue(m.t.shown(36));
        m.t.tapButton(36);
        assertTrue(factory.paused);
        assertFalse(factory.isActive());
        m.t.tapButton(36);
        assertFalse(factory.paused);

        // "?" shows its description; a tap anywhere closes it
        m.tapWorld(factory.position);
        m.t.tapButton(704);
        assertTrue(Scenes.planetDescriptionDialog.isCurrentlyVisible());
        // A fixed pixel point; the test checks only that a tap anywhere closes the dialog.
        m.t.tapAt(240, 400);
        assertFalse(Scenes.planetDescriptionDialog.isCurrentlyVisible());

        // two platform plans, then the build queue from a plan's context button
        Planet platform = m.select(0);
        // Each round reselects the platform and uses a larger radius (0.4, then 0.7 build
        // distances), so the two plans don't land on one spot.
        for (int i = 0; i < 2; i++) {
            m.tapWorld(platform.position);
            m.t.tapButton(31);
            m.tapDialogButton("platform");
            m.tapWorld(m.emptySpotNear(platform, 0.4 + 0.3 * i));
        }
        ArrayList<Quest> quests = m.gc.questController.getQuests();
        // Each plan adds one quest, in the order the plans were placed.
        assertEquals(2, quests.size());
        Quest first = quests.get(0), second = quests.get(1);
        // Tapping the first plan shows button 700, which opens the build queue.
        m.tapWorld(pm.planetPlans.get(0).position);
        assertTrue(m.t.shown(700));
        m.t.tapButton(700);
        BuildQueue queue = (BuildQueue) m.t.game.menuControllerYio.getElementById(543);
        assertEquals(2, queue.getItems().size());
        // Queue items follow the order of the controller's quest list.
        assertSame(first, Match.field(queue.getItems().get(0), "quest"));

        // dragging the second item onto the first swaps their quests
        BQItem a = queue.getItems().get(0), b = queue.getItems().get(1);
        m.dragOnScreen(b.position.x + b.position.width / 2, b.position.y + b.position.height / 2,
                a.position.x + a.position.width / 2, a.position.y + a.position.height / 2);
        // The swap shows directly in the list taken earlier, which is the controller's own list.
        assertSame(second, quests.get(0));
        assertSame(first, quests.get(1));

        // dragging an item up out of the queue cancels its quest
        BQItem last = queue.getItems().get(1);
        // The item is dragged straight up to 0.6 of the screen height, outside the queue.
        m.dragOnScreen(last.position.x + last.position.width / 2, last.position.y + last.position.height / 2,
                last.position.x, m.gc.h * 0.6);
        assertEquals(1, queue.getItems().size());
        // After the swap the second queue item holds the first quest, so that quest is the one
        // cancelled.
        assertTrue(first.isCancelled());
        m.t.frames(70); // plans of cancelled quests are swept once a second
        assertEquals(1, pm.planetPlans.size());
    }
}
