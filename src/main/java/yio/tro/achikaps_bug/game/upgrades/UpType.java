package yio.tro.achikaps_bug.game.upgrades;

/**
 * Order matters. UpgradesManager creates its list in this order, so getFirstNotActivatedUpgrade
 * and the save string follow it. Names are saved and read back with valueOf, so renaming a
 * constant stops saves that hold the old name from loading.
 */
public enum UpType {

    unit_hp_1,                          // friendly units get more HP
    buildings_hp_1,                     // friendly planets get more HP
    turret_damage_1,                    // turret damage increased
    laser_damage_1,                     // laser damage increased

    unit_hp_2,                          // another HP increase for units
    buildings_hp_2,                     // another HP increase for planets
    turret_damage_2,                    // another turret damage increase
    laser_damage_2,                     // another laser damage increase

    explore_the_territory,              // spawns friendly base if it's absent
    strong_enemies,                     // enemies are stronger
    garbage_factory,                    // make it possible to build garbage factories
    motivator,                          // make it possible to build motivators
    pearl_factory_production,           // enable production for all controlled pearl factories
    /**
     * Each production type sets its own production flag in UpgradesManager when activated.
     */
    metal_production,
    farm_production,
    meat_grinder_production,
    laboratory_production,
    pacifier,                           // make it possible to build pacifiers
    transmitter,                        // make it possible to build transmitters
    drone_speed,                        // cargo drones become faster
    conciliation,                       // enemy base becomes ready to make peace
}
