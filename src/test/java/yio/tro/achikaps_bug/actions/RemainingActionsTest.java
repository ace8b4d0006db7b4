/*
 * Covers four leftover game actions, each in a fresh sandbox match. They are problem notices for
 * depleted deposits, bombing runs from an airport, research of the transmitter with its list of
 * ways, and peace with the enemy base. Where the game would take long to get somewhere, each test
 * sets the state directly: minerals created on a planet, wave statistics bumped, upgrades
 * activated. It then drives the interface by tapping screen centres of elements and checks
 * managers, scenes and GameRules. The GameRules flags and the settings object are reached
 * statically and are not reset here.
 */
package yio.tro.achikaps_bug.actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.combat.bombing.BombingManager;
import yio.tro.achikaps_bug.game.combat.bombing.BomberPlane;
import yio.tro.achikaps_bug.game.friendly.AbstractFriendlyPlanet;
import yio.tro.achikaps_bug.game.friendly.FriendlyEntity;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.game_objects.planets.Airport;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps_bug.game.upgrades.UpType;
import yio.tro.achikaps_bug.game.upgrades.Upgrade;
import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.BlessingListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.PresentListItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.problem_notifier.PnBlock;
import yio.tro.achikaps_bug.menu.elements.gameplay.problem_notifier.ProblemNotifierView;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_list.UpgradeListItem;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemainingActionsTest {

    @Test
    public void problemNotificationOpensItsMessage() {
        Match m = Match.sandbox();
        ProblemNotifierView notifier = Scenes.gameOverlay.problemNotifierView;
        // The first two type-2 planets among the other planets are collected. If fewer exist, the
        // later array slots stay null.
        DepositPlanet[] deposits = new DepositPlanet[2];
        int n = 0;
        for (Planet planet : m.gc.planetsManager.otherPlanets) {
            if (planet.type == 2 && n < 2) deposits[n++] = (DepositPlanet) planet;
        }

        // with the setting off a depleted deposit raises nothing
        SettingsManager.getInstance().problemNotifications = false; // as the settings menu's check sets it
        // Emptying a deposit makes it leave otherPlanets within 70 frames, as the next check
        // shows.
        deposits[0].setResource(0);
        m.t.frames(70);
        assertFalse(m.gc.planetsManager.otherPlanets.contains(deposits[0]));
        // With notifications off, the view holds no block at all.
        assertEquals(0, notifier.pnBlocks.size());

        // with it on, no mine works a deposit any more: a block shows
        SettingsManager.getInstance().problemNotifications = true;
        deposits[1].setResource(0);
        m.t.frames(70);
        // Exactly one block appears for the one deposit depleted with notifications on.
        assertEquals(1, notifier.pnBlocks.size());
        PnBlock block = notifier.pnBlocks.get(0);

        // a tap beside it passes through, a tap on it opens the message and removes the block
        m.t.tapAt(block.viewPosition.x - block.viewPosition.width * 2, block.viewPosition.y + block.viewPosition.height / 2);
        assertFalse(m.t.shown(201));
        m.t.tapAt(block.viewPosition.x + block.viewPosition.width / 2, block.viewPosition.y + block.viewPosition.height / 2);
        // The message is checked only after 20 frames.
        m.t.frames(20);
        assertTrue(m.t.shown(201));
        m.t.tapButton(201);
        // Once the message is closed and 100 frames pass, the block list is empty.
        m.t.frames(100);
        assertEquals(0, notifier.pnBlocks.size());

        // a notice left unread does not carry over into the next match
        DepositPlanet third = null;
        // third is the last type-2 planet still in the list after the two depletions.
        for (Planet planet : m.gc.planetsManager.otherPlanets) if (planet.type == 2) third = (DepositPlanet) planet;
        third.setResource(0);
        m.t.frames(70);
        assertEquals(1, notifier.pnBlocks.size());
        // Loading campaign level 4 replaces the match. The block list is read again from the
        // overlay scene afterwards.
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", 4);
        m.t.game.loadingManager.startLoading(LoadingParameters.TYPE_CAMPAIGN_LEVEL, parameters);
        m.t.frames(40);
        assertEquals(0, Scenes.gameOverlay.problemNotifierView.pnBlocks.size());
    }


    @Test
    public void airportBombing() {
        Match m = Match.sandbox();
        Planet platform = m.onScreen(0);
        Airport airport = (Airport) m.buildAndComplete("airport", platform, 0.9);
        for (int i = 0; i < 2; i++) MineralFactory.createMineral(m.gc, Airport.RELOAD_MINERAL_TYPE, airport); // as a bomb workshop's bombs arrive
        // Both created minerals count as ammo, so the airport holds two bombs.
        assertEquals(2, airport.getCurrentAmmo());
        BombingManager bombing = m.gc.bombingManager;

        m.tapWorld(airport.position);
        m.t.tapButton(705);
        assertEquals(TouchMode.CHOOSE_ATTACK_TARGET, m.gc.touchMode);
        assertTrue(m.t.shown(706));
        // Two empty spots are chosen near the platform, with factors 2 and 1.5.
        PointYio first = m.emptySpotNear(platform, 2), second = m.emptySpotNear(platform, 1.5);
        m.tapWorld(first);
        m.tapWorld(second);
        m.tapWorld(airport.position); // a third tag: more than the airport's bombs, ignored
        // Only two tags stay, matching the airport's two bombs.
        assertEquals(2, bombing.tags.size());
        m.t.tapButton(708); // undo drops the last tag
        assertEquals(1, bombing.tags.size());
        // With a delta of 1, the remaining tag must lie within one unit of first.
        assertEquals(0, first.distanceTo(bombing.tags.get(0).position), 1);

        // Tapping the same button that stood shown since the mode began launches the run. The mode
        // goes back to default, the tags are cleared, one plane flies, and ammo drops from 2 to 1
        // for the single tag.
        m.t.tapButton(706);
        assertEquals(TouchMode.DEFAULT, m.gc.touchMode);
        assertEquals(0, bombing.tags.size());
        assertEquals(1, bombing.bomberPlanes.size());
        assertEquals(1, airport.getCurrentAmmo());
        BomberPlane plane = bombing.bomberPlanes.get(0);
        // The distance is taken before 10 frames so that the next check proves the plane moved
        // toward the tag.
        double distance = plane.position.distanceTo(first);
        m.t.frames(10);
        assertTrue(plane.position.distanceTo(first) < distance); // it flies to the tag
        boolean exploded = false;
        // The loop waits up to 40 times 30, that is 1200 frames, and stops early once any particle
        // appears.
        for (int i = 0; i < 40 && !exploded; i++) {
            m.t.frames(30);
            exploded = bombing.particles.size() > 0;
        }
        assertTrue(exploded);
    }


    @Test
    public void researchUnlocksTransmitterWithItsThreeWays() {
        Match m = Match.sandbox();
        Planet platform = m.onScreen(0);
        ScienceCenter center = (ScienceCenter) m.buildAndComplete("science_center", platform, 0.9);
        m.tapWorld(center.position);
        // Tapping the finished science centre shows this upgrades list.
        CustomizableListYio list = Scenes.upgradesUI.upgradesUiElement;
        UpgradeListItem item = null;
        for (AbstractCustomListItem listItem : list.items) {
            // item becomes the last list entry for the transmitter upgrade. It stays null if there
            // is none.
            if (listItem instanceof UpgradeListItem && ((UpgradeListItem) listItem).upgrade.type == UpType.transmitter) item = (UpgradeListItem) listItem;
        }
        RectangleYio l = list.viewPosition;
        // Each drag goes from 20 above the list's bottom edge to 20 below its top, with y counted
        // from the bottom. This moves content upward until the item's y is no longer below the
        // list's bottom, for at most 8 drags.
        for (int i = 0; i < 8 && item.viewPosition.y < l.y; i++) {
            m.dragOnScreen(l.x + l.width / 2, l.y + 20, l.x + l.width / 2, l.y + l.height - 20);
        }
        Upgrade upgrade = item.upgrade;
        assertFalse(GameRules.transmitterEnabled);
        // The tap opens the item, and button 2343 orders the upgrade.
        m.t.tapAt(item.viewPosition.x + item.viewPosition.width / 2, item.viewPosition.y + item.viewPosition.height / 2);
        m.t.tapButton(2343);
        assertTrue(upgrade.isOrdered());
        for (int type : upgrade.price) MineralFactory.createMineral(m.gc, type, center); // the payment, as units bring it
        int frames = 0;
        // The loop polls in steps of 100 frames, up to 6000 frames.
        while (!upgrade.isResearched() && frames < 6000) {
            m.t.frames(100);
            frames += 100;
        }
        assertTrue(upgrade.isResearched());
        assertTrue(GameRules.transmitterEnabled);
        assertTrue(upgrade.activated);
        // A tap above the panel closes the upgrades list before the transmitter is built.
        m.tapAbovePanel();

        Planet transmitter = m.buildAndComplete("transmitter", platform, 1.2);
        m.tapWorld(transmitter.position);
        CustomizableListYio ways = Scenes.transmitterUI.customizableListYio;
        // Four ways are listed, and indices 1 to 3 are used below.
        assertEquals(4, ways.items.size());

        // the mysterious entity grants a blessing once its count is reached while a transmitter stands
        for (int i = 0; i < 10; i++) MatchStatistics.onWaveSpawned(); // as ten waves come
        m.t.frames(70);
        // After ten waves, exactly the freedom blessing is granted and armor is not.
        assertTrue(GameRules.blessingFreedom);
        assertFalse(GameRules.blessingArmor);

        // the mysterious entity's blessings
        tapItem(m, ways.items.get(1));
        assertTrue(Scenes.blessingsUI.customizableListYio.isVisible());
        assertEquals(4, Scenes.blessingsUI.customizableListYio.items.size());
        assertTrue(Scenes.blessingsUI.customizableListYio.items.get(1) instanceof BlessingListItem);
        m.tapAbovePanel();
        assertFalse(Scenes.blessingsUI.customizableListYio.isVisible());

        // presents to the friendly base
        m.tapWorld(transmitter.position);
        tapItem(m, ways.items.get(2));
        FriendlyEntity entity = m.gc.friendlyBaseManager.getFirstEntity();
        // The presents list is read by field name through Match.field.
        CustomizableListYio presents = (CustomizableListYio) Match.field(Scenes.friendlyPresents, "customizableListYio");
        PresentListItem present = (PresentListItem) presents.items.get(1);
        // Tapping a present toggles it, so its state must flip from whatever it was.
        boolean was = entity.isPresentType(present.mineralType);
        tapItem(m, present);
        assertEquals(!was, entity.isPresentType(present.mineralType));
        m.tapAbovePanel();
        assertFalse(presents.isVisible());

        // the enemy base won't talk yet
        m.tapWorld(transmitter.position);
        tapItem(m, ways.items.get(3));
        assertTrue(m.t.shown(201));
        // The enemy base's refusal is the second text line of element 200.
        assertEquals(">:|", m.t.button(200).text.get(1));
        m.t.tapButton(201);
    }


    @Test
    public void peaceWithTheEnemyBase() {
        Match m = Match.sandbox();
        // Both upgrades are activated directly instead of being researched.
        m.gc.upgradesManager.getUpgrade(UpType.transmitter).activate();
        m.gc.upgradesManager.getUpgrade(UpType.conciliation).activate();
        Planet platform = m.onScreen(0);
        Planet transmitter = m.buildAndComplete("transmitter", platform, 1.2);
        int enemies = m.gc.enemiesManager.enemyBaseManager.getNumberOfEnemyPlanets();
        assertTrue(enemies > 0);

        // "no" keeps the war
        m.tapWorld(transmitter.position);
        tapItem(m, Scenes.transmitterUI.customizableListYio.items.get(3));
        // The fourth way now brings up a choice. Button 1222 is the "no" that keeps the war, and
        // 1223 must then stay hidden.
        assertTrue(m.t.shown(1222));
        m.t.tapButton(1222);
        assertFalse(m.t.shown(1223));
        // The check uses >= because the enemy base may grow while the dialog is handled.
        assertTrue(m.gc.enemiesManager.enemyBaseManager.getNumberOfEnemyPlanets() >= enemies);

        m.tapWorld(transmitter.position);
        tapItem(m, Scenes.transmitterUI.customizableListYio.items.get(3));
        enemies = m.gc.enemiesManager.enemyBaseManager.getNumberOfEnemyPlanets(); // the base may have grown meanwhile
        // The friendly count is taken just before peace, so that the sum below holds.
        int friends = friendlyPlanets(m);
        m.t.tapButton(1223);
        m.t.frames(70);
        assertEquals(0, m.gc.enemiesManager.enemyBaseManager.getNumberOfEnemyPlanets());
        // Every enemy planet must turn friendly. For example, 3 friends and 5 enemies must give 8
        // friends and 0 enemies.
        assertEquals(friends + enemies, friendlyPlanets(m));
    }


    /**
     * Counts the other planets that are AbstractFriendlyPlanet instances.
     */
    private static int friendlyPlanets(Match m) {
        int n = 0;
        for (Planet planet : m.gc.planetsManager.otherPlanets) if (planet instanceof AbstractFriendlyPlanet) n++;
        return n;
    }


    /**
     * Taps the centre of the item's view rectangle in screen pixels.
     */
    private static void tapItem(Match m, AbstractCustomListItem item) {
        m.t.tapAt(item.viewPosition.x + item.viewPosition.width / 2, item.viewPosition.y + item.viewPosition.height / 2);
    }
}
