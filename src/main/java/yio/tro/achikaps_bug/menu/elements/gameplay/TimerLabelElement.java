/*
 * Shows the countdown to the next enemy wave as text on a non-touchable button, with an optional
 * underlay sized to the text. A RepeatYio ticked in move rebuilds the string and remeasures it
 * periodically. appear and destroy also start and stop the underlay's own factor. The underlay's
 * position and factor only advance while it is enabled.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.NextWaveTimer;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class TimerLabelElement extends ButtonYio {


    NextWaveTimer nextWaveTimer;
    RepeatYio<TimerLabelElement> repeatUpdateTimerText;
    String timerTextString = "-:--";
    public RectangleYio underlayPosition = new RectangleYio();
    float uOffset = 0.02f * GraphicsYio.width;
    public FactorYio underlayFactor = new FactorYio();
    private float textWidth;
    private float textHeight;
    boolean underlayEnabled = false;


    public TimerLabelElement(RectangleYio position, int id, MenuControllerYio menuControllerYio) {
        super(position, id, menuControllerYio);
        // Field initialisers have already run here, so the placeholder string is measured before
        // the first repeat fires.
        updateTextMetrics();
        initRepeats();
    }


    private void initRepeats() {
        // Calls updateTimerText every time the period of 15 passes in the repeat's own counting of
        // move calls.
        repeatUpdateTimerText = new RepeatYio<TimerLabelElement>(this, 15) {
            @Override
            public void performAction() {
                parent.updateTimerText();
            }
        };
    }


    public static TimerLabelElement getButton(MenuControllerYio menuControllerYio, RectangleYio position, int id) {
        // Unlike ProgressButton.getButton, this always creates and registers a new element rather
        // than reusing one with the same id.
        TimerLabelElement timerLabelElement = new TimerLabelElement(position, id, menuControllerYio);
        menuControllerYio.addElementToScene(timerLabelElement);

        timerLabelElement.setVisible(true);
        timerLabelElement.setTouchable(false);

        return timerLabelElement;
    }


    @Override
    public void appear() {
        super.appear();
        onAppear();
    }


    private void onAppear() {
        // Resetting to zero restarts the underlay fade-in on every appear, even if it was already
        // partly shown.
        underlayFactor.setValues(0, 0);
        underlayFactor.appear(1, 0.2);
    }


    @Override
    public void destroy() {
        super.destroy();
        onDestroy();
    }


    private void onDestroy() {
        underlayFactor.destroy(1, 2);
    }


    @Override
    public void move() {
        super.move();
        repeatUpdateTimerText.move();

        // With the underlay disabled, its factor is not moved either and stays frozen at its last
        // value.
        if (!underlayEnabled) return;
        updateUnderlayPosition();
        underlayFactor.move();
    }


    private void updateUnderlayPosition() {
        // The box extends one uOffset past the text on each side, and its top sits uOffset above
        // viewPosition.y.
        underlayPosition.x = viewPosition.x - uOffset;
        underlayPosition.width = textWidth + uOffset * 2;
        underlayPosition.y = viewPosition.y - textHeight - uOffset;
        underlayPosition.height = textHeight + uOffset * 2;
    }


    private void updateTimerText() {

        // When enemies are enabled, nextWaveTimer must already be set, because its countdown is
        // read here.
        if (!GameRules.enemiesEnabled) {
            timerTextString = "-:--";
            updateTextMetrics();
        } else {
            timerTextString = Yio.convertTime(nextWaveTimer.getCountDown());
            updateTextMetrics();
        }
    }


    private void updateTextMetrics() {
        textWidth = GraphicsYio.getTextWidth(Fonts.gameFont, timerTextString);
        textHeight = GraphicsYio.getTextHeight(Fonts.gameFont, timerTextString);
    }


    public void setNextWaveTimer(NextWaveTimer nextWaveTimer) {
        this.nextWaveTimer = nextWaveTimer;
    }


    public String getTimerTextString() {
        return timerTextString;
    }


    public boolean isUnderlayEnabled() {
        return underlayEnabled;
    }


    public void setUnderlayEnabled(boolean underlayEnabled) {
        this.underlayEnabled = underlayEnabled;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderTimerLabel;
    }
}
