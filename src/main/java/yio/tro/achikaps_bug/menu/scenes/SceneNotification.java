/*
 * Owns one lazily built toast button that RenderNotificationElement draws. show sets the text,
 * renders the button, makes it appear on top and records the time. The button's own move override
 * then calls checkToHide, which destroys it once DURATION milliseconds have passed. The active
 * flag keeps that hide from running again.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;

/**
 * Toast: one line of text near the top of the screen that hides itself a few seconds after it
 * is fully shown. It stays above whatever scene is open.
 */
public class SceneNotification extends SceneYio {

    /**
     * Milliseconds, compared with differences of System.currentTimeMillis.
     */
    public static final long DURATION = 2500;
    private ButtonYio notificationButton;
    private String currentText;
    private long showTime;
    /**
     * True from a show until the toast is hidden, so checkToHide destroys it only once.
     */
    private boolean active;


    public SceneNotification() {
        notificationButton = null;
        // A create before any show displays this single space.
        currentText = " ";
        active = false;
    }


    @Override
    public void create() {
        // Shows the last text again as it stands and restarts the timer.
        show(currentText, true);
    }


    /**
     * The argument is a text key.
     */
    public void show(String key) {
        show(key, false);
    }


    /**
     * With isText the message is shown as it is; otherwise it is a key that is translated first.
     */
    public void show(String message, boolean isText) {
        currentText = isText ? message : languagesManager.getString(message);
        checkToInitButton();

        notificationButton.cleatText();
        notificationButton.addTextLine(currentText);
        // Rendered after each text change so the drawn texture matches the new line.
        buttonRenderer.renderButton(notificationButton);
        notificationButton.setVisible(true);
        notificationButton.appear();
        forceToTop(notificationButton);

        showTime = System.currentTimeMillis();
        active = true;
    }


    private void checkToInitButton() {
        if (notificationButton != null) return;

        notificationButton = new ButtonYio(generateRectangle(0.05, 0.82, 0.9, 0.06), 1560, menuControllerYio) {
            @Override
            public void move() {
                // Super runs first to keep the normal movement. The hide check rides on move, so
                // the toast needs no timer of its own.
                super.move();
                checkToHide();
            }


            @Override
            public MenuRender getRenderSystem() {
                return MenuRender.renderNotificationElement;
            }
        };
        notificationButton.setTouchable(false);
        notificationButton.setShadow(false);
        notificationButton.setAnimation(1);
        menuControllerYio.addElementToScene(notificationButton);
    }


    /**
     * The time counts from the show call, so a toast that is replaced stays for the full time.
     */
    private void checkToHide() {
        if (!active) return;
        // Shown at 1000 ms, the toast is destroyed on the first move at or after 3500 ms.
        if (System.currentTimeMillis() - showTime < DURATION) return;

        active = false;
        notificationButton.destroy();
    }
}
