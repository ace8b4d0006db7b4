/*
 * Draws every visible mosquito at its view position and radius with one texture from the enemies
 * atlas; unlike some other renders it does no view frame culling.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.mosquitoes.Mosquitoe;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws the mosquitoes swarm.
 */
public class RenderMosquitoes extends GameRender {


    /**
     * From the shared enemies atlas, so disposeTextures frees nothing here.
     */
    private Storage3xTexture mosquitoeTexture;


    @Override
    protected void loadTextures() {
        mosquitoeTexture = new Storage3xTexture(gameView.enemiesAtlas, "mosquitoe.png");
    }


    @Override
    public void render() {
        for (Mosquitoe mosquitoe : gameController.mosquitoesManager.mosquitoes) {
            if (!mosquitoe.isVisible()) continue;
            GraphicsYio.drawFromCenter(
                    batchMovable,
                    mosquitoeTexture.getTexture(getCurrentZoomQuality()),
                    mosquitoe.viewPosition.x,
                    mosquitoe.viewPosition.y,
                    mosquitoe.getViewRadius()
            );
        }
    }


    @Override
    public void disposeTextures() {

    }
}
