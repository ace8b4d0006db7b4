/*
 * Drives planet actions by taps as a player would. In a sandbox match it places a platform plan,
 * links, fast-links, and deletes planets with and without confirmation; in campaign level 2 it
 * deletes a planet under a walking unit. Each step reads the selection, touch mode and plans that
 * the previous one left, so the taps must keep their order.
 */
package yio.tro.achikaps_bug.actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.stuff.PointYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlanetActionsTest {

    @Test
    public void linksAndDeletion() {
        Match m = Match.sandbox();
        PlanetsManager pm = m.gc.planetsManager;

        // a platform plan P on free ground beside two linked platforms A and B, within a link's reach of B
        Planet a = null, b = null;
        PointYio spot = null;
        for (Planet p : pm.playerPlanets) {
            for (Planet q : pm.playerPlanets) {
                // Only a distinct pair of linked type 0 planets is tried, and once a spot is found
                // every later pair is skipped, so the first fit wins.
                if (spot != null || p.type != 0 || q.type != 0 || q == p || !p.isLinkedTo(q)) continue;
                for (int side = -1; side <= 1 && spot == null; side += 2) {
                    PointYio candidate = new PointYio();
                    candidate.set(p.position.x, p.position.y);
                    // The candidate sits half of p's build reach from p, turned 45 degrees to one
                    // side of the line to q; with a reach of 200 it lies 100 away.
                    candidate.relocateRadial(0.5 * p.maxBuildDistance, p.angleTo(q) + side * Math.PI / 4);
                    // Staying within 0.8 of a link's build distance from q leaves room for the
                    // fast link from B to the plan later on.
                    if (q.position.distanceTo(candidate) > 0.8 * Link.BUILD_DISTANCE) continue;
                    if (!m.gc.isPointInsideBounds(candidate, 50)) continue;
                    boolean free = true;
                    // The spot must be more than 50 from every planet in either list, the same
                    // margin the bounds check uses.
                    for (Planet other : pm.playerPlanets) free &= other.position.distanceTo(candidate) > 50;
                    for (Planet other : pm.otherPlanets) free &= other.position.distanceTo(candidate) > 50;
                    if (!free) continue;
                    a = p;
                    b = q;
                    spot = candidate;
                }
            }
        }
        m.focus(a);
        m.tapWorld(a.position);
        m.t.tapButton(31);
        m.tapDialogButton("platform");
        m.tapWorld(spot);
        Planet plan = pm.planetPlans.get(0);
        assertEquals(1, pm.linkPlans.size());

        // "+" → link → a planet already linked: no link, deselected
        m.tapWorld(b.position);
        m.t.tapButton(31);
        m.tapDialogButton("link");
        assertEquals(TouchMode.LINK, m.gc.touchMode);
        m.tapWorld(a.position);
        assertEquals(1, pm.linkPlans.size());
        assertNull(pm.selectedPlanet);

        // "+" → fast link → the plan: a link plan and its build quest
        int quests = m.gc.questController.getQuests().size();
        m.tapWorld(b.position);
        m.t.tapButton(31);
        m.tapDialogButton("fast_link");
        m.tapWorld(plan.position);
        assertEquals(2, pm.linkPlans.size());
        assertEquals(quests + 1, m.gc.questController.getQuests().size());
        assertEquals(TouchMode.DEFAULT, m.gc.touchMode);

        // delete: declined, then confirmed, then without the confirmation
        int planets = pm.playerPlanets.size();
        m.tapWorld(b.position);
        m.t.tapButton(32);
        // With confirmation on, button 32 opens a prompt: 1412 declines and leaves the planet
        // count as it was, while 1411 confirms.
        assertTrue(m.t.shown(1412));
        m.t.tapButton(1412);
        assertEquals(planets, pm.playerPlanets.size());
        m.tapWorld(b.position);
        m.t.tapButton(32);
        m.t.tapButton(1411);
        m.t.frames(40);
        assertFalse(pm.playerPlanets.contains(b));
        assertNull(pm.selectedPlanet);

        // Turning the shared setting off makes button 32 delete at once, with no prompt button
        // 1411 shown.
        SettingsManager.getInstance().confirmDeletion = false;
        m.focus(a);
        m.tapWorld(a.position);
        // The message shows A's state, the planet closest to the converted touch and both points,
        // so a failed selection can be traced.
        assertSame("a alive " + pm.playerPlanets.contains(a) + " closest " + pm.findClosestPlanet(m.gc.convertedTouchPoint) + " touch " + m.gc.convertedTouchPoint + " a " + a.position, a, pm.selectedPlanet);
        m.t.tapButton(32);
        assertFalse(m.t.shown(1411));
        assertFalse(pm.playerPlanets.contains(a));
    }


    /** A unit walking to the deleted planet from one that has one more link goes on along that link. */
    @Test
    public void deletionSavesAUnitWhoseFarPlanetHasAnotherLink() {
        Match m = Match.campaign(2);
        PlanetsManager pm = m.gc.planetsManager;
        SettingsManager.getInstance().confirmDeletion = false;
        Planet deleted = null, far = null;
        for (Planet p : pm.playerPlanets) {
            for (Link link : p.adjoinedLinks) {
                // The far end needs exactly two links: the one to the deleted planet and one more
                // that the walker can move on to.
                if (far != null || p.type != 0 || link.getOpposite(p).adjoinedLinks.size() != 2) continue;
                deleted = p;
                far = link.getOpposite(p);
            }
        }
        m.focus(deleted);
        m.tapWorld(deleted.position);
        Unit walker = m.gc.unitsManager.units.get(0);
        // The walker is set on the link from far toward deleted before the deletion, so the
        // deletion has a unit in transit to handle.
        assertTrue(walker.beginMoving(far, deleted));
        m.t.tapButton(32);
        assertFalse(pm.playerPlanets.contains(deleted));
        assertTrue(walker.isAlive());
        assertFalse(walker.currentLink.isConnectedTo(deleted));
    }
}
