/*
 * Draws the info plate of the currently selected planet on the movable batch. For a recipe plate
 * it draws the pedestal, background, border and one icon block per ingredient. For a palace plate
 * it draws the pedestal, background, border and text. When the selected planet is a plan, it also
 * draws the visible recipe plates of all planet plans. Every frame reads its state from
 * gameController.planetsManager, and icons are chosen by the numeric mineral type of each block.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.info_plates.InfoPlate;
import yio.tro.achikaps_bug.game.game_objects.planets.info_plates.PalacePlate;
import yio.tro.achikaps_bug.game.game_objects.planets.info_plates.RecipePlate;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.gameplay.RpBlock;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderInfoPlates extends GameRender {

    TextureRegion background, arrow, pedestal;

    @Override
    protected void loadTextures() {
        // The background is loaded with a false flag, unlike the other regions here, which pass
        // true.
        background = GraphicsYio.loadTextureRegion("pixels/recipe_plate_background.png", false);
        arrow = GraphicsYio.loadTextureRegion("menu/gameplay/actions_menu/arrow.png", true);
        pedestal = GraphicsYio.loadTextureRegion("game/recipe_plate_pedestal.png", true);
        goldMineral = loadIcon("gold_mineral");
        quadMineral = loadIcon("quad_mineral");
        foodMineral = loadIcon("food_mineral");
        chewingGumMineral = loadIcon("chewing_gum_mineral");
        meatMineral = loadIcon("meat_mineral");
        fakeUnitMineral = loadIcon("fake_unit");
        battery = loadIcon("battery");
        cartridge = loadIcon("cartridge");
        bone = loadIcon("z_bone");
        bomb = loadIcon("bomb");
        cargoDrone = loadIcon("cargo_drone_icon");
        gear = loadIcon("gear");
        fakeNothing = loadIcon("fake_nothing");
        junk = loadIcon("junk_mineral");
        pill = loadIcon("pill_hydrogen");
        candy = loadIcon("candy");
        snack = loadIcon("snack");
    }


    /**
     * Builds the path from the suffix. For example, "gear" becomes game/minerals/gear.png.
     */
    private TextureRegion loadIcon(String suffix) {
        return GraphicsYio.loadTextureRegion("game/minerals/" + suffix + ".png", true);
    }


    @Override
    public void render() {
        // Nothing is drawn without a selected planet that has an info plate. Plan tips are reached
        // only after both null checks pass.
        Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
        if (selectedPlanet == null) return;
        InfoPlate infoPlate = selectedPlanet.getInfoPlate();
        if (infoPlate == null) return;
        // The two checks are independent. A plate that is neither type still falls through to the
        // plan tips.
        if (infoPlate instanceof RecipePlate) renderRecipePlate((RecipePlate) infoPlate);
        if (infoPlate instanceof PalacePlate) renderPalacePlate((PalacePlate) infoPlate);
        renderPlanetPlanTips();
    }


    /**
     * Runs only while a planet plan is selected. It then draws the recipe plates of every plan,
     * skipping plans whose plate is not a visible RecipePlate.
     */
    private void renderPlanetPlanTips() {
        if (!(gameController.planetsManager.selectedPlanet instanceof PlanetPlan)) return;

        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            InfoPlate infoPlate = planetPlan.getInfoPlate();
            if (!(infoPlate instanceof RecipePlate)) continue;
            if (!infoPlate.isVisible()) continue;
            renderRecipePlate((RecipePlate) infoPlate);
        }
    }


    /**
     * Disposes the texture behind each region loaded in loadTextures. A new icon must be added
     * both there and here.
     */
    @Override
    public void disposeTextures() {
        background.getTexture().dispose();
        arrow.getTexture().dispose();
        pedestal.getTexture().dispose();
        goldMineral.getTexture().dispose();
        quadMineral.getTexture().dispose();
        foodMineral.getTexture().dispose();
        chewingGumMineral.getTexture().dispose();
        meatMineral.getTexture().dispose();
        fakeUnitMineral.getTexture().dispose();
        battery.getTexture().dispose();
        cartridge.getTexture().dispose();
        bone.getTexture().dispose();
        bomb.getTexture().dispose();
        junk.getTexture().dispose();
        cargoDrone.getTexture().dispose();
        gear.getTexture().dispose();
        fakeNothing.getTexture().dispose();
        pill.getTexture().dispose();
        candy.getTexture().dispose();
        snack.getTexture().dispose();
    }


    /**
     * Draws in this order: pedestal, then background, then border, then text, so each layer covers
     * the one before.
     */
    private void renderPalacePlate(PalacePlate palacePlate) {
        // background
        GraphicsYio.drawByRectangle(batchMovable, pedestal, palacePlate.getPedestalPosition());
        GraphicsYio.drawByRectangle(batchMovable, background, palacePlate.getViewPosition());
        // The border scales with camera zoom but is never thinner than 1. For example, a width of
        // 1080 gives a thickness of 2.16, and at zoom 0.3 that is 0.648, which is raised to 1.
        GraphicsYio.renderBorder(batchMovable, getBlackPixel(), palacePlate.getViewPosition(),
                Math.max(1, borderThickness * gameController.cameraController.viewZoomLevel));

        // text
        Fonts.microFont.draw(batchMovable, palacePlate.getText(), palacePlate.getTextPosition().x, palacePlate.getTextPosition().y);
    }


    /**
     * Scales with the screen width. For example, a width of 1080 gives 2.16. Recipe plates use
     * this value as is, while palace plates multiply it by the zoom level.
     */
    float borderThickness = 0.002f * GraphicsYio.width;
    TextureRegion goldMineral;
    TextureRegion quadMineral;
    TextureRegion foodMineral;
    TextureRegion chewingGumMineral;
    TextureRegion meatMineral;
    TextureRegion fakeUnitMineral;
    private TextureRegion battery;
    private TextureRegion cartridge;
    private TextureRegion bone;
    private TextureRegion bomb;
    private TextureRegion cargoDrone;
    private TextureRegion gear;
    private TextureRegion fakeNothing;
    private TextureRegion junk;
    private TextureRegion pill;
    private TextureRegion candy;
    private TextureRegion snack;


    private void renderRecipePlate(RecipePlate recipePlate) {
        // background
        GraphicsYio.drawByRectangle(batchMovable, pedestal, recipePlate.getPedestalPosition());
        GraphicsYio.drawByRectangle(batchMovable, background, recipePlate.getViewPosition());
        // The border is drawn after the background so it stays visible on top.
        GraphicsYio.renderBorder(batchMovable, getBlackPixel(), recipePlate.getViewPosition(), borderThickness);

        // blocks
        for (RpBlock rpBlock : recipePlate.getPlateBlocks()) {
            // Inactive blocks are drawn at 30% opacity so that active ingredients stand out.
            if (rpBlock.active) {
                GraphicsYio.setBatchAlpha(batchMovable, 1);
            } else {
                GraphicsYio.setBatchAlpha(batchMovable, 0.3);
            }
            GraphicsYio.drawByRectangle(batchMovable, getRbBlockTexture(rpBlock), rpBlock.position);
        }
        // Restores full opacity on the shared batch so that later draws are not left faded when
        // the last block was inactive.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    /**
     * Maps the block's numeric mineral type to its icon. The case order does not matter, and any
     * code not listed, such as 11 or a negative value, falls back to the arrow.
     */
    private TextureRegion getRbBlockTexture(RpBlock rpBlock) {
        TextureRegion blockTexture;
        switch (rpBlock.mineralType) {
            default:
                blockTexture = arrow;
                break;
            case 0:
                blockTexture = goldMineral;
                break;
            case 1:
                blockTexture = quadMineral;
                break;
            case 4:
                blockTexture = foodMineral;
                break;
            case 5:
                blockTexture = chewingGumMineral;
                break;
            case 3:
                blockTexture = meatMineral;
                break;
            case 6:
                blockTexture = fakeUnitMineral;
                break;
            case 7:
                blockTexture = battery;
                break;
            case 8:
                blockTexture = cartridge;
                break;
            case 9:
                blockTexture = bone;
                break;
            case 10:
                blockTexture = bomb;
                break;
            case 12:
                blockTexture = cargoDrone;
                break;
            case 13:
                blockTexture = gear;
                break;
            case 14:
                blockTexture = fakeNothing;
                break;
            case 2:
                blockTexture = junk;
                break;
            case 15:
                blockTexture = pill;
                break;
            case 16:
                blockTexture = candy;
                break;
            case 17:
                blockTexture = snack;
                break;
        }
        return blockTexture;
    }
}
