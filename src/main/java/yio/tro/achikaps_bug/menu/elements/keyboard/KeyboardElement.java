/*
 * Builds a fixed grid of keys once in the constructor; each frame, move advances the appear
 * factor, works out how far the whole keyboard is slid down, and shifts every key's drawn
 * rectangle by that same amount. Screen touches and physical key presses both end in the same
 * edits of value: addText, removeLastCharacter or applyInput. Each edit recomputes viewValue, the
 * tail of the text that fits in the field. The reaction set before showing is the only receiver of
 * the finished text, and it is called once per enter.
 */
package yio.tro.achikaps_bug.menu.elements.keyboard;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * The game's own on-screen keyboard: a text field over rows of keys, sliding up from the bottom.
 * While shown it takes every touch. Enter hands the text to the reaction; back cancels.
 */
public class KeyboardElement extends InterfaceElement {

    /**
     * Kinds of key that onButtonPressed switches on; ACTION_CHAR keys carry their character in
     * text.
     */
    public static final int ACTION_CHAR = 0;
    public static final int ACTION_SHIFT = 1;
    public static final int ACTION_SPACE = 2;
    public static final int ACTION_BACKSPACE = 3;
    public static final int ACTION_ENTER = 4;
    /**
     * Each string is one row of ten single-character keys, top row first. Every row must keep ten
     * characters, because the key width divides the screen into ten.
     */
    static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl-", "zxcvbnm,.?"};

    /**
     * Drives the slide-in: at 0 the keyboard and its field are fully below the screen, and at 1 or
     * more they are at rest.
     */
    FactorYio appearFactor;
    /**
     * Rest layout of the key block, anchored at the bottom-left of the screen; viewPosition is
     * this rectangle shifted by the current slide.
     */
    RectangleYio position;
    public RectangleYio viewPosition;
    public RectangleYio inputPosition;
    public RectangleYio inputViewPosition;
    public ArrayList<KbButton> buttons;
    public BitmapFont font;
    /**
     * Full typed text; viewValue holds only its tail that fits in the field.
     */
    public String value;
    public String viewValue;
    public PointYio valuePosition;
    /**
     * One-shot shift, cleared after the next character key and whenever setValue is called.
     */
    public boolean capitalLetters;
    AbstractKbReaction reaction;
    /**
     * Gap between keys and the margin at the screen edges: 1% of the screen width.
     */
    float offset;


    public KeyboardElement(MenuControllerYio menuControllerYio) {
        super(-1);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        inputPosition = new RectangleYio();
        inputViewPosition = new RectangleYio();
        buttons = new ArrayList<>();
        font = Fonts.buttonFont;
        value = "";
        viewValue = "";
        valuePosition = new PointYio();
        capitalLetters = false;
        reaction = null;
        offset = 0.01f * GraphicsYio.width;
        // font and offset must be set before this call, because addButton measures each label with
        // font and spaces the keys by offset.
        initButtons();
    }


    /**
     * Ten key widths per row. The bottom row holds shift, space, backspace and enter.
     */
    private void initButtons() {
        // Ten keys and eleven gaps fill the width exactly. With offset at 0.01 of the width, each
        // key is (1 - 0.11) / 10 = 0.089 of it.
        float keyWidth = (GraphicsYio.width - 11 * offset) / 10;
        float keyHeight = 0.065f * GraphicsYio.height;
        // One extra row holds the control keys.
        int rowsCount = ROWS.length + 1;
        position.set(0, 0, GraphicsYio.width, rowsCount * (keyHeight + offset) + offset);

        // Rows are laid from the top down, starting one margin below the top edge. After the four
        // character rows, y has come down to exactly offset, which is where the control row goes.
        float y = position.height - offset - keyHeight;
        for (String row : ROWS) {
            float x = offset;
            for (int i = 0; i < row.length(); i++) {
                addButton(x, y, keyWidth, keyHeight, ACTION_CHAR, row.substring(i, i + 1));
                x += keyWidth + offset;
            }
            y -= keyHeight + offset;
        }

        float x = offset;
        // The control widths add up to 10 keys plus 6 gaps. With the start margin and the 3 gaps
        // between them, the row ends at width minus offset, level with the character rows.
        x = addButton(x, y, 1.5f * keyWidth + 0.5f * offset, keyHeight, ACTION_SHIFT, "^");
        x = addButton(x, y, 5 * keyWidth + 4 * offset, keyHeight, ACTION_SPACE, " ");
        x = addButton(x, y, 1.5f * keyWidth + 0.5f * offset, keyHeight, ACTION_BACKSPACE, "<");
        addButton(x, y, 2 * keyWidth + offset, keyHeight, ACTION_ENTER, "OK");

        // The text field sits one gap above the key block, spans the full width less the margins,
        // and is one key tall.
        inputPosition.set(offset, position.y + position.height + offset, GraphicsYio.width - 2 * offset, keyHeight);
    }


