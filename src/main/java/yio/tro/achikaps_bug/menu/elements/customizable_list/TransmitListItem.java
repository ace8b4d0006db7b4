/*
 * Represents one row of a transmitter list, showing a localized title beside a round icon area for
 * one TransmitType. Setting the type also sets the title from the language table. move places the
 * title by its delta and rebuilds the icon circle from the current view rectangle, while
 * onPositionChanged sets that delta. A click dispatches on the type to open the matching scene,
 * and every branch that acts also hides the transmitter scene.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.combat.EnemyBaseManager;
import yio.tro.achikaps_bug.game.friendly.FriendlyEntity;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.CircleYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;

public class TransmitListItem extends AbstractCustomListItem{

    public CircleYio iconPosition;
    public RenderableTextYio title;
    public TransmitType transmitType;


    @Override
    protected void initialize() {
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);

        iconPosition = new CircleYio();
    }


    @Override
    protected void move() {
        moveRenderableTextByDefault(title);
        updateIconPosition();
    }


    /**
     * The icon radius is 30% of the row height, and the circle touches the left edge at
     * mid-height, so with a height of 100 it spans x to x + 60.
     */
    private void updateIconPosition() {
        iconPosition.radius = 0.3f * viewPosition.height;
        iconPosition.center.x = viewPosition.x + iconPosition.radius;
        iconPosition.center.y = viewPosition.y + viewPosition.height / 2;
    }


    public void setTransmitType(TransmitType transmitType) {
        this.transmitType = transmitType;
        setTitle(getTitleByTransmitType());
    }


    /**
     * The constant's name is used as the language key, so transmitType must be set before this
     * runs.
     */
    private String getTitleByTransmitType() {
        return LanguagesManager.getInstance().getString("" + transmitType);
    }


    /**
     * updateMetrics refreshes the text size after the string changes, and onPositionChanged reads
     * title.height from it.
     */
    public void setTitle(String s) {
        title.setString(s);
        title.updateMetrics();
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        return 0.1f * GraphicsYio.height;
    }


    /**
     * The title starts 0.8 row heights from the left, past the icon's right edge at 0.6, and half
     * its own height is added to center it vertically; with height 100 the delta x is 80.
     */
    @Override
    protected void onPositionChanged() {
        title.delta.x = (float)( 0.8 * getHeight());
        title.delta.y = (float)( getHeight() / 2 + title.height / 2);
    }


    /**
     * transmitType must be set before a click reaches this switch.
     */
    @Override
    protected void onClicked() {
        switch (transmitType) {
            case mysterious_entity:
                onClickedMysteriousEntity();
                break;
            case friendly_base:
                onClickedFriendlyBase();
                break;
            case enemy_base:
                onClickedEnemyBase();
                break;
        }
    }


    /**
     * When peace is possible, the transmitter closes and the conciliation confirmation opens;
     * otherwise a short message headed by the base's name is shown.
     */
    private void onClickedEnemyBase() {
        EnemyBaseManager manager = getGameController().enemiesManager.enemyBaseManager;
        if (manager.isReadyToMakePeace()) {
            Scenes.transmitterUI.hide();
            Scenes.confirmConciliation.create();
        } else {
            showNotReadyToMakePeaceMessage(manager.getName());
        }
    }


    /**
     * With no friendly entity the click does nothing and the transmitter stays open; the presents
     * scene is created before it is given the entity.
     */
    private void onClickedFriendlyBase() {
        FriendlyEntity entity = getGameController().friendlyBaseManager.getFirstEntity();

        if (entity != null) {
            Scenes.friendlyPresents.create();
            Scenes.friendlyPresents.setFriendlyEntity(entity);
        } else {
            return;
        }

        Scenes.transmitterUI.hide();
    }


    private void onClickedMysteriousEntity() {
        Scenes.blessingsUI.create();
        Scenes.transmitterUI.hide();
    }


    private void showNotReadyToMakePeaceMessage(String name) {
        ArrayList<String> lines = new ArrayList<String>();
        lines.add(name + ": ");
        lines.add(">:|");
        Scenes.messageDialog.createMessage(lines);
        Scenes.transmitterUI.hide();
    }


    private void showTemporaryClosedMouthMessage(String name) {
        ArrayList<String> lines = new ArrayList<String>();
        lines.add(name + ": ");
        lines.add(LanguagesManager.getInstance().getString("talk_later"));
        Scenes.messageDialog.createMessage(lines);
        Scenes.transmitterUI.hide();
    }


    @Override
    protected void onLongTapped() {

    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderTransmitListItem;
    }
}
