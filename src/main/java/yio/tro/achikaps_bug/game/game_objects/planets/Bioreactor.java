/*
 * Turns units into resources and periodically lures idle units toward itself. A player-set
 * intensity drives a RepeatYio. Each time it fires, it picks the nearest idle, non-busy, living
 * unit and gives it a work-on-planet task. Units handed over through onReceivedWorkSignal are
 * queued, and move() processes one queued unit per call: it kills the unit and creates minerals of
 * types 3 and 9 at this planet. Intensity is saved and restored, and restoring it through
 * setIntensity also rebuilds the repeat period.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeBioreactor;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class Bioreactor extends WorkablePlanet {

    /**
     * Applied as this planet's mineralsLimit in initMineralsLimit.
     */
    public static final int BIOREACTOR_MINERAL_LIMIT = 15;
    /**
     * Hold the counts rolled by the most recent processUnitIntoResources call; each call
     * overwrites both.
     */
    private int boneNumber, meatNumber;
    /**
     * Unit-count threshold for findFreeUnit: at or above it, the search switches from a full scan
     * to random sampling, and it is also the number of samples drawn.
     */
    public static final int CUT_SEARCH_NUMBER = 100;
    /**
     * Bait rate set through setIntensity; 0 disables baiting, otherwise the repeat period is 3600
     * / intensity move calls.
     */
    int intensity;
    /**
     * Units waiting to be processed; move() consumes one per call from the front of the list.
     */
    ArrayList<Unit> unitsToKill;
    /**
     * Tracks whether unitsToKill still holds units, so move() touches the list only when something
     * is queued.
     */
    boolean hasSomeUnitsToKill;
    RepeatYio<Bioreactor> repeatBaitUnit;


    public Bioreactor(GameController gameController) {
        super(gameController);

        // init
        intensity = 0;
        unitsToKill = new ArrayList<>();
        hasSomeUnitsToKill = false;
        // The initial frequency of 1 is replaced by setIntensity, and while intensity is 0 move()
        // never advances this repeat.
        repeatBaitUnit = new RepeatYio<Bioreactor>(this, 1) {
            @Override
            public void performAction() {
                parent.baitUnitIntoBioreactor();
            }
        };
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = BIOREACTOR_MINERAL_LIMIT;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // A fresh list iterator sits at index 0, so the unit is inserted at the front and becomes
        // the next one processed, last in first out.
        hasSomeUnitsToKill = true;
        unitsToKill.listIterator().add(unit);
    }


    private void processUnitIntoResources(Unit unit) {
        unit.kill();

        // nextInt(2) yields 0 or 1, so 4 or 5 minerals of type 3 are created here, and below 2 or
        // 3 of type 9.
        meatNumber = YioGdxGame.random.nextInt(2) + 4;
        int i;
        for (i = 0; i < meatNumber; i++) {
            MineralFactory.createMineral(gameController, 3, this);
        }
        boneNumber = YioGdxGame.random.nextInt(2) + 2;
        for (i = 0; i < boneNumber; i++) {
            MineralFactory.createMineral(gameController, 9, this);
        }

        gameController.scenario.notifyAboutEvent(11, unit);
        startSlowEffect();
    }


    private void baitUnitIntoBioreactor() {
        Unit freeUnit = findFreeUnit();
        // No eligible unit this round; the repeat simply tries again the next time it fires.
        if (freeUnit == null) return;

        freeUnit.setTask(UseTaskManager.getInstance().getTaskWorkOnPlanet(this));
    }


    /**
     * With fewer than 100 units every unit is scanned for the nearest one; otherwise 100 random
     * draws keep the cost bounded. The result is null when no unit is idle, free and alive.
     */
    private Unit findFreeUnit() {
        if (gameController.unitsManager.units.size() < CUT_SEARCH_NUMBER) {
            return searchAllUnits();
        } else {
            return searchFewRandomUnits();
        }
    }


    /**
     * Draws 100 random units, where draws can repeat, and keeps the nearest eligible one by
     * fastDistanceTo. Eligible means in the idle workgroup, not busy and alive.
     */
    private Unit searchFewRandomUnits() {
        Unit bestUnit = null;
        double bestDistance = 0;
        for (int i = 0; i < CUT_SEARCH_NUMBER; i++) {
            Unit unit = gameController.unitsManager.getRandomUnit();

            if (unit.getWorkgroup() != Workgroup.workgroupIdle) continue;
            if (unit.isBusy()) continue;
            if (!unit.isAlive()) continue;
            double currentDistance = fastDistanceTo(unit);
            if (bestUnit == null || currentDistance < bestDistance) {
                bestUnit = unit;
                bestDistance = currentDistance;
            }
        }

        // If every sample missed, a linear scan takes the first eligible unit in list order, which
        // need not be the nearest; the result stays null only if no unit qualifies at all.
        if (bestUnit == null) {
            for (Unit unit : gameController.unitsManager.units) {
                if (unit.getWorkgroup() != Workgroup.workgroupIdle) continue;
                if (unit.isBusy()) continue;
                if (!unit.isAlive()) continue;
                bestUnit = unit;
                break;
            }
        }
        return bestUnit;
    }


    /**
     * Finds the nearest eligible unit over the whole list; on equal distances the earlier unit
     * wins because the comparison is strict.
     */
    private Unit searchAllUnits() {
        Unit bestUnit = null;
        double bestDistance = 0;
        for (Unit unit : gameController.unitsManager.units) {
            if (unit.getWorkgroup() != Workgroup.workgroupIdle) continue;
            if (unit.isBusy()) continue;
            if (!unit.isAlive()) continue;
            double currentDistance = fastDistanceTo(unit);
            if (bestUnit == null || currentDistance < bestDistance) {
                bestUnit = unit;
                bestDistance = currentDistance;
            }
        }
        return bestUnit;
    }


    @Override
    public void move() {
        super.move();

        if (intensity > 0) {
            repeatBaitUnit.move();
        }

        // Handles exactly one queued unit per move call, taken from the front of unitsToKill.
        if (hasSomeUnitsToKill) {
            ListIterator<Unit> iterator = unitsToKill.listIterator();
            processUnitIntoResources(iterator.next());
            iterator.remove();

            // After remove() the iterator is back at index 0, so hasNext() reports whether any
            // unit is still queued.
            if (!iterator.hasNext()) hasSomeUnitsToKill = false;
        }
    }


    @Override
    protected void initType() {
        type = 21;
    }


    @Override
    protected void moveParticles() {

    }


    @Override
    protected void onClicked() {
        super.onClicked();

        // Binds the shared bioreactor panel to this planet before building it.
        Scenes.bioreactorPanel.setBioreactor(this);
        Scenes.bioreactorPanel.create();
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public String getNameKey() {
        return "bioreactor";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_bioreactor";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public void onBuilt() {
        angle = (float) Yio.getRandomAngle();
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeBioreactor();
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.04f * GraphicsYio.width;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("bio_intensity", intensity);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        // Goes through setIntensity rather than the field, so the repeat period is recomputed for
        // the loaded value.
        setIntensity(node.getChild("bio_intensity").getIntValue());
    }


    public void setIntensity(int newIntensity) {
        intensity = newIntensity;

        updateRepeatBaitFrequency();
    }


    /**
     * Example: intensity 10 gives a period of 3600 / 10 = 360 with countdown 359, using integer
     * division. Intensity 0 leaves the frequency at 1, which goes unused because move() skips the
     * repeat.
     */
    private void updateRepeatBaitFrequency() {
        if (intensity == 0) {
            repeatBaitUnit.setFrequency(1);
        } else {
            repeatBaitUnit.setFrequency(3600 / intensity);
            repeatBaitUnit.setCountDown(repeatBaitUnit.getFrequency() - 1);
        }
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    public int getIntensity() {
        return intensity;
    }
}
