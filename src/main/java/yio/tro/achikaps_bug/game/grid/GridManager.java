/*
 * Keeps a square grid of nodes at the centres of cells over the level bounds, and a factor that
 * fades the grid in and out. onEndCreation rebuilds the nodes for the current bounds and hides the
 * grid at once. moveActually rebuilds them later if the grid is switched on while the list is
 * empty. moveVisually shows the grid while the touch mode is one where a building position is
 * picked. isTooFarFromGrid tells whether a plan's position lies outside the tolerance around the
 * node of its cell.
 */
package yio.tro.achikaps_bug.game.grid;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Square grid over the level, enabled by GameRules.gridEnabled. New planets can only be planned
 * close to one of its nodes. The nodes are shown while the player chooses a building spot.
 */
public class GridManager {

    GameController gameController;
    /**
     * Cell side, a tenth of the screen width: 100 pixels on a 1000 pixel wide screen.
     */
    public float cellSize;
    /**
     * Largest allowed distance from a node, a quarter of a cell: 25 pixels on a 1000 pixel wide
     * screen; RenderGrid also uses it as the drawn node radius.
     */
    public float tolerance;
    public ArrayList<PointYio> nodes;
    public FactorYio appearFactor;


    public GridManager(GameController gameController) {
        this.gameController = gameController;
        cellSize = 0.1f * GraphicsYio.width;
        tolerance = 0.025f * GraphicsYio.width;
        nodes = new ArrayList<>();
        appearFactor = new FactorYio();
    }


    public void onEndCreation() {
        nodes.clear();
        // Setting both values to 0 hides the grid at once, without a fade, whenever a level is set
        // up.
        appearFactor.setValues(0, 0);
        if (!GameRules.gridEnabled) return;

        // Nodes start half a cell in from the bounds' origin and stop before the bound, so with
        // bounds of 1000 by 500 and cells of 100 there are 10 by 5 nodes, the first at 50, 50 and
        // the last at 950, 450.
        for (float x = cellSize / 2; x < gameController.boundWidth; x += cellSize) {
            for (float y = cellSize / 2; y < gameController.boundHeight; y += cellSize) {
                nodes.add(new PointYio(x, y));
            }
        }
    }


    public void moveVisually() {
        appearFactor.move();
        boolean needed = GameRules.gridEnabled && isChoosingBuildPosition();
        // Checking the current state first means appear and destroy are started once per change
        // instead of every frame.
        if (needed && !appearFactor.isInAppearState()) {
            appearFactor.appear(3, 1.5);
        }
        if (!needed && appearFactor.isInAppearState()) {
            appearFactor.destroy(1, 2);
        }
    }


    private boolean isChoosingBuildPosition() {
        int touchMode = gameController.touchMode;
        // Both the normal build mode and the quick platform mode count as choosing a position.
        return touchMode == TouchMode.BUILD || touchMode == TouchMode.QUICK_PLATFORM;
    }


    public void moveActually() {
        // The grid toggle in the editor options takes effect without reloading the level.
        if (GameRules.gridEnabled && nodes.size() == 0) {
            // onEndCreation clears and refills the list, so this runs only while the list is
            // empty.
            onEndCreation();
        }
    }


    /**
     * True when the plan is further than the tolerance from the closest node. Nodes sit at the
     * centres of the cells, so the closest one is found by rounding.
     */
    public boolean isTooFarFromGrid(PlanetPlan planetPlan) {
        PointYio pos = planetPlan.position;
        // The cell index is the floor of the coordinate divided by the cell size, and the node
        // sits half a cell in: with cells of 100, x 130 gives cell 1 and node 150, x 199 gives
        // node 150 too.
        float nodeX = (float) (Math.floor(pos.x / cellSize) * cellSize + cellSize / 2);
        float nodeY = (float) (Math.floor(pos.y / cellSize) * cellSize + cellSize / 2);
        // With tolerance 25, a plan at 130, 130 is about 28.3 from the node at 150, 150 and is too
        // far, while one at 140, 140 is about 14.1 away and is allowed.
        return Yio.distance(pos.x, pos.y, nodeX, nodeY) > tolerance;
    }
}
