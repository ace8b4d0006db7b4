/*
 * Uses the level editor to check three planet panels. A motivator's mode slider and a limiter's
 * percent slider are changed, and the values are checked on the planets once each panel is closed.
 * A friendly base's dialog offers an edit button that opens six request rows, and a filled row
 * becomes the base's request. Each planet is placed with Match.placeInEditor and opened with a tap
 * at its screen position.
 */
package yio.tro.achikaps_bug.actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.game.game_objects.planets.Limiter;
import yio.tro.achikaps_bug.game.game_objects.planets.Motivator;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.SruRowItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FedButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FriendlyEntityDialog;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {

    @Test
    public void motivatorLimiterAndFriendlyRequestsInTheEditor() {
        Match m = Match.editor();

        // placeInEditor throws an AssertionError if the planet nearest the tap is not of type 36,
        // so the cast only runs on a placed planet.
        Motivator motivator = (Motivator) m.placeInEditor(36, 0.35, 0.5);
        m.tapWorld(motivator.position);
        SliderYio mode = (SliderYio) m.t.game.menuControllerYio.getElementById(882);
        assertTrue(mode.isVisible());
        // The slider opens on the planet's current mode.
        assertEquals(motivator.workMode, mode.getValueIndex());
        // The right end of the line, fraction 1, selects index 2.
        m.tapSlider(mode, 1);
        assertEquals(2, mode.getValueIndex());
        m.tapAbovePanel();
        // The mode is checked on the planet only after tapAbovePanel has closed the panel.
        assertEquals(2, motivator.workMode);

        Limiter limiter = (Limiter) m.placeInEditor(26, 0.65, 0.5);
        m.tapWorld(limiter.position);
        SliderYio limit = Scenes.limiterPanel.sliderRadius;
        assertTrue(limit.isVisible());
        // A new limiter opens at index 100, and the index equals the percent, so a tap a quarter
        // of the way along gives 25.
        assertEquals(100, limit.getValueIndex());
        m.tapSlider(limit, 0.25);
        assertEquals(25, limiter.getLimitPercent());
        m.tapAbovePanel();

        // a friendly base: its dialog has an edit button here, which opens six request rows
        Planet friendly = m.placeInEditor(31, 0.5, 0.3);
        m.tapWorld(friendly.position);
        FriendlyEntityDialog dialog = Scenes.friendlyEntityDialog.dialog;
        assertTrue(dialog.isVisible());
        FedButton edit = dialog.buttons.get(0);
        assertTrue(edit.visible);
        // The edit button is tapped at the centre of its rectangle.
        m.t.tapAt(edit.position.x + edit.position.width / 2, edit.position.y + edit.position.height / 2);
        assertTrue(m.t.shown(920));
        // The element is read by reflection through Match.field.
        EditRequestsUiElement requests = (EditRequestsUiElement) Match.field(Scenes.editFriendlyEntityRequests, "editRequestsUiElement");
        assertEquals(6, requests.rowItems.size());
        SruRowItem row = requests.rowItems.get(5);
        // A tap at the slider's end fills the sixth row, so its value must be above 0.
        m.t.tapAt(row.sliderEndPosition.x, row.sliderEndPosition.y);
        m.tapAbovePanel();
        // The request reaches the base's entity once the panel closes, and it equals the row's
        // value.
        assertEquals(row.value, dialog.entity.getRequestByType(row.mineralType));
        assertTrue(row.value > 0);
    }
}
