/*
 * Draws a UdavElement widget: a masked mini-game view with bases, units, modules, buttons, links
 * and aim lines in four team colors over a play zone. loadTextures loads every image once and
 * builds an off-screen frame buffer filled with the play-zone image. addNewBloodToBackground
 * stamps blood marks into that buffer so they persist across frames, and clearFbRegion repaints
 * the buffer to wipe them. Each frame, renderSecondLayer sets up a mask rectangle, then draws all
 * layers back to front with the batch alpha tied to the element's appear factor.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.udav.UdavActionType;
import yio.tro.achikaps_bug.menu.elements.udav.UdavBase;
import yio.tro.achikaps_bug.menu.elements.udav.UdavButton;
import yio.tro.achikaps_bug.menu.elements.udav.UdavColor;
import yio.tro.achikaps_bug.menu.elements.udav.UdavDragDetector;
import yio.tro.achikaps_bug.menu.elements.udav.UdavEffect;
import yio.tro.achikaps_bug.menu.elements.udav.UdavElement;
import yio.tro.achikaps_bug.menu.elements.udav.UdavLink;
import yio.tro.achikaps_bug.menu.elements.udav.UdavModule;
import yio.tro.achikaps_bug.menu.elements.udav.UdavTouchArea;
import yio.tro.achikaps_bug.menu.elements.udav.UdavUnit;
import yio.tro.achikaps_bug.stuff.FrameBufferYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;

public class RenderUdavElement extends MenuRender{


    private UdavElement udav;
    private TextureRegion backgroundTexture;
    private float appearValue;
    ShapeRenderer shapeRenderer;
    RectangleYio mask;
    private TextureRegion playZoneTexture;
    /**
     * Each array is indexed by UdavColor.ordinal(), so slots 0 to 3 hold the red, green, blue and
     * yellow files; blood instead holds variants picked at random.
     */
    TextureRegion[] bases, units, pixels, sights, barracks, farms, towers, blood;
    private TextureRegion selection, fbRegion;
    /**
     * Keeps the play-zone image plus any stamped blood until clearFbRegion repaints it.
     */
    FrameBuffer frameBuffer;


    @Override
    public void loadTextures() {
        backgroundTexture = loadTextureRegion("background.png");
        playZoneTexture = loadTextureRegion("play_zone.png");
        selection = loadTextureRegion("selection.png");

        bases = new TextureRegion[4];
        bases[0] = loadTextureRegion("red_base.png");
        bases[1] = loadTextureRegion("green_base.png");
        bases[2] = loadTextureRegion("blue_base.png");
        bases[3] = loadTextureRegion("yellow_base.png");

        units = new TextureRegion[4];
        units[0] = loadTextureRegion("red_unit.png");
        units[1] = loadTextureRegion("green_unit.png");
        units[2] = loadTextureRegion("blue_unit.png");
        units[3] = loadTextureRegion("yellow_unit.png");

        pixels = new TextureRegion[4];
        pixels[0] = loadTextureRegion("red_pixel.png");
        pixels[1] = loadTextureRegion("green_pixel.png");
        pixels[2] = loadTextureRegion("blue_pixel.png");
        pixels[3] = loadTextureRegion("yellow_pixel.png");

        sights = new TextureRegion[4];
        sights[0] = loadTextureRegion("red_attack.png");
        sights[1] = loadTextureRegion("green_attack.png");
        sights[2] = loadTextureRegion("blue_attack.png");
        sights[3] = loadTextureRegion("yellow_attack.png");

        barracks = new TextureRegion[4];
        barracks[0] = loadTextureRegion("red_barracks.png");
        barracks[1] = loadTextureRegion("green_barracks.png");
        barracks[2] = loadTextureRegion("blue_barracks.png");
        barracks[3] = loadTextureRegion("yellow_barracks.png");

        farms = new TextureRegion[4];
        farms[0] = loadTextureRegion("red_farm.png");
        farms[1] = loadTextureRegion("green_farm.png");
        farms[2] = loadTextureRegion("blue_farm.png");
        farms[3] = loadTextureRegion("yellow_farm.png");

        towers = new TextureRegion[4];
        towers[0] = loadTextureRegion("red_tower.png");
        towers[1] = loadTextureRegion("green_tower.png");
        towers[2] = loadTextureRegion("blue_tower.png");
        towers[3] = loadTextureRegion("yellow_tower.png");

        // Loads blood1.png to blood3.png; getRandomBloodTexture picks from blood.length, so only
        // this count needs changing to add variants.
        blood = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            blood[i] = loadTextureRegion("blood"+(i+1)+".png");
        }

        // Must come after playZoneTexture is loaded, because the new buffer is immediately filled
        // with it.
        createFrameBuffer();
    }


    private void createFrameBuffer() {
        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        Texture colorTexture = frameBuffer.getColorBufferTexture();
        // Both sides of the region use the screen width, matching the square play-zone image drawn
        // at 0,0 below; on a 720x1280 screen only the bottom 720x720 pixels are used.
        fbRegion = new TextureRegion(colorTexture, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getWidth());
        // OpenGL stores frame buffer textures bottom-up, so the region is flipped vertically to
        // draw upright.
        fbRegion.flip(false, true);

        // Between frameBuffer.begin and end, batch drawing goes into the buffer instead of the
        // screen.
        frameBuffer.begin();
        batch.begin();
        batch.draw(playZoneTexture, 0, 0, GraphicsYio.width, GraphicsYio.width);
        batch.end();
        frameBuffer.end();
    }


    private TextureRegion loadTextureRegion(String name) {
        return GraphicsYio.loadTextureRegion("game/udav/" + name, false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        udav = (UdavElement) element;
        appearValue = udav.appearFactor.get();

        // Drawn before the mask is set up, so this underlay is not limited to the mask rectangle.
        renderBlackBottom();
        // The batch is ended first because the batch and the shape renderer cannot draw at the
        // same time.
        batch.end();

        Masking.begin();
        shapeRenderer = getGameView().shapeRenderer;
        // Uses the menu camera so the mask rectangle lines up with what the batch draws.
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        mask = udav.maskPosition;
        shapeRenderer.rect(mask.x, mask.y, mask.width, mask.height);

        shapeRenderer.end();
        batch.begin();

        Masking.continueAfterBatchBegin();

        resetAlpha();
        renderInternals();
        renderMaskBorder();
        // Restores full alpha so later menu renders are not affected by this widget's fade.
        GraphicsYio.setBatchAlpha(batch, 1);

        Masking.end(batch);
    }


    private void renderBlackBottom(){
        // At appearValue 1 the black underlay and mask border are skipped; they show only while
        // the widget is appearing.
        if (appearValue == 1) return;
        resetAlpha();
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), udav.backgroundPosition);
    }


    private void renderMaskBorder() {
        if (appearValue == 1) return;
        GraphicsYio.renderBorder(batch, getBlackPixel(), udav.maskPosition);
    }


    /**
     * Later calls paint over earlier ones, so units lie beneath links and modules, and sights end
     * up on top.
     */
    private void renderInternals() {
        renderBackground();
        renderPlayZone();
        renderTouchAreas();
        renderEffects();
        renderUnits();
        renderLinks();
        renderModules();
        renderBases();
        renderButtons();
        renderSights();

        renderDebug();
    }


    private void renderLinks() {
        for (UdavLink link : udav.links) {
            GraphicsYio.drawLine(batch, getBlackPixel(), link.one.viewPosition, link.two.viewPosition, link.thickness);
        }
    }


    private void renderModules() {
        for (UdavModule module : udav.modules) {
            // Dead modules stay in the list but are not drawn.
            if (!module.alive) continue;

            GraphicsYio.drawFromCenter(batch, getColorActionTexture(module.color, module.actionType), module.viewPosition.x, module.viewPosition.y, module.radius);
        }
    }


    private void renderButtons() {
        for (UdavButton udavButton : udav.buttons) {
            // The button uses viewRadius, while the selection halo below uses touchRadius and so
            // shows the tappable area.
            GraphicsYio.drawFromCenter(batch, getButtonTexture(udavButton), udavButton.position.x, udavButton.position.y, udavButton.viewRadius);

            if (udavButton.isSelected()) {
                GraphicsYio.setBatchAlpha(batch, 0.3);
                GraphicsYio.drawFromCenter(batch, selection, udavButton.position.x, udavButton.position.y, udavButton.touchRadius);
                // Returns to the appear alpha rather than to 1, keeping the widget's fade.
                resetAlpha();
            }
        }
    }


    private TextureRegion getColorActionTexture(UdavColor color, UdavActionType actionType) {
        TextureRegion region;

        // Only farm, barracks and tower have textures; any other action type yields null.
        switch (actionType) {
            default:
                region = null;
                break;
            case farm:
                region = farms[color.ordinal()];
                break;
            case barracks:
                region = barracks[color.ordinal()];
                break;
            case tower:
                region = towers[color.ordinal()];
                break;
        }

        return region;
    }


    private TextureRegion getButtonTexture(UdavButton button) {
        return getColorActionTexture(button.color, button.actionType);
    }


    /**
     * Repaints the play-zone image into the buffer, erasing every blood mark; it uses the same
     * steps as the initial fill in createFrameBuffer.
     */
    public void clearFbRegion() {
        frameBuffer.begin();
        batch.begin();
        batch.draw(playZoneTexture, 0, 0, GraphicsYio.width, GraphicsYio.width);
        batch.end();
        frameBuffer.end();
    }


    /**
     * Stamps one blood mark into the buffer at half alpha and a random angle, sized 0.02 of
     * GraphicsYio.width. pos is in menu coordinates and is shifted by the play zone origin; pos
     * (300, 500) with playZone at (100, 400) lands at (200, 100) in the buffer. It calls
     * batch.begin itself, so it must not be called while the batch is already drawing.
     */
    public void addNewBloodToBackground(PointYio pos) {
        frameBuffer.begin();
        batch.begin();
        GraphicsYio.setBatchAlpha(batch, 0.5);
        GraphicsYio.drawFromCenterRotated(
                batch,
                getRandomBloodTexture(),
                pos.x - udav.playZone.x,
                pos.y - udav.playZone.y,
                0.02f * GraphicsYio.width,
                Yio.getRandomAngle()
        );
        GraphicsYio.setBatchAlpha(batch, 1);
        batch.end();
        frameBuffer.end();
    }


    private TextureRegion getRandomBloodTexture() {
        int index = YioGdxGame.random.nextInt(blood.length);
        return blood[index];
    }


    private void renderDebug() {

    }


    /**
     * Shades each non-empty sector black with alpha 0.1 + count * 0.8 / max, so the fullest sector
     * reaches 0.9; with a max of 4, a sector holding 2 objects gets 0.1 + 2 * 0.2 = 0.5.
     */
    private void renderPosMap() {
        PosMapYio posMap = udav.posMap;
        float ss = posMap.sectorSize;
        float delta = 0.8f / posMap.getMaxNumberOfObjectsInOneSector();
        float alpha;

        for (int i = 0; i < posMap.width; i++) {
            for (int j = 0; j < posMap.height; j++) {
                ArrayList<PosMapObjectYio> list = posMap.getSector(i, j);
                if (list.size() == 0) continue;
                alpha = 0.1f + list.size() * delta;

                GraphicsYio.setBatchAlpha(batch, alpha);
                batch.draw(getBlackPixel(), posMap.mapPos.x + i * ss, posMap.mapPos.y + j * ss, ss, ss);
            }
        }
    }


    /**
     * For each active drag detector, draws a line in that team's color from its base to the target
     * point, then the sight icon at the target.
     */
    private void renderSights() {

        for (UdavDragDetector detector : udav.dragDetectors) {
            if (!detector.isActive()) continue;

            GraphicsYio.drawLine(batch, pixels[detector.color.ordinal()], udav.getBase(detector.color).position, detector.viewTargetPoint, detector.thickness);
            GraphicsYio.drawFromCenter(batch, sights[detector.color.ordinal()], detector.viewTargetPoint.x, detector.viewTargetPoint.y, detector.targetRadius);
        }
    }


    private void renderEffects() {
        for (UdavEffect effect : udav.effects) {
            // The effect fades out as moveFactor rises from 0 to 1; at 0.25 the alpha is 0.75.
            // This alpha ignores appearValue.
            GraphicsYio.setBatchAlpha(batch, 1 - effect.moveFactor.get());
            GraphicsYio.drawFromCenter(batch, selection, effect.position.x, effect.position.y, effect.viewRadius);
            resetAlpha();
        }
    }


    private void renderTouchAreas() {
        // Touch areas are faint colored overlays at a fixed alpha of 0.15, independent of the
        // appear factor.
        GraphicsYio.setBatchAlpha(batch, 0.15);

        for (UdavTouchArea touchArea : udav.touchAreas) {
            GraphicsYio.drawByRectangle(batch, pixels[touchArea.color.ordinal()], touchArea.position);
        }

        resetAlpha();
    }


    /**
     * Makes the batch alpha follow the appear factor, so everything drawn after this fades in with
     * the widget.
     */
    private void resetAlpha() {
        GraphicsYio.setBatchAlpha(batch, appearValue);
    }


    private void renderUnits() {
        for (UdavUnit udavUnit : udav.unitList) {
            if (!udavUnit.isAlive()) continue;

            GraphicsYio.drawFromCenter(batch, units[udavUnit.color.ordinal()], udavUnit.viewPosition.x, udavUnit.viewPosition.y, udavUnit.radius);
        }
    }


    private void renderBases() {
        for (UdavBase udavBase : udav.baseList) {
            GraphicsYio.drawFromCenter(batch, bases[udavBase.color.ordinal()], udavBase.position.x, udavBase.position.y, udavBase.radius);
        }
    }


    private void renderPlayZone() {
        // The play zone comes from the buffer region, so stamped blood shows beneath every later
        // layer.
        GraphicsYio.drawByRectangle(batch, fbRegion, udav.playZone);
        GraphicsYio.renderBorder(batch, getBlackPixel(), udav.playZone);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, backgroundTexture, udav.backgroundPosition);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
