/*
 * Owns one Upgrade per UpType plus a queue of UpOrder entries, each asking a science center to
 * research an upgrade. addOrder queues an order and tries to process it at once. Processing passes
 * the upgrade to setRequestsByUpgrade on each center that is not waiting for payment. Once the
 * center pays, onScienceCenterBurnedPayment removes the order and starts research. Each tick,
 * moveActually retries pending orders through a RepeatYio and advances every upgrade. The state is
 * saved as one encode string of upgrades and then orders, and decode restores upgrades before
 * re-adding the orders.
 */
package yio.tro.achikaps_bug.game.upgrades;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.AcceleratableYio;
import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;

public class UpgradesManager implements AcceleratableYio, SavableYio, RestorableYio, EncodeableYio {

    public ArrayList<Upgrade> upgrades;
    public ArrayList<UpOrder> orders;
    GameController gameController;
    ObjectPoolYio<UpOrder> poolOrders;
    RepeatYio<UpgradesManager> repeatProcessOrders;
    public UpSpecifications upSpecifications;

    // these booleans identify upgrades that create another production factor
    public boolean uPearls, uMeat, uMetal, uFood, uChewingGum;


    public UpgradesManager(GameController gameController) {
        this.gameController = gameController;
        orders = new ArrayList<>();
        // upSpecifications must exist before initUpgrades runs, because updatePrices asks it for
        // every price.
        upSpecifications = new UpSpecifications(this);

        uPearls = false;
        uMeat = false;
        uMetal = false;
        uFood = false;
        uChewingGum = false;

        initUpgrades();
        initPools();
        initRepeatProcessOrders();
    }


