/*
 * Grants blessings and runs their lasting effect, driven by moveActually each simulation step. A
 * short repeat checks requirements and grants blessings only while transmitterDetected is set. A
 * long repeat, moved only once the fountain flag is on, drops a random normal mineral onto a
 * random linked planet. transmitterDetected is recomputed from the player planets and kept in
 * saves.
 */
package yio.tro.achikaps_bug.game.blessings;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.transmitter.Transmitter;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

/**
 * Blessings of the mysterious entity, reached through a transmitter. While a transmitter stands,
 * each blessing whose requirement is met is granted for the rest of the match (the flags live in
 * GameRules). The fountain blessing then brings a free mineral now and then.
 */
public class BlessingsManager implements SavableYio, RestorableYio {

    GameController gameController;
    public ArrayList<BlessingItem> items;
    public boolean transmitterDetected;
    RepeatYio<BlessingsManager> repeatCheckRequirements;
    RepeatYio<BlessingsManager> repeatFountain;


    public BlessingsManager(GameController gameController) {
        this.gameController = gameController;
        items = new ArrayList<>();
        // Required values are 50 modules built, 10 waves survived and 100 enemies killed.
        items.add(new BlessingItem(this, BlessingItem.FOUNTAIN, 50));
        items.add(new BlessingItem(this, BlessingItem.FREEDOM, 10));
        items.add(new BlessingItem(this, BlessingItem.ARMOR, 100));
        initRepeats();
        defaultValues();
    }


    private void initRepeats() {
        // Runs every 60 steps; by the fountain's 1800-step, 30-second period, that is once per
        // second of game time.
        repeatCheckRequirements = new RepeatYio<BlessingsManager>(this, 60) {
            @Override
            public void performAction() {
                parent.checkRequirements();
            }
        };

        // One free mineral every 30 seconds of game time.
        repeatFountain = new RepeatYio<BlessingsManager>(this, 1800) {
            @Override
            public void performAction() {
                parent.applyFountain();
            }
        };
    }


    public void defaultValues() {
        transmitterDetected = false;
    }


    public void moveVisually() {

    }


    public void moveActually() {
        repeatCheckRequirements.move();
        // The fountain timer does not advance before the blessing is granted.
        if (GameRules.blessingFountain) {
            repeatFountain.move();
        }
    }


    private void checkRequirements() {
        if (!transmitterDetected) return;
        if (gameController.gameMode == 3) return;

        for (BlessingItem item : items) {
            // Already granted items are skipped, and several items can be granted in one pass.
            if (item.isActivated()) continue;
            if (!item.isRequirementMet()) continue;
            item.activate();
        }
    }


    private void applyFountain() {
        Planet planet = gameController.planetsManager.getRandomLinkedPlanet();
        // Each of these early returns just skips this round; nothing is retried before the next
        // period.
        if (planet == null) return;
        if (!planet.canFitMoreMinerals()) return;

        int[] types = MineralType.normalMineralTypes;
        int type = types[YioGdxGame.random.nextInt(types.length)];
        // The type is drawn before the acceptance check, so a refused type wastes the round rather
        // than trying another type.
        if (!planet.acceptsMineral(type)) return;
        MineralFactory.createMineral(gameController, type, planet);
    }


    public void onEndCreation() {
        updateTransmitterState();
    }


    public void updateTransmitterState() {
        // The flag is reset first so that a dead or missing transmitter clears it. The first
        // living Transmitter among the player planets sets it and ends the scan.
        transmitterDetected = false;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!(planet instanceof Transmitter)) continue;
            if (!planet.isAlive()) continue;
            transmitterDetected = true;
            return;
        }
    }


    /**
     * Grants every flag directly, ignoring both the requirements and the transmitter.
     */
    public void activateAllBlessings() {
        for (BlessingItem item : items) {
            item.activate();
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        // Only the transmitter flag is written by this manager.
        node.addChild("transmitter_detected", transmitterDetected);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        transmitterDetected = node.getChild("transmitter_detected").getBooleanValue();
    }


    @Override
    public void updateReferences() {

    }
}
