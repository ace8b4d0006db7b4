/*
 * Shows the grid nodes while the grid is fading in or shown. The fade comes from the GridManager's
 * appear factor: nothing is drawn at 0, and otherwise every node in the view is drawn at half that
 * factor as alpha. Each node is drawn with the tolerance as its radius and is culled with the same
 * margin.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.grid.GridManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Shows the grid nodes while the player picks a building spot. Each node is drawn as large as the
 * tolerance around it, so the dots show exactly where a plan may stand.
 */
public class RenderGrid extends GameRender {


    private Storage3xTexture nodeTexture;


    @Override
    protected void loadTextures() {
        nodeTexture = load3xTexture("grid_node");
    }


    @Override
    public void render() {
        GridManager gridManager = gameController.gridManager;
        // Skipping at factor 0 avoids walking the whole node list every frame while the grid is
        // hidden.
        if (gridManager.appearFactor.get() == 0) return;

        // Alpha is capped at half: at factor 1 the nodes are drawn at 0.5, at factor 0.4 at 0.2.
        GraphicsYio.setBatchAlpha(batchMovable, 0.5 * gridManager.appearFactor.get());
        for (PointYio node : gridManager.nodes) {
            if (!gameController.isPosInViewFrame(node, gridManager.tolerance)) continue;
            GraphicsYio.drawFromCenter(
                    batchMovable,
                    nodeTexture.getTexture(getCurrentZoomQuality()),
                    node.x,
                    node.y,
                    gridManager.tolerance
            );
        }
        // The shared batch alpha is put back to 1 once, after all nodes, because every node used
        // the same value.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    public void disposeTextures() {

    }
}
