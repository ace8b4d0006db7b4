/*
 * Draws every visible planet each frame in four passes over the planets manager's lists: effects,
 * decorations, base sprites, then stored minerals, so each later pass paints over the earlier
 * ones. Base sprites come from getPlanetTexture, which maps a planet's type number to a
 * three-texture set and picks one texture by the current zoom quality. Player planets go through
 * all four passes, while other planets get only effects and bases. Overlapped type-14 planets are
 * drawn in two layers: a bottom sprite with the other bases and a top sprite after all of them.
 * loadTextures must run before render.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PowerStation;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderPlanets extends GameRender{
    /**
     * Drawn for a planet's active effect, scaled to its effect radius and faded by its effect
     * alpha.
     */
    TextureRegion selectionTexture;
    /**
     * Deactivation overlay for every planet that is not a PowerStation; see getDeactivatedTexture.
     */
    TextureRegion deactivatedTexture;
    TextureRegion deactivatedPowerStation;
    /**
     * Each base sprite holds three textures, and the render code fetches one with
     * getTexture(getCurrentZoomQuality()).
     */
    Storage3xTexture platform;
    Storage3xTexture factory;
    Storage3xTexture deposit;
    private Storage3xTexture boneDeposit;
    Storage3xTexture mine;
    Storage3xTexture farm;
    Storage3xTexture meatGrinder;
    Storage3xTexture home;
    Storage3xTexture storage;
    Storage3xTexture lab;
    Storage3xTexture defense;
    Storage3xTexture altar;
    Storage3xTexture monument;
    Storage3xTexture palace;
    Storage3xTexture laser;
    /**
     * Obstacle sprites are built by loadObstacleTextures from separate files instead of
     * load3xTexture; obstacleBottom and obstacleTop are the two layers of an overlapped obstacle.
     */
    Storage3xTexture obstacle;
    Storage3xTexture obstacleTop;
    Storage3xTexture obstacleBottom;
    Storage3xTexture powerStation;
    Storage3xTexture enemySpawner;
    private Storage3xTexture windmill;
    private Storage3xTexture ammunition;
    private Storage3xTexture bioreactor;
    private Storage3xTexture enemyMachineGun;
    private Storage3xTexture enemyPlatform;
    private Storage3xTexture airport;
    private Storage3xTexture bombWorkshop;
    private Storage3xTexture limiter;
    private Storage3xTexture cargoStation;
    private Storage3xTexture droneAssembler;
    private Storage3xTexture smeltery;
    private Storage3xTexture garbageFactory;
    private Storage3xTexture friendlyPlatform;
    private Storage3xTexture friendlyFactory;
    private Storage3xTexture friendlyWorkshop;
    private Storage3xTexture friendlyTurret;
    private Storage3xTexture biobait;
    private Storage3xTexture pacifier;
    private Storage3xTexture enemyLaser;
    private Storage3xTexture transmitterBase;
    private Storage3xTexture softener;
    private Storage3xTexture eatery;
    private Storage3xTexture cottage;


    @Override
    protected void loadTextures() {
        platform = load3xTexture("way_planet");
        factory = load3xTexture("factory_planet");
        deposit = load3xTexture("deposit_planet");
        mine = load3xTexture("mine_planet");
        farm = load3xTexture("farm_planet");
        meatGrinder = load3xTexture("meatgrinder_planet");
        home = load3xTexture("home_planet");
        storage = load3xTexture("storage_planet");
        lab = load3xTexture("lab_planet");
        defense = load3xTexture("turret_planet");
        altar = load3xTexture("altar_planet");
        monument = load3xTexture("monument_planet");
        palace = load3xTexture("palace_planet");
        laser = load3xTexture("laser_planet");
        powerStation = load3xTexture("power_station");
        enemySpawner = load3xTexture("enemy_spawner");
        windmill = load3xTexture("windmill");
        ammunition = load3xTexture("ammunition");
        boneDeposit = load3xTexture("z_deposit_planet_bone");
        bioreactor = load3xTexture("bioreactor");
        enemyMachineGun = load3xTexture("enemy_machine_gun");
        enemyPlatform = load3xTexture("enemy_platform");
        airport = load3xTexture("airport");
        bombWorkshop = load3xTexture("bomb_workshop");
        limiter = load3xTexture("limiter");
        cargoStation = load3xTexture("cargo_station");
        droneAssembler = load3xTexture("drone_assembler");
        smeltery = load3xTexture("smeltery");
        garbageFactory = load3xTexture("garbage_factory");
        friendlyPlatform = load3xTexture("friendly_platform");
        friendlyFactory = load3xTexture("friendly_factory");
        friendlyWorkshop = load3xTexture("friendly_workshop");
        friendlyTurret = load3xTexture("friendly_turret");
        biobait = load3xTexture("biobait");
        pacifier = load3xTexture("pacifier");
        enemyLaser = load3xTexture("enemy_laser");
        transmitterBase = load3xTexture("transmitter_base");
        softener = load3xTexture("softener");
        eatery = load3xTexture("eatery");
        cottage = load3xTexture("cottage");

        loadObstacleTextures();

        selectionTexture = GraphicsYio.loadTextureRegion("game/selection.png", false);
        deactivatedTexture = GraphicsYio.loadTextureRegion("game/planets/deactivated.png", true);
        deactivatedPowerStation = GraphicsYio.loadTextureRegion("game/planets/deactivated_power_station.png", true);
    }


    /**
     * Fills all three levels of each obstacle sprite by hand through setNormalTexture,
     * setLowTexture and setLowestTexture.
     */
    private void loadObstacleTextures() {
        obstacle = new Storage3xTexture();
        obstacle.setNormalTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_planet.png", true));
        obstacle.setLowTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_planet_low.png", true));
        obstacle.setLowestTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_planet_lowest.png", true));

        obstacleTop = new Storage3xTexture();
        obstacleTop.setNormalTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_top.png", false));
        obstacleTop.setLowTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_top_low.png", false));
        obstacleTop.setLowestTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_top_lowest.png", false));

        obstacleBottom = new Storage3xTexture();
        obstacleBottom.setNormalTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_bottom.png", true));
        obstacleBottom.setLowTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_bottom_low.png", true));
        obstacleBottom.setLowestTexture(GraphicsYio.loadTextureRegion("game/planets/obstacle/obstacle_overlap_bottom_lowest.png", true));
    }


    @Override
    public void render() {
        // Order matters: effects and decorations are drawn first, so the selection glow,
        // deactivation overlay and decorations sit under the planet bases, and minerals go last so
        // they stay on top.
        renderAllEffects();
        renderAllDecorations();
        renderAllBases();
        renderAllMinerals();
    }



    @Override
    public void disposeTextures() {
        // Releases the textures this class loaded directly through GraphicsYio, the three single
        // regions here and the obstacle sets below.
        selectionTexture.getTexture().dispose();
        deactivatedTexture.getTexture().dispose();
        deactivatedPowerStation.getTexture().dispose();

        // Three iterations, one for each texture an obstacle Storage3xTexture was given in
        // loadObstacleTextures.
        for (int i = 0; i < 3; i++) {
            obstacle.getTexture(i).getTexture().dispose();
            obstacleBottom.getTexture(i).getTexture().dispose();
            obstacleTop.getTexture(i).getTexture().dispose();
        }
    }


    private void renderAllMinerals() {
        // Minerals are skipped entirely at zoom quality 0 and drawn only for player planets.
        if (getCurrentZoomQuality() > 0) {
            for (Planet planet : gameController.planetsManager.playerPlanets) {
                if (!planet.isVisible()) continue;
                renderStoredMinerals(planet);
            }
        }
    }


    private void renderAllBases() {
        // planets
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isVisible()) continue;
            renderBase(planet);
        }
        // Other planets get a base here, but renderAllDecorations and renderAllMinerals never
        // visit them.
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (!planet.isVisible()) continue;
            renderBase(planet);
        }

        // obstacle top
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (!planet.isOverlapped()) continue;
            if (!planet.isVisible()) continue;
            if (planet.getType() != 14) continue;

            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    obstacleTop.getTexture(getCurrentZoomQuality()),
                    planet,
                    planet.getAngle()
            );
        }
    }


    private void renderAllDecorations() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isVisible()) continue;
            renderDecoration(planet);
        }
    }


    private void renderAllEffects() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isVisible()) continue;
            renderEffect(planet);
        }

        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (!planet.isVisible()) continue;
            renderEffect(planet);
        }
    }


    private void renderEffect(Planet planet) {
        // The deactivation overlay is drawn before the selection effect, so the effect appears
        // over it.
        if (planet.isDeactivationIndicationVisible()) {
            renderDeactivationIndication(planet);
        }

        if (planet.isEffectActive()) {
            GraphicsYio.setBatchAlpha(batchMovable, planet.getEffectAlpha());
            GraphicsYio.drawFromCenter(batchMovable, selectionTexture, planet.position.x, planet.position.y, planet.getEffectRadius());
            // Alpha goes back to 1.0 right after the draw, so later sprites in the same batch are
            // not faded by this planet's effect alpha.
            GraphicsYio.setBatchAlpha(batchMovable, 1.0);
        }
    }


    private void renderDeactivationIndication(Planet planet) {
        // No deactivation overlay is drawn at zoom quality 0.
        if (getCurrentZoomQuality() == 0) return;

        // Size is view deactivation factor × 1.28 × internal radius; for example, a factor of 0.5
        // and a radius of 20 give 0.5 × 1.28 × 20 = 12.8, so the overlay grows as the factor
        // rises. It is rotated only when the planet reports an angle.
        if (planet.hasAngle()) {
            GraphicsYio.drawFromCenterRotated(
                    batchMovable, getDeactivatedTexture(planet),
                    planet.viewPosition.x, planet.viewPosition.y,
                    planet.getViewDeactivationFactor().get() * 1.28 * planet.getInternalRadius(), planet.getAngle()
            );
        } else {
            GraphicsYio.drawFromCenter(
                    batchMovable, getDeactivatedTexture(planet),
                    planet.viewPosition.x, planet.viewPosition.y,
                    planet.getViewDeactivationFactor().get() * 1.28 * planet.getInternalRadius()
            );
        }
    }


    private TextureRegion getDeactivatedTexture(Planet planet) {
        // PowerStation instances get their own overlay, and all other planets share
        // deactivatedTexture.
        if (planet instanceof PowerStation) {
            return deactivatedPowerStation;
        }

        return deactivatedTexture;
    }


    private void renderDecoration(Planet planet) {
        double f = planet.getViewFactor().get();

        // Decorations wait until the view factor reaches 0.9; a planet still at 0.85 shows none.
        if (f < 0.9) return;
        // At zoom quality 0 or below, decorations are drawn only when the graphics quality setting
        // is 2. For example, zoom quality 0 with setting 1 skips, and with setting 2 draws.
        if (getCurrentZoomQuality() <= 0 && SettingsManager.getInstance().graphicsQuality != 2) return;

        // The planet supplies the object that draws its decoration.
        planet.getDecorationRenderSystem().render(planet);
    }


    private void renderBase(Planet planet) {
        // A planet with its own render draws itself and skips the texture lookup and the type
        // switch entirely.
        if (planet.getRender() != null) {
            planet.getRender().renderPlanet(planet);
            return;
        }

        TextureRegion texture = getPlanetTexture(planet).getTexture(getCurrentZoomQuality());
        // The rotated draw is used only for planets that report an angle; the others are drawn
        // upright and centred on the planet.
        if (planet.hasAngle()) {
            GraphicsYio.drawFromCenterRotated(batchMovable, texture, planet, planet.getAngle());
        } else {
            GraphicsYio.drawFromCenter(batchMovable, texture, planet);
        }
    }


    private void renderStoredMinerals(Planet planet) {
        // Each stored mineral is drawn by renderMineral in list order, so later minerals overlap
        // earlier ones.
        for (Mineral mineral : planet.getStoredMinerals()) {
            renderMineral.render(mineral);
        }
    }


    private Storage3xTexture getDepositTexture(DepositPlanet depositPlanet) {
        // resType 1 selects the bone deposit; any other value, including 0, falls to the default
        // deposit.
        switch (depositPlanet.resType) {
            default:
                return deposit;
            case 1:
                return boneDeposit;
        }
    }


    public Storage3xTexture getPlanetTexture(Planet planet) {
        // Any type without a case, for example 0, 4, 15, 36, 37 or anything above 43, falls to
        // default and is drawn as a platform.
        switch (planet.getType()) {
            default:
                return platform;
            case 9:
                return lab;
            case 1:
                return factory;
            case 7:
                return home;
            case 8:
                return storage;
            case 10:
                return defense;
            case 3:
                return mine;
            case 13:
                return palace;
            case 11:
                return altar;
            case 6:
                return meatGrinder;
            case 5:
                return farm;
            case 16:
                return laser;
            case 18:
                return enemySpawner;
            case 14:
                // Overlapped obstacles use the bottom layer here, and renderAllBases adds
                // obstacleTop in its later pass.
                if (planet.isOverlapped()) {
                    return obstacleBottom;
                } else {
                    return obstacle;
                }
            case 2:
                // A type-2 planet must be a DepositPlanet, otherwise this cast throws
                // ClassCastException.
                return getDepositTexture((DepositPlanet) planet);
            case 12:
                return monument;
            case 17:
                return powerStation;
            case 19:
                return windmill;
            case 20:
                return ammunition;
            case 21:
                return bioreactor;
            case 22:
                return enemyMachineGun;
            case 23:
                return enemyPlatform;
            case 24:
                return airport;
            case 25:
                return bombWorkshop;
            case 26:
                return limiter;
            case 27:
                return cargoStation;
            case 28:
                return droneAssembler;
            case 29:
                return smeltery;
            case 30:
                return garbageFactory;
            case 31:
                return friendlyPlatform;
            case 32:
                return friendlyFactory;
            case 33:
                return friendlyWorkshop;
            case 34:
                return friendlyTurret;
            case 35:
                return biobait;
            case 38:
                return pacifier;
            case 39:
                return enemyLaser;
            case 40:
                return transmitterBase;
            case 41:
                return softener;
            case 42:
                return eatery;
            case 43:
                return cottage;
        }
    }
}
