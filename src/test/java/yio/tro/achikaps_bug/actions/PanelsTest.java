/*
 * Builds four planets around a sandbox platform with Match.buildAndComplete and checks each panel.
 * For a storage, burn-all and request rows take effect only when the panel closes. For a
 * bioreactor, the intensity slider is applied on close. For a science center, an upgrade can be
 * ordered and cancelled, and its order is dropped when the center dies. An airport with no bombs
 * starts no tagging from its attack button. All buildings share one platform, at growing distances
 * chosen by emptySpotNear.
 */
package yio.tro.achikaps_bug.actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.game_objects.planets.Airport;
import yio.tro.achikaps_bug.game.game_objects.planets.Bioreactor;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.game.upgrades.Upgrade;
import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.SruRowItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_list.UpgradeListItem;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

    @Test
    public void storageBioreactorUpgradesAndAnEmptyAirport() {
        Match m = Match.sandbox();
        // onScreen focuses the first platform; it returns null if the map has none, and the builds
        // below would then fail.
        Planet platform = m.onScreen(0);

        // storage: burn all and the request rows, written to the planet on close
        StoragePlanet storage = (StoragePlanet) m.buildAndComplete("storage", platform, 0.6);
        m.tapWorld(storage.position);
        // The storage panel is element 910.
        assertTrue(m.t.shown(910));
        assertFalse(storage.isBurnAllEnabled());
        m.t.tap(Scenes.storageUI.chkBurnAll);
        assertTrue(Scenes.storageUI.chkBurnAll.isChecked());
        EditRequestsUiElement requests = (EditRequestsUiElement) Match.field(Scenes.storageUI, "editRequestsUiElement");
        SruRowItem first = requests.rowItems.get(0), second = requests.rowItems.get(1);
        int limit = storage.getMineralLimit();
        // A new storage asks for its whole mineral limit on the first row's mineral.
        assertEquals(limit, storage.getRequestByType(first.mineralType));
        // the second row full takes all from the first: together they keep within the limit
        m.t.tapAt(second.sliderEndPosition.x, second.sliderEndPosition.y);
        assertEquals(limit, second.value);
        assertEquals(0, first.value);
        // Moving the slider does not change the planet; its request for the second mineral is
        // still 0.
        assertEquals(0, storage.getRequestByType(second.mineralType));
        m.tapAbovePanel();
        // Closing the panel writes burn-all and both requests to the planet together.
        assertTrue(storage.isBurnAllEnabled());
        assertEquals(limit, storage.getRequestByType(second.mineralType));
        assertEquals(0, storage.getRequestByType(first.mineralType));

        // bioreactor: the intensity slider, applied on close
        Bioreactor bioreactor = (Bioreactor) m.buildAndComplete("bioreactor", platform, 0.9);
        m.tapWorld(bioreactor.position);
        SliderYio intensity = Scenes.bioreactorPanel.sliderIntensity;
        assertTrue(intensity.isVisible());
        m.tapSlider(intensity, 0.5);
        // Half the slider's line gives index 3, and closing the panel makes that the planet's
        // intensity.
        assertEquals(3, intensity.getValueIndex());
        m.tapAbovePanel();
        assertEquals(3, bioreactor.getIntensity());

        // science center: an upgrade's details, order, then cancel
        ScienceCenter center = (ScienceCenter) m.buildAndComplete("science_center", platform, 0.9);
        m.tapWorld(center.position);
        UpgradeListItem item = null;
        // Takes the first upgrade row in the list; if there is none, item stays null and the next
        // line throws.
        for (AbstractCustomListItem listItem : Scenes.upgradesUI.upgradesUiElement.items) {
            if (listItem instanceof UpgradeListItem && item == null) item = (UpgradeListItem) listItem;
        }
        Upgrade upgrade = item.upgrade;
        m.t.tapAt(item.viewPosition.x + item.viewPosition.width / 2, item.viewPosition.y + item.viewPosition.height / 2);
        // Tapping the row's centre shows button 2343, which orders the upgrade.
        assertTrue(m.t.shown(2343));
        m.t.tapButton(2343);
        assertTrue(upgrade.isOrdered());
        assertNotNull(m.gc.upgradesManager.getOrder(center));
        // The row is looked up again by its upgrade, so the tap goes to that upgrade's row
        // wherever it now stands.
        for (AbstractCustomListItem listItem : Scenes.upgradesUI.upgradesUiElement.items) {
            if (listItem instanceof UpgradeListItem && ((UpgradeListItem) listItem).upgrade == upgrade) item = (UpgradeListItem) listItem;
        }
        m.t.tapAt(item.viewPosition.x + item.viewPosition.width / 2, item.viewPosition.y + item.viewPosition.height / 2);
        assertTrue(m.t.shown(2343));
        // The same button on an ordered upgrade cancels the order, and the center then has no
        // order.
        m.t.tapButton(2343);
        assertFalse(upgrade.isOrdered());
        assertNull(m.gc.upgradesManager.getOrder(center));

        // ordered again, then the center dies: its order goes and the upgrade is free again
        for (AbstractCustomListItem listItem : Scenes.upgradesUI.upgradesUiElement.items) {
            if (listItem instanceof UpgradeListItem && ((UpgradeListItem) listItem).upgrade == upgrade) item = (UpgradeListItem) listItem;
        }
        m.t.tapAt(item.viewPosition.x + item.viewPosition.width / 2, item.viewPosition.y + item.viewPosition.height / 2);
        m.t.tapButton(2343);
        assertTrue(upgrade.isOrdered());
        m.tapAbovePanel();
        // Killing the center with its upgrade ordered must clear both the upgrade's ordered state
        // and the center's order.
        center.kill();
        assertFalse(upgrade.isOrdered());
        assertNull(m.gc.upgradesManager.getOrder(center));

        // an airport without bombs: its attack button starts no tagging
        Airport airport = (Airport) m.buildAndComplete("airport", platform, 0.9);
        m.tapWorld(airport.position);
        assertTrue(m.t.shown(705));
        // A newly built airport has no ammunition.
        assertFalse(airport.hasAmmo());
        m.t.tapButton(705);
        // With no ammunition the attack button leaves the touch mode at DEFAULT and does not show
        // button 706.
        assertEquals(TouchMode.DEFAULT, m.gc.touchMode);
        assertFalse(m.t.shown(706));
    }
}
