/*
 * Tracks the state of one upgrade during a game: ordered, researching, researched and activated,
 * with research progress held in a FactorYio that starts at 0. UpgradesManager starts research
 * through launchResearch after a science center pays, then advances every upgrade each tick
 * through moveActually. Progress moves only while the assigned center is set, active and alive. On
 * reaching 1 the upgrade applies its effect and notifies the manager. encode and decode save and
 * restore the flags, the progress and the center id, and decode can resume research that was in
 * progress.
 */
package yio.tro.achikaps_bug.game.upgrades;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.AcceleratableYio;
import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class Upgrade implements AcceleratableYio, EncodeableYio {

    public boolean activated, researched, ordered; // activated means parameters of this upgrade have been applied, researched means upgrade was created
    public FactorYio researchFactor;
    public UpType type;
    public ArrayList<Integer> price;
    UpgradesManager upgradesManager;
    ScienceCenter scienceCenter;


    public Upgrade(UpgradesManager upgradesManager, UpType type) {
        this.upgradesManager = upgradesManager;
        this.type = type;
        researchFactor = new FactorYio();
        price = new ArrayList<>();
        scienceCenter = null;
    }


    public void defaultValues() {
        researchFactor.setValues(0, 0);
        researchFactor.stop();
        activated = false;
        researched = false;
        ordered = false;
    }


    /**
     * Progress restarts from 0 on every launch, and the appear speed is 0.01 times the multiplier
     * from UpSpecifications, e.g. 0.03 for unit_hp_1. Callers that resume saved progress, like
     * decode, must set the value again afterwards.
     */
    public void launchResearch(ScienceCenter scienceCenter, double researchSpeed) {
        this.scienceCenter = scienceCenter;
        researchFactor.setValues(0, 0);
        researchFactor.appear(0, 0.01 * researchSpeed);
    }


    public void stopResearch() {
        scienceCenter = null;
        researchFactor.reset();
    }


    public boolean isResearched() {
        return researched;
    }


    public boolean isInResearchState() {
        // && binds tighter than ||, so this is true when the upgrade is ordered, or when its
        // factor is still appearing and it is not yet researched.
        return ordered || researchFactor.isInAppearState() && !researched;
    }


    public boolean isOrdered() {
        return ordered;
    }


    void setPrice(int[] src) {
        price.clear();
        for (int i = 0; i < src.length; i++) {
            price.add(src[i]);
        }
    }


    @Override
    public void moveActually() {
        moveResearch();
    }


    private void moveResearch() {
        // No progress is made while the center is missing, inactive or dead. The factor keeps its
        // value meanwhile, so research continues from that point if the same center becomes usable
        // again.
        if (!canContinueResearching()) return;
        boolean moved = researchFactor.move();
        if (moved) {
            checkToFinishResearch();
        }
    }


    boolean canContinueResearching() {
        return scienceCenter != null && scienceCenter.active && scienceCenter.isAlive();
    }


    public void activate() {
        upgradesManager.applyActivationEffect(this);
        activated = true;
    }


    private void checkToFinishResearch() {
        // Checked only on moves that changed the factor. At 1 or more the upgrade is marked
        // researched, its effect is applied through activate, and the manager then updates the UI.
        if (researchFactor.get() < 1) return;
        researched = true;
        activate();
        upgradesManager.onResearchFinished(this);
    }


    @Override
    public void moveVisually() {
        // do not need this
    }


    String getKey() {
        return "" + type;
    }


    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }


    @Override
    public String encode() {
        // Six space-separated fields: type, activated, researched, ordered, progress and science
        // center id, with -1 for no center, e.g. "motivator false false true 0.5 7".
        return "" + type + " " + activated + " " + researched + " " + ordered + " "
                + researchFactor.get() + " " + getScienceCenterId();
    }


    public int getScienceCenterId() {
        return scienceCenter == null ? -1 : scienceCenter.getId();
    }


    @Override
    public void decode(String source) {
        String[] split = source.split(" ");
        // An activated upgrade is restored as researched and ordered, and its effect is run again,
        // because effects live in other managers and in game rules rather than in this object.
        if (Boolean.valueOf(split[1])) {
            researched = true;
            ordered = true;
            activate();
        } else {
            researched = Boolean.valueOf(split[2]);
            // The length checks let strings with fewer fields still load; the progress and the
            // center id are read together.
            if (split.length > 3) {
                ordered = Boolean.valueOf(split[3]);
            }
            if (split.length > 4) {
                double value = Double.valueOf(split[4]);
                int scId = Integer.valueOf(split[5]);
                if (scId >= 0) {
                    Planet planet = upgradesManager.gameController.planetsManager.getPlanetById(scId);
                    if (planet instanceof ScienceCenter) {
                        // launchResearch resets progress to 0, so the saved value must be written
                        // after it. If the id does not name a ScienceCenter, the upgrade stays
                        // without research.
                        upgradesManager.launchResearch((ScienceCenter) planet, this);
                        researchFactor.setValues(value, 0);
                    }
                }
            }
        }
    }


    @Override
    public String toString() {
        return "[Upgrade: " + type +
                ", ordered=" + ordered +
                ", researched=" + researched +
                ']';
    }
}
