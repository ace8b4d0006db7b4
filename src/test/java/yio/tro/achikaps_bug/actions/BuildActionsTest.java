/*
 * Takes a player through the build flow in a sandbox match: selecting a platform, opening the
 * construction dialog with button 31, choosing a platform and placing it, then assigning workers
 * with the units panel slider until the planned platforms are built. A second test opens the same
 * dialog in campaign level 0 and checks that every tab has a loaded texture. Elements are found by
 * the ids the menu gives them.
 */
package yio.tro.achikaps_bug.actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.LtuTab;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneGameOverlay;
import yio.tro.achikaps_bug.stuff.PointYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuildActionsTest {

    @Test
    public void selectingAPlatformShowsItsButtonsAndTheDialogBuildsAPlatform() {
        Match m = Match.sandbox();
        PlanetsManager pm = m.gc.planetsManager;
        Planet platform = m.select(0);
        assertSame(platform, pm.selectedPlanet);
        // These context buttons must all be fully shown while a planet is selected.
        for (int id : new int[]{31, 32, 701, 702, 707}) assertTrue("context button " + id, m.t.shown(id));

        // a tap on empty space deselects
        PointYio empty = m.emptySpotNear(platform, 3);
        m.tapWorld(empty);
        assertNull(pm.selectedPlanet);
        assertFalse(m.t.shown(31));

        // "+" → platform → cancel: nothing is planned
        m.select(0);
        m.t.tapButton(31);
        assertTrue(Scenes.constructionDialog.dialog.isVisible());
        m.tapDialogButton("platform");
        assertEquals(TouchMode.BUILD, m.gc.touchMode);
        // In build mode, button 31723633 cancels: the touch mode returns to DEFAULT, nothing is
        // selected and no plan remains.
        m.t.tapButton(31723633);
        assertEquals(TouchMode.DEFAULT, m.gc.touchMode);
        assertNull(pm.selectedPlanet);
        assertTrue(pm.planetPlans.isEmpty());

        // "+" → platform → a spot in the build area: plan, link plan and build quest
        int quests = m.gc.questController.getQuests().size();
        int planets = pm.playerPlanets.size();
        m.select(0);
        m.t.tapButton(31);
        m.tapDialogButton("platform");
        PointYio spot = m.emptySpotNear(platform, 0.6);
        m.tapWorld(spot);
        assertEquals(TouchMode.DEFAULT, m.gc.touchMode);
        // One placement makes one planet plan, one link plan and one extra quest.
        assertEquals(1, pm.planetPlans.size());
        assertEquals(1, pm.linkPlans.size());
        assertEquals(quests + 1, m.gc.questController.getQuests().size());

        // a plan put far outside the build area is pulled back into it, or dropped where it can't get ready
        m.select(0);
        m.t.tapButton(31);
        m.tapDialogButton("platform");
        m.tapWorld(m.emptySpotNear(platform, 2.5));
        PlanetPlan far = pm.planetPlans.get(0);
        assertFalse(far.isReadyToBuild());
        // Waits up to 30 × 20 = 600 frames, stopping early once the plan is ready or has been
        // removed.
        for (int i = 0; i < 30 && !far.isReadyToBuild() && pm.planetPlans.contains(far); i++) m.t.frames(20);
        // Either outcome passes. A plan that is kept must be ready and no further than
        // maxBuildDistance from the platform's edge, that is, its distance minus the platform's
        // radius.
        if (pm.planetPlans.contains(far)) {
            assertTrue(far.isReadyToBuild());
            assertTrue(far.distanceTo(platform) - platform.getRadius() <= far.maxBuildDistance);
        }
        // Counts whichever plans remain after that.
        int plans = pm.planetPlans.size();

        // nobody builds until the workers panel sends idle units to construction
        m.t.frames(300);
        // After 300 frames with no builders assigned, the number of plans is unchanged.
        assertEquals(plans, pm.planetPlans.size());
        m.t.tapButton(SceneGameOverlay.UNITS_PANEL_BUTTON_ID);
        int units = m.gc.unitsManager.numberOfUnitsAlive();
        SliderYio construction = (SliderYio) m.t.game.menuControllerYio.getElementById(53);
        assertTrue(construction.isVisible());
        // A tap at the slider's middle puts half the living units, by integer division, into the
        // build workgroup and leaves the rest idle. For example, 7 units split into 3 builders and
        // 4 idle.
        m.tapSlider(construction, 0.5);
        assertEquals(units / 2, m.gc.unitsManager.countUnitsInWorkgroup(Workgroup.workgroupBuild));
        assertEquals(units - units / 2, m.gc.unitsManager.countUnitsInWorkgroup(Workgroup.workgroupIdle));
        m.tapAbovePanel();
        assertFalse(m.t.shown(50));
        // Waits at most 100 × 60 = 6000 frames for every plan to be built.
        for (int i = 0; i < 100 && !pm.planetPlans.isEmpty(); i++) m.t.frames(60);
        assertTrue(pm.planetPlans.isEmpty());
        // Each plan that was built has become a player planet.
        assertEquals(planets + plans, pm.playerPlanets.size());
    }


    @Test
    public void theConstructionDialogsTabsKeepTheirPictures() {
        Match m = Match.campaign(0);
        m.select(0);
        m.t.tapButton(31);
        assertTrue(Scenes.constructionDialog.dialog.isVisible());
        for (LtuTab tab : Scenes.constructionDialog.dialog.getTabs()) {
            // OpenGL never uses 0 as a texture name, so a nonzero handle shows that each tab's
            // texture is loaded.
            assertNotEquals(0, tab.textureRegion.getTexture().getTextureObjectHandle());
        }
    }
}
