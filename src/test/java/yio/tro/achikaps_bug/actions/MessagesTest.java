/*
 * Loads campaign level 4 and checks that its messages hold the game at speed 0 until read. The
 * messages are closed in turn with the button and the space key, and normal speed 1 returns when
 * none is left. A script added at run time then opens the minerals help, and a tap on a row closes
 * it. The game is started through TestGame.start directly, so double-tap zoom keeps its stored
 * setting here.
 */
package yio.tro.achikaps_bug.actions;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaShowMineralsHelp;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void levelMessagesPauseTheGameUntilReadAndMineralsHelp() {
        TestGame t = TestGame.start();
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", 4);
        t.game.loadingManager.startLoading(LoadingParameters.TYPE_CAMPAIGN_LEVEL, parameters);
        t.frames(40);

        int read = 0;
        // Ten rounds of 30 frames; each round with a message shown checks the pause and then
        // closes the message.
        for (int i = 0; i < 10; i++) {
            t.frames(30);
            if (!t.shown(201)) continue;
            assertEquals(0, t.game.gameController.speedManager.getSpeed());
            // Even counts close with the button and odd counts with the space key, so both ways
            // are used once two messages have been read.
            if (read % 2 == 0) t.tapButton(201);
            else t.key(KeyEvent.KEYCODE_SPACE);
            read++;
        }
        assertTrue(read >= 2);
        assertFalse(t.shown(201));
        // With every message read, the speed is back to 1.
        assertEquals(1, t.game.gameController.speedManager.getSpeed());

        // a script that shows the minerals help: a row for each normal mineral; a tap on a row closes it
        Scenario scenario = t.game.gameController.scenario;
        // The condition fires at once, so the script runs within the next frames.
        scenario.addScript(new ScriptYio(new SaShowMineralsHelp(), new RcImmediately(scenario)));
        t.frames(40);
        assertTrue(Scenes.mineralsHelpPanel.isCurrentlyVisible());
        CustomizableListYio list = (CustomizableListYio) Match.field(Scenes.mineralsHelpPanel, "customList");
        // The list has one more item than there are normal minerals.
        assertEquals(MineralType.normalMineralTypes.length + 1, list.items.size());
        AbstractCustomListItem row = list.items.get(1);
        // The row at index 1 is tapped at its centre.
        t.tapAt(row.viewPosition.x + row.viewPosition.width / 2, row.viewPosition.y + row.viewPosition.height / 2);
        assertFalse(Scenes.mineralsHelpPanel.isCurrentlyVisible());
    }
}
