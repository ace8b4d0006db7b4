package yio.tro.achikaps_bug.matches;

import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.HomePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.PalacePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.stuff.PointYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules a match rests on, played on campaign level 2 (a storage of pearls, one of food, a mine,
 * two factories and a turret, all linked; goals: build a home, grow to 15 units, survive 3 waves);
 * the palace's on level 6.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {

    @After
    public void forgetProgress() {
        if (Gdx.app == null) return;
        CampaignProgressManager.getInstance().markSomeLevelsAsNotCompleted(new int[]{2});
    }


    /** Loads a campaign level as the level selector does, then closes its opening messages with "ok". */
    static GameController playLevel(TestGame t, int level) {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", level);
        t.game.loadingManager.startLoading(LoadingParameters.TYPE_CAMPAIGN_LEVEL, parameters);
        play(t, 200);
        return t.game.gameController;
    }


    /** Lets the match run, reading each message that pauses it and closing it with "ok". */
    static void play(TestGame t, int frames) {
        for (int i = 0; i < frames; i += 20) {
            t.frames(20);
            if (t.shown(201)) t.tapButton(201);
        }
    }


    /** What the workgroups panel's sliders do: idle units move to a workgroup. */
    static void hire(GameController gc, int howMany, Workgroup workgroup) {
        gc.unitsManager.transferFromWorkgroup(howMany, Workgroup.workgroupIdle, workgroup);
    }


    @Test
    public void wayFollowsLinksStopsAtDepositsAndSkipsCollapsingLinks() {
        TestGame t = TestGame.start();
        GameController gc = playLevel(t, 2);
        PlanetsManager pm = gc.planetsManager;
        Planet start = pm.playerPlanets.get(0);
        Planet turret = pm.getPlanetByType(10);
        Planet mine = pm.getPlanetByType(3);

        ArrayList<Planet> way = new ArrayList<>();
        assertTrue(pm.pathFinder.findWay(way, start, mine));
        assertEquals(mine, way.get(way.size() - 1));
        Planet previous = start;
        for (Planet planet : way) {
            assertNotNull("each step is a link", pm.getLink(previous, planet));
            previous = planet;
        }
        assertTrue(pm.pathFinder.findWay(way, mine, turret));

        // a deposit is a place to stop at, not to pass through: it is reached only by its mine's link
        Planet deposit = pm.otherPlanets.get(0);
        assertEquals(2, deposit.getType());
        assertTrue(pm.pathFinder.findWay(way, start, deposit));
        assertEquals(mine, way.get(way.size() - 2));

        // the second storage hangs on the second platform only; once that is deleted, its links
        // collapse and are not walked
        Planet storage2 = pm.playerPlanets.get(6);
        assertEquals(8, storage2.getType());
        assertEquals(1, storage2.adjoinedLinks.size());
        Planet secondPlatform = storage2.adjoinedLinks.get(0).getOpposite(storage2);
        assertTrue(pm.pathFinder.findWay(way, start, storage2));
        assertTrue(way.contains(secondPlatform));
        pm.deletePlanet(secondPlatform);
        assertFalse(pm.pathFinder.findWay(way, start, storage2));
    }


    @Test
    public void unitsCarryMineralsToBuildAHomeAndTheHomeBearsUnits() {
        TestGame t = TestGame.start();
        GameController gc = playLevel(t, 2);
        assertEquals(8, gc.unitsManager.numberOfUnitsAlive());
        Planet platform = gc.planetsManager.playerPlanets.get(0);
        PointYio pos = new PointYio();
        pos.setBy(platform.position);
        pos.x += 0.15f * gc.w;
        // the plan a player places with the construction dialog (type 7: home)
        assertNotNull(gc.planetsManager.buildPlanet(pos, 7, platform));
        hire(gc, 2, Workgroup.workgroupBuild);
        hire(gc, 1, Workgroup.workgroupCarry);
        hire(gc, 4, Workgroup.workgroupCultivate);
        assertEquals(0, gc.countMinerals(MineralType.METAL));

        // builders walk the links to the storages and bring 5 pearls and a metal from the mine
        gc.speedManager.setSpeed(4);
        play(t, 300);
        HomePlanet home = (HomePlanet) gc.planetsManager.getPlanetByType(7);
        assertNotNull(home);
        assertTrue(gc.planetsManager.planetPlans.isEmpty());
        assertTrue(home.isLinked());
        assertTrue(gc.scenario.getGoals().get(0).isComplete());

        // carriers bring pearls and food to the home; a worker there turns them into new units
        play(t, 1000);
        assertTrue(gc.unitsManager.numberOfUnitsAlive() > 8);
        // a worker at the mine digs more metal than the home took
        assertTrue(gc.countMinerals(MineralType.METAL) > 0);
    }


    @Test
    public void turretWorkersShootAWaveAndTheWaveCounts() {
        TestGame t = TestGame.start();
        GameController gc = playLevel(t, 2);
        hire(gc, 2, Workgroup.workgroupDefend);
        gc.speedManager.setSpeed(4);
        // the first wave comes after 1800 to 3600 steps
        for (int i = 0; i < 30 && gc.enemiesManager.numberOfEnemiesAlive() == 0; i++) {
            play(t, 60);
        }
        assertTrue(gc.enemiesManager.numberOfEnemiesAlive() > 0);
        assertEquals(1, MatchStatistics.wavesSurvived);

        play(t, 400);
        assertEquals("1/3", gc.scenario.getGoals().get(2).getProgress());
        assertTrue(MatchStatistics.enemiesKilled > 0);
        assertEquals(8, gc.unitsManager.numberOfUnitsAlive() + MatchStatistics.unitsDied);
    }


    @Test
    public void lossNeedsNoUnitsAndAtMostOneLinkedPlanet() {
        TestGame t = TestGame.start();
        GameController gc = playLevel(t, 2);

        // what enemies do to units: all die, but the base stands, so the match goes on
        for (Unit unit : gc.unitsManager.units) {
            unit.kill();
        }
        play(t, 260);
        assertEquals(0, gc.unitsManager.numberOfUnitsAlive());
        assertFalse(t.game.gamePaused);
        assertFalse(t.shown(1470));

        // and to planets: only one stands
        for (int i = 1; i < gc.planetsManager.playerPlanets.size(); i++) {
            gc.planetsManager.playerPlanets.get(i).kill();
        }
        play(t, 260);
        assertTrue(gc.planetsManager.numberOfLinkedPlanets() <= 1);
        assertTrue(t.game.gamePaused);
        assertTrue(t.shown(1470));
        assertEquals(t.game.menuControllerYio.languagesManager.getString("game_over"), t.button(1470).text.get(0));
        assertFalse(t.shown(73612321));
        assertTrue(t.shown(1471));
        assertFalse(CampaignProgressManager.getInstance().isLevelComplete(2));
    }


    @Test
    public void withoutAutoEndAWinIsAnnouncedOnceAndPlayGoesOn() {
        TestGame.prefs("achikaps.settings").edit().putBoolean("auto_end_match", false).commit();
        TestGame t = TestGame.start();
        GameController gc = playLevel(t, 2);

        // the goals' and scripts' own completion, as the tutorial skip does (play would take long)
        gc.scenario.markAllGoalsAsCompleted();
        gc.scenario.markAllScriptsAsDone();
        play(t, 600);
        assertTrue(gc.scenario.isComplete());
        assertTrue(CampaignProgressManager.getInstance().isLevelComplete(2));
        assertTrue(gc.scenario.endProcessed);
        assertFalse(t.game.gamePaused);
        assertFalse(t.shown(1470));
        assertEquals(t.game.menuControllerYio.languagesManager.getString("level_complete"), t.button(1560).text.get(0));
    }


    /** Level 6 starts with a palace: its first demand waits the first count, 3 min, not the 30 s of later ones. */
    @Test
    public void palaceWaitsTheFirstCountBeforeItsFirstDemand() {
        TestGame t = TestGame.start();
        GameController gc = playLevel(t, 6);
        PalacePlanet palace = (PalacePlanet) gc.planetsManager.getPlanetByType(13);
        assertTrue(palace.getCurrentCountDown() > GameRules.palaceMaxDelay);
    }
}
