/*
 * Shows a centered dialog describing a planet type, with a title, an icon slot and a localized
 * description wrapped to fit the dialog. Appearing takes the selected planet's type, loads its
 * name and description through the sample manager and language table, and starts the appear
 * animation. Each frame the layout is recomputed in a dependent order: position first, then title,
 * icon and text. This happens only when the appear factor reports movement. Any touch release
 * dismisses the dialog while it is touchable.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.menu.ButtonRenderer;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class PlanetDescriptionDialog extends InterfaceElement {

    MenuControllerYio menuControllerYio;
    RectangleYio position;
    FactorYio appearFactor;
    PointYio currentTouch;
    boolean touched;
    public PointYio titlePosition;
    public String title;
    public BitmapFont titleFont;
    public int planetType;
    float textOffset;
    public PointYio iconPosition;
    public float iconRadius;
    float iconOffset;
    /**
     * These are measured in onPlanetTypeUpdated and used to center the title horizontally and
     * level it with the icon row.
     */
    float titleWidth, titleHeight;
    public ArrayList<String> text;
    public PointYio textPosition;
    public BitmapFont textFont;
    public ArrayList<String> temp;
    public float textLineHeight;
    /**
     * Holds the result of the last appearFactor.move(); the layout methods skip their work when it
     * is false, so the rectangles keep their last values.
     */
    private boolean factorMoved;
    float targetDialogWidth;
    boolean touchable;


    public PlanetDescriptionDialog(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        appearFactor = new FactorYio();
        currentTouch = new PointYio();
        titlePosition = new PointYio();
        title = "-";
        titleFont = Fonts.titleFont;
        iconPosition = new PointYio();
        titleWidth = 0;
        titleHeight = 0;
        text = new ArrayList<>();
        textPosition = new PointYio();
        textFont = Fonts.gameFont;
        temp = new ArrayList<>();
        touchable = true;

        initMetrics();
    }


    /**
     * On a 1000-pixel-wide screen, iconOffset is 30 and iconRadius is 50, so text begins 130 below
     * the icon center, and the dialog is 900 wide.
     */
    private void initMetrics() {
        iconOffset = 0.03f * GraphicsYio.width;
        iconRadius = 0.05f * GraphicsYio.width;
        textOffset = iconOffset + 2*iconRadius;
        textLineHeight = 0.05f * GraphicsYio.height;
        targetDialogWidth = 0.9f*GraphicsYio.width;
    }


    /**
     * Order matters here: the title and icon read position, and the text anchor copies the icon
     * position.
     */
    @Override
    public void move() {
        factorMoved = appearFactor.move();
        updatePosition();
        updateTitlePosition();
        updateIconPosition();
        updateTextPosition();
    }


    private void updateTextPosition() {
        if (factorMoved) {
            textPosition.setBy(iconPosition);
            textPosition.y -= textOffset;
        }
    }


    private void updateIconPosition() {
        if (factorMoved) {
            iconPosition.x = position.x + iconOffset + iconRadius;
            iconPosition.y = position.y + position.height - iconOffset - iconRadius;
        }
    }


    private void updateTitlePosition() {
        if (factorMoved) {
            titlePosition.x = position.x + (position.width - titleWidth) / 2;
            titlePosition.y = position.y + position.height - iconOffset - iconRadius + titleHeight / 2;
        }
    }


    /**
     * The dialog is centered within the bottom 90% of the screen and lowered by half its height at
     * factor 0; with screen height 1000 and height 560, y is 170 when fully shown and 30 at factor
     * 0.5.
     */
    private void updatePosition() {
        if (factorMoved) {
            position.width = targetDialogWidth;
            position.x = (GraphicsYio.width - position.width) / 2;
            position.height = getHeight();
            position.y = (0.9f*GraphicsYio.height - position.height) / 2 + (appearFactor.get() - 1) * 0.5f * position.height;
        }
    }


    /**
     * More than six wrapped lines switch the dialog to the taller layout.
     */
    private float getHeight() {
        if (text.size() > 6) {
            return 0.75f * GraphicsYio.height;
        }

        return 0.56f * GraphicsYio.height;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 3);
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);
        updatePlanetType();
    }


    /**
     * With no selected planet, the previous type and text are kept.
     */
    private void updatePlanetType() {
        Planet selectedPlanet = getGameController().planetsManager.selectedPlanet;
        if (selectedPlanet == null) return;
        setPlanetType(selectedPlanet.getType());
    }


    public void setPlanetType(int planetType) {
        this.planetType = planetType;
        onPlanetTypeUpdated();
    }


    private GameController getGameController() {
        return menuControllerYio.yioGdxGame.gameController;
    }


    private void onPlanetTypeUpdated() {
        Planet sample = getGameController().sampleManager.getSample(planetType);
        title = sample.getName();
        titleWidth = GraphicsYio.getTextWidth(titleFont, title);
        titleHeight = GraphicsYio.getTextHeight(titleFont, title);
        updateText();
    }


    /**
     * A missing translation yields the single line Error; otherwise the source is split into lines
     * and wrapped to the dialog width minus the icon column, which is 740 on a 1000-wide screen.
     */
    private void updateText() {
        Planet sample = getGameController().sampleManager.getSample(planetType);
        String key = sample.getDescriptionKey();
        String source = LanguagesManager.getInstance().getString(key);

        if (source == null) {
            text.clear();
            text.add("Error");
            return;
        }

        temp = SceneYio.convertStringToArray(source);

        ButtonRenderer buttonRenderer = menuControllerYio.buttonRenderer;
        text = buttonRenderer.parseText(temp, textFont, targetDialogWidth - 2*iconOffset - 2*iconRadius, true);
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    private void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return touchable;
    }


    /**
     * A touch is recorded only while the dialog is touchable, and the return value reports whether
     * a touch is being tracked.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
        if (touchable) touched = true;
        return touched;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (touched) {
            updateCurrentTouch(screenX, screenY);
        }
        return touched;
    }


    /**
     * Release closes the dialog whenever a touch was tracked or the dialog is touchable, so a tap
     * anywhere dismisses it; the event is reported as handled only when a tracked touch ends.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean result = false;
        updateCurrentTouch(screenX, screenY);
        if (touched) {
            touched = false;
            destroy();
            result = true;
        } else {
            if (touchable) {
                destroy();
            }
        }
        return result;
    }


    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderPlanetDescriptionDialog;
    }
}