    /**
     * Returns the x where the next key in the same row starts, one gap after this key.
     */
    private float addButton(float x, float y, float width, float height, int action, String text) {
        KbButton kbButton = new KbButton();
        kbButton.position.set(x, y, width, height);
        kbButton.action = action;
        kbButton.text = text;
        // Label size is measured once at build time and kept on the key.
        kbButton.textWidth = GraphicsYio.getTextWidth(font, text);
        kbButton.textHeight = GraphicsYio.getTextHeight(font, text);
        buttons.add(kbButton);
        return x + width + offset;
    }


    @Override
    public void move() {
        appearFactor.move();
        // The factor must move before the slide is derived, and the keys use that slide, so these
        // steps must stay in this order.
        updateViewPosition();
        for (KbButton kbButton : buttons) {
            // viewPosition.y - position.y is the current slide: zero at rest and negative while
            // hidden.
            kbButton.move(viewPosition.y - position.y);
        }
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
        // Slides up from below the screen: at factor 0 the whole keyboard and its field are
        // hidden.
        float hiddenDelta = position.height + inputPosition.height + 2 * offset;
        // The clamp keeps the keyboard from rising above its rest place if the factor goes past 1.
        viewPosition.y -= (1 - Math.min(1, appearFactor.get())) * hiddenDelta;
        inputViewPosition.setBy(inputPosition);
        // The field moves by the same slide as the keys.
        inputViewPosition.y += viewPosition.y - position.y;
        valuePosition.x = inputViewPosition.x + offset;
        // y sits half a capital's height above the field's centre, so a line drawn down from it is
        // centred vertically.
        valuePosition.y = inputViewPosition.y + inputViewPosition.height / 2 + GraphicsYio.getTextHeight(font, "A") / 2;
    }


    public void setReaction(AbstractKbReaction reaction) {
        this.reaction = reaction;
    }


    public void setValue(String value) {
        // null becomes an empty string, so later appends and length checks never see null.
        this.value = value == null ? "" : value;
        capitalLetters = false;
        updateViewValue();
    }


    /**
     * Only the end of a long text is shown, so the newest letters stay in the field.
     */
    private void updateViewValue() {
        // One offset of padding inside the field on each side.
        float maxWidth = inputPosition.width - 2 * offset;
        viewValue = value;
        // Drops leading characters one at a time until the rest fits; value itself is never cut.
        // An empty value, or a single character wider than the field, ends with an empty view.
        while (viewValue.length() > 0 && GraphicsYio.getTextWidth(font, viewValue) > maxWidth) {
            viewValue = viewValue.substring(1);
        }
    }


    private void onButtonPressed(KbButton kbButton) {
        // The highlight starts full and is destroyed at once, so the key flashes once per press.
        kbButton.selectFactor.setValues(1, 0);
        kbButton.selectFactor.destroy(1, 2);
        SoundManagerYio.playSound(SoundManagerYio.kbPress);

        switch (kbButton.action) {
            case ACTION_CHAR:
                // Shift applies to the next character key only, letter or not; '1' stays '1' after
                // toUpperCase.
                addText(capitalLetters ? kbButton.text.toUpperCase() : kbButton.text);
                capitalLetters = false;
                break;
            case ACTION_SHIFT:
                capitalLetters = !capitalLetters;
                break;
            // Space, backspace and enter leave the shift state as it is.
            case ACTION_SPACE:
                addText(" ");
                break;
            case ACTION_BACKSPACE:
                removeLastCharacter();
                break;
            case ACTION_ENTER:
                applyInput();
                break;
        }
    }


