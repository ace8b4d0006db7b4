/*
 * Draws each visible unit and then the mineral it carries, so the mineral lies on top of the unit.
 * The unit body is drawn only while it is alive, and its texture depends on whether it is busy.
 * The carried mineral is handed to renderMineral, so minerals look the same wherever they are
 * held.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws the player's units, busy ones and idle ones with different textures, and the mineral each
 * unit carries on top of it.
 */
public class RenderUnits extends GameRender {


    private Storage3xTexture unitTexture;
    private Storage3xTexture unitIdleTexture;


    @Override
    protected void loadTextures() {
        unitTexture = load3xTexture("unit");
        unitIdleTexture = load3xTexture("unit_idle");
    }


    @Override
    public void render() {
        for (Unit unit : gameController.unitsManager.units) {
            if (!unit.isVisible()) continue;
            renderUnit(unit);
        }
    }


    private void renderUnit(Unit unit) {
        // A dead unit that is still visible draws no body, but its mineral is still drawn by the
        // check below.
        if (unit.isAlive()) {
            GraphicsYio.drawFromCenter(batchMovable, getUnitTexture(unit).getTexture(getCurrentZoomQuality()), unit);
        }

        if (unit.hasMineral()) {
            // Drawing goes through the shared renderMineral so the mineral keeps its own position,
            // radius and angle.
            renderMineral.render(unit.getStoredMineral());
        }
    }


    private Storage3xTexture getUnitTexture(Unit unit) {
        // Busy units get the normal texture; every other unit gets the idle one.
        if (unit.isBusy()) return unitTexture;
        return unitIdleTexture;
    }


    @Override
    public void disposeTextures() {

    }
}