    private void initRepeatProcessOrders() {
        // The repeater is advanced in moveActually, and its action re-runs checkToProcessOrders,
        // so orders whose center was still waiting get another try without a new order arriving.
        repeatProcessOrders = new RepeatYio<UpgradesManager>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToProcessOrders();
            }
        };
    }


    private void initPools() {
        poolOrders = new ObjectPoolYio<UpOrder>() {
            @Override
            public UpOrder makeNewObject() {
                return new UpOrder(UpgradesManager.this);
            }
        };
    }


    /**
     * Upgrades are created in UpType declaration order, which fixes the order of encode output and
     * of the search in getFirstNotActivatedUpgrade.
     */
    private void initUpgrades() {
        upgrades = new ArrayList<>();

        for (UpType type : UpType.values()) {
            Upgrade upgrade = new Upgrade(this, type);
            upgrades.add(upgrade);
        }

        updatePrices();
    }


    private void onUpgradesReturnedToDefaultValues() {
        Scenes.upgradesUI.onUpgradesReturnedToDefaultValues();
    }


    public boolean isAvailable(UpType upType) {
        return upSpecifications.isAvailable(upType);
    }


    public void updatePrices() {
        for (Upgrade upgrade : upgrades) {
            upgrade.setPrice(upSpecifications.getUpgradePrice(upgrade));
        }
    }


    /**
     * The upgrade is marked ordered at once, so isInResearchState already reports it while the
     * center still has to pay. Processing runs now rather than waiting for the repeater.
     */
    public void addOrder(Upgrade upgrade, ScienceCenter scienceCenter) {
        UpOrder upOrder = poolOrders.getNext();
        upOrder.setUpgrade(upgrade);
        upOrder.setScienceCenter(scienceCenter);
        upgrade.setOrdered(true);
        orders.add(upOrder);

        checkToProcessOrders();
    }


    public void removeOrder(UpOrder upOrder) {
        poolOrders.addWithCheck(upOrder);
        orders.remove(upOrder);
    }


    /**
     * Orders are scanned in queue order. The same order can be applied again on later calls for as
     * long as its center is not waiting for payment.
     */
    private void checkToProcessOrders() {
        for (int i = 0; i < orders.size(); i++) {
            UpOrder upOrder = orders.get(i);
            ScienceCenter scienceCenter = upOrder.scienceCenter;
            if (!scienceCenter.isWaitingForPayment()) {
                applyOrder(upOrder);
            }
        }
    }


    private void applyOrder(UpOrder upOrder) {
        ScienceCenter scienceCenter = upOrder.scienceCenter;
        scienceCenter.setRequestsByUpgrade(upOrder.upgrade);
    }


    /**
     * Clears every upgrade's flags and progress, empties the order queue and then lets the
     * upgrades UI refresh. The u* production flags and effects already applied elsewhere are not
     * reset here.
     */
    public void defaultValues() {
        for (Upgrade upgrade : upgrades) {
            upgrade.defaultValues();
        }

        orders.clear();

        onUpgradesReturnedToDefaultValues();
    }


    public boolean contains(Upgrade upgrade) {
        for (Upgrade u : upgrades) {
            if (u == upgrade) return true;
        }
        return false;
    }


    boolean isResearched(UpType upType) {
        // getUpgrade finds a match for every type, since initUpgrades created one Upgrade per
        // UpType.
        Upgrade upgrade = getUpgrade(upType);
        return upgrade.researched;
    }


    public void onEndCreation() {

    }


    @Override
    public void moveActually() {
        repeatProcessOrders.move();

        for (Upgrade upgrade : upgrades) {
            upgrade.moveActually();
        }
    }


    @Override
    public void moveVisually() {
        for (Upgrade upgrade : upgrades) {
            upgrade.moveVisually();
        }
    }


    /**
     * Scans in UpType order and returns the first upgrade that is neither activated nor in
     * research state, or null if there is none.
     */
    public Upgrade getFirstNotActivatedUpgrade() {
        for (Upgrade upgrade : upgrades) {
            if (upgrade.activated) continue;
            if (upgrade.isInResearchState()) continue;

            return upgrade;
        }

        return null;
    }


    public void onScienceCenterBurnedPayment(ScienceCenter scienceCenter) {
        // Takes the first queued order for this center. Removing it before research starts stops
        // checkToProcessOrders from applying it again, and the final check lets the remaining
        // orders proceed.
        UpOrder order = getOrder(scienceCenter);
        removeOrder(order);

        launchResearch(scienceCenter, order.upgrade);

        checkToProcessOrders();
    }


    public void doCancelOrder(Upgrade upgrade, ScienceCenter scienceCenter) {
        // The ordered flag is cleared even when no matching order exists. The UI and the center
        // are notified only when an order was actually removed.
        upgrade.setOrdered(false);
        UpOrder upOrder = getOrder(upgrade, scienceCenter);
        if (upOrder == null) return;

        removeOrder(upOrder);
        checkToProcessOrders();
        Scenes.upgradesUI.onUpgradeStatusChanged(upgrade);
        scienceCenter.onUpgradeCanceled();
    }


    /**
     * Upgrades researching at this center have their center dropped and their factor reset.
     * Orders queued for this center are cancelled as with doCancelOrder.
     */
    public void onScienceCenterDied(ScienceCenter scienceCenter) {
        // Walks backwards because doCancelOrder removes entries from orders during the loop.
        for (int i = orders.size() - 1; i >= 0; i--) {
            UpOrder order = orders.get(i);
            if (order.scienceCenter != scienceCenter) continue;
            doCancelOrder(order.upgrade, scienceCenter);
        }

        // Upgrades already researching here lost their order at payment, so the first loop does
        // not reach them.
        for (int i = upgrades.size() - 1; i >= 0; i--) {
            Upgrade upgrade = upgrades.get(i);
            if (upgrade.scienceCenter != scienceCenter) continue;

            upgrade.stopResearch();
            upgrade.setOrdered(false);
        }
    }


    void applyActivationEffect(Upgrade upgrade) {
        upSpecifications.applyActivationEffect(upgrade);
    }


    public void onResearchFinished(Upgrade upgrade) {
        Scenes.upgradesUI.onUpgradeStatusChanged(upgrade);
    }


    public UpOrder getOrder(ScienceCenter scienceCenter) {
        for (UpOrder order : orders) {
            if (order.scienceCenter == scienceCenter) return order;
        }

        return null;
    }


    public UpOrder getOrder(Upgrade upgrade, ScienceCenter scienceCenter) {
        for (UpOrder order : orders) {
            if (order.scienceCenter != scienceCenter) continue;
            if (order.upgrade != upgrade) continue;

            return order;
        }

        return null;
    }


    /**
     * Looks up the speed multiplier for the type and passes it on; used both after payment and by
     * Upgrade.decode when it resumes saved research.
     */
    public void launchResearch(ScienceCenter scienceCenter, Upgrade upgrade) {
        double researchSpeed = getUpgradeResearchSpeed(upgrade.type);
        upgrade.launchResearch(scienceCenter, researchSpeed);
    }


    private double getUpgradeResearchSpeed(UpType upType) {
        return upSpecifications.getUpgradeResearchSpeed(upType);
    }


    public Upgrade getUpgrade(UpType type) {
        for (Upgrade upgrade : upgrades) {
            if (upgrade.type == type) return upgrade;
        }

        return null;
    }


    public boolean isResearchingSomething() {
        for (Upgrade upgrade : upgrades) {
            if (upgrade.isInResearchState()) {
                return true;
            }
        }

        return false;
    }


    @Override
    public String encode() {
        // Upgrades are joined by commas with a trailing comma, then '>', then orders the same way,
        // e.g. "unit_hp_1 false false false 0.0 -1,...,>motivator 7,".
        StringBuilder stringBuilder = new StringBuilder();

        for (Upgrade upgrade : upgrades) {
            stringBuilder.append(upgrade.encode()).append(",");
        }
        stringBuilder.append(">");

        for (UpOrder order : orders) {
            stringBuilder.append(order.encode()).append(",");
        }

        return stringBuilder.toString();
    }


    @Override
    public void decode(String source) {
        if (source == null) return;

        // With no orders the string ends in '>', and split drops the empty trailing part, so parts
        // has length 1. For the same reason the trailing comma yields no empty piece.
        String[] parts = source.split(">");
        String[] data = parts[0].split(",");
        UpType type;
        for (String piece : data) {
            // The first word of each piece is the type name, which selects the Upgrade to decode
            // it; valueOf throws on a name that is not an UpType constant.
            type = UpType.valueOf(piece.split(" ")[0]);
            getUpgrade(type).decode(piece);
        }

        if (parts.length > 1) {
            data = parts[1].split(",");
            for (String piece : data) {
                String[] ss = piece.split(" ");

                type = UpType.valueOf(ss[0]);
                int scienceCenterId = Integer.valueOf(ss[1]);
                Planet planet = gameController.planetsManager.getPlanetById(scienceCenterId);
                // 37 is the science center planet type
                if (planet != null && !planet.isNot(37)) {
                    Upgrade upgrade = getUpgrade(type);
                    ScienceCenter scienceCenter = (ScienceCenter) planet;
                    // Restored orders go through addOrder, which marks the upgrade ordered again
                    // and tries to process it at once; entries whose planet is missing or of
                    // another type are skipped.
                    addOrder(upgrade, scienceCenter);
                }
            }
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> savesNode) {
        // The whole state is stored as a single child named "code" that holds the encode string,
        // and loadFrom reads that same child back.
        savesNode.addChild("code", encode());
    }


    @Override
    public void loadFrom(NodeYio<String, String> savesNode) {
        decode(savesNode.getChild("code").getValue());
    }


    @Override
    public void updateReferences() {

    }
}
