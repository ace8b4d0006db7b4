/*
 * Visualises a PosMapYio as a heat map: each non-empty sector is filled with a black square whose
 * opacity grows with the number of objects it holds. RenderDebug supplies the map through
 * setPosMap() before each render(), so render() requires posMapYio to be non-null. render() saves
 * the batch colour, draws the sectors, then restores the colour with alpha forced to 1.
 */
package yio.tro.achikaps_bug.game.game_renders.debug_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;

public class RenderPosMap extends GameRender{

    TextureRegion pixel;
    PosMapYio posMapYio;


    @Override
    protected void loadTextures() {
        pixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    @Override
    public void disposeTextures() {
        pixel.getTexture().dispose();
    }


    @Override
    public void render() {
        Color c = batchMovable.getColor();

        renderSectors();

        // The RGB channels come from the colour read before drawing, and alpha is set to 1 rather
        // than to the saved alpha.
        batchMovable.setColor(c.r, c.g, c.b, 1);
    }


    private void renderPosMapObjects() {
        GraphicsYio.setBatchAlpha(batchMovable, 0.2);

        for (int i = 0; i < posMapYio.width; i++) {
            for (int j = 0; j < posMapYio.height; j++) {
                ArrayList<PosMapObjectYio> sector = posMapYio.getSector(i, j);

                for (PosMapObjectYio posMapObjectYio : sector) {
                    GraphicsYio.drawFromCenter(batchMovable, pixel, (GameObject) posMapObjectYio);
                }
            }
        }
    }


    private void renderSectors() {
        float s = posMapYio.sectorSize;
        // The per-object alpha step is 0.8 divided by the fullest sector's count, capped at 0.1.
        // With a maximum of 4 the step is 0.2, capped to 0.1, so a sector holding 3 objects gets
        // alpha 0.4; with a maximum of 16 the step is 0.05 and the fullest sector reaches 0.9.
        // When the maximum is 0, float division gives Infinity, which is also capped to 0.1.
        float alphaDelta = 0.8f / posMapYio.getMaxNumberOfObjectsInOneSector();
        if (alphaDelta > 0.1) alphaDelta = 0.1f;

        for (int i = 0; i < posMapYio.width; i++) {
            for (int j = 0; j < posMapYio.height; j++) {
                ArrayList<PosMapObjectYio> sector = posMapYio.getSector(i, j);

                // Empty sectors are skipped entirely, so only occupied ones get the base 0.1 alpha
                // plus the per-object step.
                if (sector.size() == 0) continue;

                float alpha = 0.1f + sector.size() * alphaDelta;
                GraphicsYio.setBatchAlpha(batchMovable, alpha);
                batchMovable.draw(pixel,
                        posMapYio.mapPos.x + i * s,
                        posMapYio.mapPos.y + j * s,
                        s,
                        s);

            }
        }
    }


    public void setPosMap(PosMapYio posMapYio) {
        // This compares the map currently held, not the incoming one, against
        // planetsManager.posMapPlanets. Once the field holds that map, later calls leave it
        // unchanged.
        if (this.posMapYio != gameController.planetsManager.posMapPlanets) {
            this.posMapYio = posMapYio;
        }
    }
}