    private void addText(String text) {
        value += text;
        updateViewValue();
    }


    private void removeLastCharacter() {
        // Backspace on an empty value does nothing.
        if (value.length() == 0) return;
        value = value.substring(0, value.length() - 1);
        updateViewValue();
    }


    private void applyInput() {
        // Hiding starts before the reaction runs, so a reaction that shows the keyboard again
        // calls appear after this destroy.
        destroy();
        if (reaction != null) {
            // The reaction gets the full value, not the trimmed viewValue.
            reaction.onInputFromKeyboardReceived(value);
        }
    }


    /**
     * Keys from a physical keyboard. Returns false for keys that the keyboard does not use.
     */
    public boolean onPcKeyPressed(int keycode) {
        // Input.Keys gives A to Z and NUM_0 to NUM_9 consecutive codes, so the distance from A or
        // NUM_0 picks the character; for example, A + 2 gives 'c'. Physical letters are always
        // lowercase and ignore the shift state.
        if (keycode >= Input.Keys.A && keycode <= Input.Keys.Z) {
            addText("" + (char) ('a' + keycode - Input.Keys.A));
            return true;
        }
        if (keycode >= Input.Keys.NUM_0 && keycode <= Input.Keys.NUM_9) {
            addText("" + (char) ('0' + keycode - Input.Keys.NUM_0));
            return true;
        }
        switch (keycode) {
            default:
                return false;
            case Input.Keys.SPACE:
                addText(" ");
                return true;
            case Input.Keys.COMMA:
                addText(",");
                return true;
            case Input.Keys.PERIOD:
                addText(".");
                return true;
            case Input.Keys.MINUS:
                addText("-");
                return true;
            // DEL is the backspace key in libGDX's key codes.
            case Input.Keys.DEL:
                removeLastCharacter();
                return true;
            case Input.Keys.ENTER:
                applyInput();
                return true;
            case Input.Keys.BACK:
            // Back and escape hide the keyboard without calling the reaction, so the reaction
            // never sees the typed text.
            case Input.Keys.ESCAPE:
                destroy();
                return true;
        }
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
        appearFactor.destroy(1, 2);
    }


    @Override
    public void appear() {
        appearFactor.setDy(0);
        appearFactor.appear(3, 1.5);
    }


    @Override
    public boolean isVisible() {
        // Stays visible through the whole slide-out, until the factor reaches 0.
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    /**
     * While shown the keyboard swallows every touch, so the screen below stays still.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // While the factor's gravity is negative, the touch is not taken and other elements may
        // get it.
        if (appearFactor.getGravity() < 0) return false;
        for (KbButton kbButton : buttons) {
            // Each key is widened by half a gap on every side, so the gaps are split evenly
            // between neighbours. The break keeps one touch to one key where widened edges meet.
            if (isTouchInsideRectangle(screenX, screenY, kbButton.viewPosition, offset / 2, offset / 2)) {
                onButtonPressed(kbButton);
                break;
            }
        }
        // Returns true even off the keys, including on the field and the empty margins.
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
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
        return MenuRender.renderKeyboardElement;
    }


    /**
     * One key: its place on the keyboard at rest, and where it is drawn this frame.
     */
    public static class KbButton {

        /**
         * Rest rectangle from initButtons; nothing shown changes it after the build.
         */
        public RectangleYio position = new RectangleYio();
        /**
         * Rest rectangle plus the current slide; touches are tested against this one.
         */
        public RectangleYio viewPosition = new RectangleYio();
        /**
         * Press highlight, set full by onButtonPressed and advanced each frame in move.
         */
        public FactorYio selectFactor = new FactorYio();
        public int action;
        public String text;
        public float textWidth;
        public float textHeight;


        /**
         * deltaY is the slide that KeyboardElement.move passes, the same for every key.
         */
        void move(float deltaY) {
            selectFactor.move();
            viewPosition.setBy(position);
            viewPosition.y += deltaY;
        }
    }
}
