/*
 * Holds the per-type data behind upgrades: the price array, the effect run once an upgrade
 * activates, the research speed multiplier, whether an upgrade may be offered yet, and the card
 * background colour. Each method is a switch over UpType, so a new type needs a case in each
 * switch whose default does not suit it. UpgradesManager owns one instance and uses it for prices
 * in updatePrices, for speeds in launchResearch and for effects through Upgrade.activate. The back
 * reference to the manager is how effects reach the GameController and the manager's production
 * flags.
 */
package yio.tro.achikaps_bug.game.upgrades;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_list.UpgViewBackground;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class UpSpecifications {

    private final UpgradesManager upgradesManager;


    public UpSpecifications(UpgradesManager upgradesManager) {
        this.upgradesManager = upgradesManager;
    }


    /**
     * Returns a fresh array on each call, and Upgrade.setPrice copies it entry by entry into its
     * price list. The arrays do not all have the same length: turret_damage_1 has two entries
     * while the other types have three, so code reading the price list should go by its size
     * rather than assume a count.
     */
    int[] getUpgradePrice(Upgrade upgrade) {
        switch (upgrade.type) {
            // Each of the current UpType constants has its own case below, so this branch is
            // reached only by a constant that has no case here.
            default:
                return null;
            case unit_hp_1:
                return new int[]{15, 13, 13};
            case unit_hp_2:
                return new int[]{15, 13, 13};
            case buildings_hp_1:
                return new int[]{1, 5, 13};
            case buildings_hp_2:
                return new int[]{13, 13, 9};
            case laser_damage_1:
                return new int[]{9, 9, 9};
            case laser_damage_2:
                return new int[]{13, 9, 15};
            case turret_damage_1:
                return new int[]{5, 5};
            case turret_damage_2:
                return new int[]{13, 13, 5};
            case explore_the_territory:
                return new int[]{12, 7, 7};
            case strong_enemies:
                return new int[]{9, 9, 8};
            case garbage_factory:
                return new int[]{0, 0, 5};
            case motivator:
                return new int[]{5, 5, 5};
            case pearl_factory_production:
                return new int[]{13, 0, 0};
            case metal_production:
                return new int[]{13, 1, 1};
            case farm_production:
                return new int[]{13, 3, 3};
            case meat_grinder_production:
                return new int[]{13, 4, 4};
            case laboratory_production:
                return new int[]{13, 5, 5};
            case pacifier:
                return new int[]{0, 3, 4};
            case transmitter:
                return new int[]{13, 13, 13};
            case drone_speed:
                return new int[]{12, 7, 7};
            case conciliation:
                return new int[]{16, 16, 16};
        }
    }


    /**
     * Runs the one-time effect of an upgrade; it is called from Upgrade.activate, both when
     * research completes and when a saved game marks the upgrade activated. Effects fall into
     * three groups: calls into the game's managers (hit points, damage, drone speed, friendly
     * base, enemy behaviour), static GameRules switches for new buildings, and the production
     * flags on UpgradesManager. Nothing here checks for an earlier run, so every call invokes the
     * effect again. Each tier-1 and tier-2 pair shares one increase method, which is called once
     * per tier.
     */
    void applyActivationEffect(Upgrade upgrade) {
        switch (upgrade.type) {
            case unit_hp_1:
                getGameController().unitsManager.increaseMaxUnitHp();
                break;
            case unit_hp_2:
                getGameController().unitsManager.increaseMaxUnitHp();
                break;
            case buildings_hp_1:
                getGameController().planetsManager.increaseDefMaxHp();
                break;
            case buildings_hp_2:
                getGameController().planetsManager.increaseDefMaxHp();
                break;
            case laser_damage_1:
                getGameController().planetsManager.increaseLaserDamage();
                break;
            case laser_damage_2:
                getGameController().planetsManager.increaseLaserDamage();
                break;
            case turret_damage_1:
                getGameController().planetsManager.increaseTurretDamage();
                break;
            case turret_damage_2:
                getGameController().planetsManager.increaseTurretDamage();
                break;
            case explore_the_territory:
                getGameController().friendlyBaseManager.checkToSpawnIfAbsent();
                break;
            case strong_enemies:
                getGameController().enemiesManager.setEnhancedEnemies(true);
                break;
            // Building unlocks set a static GameRules flag first and only then notify the
            // construction dialog, so the dialog sees the new permission when it reacts.
            case garbage_factory:
                GameRules.garbageFactoryEnabled = true;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
            case motivator:
                GameRules.motivatorEnabled = true;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
            // The production upgrades only set a public flag on the manager and call nothing else,
            // so their effect is whatever reads uPearls and the other flags.
            case pearl_factory_production:
                upgradesManager.uPearls = true;
                break;
            case metal_production:
                upgradesManager.uMetal = true;
                break;
            case farm_production:
                upgradesManager.uMeat = true;
                break;
            case meat_grinder_production:
                upgradesManager.uFood = true;
                break;
            case laboratory_production:
                upgradesManager.uChewingGum = true;
                break;
            case pacifier:
                GameRules.pacifierEnabled = true;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
            case transmitter:
                GameRules.transmitterEnabled = true;
                Scenes.constructionDialog.onBuildingsPermissionsChanged();
                break;
            case drone_speed:
                getGameController().cargoDronesManager.onDroneSpeedUpgradeResearched();
                break;
            case conciliation:
                getGameController().enemiesManager.enemyBaseManager.setReadyToMakePeace(true);
                break;
        }
    }


    /**
     * Effects reach the game through the manager's controller; the UpgradesManager constructor
     * sets gameController before it creates this object.
     */
    private GameController getGameController() {
        return upgradesManager.gameController;
    }


    /**
     * Returns a multiplier on a base of 1; types without a case, such as unit_hp_2 and
     * laboratory_production, research at 1. Upgrade.launchResearch multiplies it by 0.01 to get
     * the appear speed of the research factor. So unit_hp_1 at 1 + 2 = 3 gives 0.03, while
     * drone_speed at 1 - 0.75 = 0.25 gives 0.0025, twelve times slower. Across the current cases
     * the result stays between 0.25 and 3, so it is always positive.
     */
    double getUpgradeResearchSpeed(UpType upType) {
        double speed = 1;
        switch (upType) {
            case unit_hp_1:
                speed += 2;
                break;
            case buildings_hp_1:
                speed += 2;
                break;
            case laser_damage_1:
                speed += 1;
                break;
            case laser_damage_2:
                speed -= 0.1;
                break;
            case turret_damage_1:
                speed += 1;
                break;
            case turret_damage_2:
                speed -= 0.1;
                break;
            case explore_the_territory:
                speed -= 0.5;
                break;
            case strong_enemies:
                speed -= 0.2;
                break;
            case garbage_factory:
                speed -= 0.25;
                break;
            case motivator:
                speed -= 0.15;
                break;
            case pearl_factory_production:
                speed += 0.2;
                break;
            case metal_production:
                speed += 0.2;
                break;
            case farm_production:
                speed += 0.2;
                break;
            case meat_grinder_production:
                speed += 0.1;
                break;
            case pacifier:
                speed += 2;
                break;
            case transmitter:
                speed -= 0.5;
                break;
            case drone_speed:
                speed -= 0.75;
                break;
            case conciliation:
                speed -= 0.5;
                break;
        }
        return speed;
    }


    boolean isResearched(UpType upType) {
        return upgradesManager.isResearched(upType);
    }


    /**
     * Second-tier upgrades unlock only once their first tier is researched, not merely ordered or
     * in progress. Every other type, the first tiers included, is available from the start.
     */
    public boolean isAvailable(UpType upType) {
        switch (upType) {
            default:
                return true;
            case unit_hp_2:
                return isResearched(UpType.unit_hp_1);
            case buildings_hp_2:
                return isResearched(UpType.buildings_hp_1);
            case laser_damage_2:
                return isResearched(UpType.laser_damage_1);
            case turret_damage_2:
                return isResearched(UpType.turret_damage_1);
        }
    }


    /**
     * Picks the colour of an upgrade's card in the upgrades list. Both tiers of a family share a
     * colour: unit_hp is green, buildings_hp blue, and both damage families red. Constants without
     * a case fall back to yellow, which strong_enemies, meat_grinder_production and pacifier also
     * return explicitly.
     */
    public UpgViewBackground getBackground(UpType upType) {
        switch (upType) {
            default:
                return UpgViewBackground.yellow;
            case conciliation:
                return UpgViewBackground.green;
            case unit_hp_1:
            case unit_hp_2:
                return UpgViewBackground.green;
            case buildings_hp_1:
            case buildings_hp_2:
                return UpgViewBackground.blue;
            case laser_damage_1:
            case laser_damage_2:
                return UpgViewBackground.red;
            case turret_damage_1:
            case turret_damage_2:
                return UpgViewBackground.red;
            case explore_the_territory:
                return UpgViewBackground.cyan;
            case strong_enemies:
                return UpgViewBackground.yellow;
            case garbage_factory:
                return UpgViewBackground.green;
            case motivator:
                return UpgViewBackground.pink;
            case pearl_factory_production:
                return UpgViewBackground.green;
            case metal_production:
                return UpgViewBackground.cyan;
            case farm_production:
                return UpgViewBackground.red;
            case meat_grinder_production:
                return UpgViewBackground.yellow;
            case laboratory_production:
                return UpgViewBackground.pink;
            case pacifier:
                return UpgViewBackground.yellow;
            case transmitter:
                return UpgViewBackground.cyan;
            case drone_speed:
                return UpgViewBackground.pink;
        }
    }
}
