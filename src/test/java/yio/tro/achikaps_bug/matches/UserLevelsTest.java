/*
 * Opens the user levels list from the main menu, after level 0 is marked complete, and checks it
 * against UserLevelFactory: one row per level plus a closing how-to row, completed marks read from
 * UserLevelProgressManager, and a filter panel whose choices and search text are stored in the
 * ul_filters preferences. The search text is typed in a native Android dialog, so the main looper
 * is idled and the dialog is found through ShadowAlertDialog. The second test plays the first
 * level, forces a win, and checks that the win is recorded and that restart loads the same level.
 */
package yio.tro.achikaps_bug.matches;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.user_levels.UserLevelFactory;
import yio.tro.achikaps_bug.game.loading.user_levels.UserLevelProgressManager;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserLevelsTest {

    @After
    public void forgetProgress() {
        if (Gdx.app == null) return;
        CampaignProgressManager.getInstance().markSomeLevelsAsNotCompleted(new int[]{0});
    }


    private TestGame openUserLevels() {
        TestGame t = TestGame.start();
        CampaignProgressManager.getInstance().markLevelAsCompleted(0);
        t.tapButton(3);
        t.tapButton(74);
        return t;
    }


    private ScrollableListYio list(TestGame t) {
        // Looked up by id on every call, so a caller gets the list shown now; the tests fetch it
        // again after each return from the filter panel.
        return (ScrollableListYio) t.game.menuControllerYio.getElementById(782);
    }


    private void tapItem(TestGame t, int index) {
        // Taps the middle of the row's view rectangle.
        RectangleYio p = list(t).getListItem(index).getViewPosition();
        t.tapAt(p.x + p.width / 2, p.y + p.height / 2);
    }


    @Test
    public void listShowsCompletedMarksFiltersBySearchAndEndsWithHowTo() {
        TestGame t = openUserLevels();
        ScrollableListYio list = list(t);
        int levels = UserLevelFactory.getInstance().levels.size();
        // One row per level in the factory, plus the how-to row at the end.
        assertEquals(levels + 1, list.getListItems().size());
        String completedText = t.game.menuControllerYio.languagesManager.getString("completed");
        assertEquals("Sam Rivers 2", list.getListItem(levels - 3).getName());
        // The level third from the end does not yet carry the completed text.
        assertFalse(completedText.equals(list.getListItem(levels - 3).getDescription()));
        assertEquals(t.game.menuControllerYio.languagesManager.getString("add_my_level"), list.getListItem(levels).getName());

        // a level won before is marked, and hidden by the filter
        UserLevelProgressManager.getInstance().onLevelCompleted("sam_rivers2");
        // Marks the level as won by its key, so the filter has a completed level to hide.
        t.tapButton(783);
        assertTrue(t.shown(870));
        t.tap(t.game.menuControllerYio.getCheckButtonById(872));
        t.tap(t.game.menuControllerYio.getCheckButtonById(873));
        t.tapButton(874);
        // The dialog is posted to the main looper, so the looper is idled before the latest dialog
        // is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The dialog's text field is found by walking its view tree.
        EditText field = findEditText(dialog.getWindow().getDecorView());
        // Mixed case, yet the rows that remain are those whose names contain the text in another
        // case.
        field.setText("sAM");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The frames give the game time to take the text before it is read back from the
        // preferences.
        t.frames(40);
        assertEquals("sAM", TestGame.prefs("achikaps.ul_filters").getString("search_string", ""));

        t.tapButton(870);
        list = list(t);
        assertEquals(4, list.getListItems().size());
        assertEquals("Sam Rivers 1", list.getListItem(0).getName());
        assertEquals("Sam Rivers 3", list.getListItem(1).getName());
        assertFalse(TestGame.prefs("achikaps.ul_filters").getBoolean("completed", true));

        // the filter off again: the won level comes back with its mark
        t.tapButton(783);
        t.tap(t.game.menuControllerYio.getCheckButtonById(872));
        t.tapButton(870);
        list = list(t);
        // Turning the completed filter back off brings back exactly the won level: 4 rows become
        // 5.
        assertEquals(5, list.getListItems().size());
        // The won level comes back second, with the completed text as its description.
        assertEquals(completedText, list.getListItem(1).getDescription());

        // the last row tells how to add one's own level; back returns to the list
        tapItem(t, 4);
        // Row 4 is the last of the five, the how-to row; it opens its own screen.
        assertTrue(t.shown(790));
        assertTrue(t.shown(791));
        t.tapButton(790);
        assertTrue(list(t).isVisible());
    }


    private EditText findEditText(android.view.View view) {
        // Searches depth first and returns the first EditText it finds, or null when the tree
        // holds none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }


    @Test
    public void playedUserLevelIsRecordedWhenWonAndRestartReloadsIt() {
        TestGame t = openUserLevels();
        ScrollableListYio list = list(t);
        ListItemYio first = list.getListItem(0);
        // The key is read before the tap so it can be compared with GameRules.loadedSlotKey once
        // the level is loaded.
        String key = first.getKey();
        tapItem(t, 0);
        GameController gc = t.game.gameController;
        assertFalse(t.game.gamePaused);
        assertEquals(5, gc.gameMode);
        assertEquals(key, GameRules.loadedSlotKey);
        assertFalse(gc.scenario.getGoals().isEmpty());
        assertFalse(UserLevelProgressManager.getInstance().isLevelCompleted(key));

        // the goals' and scripts' own completion (winning by play would take long)
        gc.scenario.markAllGoalsAsCompleted();
        // Forces the win through the scenario, as the campaign test does.
        gc.scenario.markAllScriptsAsDone();
        MatchRulesTest.play(t, 600);
        assertTrue(t.shown(1470));
        assertTrue(UserLevelProgressManager.getInstance().isLevelCompleted(key));
        // Progress is stored as keys each followed by a space, so the check looks for the key plus
        // a space.
        assertTrue(TestGame.prefs("achikaps.user_levels_progress").getString("keys", "").contains(key + " "));
        // no next level outside the campaign
        assertFalse(t.shown(73612321));

        // restart from the after-game menu loads the same level again
        t.tapButton(1471);
        // Restart reuses the same GameController, and the checks read gc again after the reload.
        assertFalse(t.game.gamePaused);
        assertEquals(5, gc.gameMode);
        assertEquals(key, GameRules.loadedSlotKey);
        // The level loaded again starts with its goals not completed.
        assertFalse(gc.scenario.isComplete());
    }
}
