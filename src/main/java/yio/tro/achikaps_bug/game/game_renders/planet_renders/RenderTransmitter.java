/*
 * Draws a transmitter planet: fading waves beneath it, then the base, then each antenna as a line
 * from its start centre to its end centre with a beacon at the end. renderPlanet sets the
 * transmitter field that the wave and antenna helpers read. Drawing the waves changes the batch
 * alpha, so it is set back to full before the base is drawn.
 */
package yio.tro.achikaps_bug.game.game_renders.planet_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.transmitter.TrAntenna;
import yio.tro.achikaps_bug.game.game_objects.planets.transmitter.TrWave;
import yio.tro.achikaps_bug.game.game_objects.planets.transmitter.Transmitter;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderTransmitter extends AbstractPlanetRender{

    private Transmitter transmitter;
    private Storage3xTexture lineTexture;
    private Storage3xTexture baseTexture;
    private Storage3xTexture beaconTexture;
    private TextureRegion redPixel;
    private Storage3xTexture waveTexture;


    @Override
    public void loadTextures() {
        baseTexture = load3xTexture("transmitter_base");
        lineTexture = load3xTexture("transmitter_line");
        beaconTexture = load3xTexture("transmitter_beacon");
        redPixel = GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false);
        waveTexture = load3xTexture("transmitter_wave");
    }


    @Override
    public void renderPlanet(Planet planet) {
        transmitter = (Transmitter) planet;
        // Waves are drawn before the base so the base covers them where they overlap.
        renderWaves();
        defaultRender(transmitter, baseTexture);
        for (TrAntenna antenna : transmitter.antennas) {
            renderSingleAntenna(antenna);
        }
    }


    private void renderWaves() {
        // At zoom quality 0 no waves are drawn and the batch alpha is left untouched.
        if (getCurrentZoomQuality() != 0) {
            for (TrWave wave : transmitter.waves) {
                // Each wave sets its own alpha just before it is drawn, so every wave can fade on
                // its own.
                GraphicsYio.setBatchAlpha(batchMovable, wave.getAlpha());
                GraphicsYio.drawByCircle(
                        batchMovable,
                        waveTexture.getTexture(getCurrentZoomQuality()),
                        wave.viewPosition
                );
            }
            // Restores full opacity after the loop; without this, the base and antennas would be
            // drawn with the last wave's alpha.
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }
    }


    private void renderSingleAntenna(TrAntenna antenna) {
        // The line joins the centres of the antenna's start and end circles, with a thickness of
        // 0.8 times the border thickness.
        GraphicsYio.drawLine(
                batchMovable,
                lineTexture.getTexture(getCurrentZoomQuality()),
                antenna.start.center,
                antenna.end.center,
                GraphicsYio.borderThickness * 0.8d
        );
        // The beacon fills the end circle and is drawn after the line so it sits over the line's
        // end.
        GraphicsYio.drawByCircle(batchMovable, beaconTexture.getTexture(getCurrentZoomQuality()), antenna.end);
    }


    private void showStart(TrAntenna antenna) {
        GraphicsYio.setBatchAlpha(batchMovable, 0.7);
        GraphicsYio.drawByCircle(batchMovable, redPixel, antenna.start);
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    public void disposeTextures() {
        // Only the red pixel's texture is released here.
        redPixel.getTexture().dispose();
    }

}
