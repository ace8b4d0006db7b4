/*
 * A fixed box with localized text that cannot be touched, shown or hidden by a plain flag rather
 * than an animation. Callers size it as fractions of the screen, center it, then set the title.
 * updateTextMetrics computes the text position from backgroundPosition at that moment, and move
 * does nothing. Resizing or recentering after setTitle therefore leaves the text where it was.
 */
package yio.tro.achikaps_bug.menu.elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class WaitLabel extends InterfaceElement{

    public RectangleYio backgroundPosition;
    public PointYio textPosition;
    public String title;
    public BitmapFont font;
    float textWidth;
    float textHeight;
    boolean visible;
    MenuControllerYio menuControllerYio;
    /**
     * Only returned by getFactor; nothing here moves it.
     */
    FactorYio notUsedFactor;


    public WaitLabel(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        backgroundPosition = new RectangleYio();
        textPosition = new PointYio();
        title = null;
        // The text is measured with whatever font this field holds when setTitle runs.
        font = Fonts.gameFont;
        textWidth = 0;
        textHeight = 0;
        visible = false;
        notUsedFactor = new FactorYio();
    }


    @Override
    public void move() {

    }


    @Override
    public FactorYio getFactor() {
        return notUsedFactor;
    }


    public void centerPosition() {
        // Centering uses the current width and height, so setSize must run first. For a 1000x600
        // screen and a 500x150 box, x = 250 and y = 225.
        backgroundPosition.x = GraphicsYio.width / 2 - backgroundPosition.width / 2;
        backgroundPosition.y = GraphicsYio.height / 2 - backgroundPosition.height / 2;
    }


    public void setSize(double wPart, double hPart) {
        // Sizes are fractions of the screen: a wPart of 0.5 on a 1000-wide screen gives a width of
        // 500.
        backgroundPosition.width = (float) (GraphicsYio.width * wPart);
        backgroundPosition.height = (float) (GraphicsYio.height * hPart);
    }


    public void setTitle(String tKey) {
        // tKey is a language key, resolved to text before it is measured.
        title = LanguagesManager.getInstance().getString(tKey);
        updateTextMetrics();
    }


    private void updateTextMetrics() {
        textWidth = GraphicsYio.getTextWidth(font, title);
        textHeight = GraphicsYio.getTextHeight(font, title);
        // This centers the text horizontally in the box. y sits half the text height above the
        // box's center line, which centers text whose y marks its top edge, as BitmapFont drawing
        // does.
        textPosition.x = backgroundPosition.x + backgroundPosition.width / 2 - textWidth / 2;
        textPosition.y = backgroundPosition.y + backgroundPosition.height / 2 + textHeight / 2;
    }


    @Override
    public RectangleYio getPosition() {
        return backgroundPosition;
    }


    @Override
    public void destroy() {
        visible = false;
    }


    @Override
    public void appear() {
        visible = true;
    }


    @Override
    public boolean isVisible() {
        return visible;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return false;
    }


    @Override
    public boolean touchDown(int touchX, int touchY, int pointer, int button) {
        return false;
    }


    @Override
    public boolean touchDrag(int touchX, int touchY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int touchX, int touchY, int pointer, int button) {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderWaitLabel;
    }

}
