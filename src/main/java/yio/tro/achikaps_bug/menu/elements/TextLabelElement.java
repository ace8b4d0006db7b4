/*
 * A text label that cannot be touched, centered in a rectangle that slides up into place as its
 * appear factor grows and slides down when destroyed. Each move advances the factor, derives
 * viewPosition from position, then centers the title in viewPosition, so the text follows the
 * slide. Every touch handler returns false and setTouchable does nothing.
 */
package yio.tro.achikaps_bug.menu.elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class TextLabelElement extends InterfaceElement{

    RectangleYio position;
    MenuControllerYio menuControllerYio;
    public FactorYio appearFactor;
    public RenderableTextYio title;
    public RectangleYio viewPosition;


    public TextLabelElement(MenuControllerYio menuControllerYio) {
        super(-1);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        viewPosition = new RectangleYio();
        position = new RectangleYio();
        title = new RenderableTextYio();
    }


    @Override
    public void move() {
        appearFactor.move();
        // viewPosition must be updated before the title is centered, because centering reads it.
        updateViewPosition();
        updateTitlePosition();
    }


    private void updateTitlePosition() {
        title.centerVertical(viewPosition);
        title.centerHorizontal(viewPosition);
        title.updateBounds();
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
        // The offset shrinks linearly with the factor. On a 720-wide screen a factor of 0 lowers
        // the label by 144, 0.5 lowers it by 72, and 1 leaves it exactly at position.
        viewPosition.y -= (1 - appearFactor.get()) * 0.2f * GraphicsYio.width;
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
        appearFactor.setDy(0);
        appearFactor.destroy(2, 2);
    }


    @Override
    public void appear() {
        appearFactor.appear(2, 2);
        appearFactor.setValues(0, 0.001);
    }


    @Override
    public boolean isVisible() {
        // The label stays visible while the factor is above zero, so a label being destroyed is
        // still drawn until its factor reaches zero.
        return appearFactor.get() > 0;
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


    public void setPosition(RectangleYio position) {
        // The values go into the label's own rectangle through setBy; the caller's object is not
        // stored.
        this.position.setBy(position);
    }


    public void setTitle(BitmapFont font, String text) {
        title.setFont(font);
        title.setString(text);
        // Metrics are refreshed after both the font and the string are set, because the centering
        // done in move depends on them.
        title.updateMetrics();
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderTextLabel;
    }

}
