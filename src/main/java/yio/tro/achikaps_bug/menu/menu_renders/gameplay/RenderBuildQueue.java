/*
 * Draws a build queue as a row of icons. Loading stores one planet texture per building kind, plus
 * link, fast-link, empty-slot and delete icons. On the second layer each queue item is drawn into
 * its own rectangle, using a texture chosen by its item type and build type, with a darkening
 * overlay while it is touched. In edit mode a separate tip item is then drawn on top, with the
 * delete icon over it when the tip is outside. getTextureByItem routes building items through
 * getPlanetTexture.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.build_queue.BQItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.build_queue.BuildQueue;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderBuildQueue extends MenuRender{


    /**
     * One planet image per building kind; getPlanetTexture picks among them by the item's build
     * type.
     */
    TextureRegion platform;
    TextureRegion factory;
    TextureRegion deposit;
    TextureRegion altar;
    TextureRegion powerStation;
    private TextureRegion winmill;
    TextureRegion storage;
    TextureRegion lab;
    TextureRegion defense;
    TextureRegion palace;
    private TextureRegion bombWorkshop;
    TextureRegion mine;
    TextureRegion farm;
    TextureRegion meatGrinder;
    TextureRegion home;
    private TextureRegion bioreactor;
    TextureRegion monument;
    private TextureRegion airport;
    private TextureRegion enemySpawner;
    private TextureRegion enemyMachineGun;
    private TextureRegion enemyPlatform;
    TextureRegion laser;
    private TextureRegion ammunition;
    private TextureRegion cargoStation;
    private TextureRegion droneAssembler;
    private TextureRegion smeltery;
    private TextureRegion garbageFactory;
    private TextureRegion biobait;
    private TextureRegion motivator;
    private TextureRegion scienceCenter;
    private TextureRegion pacifier;
    private TextureRegion enemyLaser;
    private TextureRegion transmitter;
    private TextureRegion softener;
    private TextureRegion eatery;
    private TextureRegion cottage;
    /**
     * The link and fast-link icons stand for queued links, the empty pixel for empty slots, and
     * the delete icon marks a tip that is outside the queue.
     */
    TextureRegion linkIcon;
    TextureRegion fastLinkIcon;
    TextureRegion emptyPixel;
    TextureRegion removeIcon;


    @Override
    public void loadTextures() {
        platform = loadPlanetTexture("way_planet");
        factory = loadPlanetTexture("factory_planet");
        deposit = loadPlanetTexture("deposit_planet");
        mine = loadPlanetTexture("mine_planet");
        farm = loadPlanetTexture("farm_planet");
        meatGrinder = loadPlanetTexture("meatgrinder_planet");
        home = loadPlanetTexture("home_planet");
        storage = loadPlanetTexture("storage_planet");
        lab = loadPlanetTexture("lab_planet");
        defense = loadPlanetTexture("turret_planet");
        altar = loadPlanetTexture("altar_planet");
        monument = loadPlanetTexture("monument_planet");
        palace = loadPlanetTexture("palace_planet");
        laser = loadPlanetTexture("laser_planet");
        powerStation = loadPlanetTexture("power_station");
        winmill = loadPlanetTexture("windmill");
        ammunition = loadPlanetTexture("ammunition");
        bioreactor = loadPlanetTexture("bioreactor");
        airport = loadPlanetTexture("airport");
        bombWorkshop = loadPlanetTexture("bomb_workshop");
        enemySpawner = loadPlanetTexture("enemy_spawner");
        enemyMachineGun = loadPlanetTexture("enemy_machine_gun");
        enemyPlatform = loadPlanetTexture("enemy_platform");
        cargoStation = loadPlanetTexture("cargo_station");
        droneAssembler = loadPlanetTexture("drone_assembler");
        smeltery = loadPlanetTexture("smeltery");
        garbageFactory = loadPlanetTexture("garbage_factory");
        biobait = loadPlanetTexture("biobait");
        motivator = loadPlanetTexture("motivator");
        scienceCenter = loadPlanetTexture("science_center");
        pacifier = loadPlanetTexture("pacifier");
        enemyLaser = loadPlanetTexture("enemy_laser");
        transmitter = loadPlanetTexture("transmitter");
        softener = loadPlanetTexture("softener");
        eatery = loadPlanetTexture("eatery");
        cottage = loadPlanetTexture("cottage");
        linkIcon = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/link_icon.png", true);
        fastLinkIcon = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/fast_link_icon.png", true);
        emptyPixel = GraphicsYio.loadTextureRegion("pixels/empty_pixel.png", false);
        removeIcon = GraphicsYio.loadTextureRegion("menu/gameplay/delete_icon.png", true);
    }


    /**
     * Builds the path from the short name, so "smeltery" becomes "game/planets/smeltery.png". It
     * loads that path through GraphicsYio with the same flag every planet image uses.
     */
    private TextureRegion loadPlanetTexture(String name) {
        String path = "game/planets/" + name + ".png";
        return GraphicsYio.loadTextureRegion(path, true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        // Items are drawn before the tip so the tip stays on top of them.
        BuildQueue targetElement = (BuildQueue) element;
        renderItems(targetElement);
        renderViewTip(targetElement);
    }


    private void renderViewTip(BuildQueue targetElement) {
        // The tip is shown only in edit mode; outside it nothing is drawn here.
        if (!targetElement.isInEditMode()) return;
        // The tip uses the same texture lookup as queue items. It is drawn centred on tipViewPos,
        // with half the item size as the size argument.
        GraphicsYio.drawFromCenter(batch, getTextureByItem(targetElement.getTipItem()), targetElement.getTipViewPos().x, targetElement.getTipViewPos().y, targetElement.getItemSize() / 2.0);
        // When the tip is outside, the delete icon is drawn at the same centre and size, over the
        // item image.
        if (targetElement.isTipOutside()) {
            GraphicsYio.drawFromCenter(batch, removeIcon, targetElement.getTipViewPos().x, targetElement.getTipViewPos().y, targetElement.getItemSize() / 2.0);
        }
    }


    private void renderItems(BuildQueue targetElement) {
        // Each item is drawn into its own viewPosition rectangle, in list order.
        for (BQItem item : targetElement.getItems()) {
            GraphicsYio.drawByRectangle(batch, getTextureByItem(item), item.viewPosition);
            // A touch factor of 0 skips the overlay. Otherwise the black pixel darkens the item at
            // half the factor, so 0.6 gives alpha 0.3, and alpha is reset to 1 before the next
            // item.
            if (item.getTouchFactor().get() > 0) {
                GraphicsYio.setBatchAlpha(batch, 0.5 * item.getTouchFactor().get());
                GraphicsYio.drawByRectangle(batch, getBlackPixel(), item.viewPosition);
                GraphicsYio.setBatchAlpha(batch, 1);
            }
        }
    }


    // item types: 0 - building, 1 - link, 2 - empty
    private TextureRegion getTextureByItem(BQItem item) {
        // Type 0 is a building, whose texture comes from the planet lookup by buildType.
        if (item.itemType == 0) {
            return getPlanetTexture(item.buildType);
        }
        if (item.itemType == 1) {
            // For links, buildType 1 picks the fast link icon and any other value picks the plain
            // link icon.
            switch (item.buildType) {
                default:
                    return linkIcon;
                case 1:
                    return fastLinkIcon;
            }
        }
        if (item.itemType == 2) {
            return emptyPixel;
        }
        // Any item type other than 0, 1 or 2 yields null.
        return null;
    }


    /**
     * Maps a planet type number to its loaded texture; the order of the cases does not matter.
     * Numbers with no case, such as 0, 4 or 14, fall through to the default platform texture. The
     * method is public, so code outside this class can fetch a building image by type.
     */
    public TextureRegion getPlanetTexture(int planetType) {
        switch (planetType) {
            default:
                return platform;
            case 18:
                return enemySpawner;
            case 22:
                return enemyMachineGun;
            case 10:
                return defense;
            case 23:
                return enemyPlatform;
            case 6:
                return meatGrinder;
            case 19:
                return winmill;
            case 39:
                return enemyLaser;
            case 12:
                return monument;
            case 11:
                return altar;
            case 13:
                return palace;
            case 2:
                return deposit;
            case 17:
                return powerStation;
            case 20:
                return ammunition;
            case 16:
                return laser;
            case 5:
                return farm;
            case 7:
                return home;
            case 28:
                return droneAssembler;
            case 8:
                return storage;
            case 1:
                return factory;
            case 30:
                return garbageFactory;
            case 21:
                return bioreactor;
            case 24:
                return airport;
            case 9:
                return lab;
            case 37:
                return scienceCenter;
            case 3:
                return mine;
            case 35:
                return biobait;
            case 36:
                return motivator;
            case 38:
                return pacifier;
            case 40:
                return transmitter;
            case 41:
                return softener;
            case 25:
                return bombWorkshop;
            case 27:
                return cargoStation;
            case 29:
                return smeltery;
            case 42:
                return eatery;
            case 43:
                return cottage;
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
