/*
 * Plays one sandbox match through the quick modes. It covers quick construction from a selected
 * platform, quick platform placement, and quick links made by dragging along a link. It then moves
 * a planned planet with a long press and checks that a plain drag leaves it in place. The sections
 * share the match, so plan counts and indices assume the plans made in earlier sections are still
 * there.
 */
package yio.tro.achikaps_bug.actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.game_objects.LinkPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.menu.elements.gameplay.quick_construction.QcButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.quick_construction.QuickConstructionPanel;
import yio.tro.achikaps_bug.stuff.PointYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuickModesTest {

    @Test
    public void quickConstructionQuickPlatformsQuickLinksAndMovingAPlan() {
        Match m = Match.sandbox();
        PlanetsManager pm = m.gc.planetsManager;

        // quick construction: a tap on the factory icon plans a factory beside the selected platform
        Planet a = m.select(0);
        m.t.tapButton(701);
        // The panel is looked up by id and must be visible after the button that opens it.
        QuickConstructionPanel panel = (QuickConstructionPanel) m.t.game.menuControllerYio.getElementById(711);
        assertTrue(panel.isVisible());
        QcButton factory = null;
        // The last visible button with planetType 1 wins. If none is visible, factory stays null
        // and the tap below throws.
        for (QcButton button : panel.qcButtons) if (button.planetType == 1 && button.visible) factory = button;
        // The tap lands at the centre of the button's rectangle in screen pixels.
        m.t.tapAt(factory.position.x + factory.position.width / 2, factory.position.y + factory.position.height / 2);
        assertEquals(1, pm.planetPlans.size());
        assertEquals(1, pm.planetPlans.get(0).getType());
        // The plan's parent must be the platform that was selected when the panel opened.
        assertSame(a, pm.planetPlans.get(0).getParentPlanet());
        m.t.tapButton(710);

        // quick platform mode: each tap plans a platform; the cancel button ends the mode
        m.focus(a);
        m.tapWorld(a.position);
        m.t.tapButton(702);
        assertEquals(TouchMode.QUICK_PLATFORM, m.gc.touchMode);
        assertTrue(m.t.shown(703));
        PointYio spot = m.emptySpotNear(a, 0.6);
        m.tapWorld(spot);
        // Two plans now exist, the factory (type 1) and a platform (type 0). Their types sum to 1
        // whatever their order in the list.
        assertEquals(2, pm.planetPlans.size());
        assertEquals(1, pm.planetPlans.get(0).getType() + pm.planetPlans.get(1).getType());
        m.t.tapButton(703);
        assertEquals(TouchMode.DEFAULT, m.gc.touchMode);

        // quick links mode: a drag from a platform along its plain link asks for a fast link
        Planet b = null;
        // b becomes the last platform other than a that is linked to a. It stays null if there is
        // none.
        for (Planet p : pm.playerPlanets) {
            if (p.type == 0 && p != a && a.isLinkedTo(p)) b = p;
        }
        m.focus(a);
        m.tapWorld(a.position);
        m.t.tapButton(707);
        assertEquals(TouchMode.QUICK_LINKS, m.gc.touchMode);
        PointYio middle = new PointYio();
        // The drag stops halfway along the link from a to b.
        middle.set((a.position.x + b.position.x) / 2, (a.position.y + b.position.y) / 2);
        m.drag(a.position, middle);
        LinkPlan fast = null; // the drag may also link planets it passes
        // The check looks for the plan that joins a and b, not just any plan the drag made. The
        // last such plan in the list wins.
        for (LinkPlan plan : pm.linkPlans) if (plan.isConnectedTo(a) && plan.isConnectedTo(b)) fast = plan;
        // Type 1 is the fast link the section's drag asks for.
        assertEquals(1, fast.getType());

        // a long press on a plan picks it up, and the drag carries it
        m.t.frames(60); // the newest plan walks to its place first
        // The first plan in the list is the one picked up.
        PlanetPlan plan = pm.planetPlans.get(0);
        m.focus(plan);
        PointYio target = m.emptySpotNear(plan, 0.3);
        PointYio start = new PointYio();
        // The start position is copied with setBy, so it keeps the old position while
        // plan.position changes during the drag.
        start.setBy(plan.position);
        m.longPressAndDrag(plan.position, target);
        // the plan under the finger follows it (neighbours may nudge it a little once it is dropped)
        PlanetPlan moved = m.gc.longTapManager.getCurrentPlan();
        assertNotNull(moved);
        // The plan must have covered more than half the way. For example, if it started 100 from
        // the target, it must now be closer than 50.
        assertTrue(moved.position.distanceTo(target) < start.distanceTo(target) / 2);
        m.t.frames(60);
        // Later steps use the plan the long tap manager reports as carried.
        plan = moved;
        // a plain drag moves the camera, not the plan
        PointYio before = new PointYio();
        before.setBy(plan.position);
        // The target lies 60 world units to the left of the plan.
        target.set(plan.position.x - 60, plan.position.y);
        m.drag(plan.position, target);
        // A margin of 2 allows for small nudges from neighbours, but not for a 60-unit move.
        assertTrue(plan.position.distanceTo(before) < 2);
    }
}
