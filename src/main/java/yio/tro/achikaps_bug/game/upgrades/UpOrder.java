/*
 * Pairs one upgrade with the science center that should research it, as a pooled entry in
 * UpgradesManager's order queue. The manager fills it through the setters and reads both
 * references when it processes or matches orders. decode is empty because UpgradesManager.decode
 * rebuilds orders itself through addOrder.
 */
package yio.tro.achikaps_bug.game.upgrades;

import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class UpOrder implements ReusableYio, EncodeableYio {

    Upgrade upgrade;
    ScienceCenter scienceCenter;
    private final UpgradesManager upgradesManager;


    public UpOrder(UpgradesManager upgradesManager) {
        this.upgradesManager = upgradesManager;

        reset();
    }


    @Override
    public void reset() {
        upgrade = null;
        scienceCenter = null;
    }


    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
    }


    public void setScienceCenter(ScienceCenter scienceCenter) {
        this.scienceCenter = scienceCenter;
    }


    public ScienceCenter getScienceCenter() {
        return scienceCenter;
    }


    public Upgrade getUpgrade() {
        return upgrade;
    }


    @Override
    public String encode() {
        // Written as "<type> <centerId>", the two fields that UpgradesManager.decode splits on a
        // space.
        return upgrade.type + " " + scienceCenter.getId();
    }


    @Override
    public void decode(String source) {
        // do nothing
    }
}
