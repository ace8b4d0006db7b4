/*
 * A list row that lets a tap toggle a mineral type as a present setting on a FriendlyEntity. A
 * click asks the entity to switch that type, then sync re-reads whether the type is chosen and
 * whether it is available. A repeat also runs sync during move, so the row follows changes made
 * elsewhere. A chosen state grows a marker circle in the top-right corner, also scaled by the
 * list's own factor, and absentActive marks a type the entity reports as unavailable.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.friendly.FriendlyEntity;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps_bug.stuff.CircleYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class PresentListItem extends AbstractCustomListItem{

    public RenderableTextYio title;
    public int mineralType;
    public CircleYio iconPosition;
    public boolean chosen;
    /**
     * Null until setFriendlyEntity is called; sync dereferences it, so it must be set before the
     * first click or repeat.
     */
    FriendlyEntity friendlyEntity;
    public CircleYio statePosition;
    public FactorYio stateFactor;
    float dim;
    public RenderableTextYio absentText;
    public boolean absentActive;
    RepeatYio<PresentListItem> repeatSync;


    public PresentListItem() {

    }


    @Override
    protected void initialize() {
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        iconPosition = new CircleYio();
        chosen = false;
        friendlyEntity = null;
        statePosition = new CircleYio();
        stateFactor = new FactorYio();
        // dim is the base unit of the row's layout. On a 1280-high screen it is 38.4, which gives
        // an icon radius of 15.36 and a full marker radius of 19.2.
        dim = 0.03f * GraphicsYio.height;
        absentText = new RenderableTextYio();
        absentText.setFont(Fonts.microFont);
        absentText.setString(LanguagesManager.getInstance().getString("absent_on_base"));
        absentText.updateMetrics();
        absentActive = false;
        initRepeats();
    }


    private void initRepeats() {
        repeatSync = new RepeatYio<PresentListItem>(this, 120) {
            @Override
            public void performAction() {
                parent.sync();
            }
        };
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
        title.setString(Mineral.getName(mineralType));
        title.updateMetrics();
    }


    @Override
    protected void move() {
        stateFactor.move();
        moveRenderableTextByDefault(title);
        updateIconPosition();
        updateStatePosition();
        updateAbsentTextPosition();
        repeatSync.move();
    }


    private void updateAbsentTextPosition() {
        absentText.position.x = iconPosition.center.x - iconPosition.radius;
        // Aligned with the icon's left edge and placed dim plus half its own height above the
        // bottom of the row.
        absentText.position.y = viewPosition.y + dim + absentText.height / 2;
    }


    private void updateStatePosition() {
        // The marker size needs both factors: a chosen item in a half-shown list has k = 0.5,
        // giving a radius of 0.25 * dim.
        float k = stateFactor.get() * customizableListYio.getFactor().get();
        statePosition.radius = 0.5f * k * dim;
        statePosition.center.x = viewPosition.x + viewPosition.width - dim;
        statePosition.center.y = viewPosition.y + viewPosition.height - dim;
    }


    private void updateIconPosition() {
        iconPosition.radius = 0.4f * dim;
        iconPosition.center.x = viewPosition.x + 4 * iconPosition.radius;
        // The icon's center line sits dim below the top, the same line the title is centered on in
        // onPositionChanged.
        iconPosition.center.y = viewPosition.y + viewPosition.height - dim;
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        return 0.09f * GraphicsYio.height;
    }


    @Override
    protected void onPositionChanged() {
        title.delta.x = 0.1f * GraphicsYio.height;
        title.delta.y = (float) (getHeight() - dim + title.height / 2);
    }


    public void sync() {
        setChosen(friendlyEntity.isPresentType(mineralType));
        applyStateFactor();
        absentActive = !friendlyEntity.isPresentTypeAvailable(mineralType);
    }


    private void applyStateFactor() {
        if (isChosen()) {
            stateFactor.appear(3, 2);
        } else {
            stateFactor.destroy(1, 3);
        }
    }


    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }


    public boolean isChosen() {
        return chosen;
    }


    @Override
    protected void onClicked() {
        // sync runs right after the switch, so the marker shows the entity's new state without
        // waiting for the repeat.
        friendlyEntity.switchPresentType(mineralType);
        sync();
    }


    @Override
    protected void onLongTapped() {

    }


    public void setFriendlyEntity(FriendlyEntity friendlyEntity) {
        this.friendlyEntity = friendlyEntity;
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderPresentListItem;
    }

}
