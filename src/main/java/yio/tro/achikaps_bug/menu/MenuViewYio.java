/*
 * Draws the controller's elements in three passes with the game's sprite batch. Every visible
 * element's first layer goes under every second layer, which goes under every third layer. The
 * camera is sized to the game's dimensions and centred on them. update must be called again
 * whenever the game's batch changes, because the view keeps its own reference to it and refreshes
 * the render systems at the same time.
 */
package yio.tro.achikaps_bug.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;

public class MenuViewYio {

    MenuControllerYio menuControllerYio;
    public YioGdxGame yioGdxGame;
    public int w, h;
    public OrthographicCamera orthoCam;
    public SpriteBatch batch;
    public boolean dyingButtons, aliveButtons;


    public MenuViewYio(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        menuControllerYio = yioGdxGame.menuControllerYio;
        // w and h come from the Gdx graphics size, while the camera uses yioGdxGame.w and
        // yioGdxGame.h.
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        createOrthoCam();
        update();
    }


    private void createOrthoCam() {
        orthoCam = new OrthographicCamera(yioGdxGame.w, yioGdxGame.h);
        // Placing the camera at half the viewport puts world point (0, 0) at the bottom-left
        // corner.
        orthoCam.position.set(orthoCam.viewportWidth / 2, orthoCam.viewportHeight / 2, 0);
        orthoCam.update();
    }


    public void update() {
        batch = yioGdxGame.batch;
        MenuRender.updateRenderSystems(this);
    }


    public void renderAll(boolean aliveButtons, boolean dyingButtons) {
        ArrayList<InterfaceElement> interfaceElements = menuControllerYio.interfaceElements;
        // The batch colour is saved so it can be restored after the passes, with alpha forced to
        // 1.
        Color savedColor = batch.getColor();
        // The flags are kept on the view, where anything holding the view can read them during the
        // passes.
        this.aliveButtons = aliveButtons;
        this.dyingButtons = dyingButtons;
        batch.begin();

        for (InterfaceElement element : interfaceElements) {
            if (element.isVisible()) {
                element.getRenderSystem().renderFirstLayer(element);
            }
        }

        for (InterfaceElement element : interfaceElements) {
            if (element.isVisible()) {
                element.getRenderSystem().renderSecondLayer(element);
            }
        }

        for (InterfaceElement element : interfaceElements) {
            if (element.isVisible()) {
                element.getRenderSystem().renderThirdLayer(element);
            }
        }

        renderDebug();

        batch.setColor(savedColor.r, savedColor.g, savedColor.b, 1);
        batch.end();
    }


    private void renderDebug() {
        if (DebugFlags.glProfilerEnabled) {
            // The profiler overlay is drawn inside the same begin/end, after all element layers,
            // and is passed a null element.
            MenuRender.renderGlProfilerInfo.renderThirdLayer(null);
        }
    }

}
