/*
 * Fills a scrolling list with the game's upgrades and rebuilds it each time it appears. The list
 * holds a title, the upgrades still available for research, a "researched" separator, the
 * researched upgrades with their ready icon, and a trailing empty item. Upgrade rows come from an
 * object pool and go back to it in clearItems, while title and empty items are created fresh. Rows
 * read the science center set from outside when they open the detail scene. onUpgradeStatusChanged
 * updates a single row without a full reload.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_list;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps_bug.game.upgrades.Upgrade;
import yio.tro.achikaps_bug.game.upgrades.UpgradesManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.EmptyListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;

public class UpgradesUiElement extends CustomizableListYio implements IUpgradesElement {


    ObjectPoolYio<UpgradeListItem> poolUpListItems;
    public ScienceCenter scienceCenter = null;


    public UpgradesUiElement(MenuControllerYio menuControllerYio) {
        super(menuControllerYio);

        initPools();
    }


    private void initPools() {
        poolUpListItems = new ObjectPoolYio<UpgradeListItem>() {
            @Override
            public UpgradeListItem makeNewObject() {
                return new UpgradeListItem();
            }
        };
    }


    @Override
    public CustomizableListYio clearItems() {
        // Only UpgradeListItem rows go back to the pool; other items are just removed, and
        // removing index 0 repeatedly empties the list front to back.
        while (items.size() > 0) {
            AbstractCustomListItem firstItem = items.get(0);
            if (firstItem instanceof UpgradeListItem) {
                poolUpListItems.add((UpgradeListItem) firstItem);
            }
            items.remove(0);
        }
        return this;
    }


    @Override
    public void loadValues() {
        clearItems();
        addTitle();
        addNotResearchedItems();
        addSeparator();
        addResearchedItems();
        addEmptyItem();
    }


    private void addEmptyItem() {
        addItem(new EmptyListItem());
    }


    private void addSeparator() {
        // The check scans every upgrade in the manager's list, whether or not it is available.
        if (!isSeparatorNeeded()) return;

        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(LanguagesManager.getInstance().getString("researched"));
        addItem(titleListItem);
    }


    private void addResearchedItems() {
        for (Upgrade upgrade : getUpgradesList()) {
            if (!upgrade.isResearched()) continue;
            UpgradeListItem upgradeListItem = addUpgradeListItem(upgrade);
            upgradeListItem.launchReadyIcon();
        }
    }


    private void addNotResearchedItems() {
        for (Upgrade upgrade : getUpgradesList()) {
            if (upgrade.isResearched()) continue;
            // An unresearched upgrade is listed only when the manager reports it available.
            if (getUpgradesManager().isAvailable(upgrade.type)) {
                addUpgradeListItem(upgrade);
            }
        }
    }


    private boolean isSeparatorNeeded() {
        return isThereAtLeastOneUpgradeWithThisResearchState(true)
                && isThereAtLeastOneUpgradeWithThisResearchState(false);
    }


    /**
     * Returns true at the first upgrade whose researched flag equals b, and false for an empty
     * list.
     */
    private boolean isThereAtLeastOneUpgradeWithThisResearchState(boolean b) {
        for (Upgrade upgrade : getUpgradesList()) {
            if (upgrade.isResearched() == b) return true;
        }
        return false;
    }


    private ArrayList<Upgrade> getUpgradesList() {
        return getUpgradesManager().upgrades;
    }


    private void addTitle() {
        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(LanguagesManager.getInstance().getString("upgrades"));
        addItem(titleListItem);
    }


    private UpgradeListItem addUpgradeListItem(Upgrade upgrade) {
        // The row is added before setUpgrade runs, because setUpgrade reaches the upgrades manager
        // through the row's owning list.
        UpgradeListItem upgradeListItem = poolUpListItems.getNext();
        addItem(upgradeListItem);
        upgradeListItem.setUpgrade(upgrade);
        return upgradeListItem;
    }


    @Override
    protected void onAppear() {
        super.onAppear();
        // Reloading on every appearance keeps the rows in step with research done while the list
        // was hidden.
        loadValues();
    }


    UpgradesManager getUpgradesManager() {
        return menuControllerYio.yioGdxGame.gameController.upgradesManager;
    }


    private UpgradeListItem getItem(Upgrade upgrade) {
        for (AbstractCustomListItem listItem : items) {
            if (listItem instanceof UpgradeListItem) {
                UpgradeListItem item = (UpgradeListItem) listItem;
                // Rows are matched by identity, and null is returned when no row holds the
                // upgrade.
                if (item.upgrade == upgrade) return item;
            }
        }
        return null;
    }


    @Override
    public void onUpgradeStatusChanged(Upgrade upgrade) {
        // Only a researched status triggers the ready icon, and the upgrade must already have a
        // row, since getItem returns null otherwise.
        if (upgrade.isResearched()) {
            getItem(upgrade).launchReadyIcon();
        }
    }


    @Override
    public void setScienceCenter(ScienceCenter scienceCenter) {
        this.scienceCenter = scienceCenter;
    }
}
