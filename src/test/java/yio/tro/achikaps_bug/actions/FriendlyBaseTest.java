/*
 * Plays campaign level 28 through taps: it closes the opening message, opens the first friendly
 * planet's dialog and checks its rows, then asks for the next wave and expects a refusal with no
 * new enemies. Each step relies on the screen the previous one left, so their order matters.
 */
package yio.tro.achikaps_bug.actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.game.friendly.AbstractFriendlyPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FriendlyEntityDialog;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FriendlyBaseTest {

    @Test
    public void friendlyBaseDialogAndAWaveThatCantBeForced() {
        Match m = Match.campaign(28);
        // the palace asks for gum at once, and no one carries it there: it takes a unit and says why
        assertEquals(m.t.game.menuControllerYio.languagesManager.getString("one_time_palace_carry").split("#")[0], m.t.button(200).text.get(0));
        m.t.tapButton(201);
        AbstractFriendlyPlanet friendly = null;
        for (Planet planet : m.gc.planetsManager.otherPlanets) {
            // The friendly == null check keeps the first friendly planet in list order rather than
            // the last.
            if (planet instanceof AbstractFriendlyPlanet && friendly == null) friendly = (AbstractFriendlyPlanet) planet;
        }
        assertNotNull(friendly);
        m.focus(friendly);
        m.tapWorld(friendly.position);
        FriendlyEntityDialog dialog = Scenes.friendlyEntityDialog.dialog;
        assertTrue(dialog.isVisible());
        assertSame(Match.field(friendly, "entity"), dialog.entity);
        assertFalse(dialog.textItems.isEmpty());
        // a row for each mineral the base asks for
        int asked = 0;
        // Only requests above zero get a row: with requests of 3 and 0, asked is 1 and one row is
        // expected.
        for (int value : dialog.entity.requests.values()) if (value > 0) asked++;
        assertEquals(asked, dialog.requestItems.size());
        // A tap at mid-width and 85% of the screen height is expected to close the dialog.
        m.t.tapAt(m.gc.w / 2f, m.gc.h * 0.85);
        assertFalse(dialog.isVisible());

        // waves come here, but not on demand while the level's goals are open
        int enemies = m.gc.enemiesManager.getEnemies().size();
        m.t.tap(m.t.game.menuControllerYio.getElementById(39));
        m.t.tapButton(161);
        // Thirty frames give the refusal time to show: button 160 stays hidden while the message
        // with button 201 is up, and the enemy count does not change.
        m.t.frames(30);
        assertFalse(m.t.shown(160));
        assertTrue(m.t.shown(201));
        assertEquals("You can't call the next wave right now.", m.t.button(200).text.get(0));
        assertEquals(enemies, m.gc.enemiesManager.getEnemies().size());
    }
}
