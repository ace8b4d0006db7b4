/*
 * Scrollable level-editor panel that shows every placeable object as an icon button, in groups for
 * player modules, minerals and other objects. The constructor derives sizes from screen height,
 * lays the buttons out column by column, captions the first button of each group and sizes the
 * scroll range to the columns. Each frame move slides the panel by its appear factor, advances the
 * scroll and copies the offset into hook, which buttons and labels add to their x. A touch selects
 * the button under it; a click applies its action and hides the panel, and a long tap does the
 * same but also enables multi-build mode.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.editor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.LongTapDetector;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.scroll_engine.ScrollEngineYio;

public class EditorAddPanel extends InterfaceElement{


    ScrollEngineYio scrollEngineYio;
    MenuControllerYio menuControllerYio;
    RectangleYio position;
    public ArrayList<EapButton> eapButtons;
    FactorYio appearFactor;
    private boolean factorMoved;
    PointYio currentTouch;
    PointYio lastTouch;
    boolean touched;
    ClickDetector clickDetector;
    /**
     * The button hit by the latest touch down, or null; both click and long tap act on it.
     */
    EapButton lastSelectedButton;
    LongTapDetector longTapDetector;
    /**
     * Only x is used: the negated scroll slider value, added to every button and label x.
     */
    PointYio hook;
    /**
     * Layout cursor used only while buttons are added: currentY walks down a column and wraps to
     * the next one.
     */
    private float currentX;
    private float currentY;
    float iconSize;
    float groupOffset;
    float iconOffset;
    float posHeight;
    public ArrayList<EapLabel> eapLabels;
    public BitmapFont font;
    float labelOffset;


    public EditorAddPanel(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        appearFactor = new FactorYio();
        factorMoved = false;
        currentTouch = new PointYio();
        lastTouch = new PointYio();
        touched = false;
        clickDetector = new ClickDetector();
        lastSelectedButton = null;
        hook = new PointYio();
        eapLabels = new ArrayList<>();
        font = Fonts.gameFont;

        // Order matters: metrics feed the layout, and both the labels and the scroll limit search
        // eapButtons, which loadValues fills.
        initMetrics();
        loadValues();
        createEapLabels();
        initScrollEngine();
        initLongTapDetector();
    }


    private void createEapLabels() {
        addLabelAboveButton("player_modules", findButton(EapButton.ACTION_PLANET, 0));
        addLabelAboveButton("minerals", findButton(EapButton.ACTION_MINERAL, 0));
        // Argument 14 matches the obstacle button, the first of the misc group.
        addLabelAboveButton("other", findButton(EapButton.ACTION_OBSTACLE, 14));
    }


    private void addLabelAboveButton(String label, EapButton button) {
        // A missing button just leaves its group without a caption.
        if (button == null) return;
        EapLabel eapLabel = new EapLabel(this);
        eapLabel.setTextString(LanguagesManager.getInstance().getString(label));
        // x lines up with the button's column; y is 0.025 of screen height below the panel top,
        // plus whatever position.y holds now, because updatePosition has not run yet.
        eapLabel.setDelta(button.delta.x, position.y + posHeight - 0.025f*GraphicsYio.height);
        eapLabels.add(eapLabel);
    }


    private EapButton findButton(int actionType, int actionArgument) {
        // Returns the first button in list order that matches both fields, or null.
        for (EapButton eapButton : eapButtons) {
            if (eapButton.actionType != actionType) continue;
            if (eapButton.actionArgument != actionArgument) continue;
            return eapButton;
        }
        return null;
    }


    private void initLongTapDetector() {
        longTapDetector = new LongTapDetector() {
            @Override
            public void onLongTapDetected() {
                EditorAddPanel.this.onLongTapDetected();
            }
        };
        longTapDetector.setDelay(1000);
    }


    private void onLongTapDetected() {
        // Does what onClick does and also enables multi-build mode, which onAppear resets on the
        // next opening.
        if (lastSelectedButton == null) return;
        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        // Stops any scroll inertia left over from the gesture.
        scrollEngineYio.setSpeed(0);
        applyButtonAction(lastSelectedButton);
        menuControllerYio.yioGdxGame.gameController.editorManager.enableMultiBuildMode();
        Scenes.editorAddPanel.hide();
    }


    private void initScrollEngine() {
        scrollEngineYio = new ScrollEngineYio();
        scrollEngineYio.setSlider(0, GraphicsYio.width);
        scrollEngineYio.setLimits(0, getRightLimit());
        scrollEngineYio.setFriction(0.02);
        scrollEngineYio.setSoftLimitOffset(0.05f*GraphicsYio.width);
    }


    private float getRightLimit() {
        float result = 0;
        for (EapButton eapButton : eapButtons) {
            if (eapButton.delta.x > result) result = eapButton.delta.x;
        }
        // The right edge of the last column plus one gap: the largest delta.x, plus iconSize, plus
        // iconOffset.
        return iconSize + result + iconOffset;
    }


    private void loadValues() {
        eapButtons = new ArrayList<EapButton>();
        addPlayerPlanetButtons();
        addMineralButtons();
        addMiscButtons();
    }


    private void addPlayerPlanetButtons() {
        // The first group starts one gap from the left edge; later groups go on from currentX.
        currentX = iconOffset;
        resetCurrentY();
        // The number is the planet type given to the game controller as buildType; call order sets
        // display order, not type order.
        addPlanetButton(0, "way_planet");
        addPlanetButton(1, "factory_planet");
        addPlanetButton(3, "mine_planet");
        addPlanetButton(5, "farm_planet");
        addPlanetButton(6, "meatgrinder_planet");
        addPlanetButton(9, "lab_planet");
        addPlanetButton(8, "storage_planet");
        addPlanetButton(7, "home_planet");
        addPlanetButton(10, "turret_planet");
        addPlanetButton(16, "laser_planet");
        addPlanetButton(13, "palace_planet");
        addPlanetButton(11, "altar_planet");
        addPlanetButton(12, "monument_planet");
        addPlanetButton(19, "windmill");
        addPlanetButton(20, "ammunition");
        addPlanetButton(21, "bioreactor");
        addPlanetButton(24, "airport");
        addPlanetButton(25, "bomb_workshop");
        addPlanetButton(27, "cargo_station");
        addPlanetButton(28, "drone_assembler");
        addPlanetButton(29, "smeltery");
        addPlanetButton(30, "garbage_factory");
        addPlanetButton(35, "biobait");
        addPlanetButton(36, "motivator");
        addPlanetButton(37, "science_center");
        addPlanetButton(38, "pacifier");
        addPlanetButton(41, "softener");
        addPlanetButton(42, "eatery");
        addPlanetButton(43, "cottage");
    }


    public void addPlanetButton(int planetType, String textureName) {
        addSingleButton(EapButton.ACTION_PLANET, planetType, "game/planets/" + textureName + ".png");
    }


    private EapButton addSingleButton(int actionType, int actionArgument, TextureRegion textureRegion) {
        // Starts a new column when the next slot would lie below one gap from the panel bottom.
        // With screen height H, currentY starts at 0.325H and steps by 0.075H: 0.325, 0.25, 0.175,
        // 0.1 and 0.025 fit, then -0.05 wraps, so a column holds five buttons.
        if (currentY < iconOffset) {
            resetCurrentY();
            currentX += iconSize + iconOffset;
        }

        EapButton eapButton = new EapButton(this);
        eapButton.setActionType(actionType);
        eapButton.setActionArgument(actionArgument);
        eapButton.setSize(iconSize);
        eapButton.setDelta(currentX, currentY);
        eapButton.setTextureRegion(textureRegion);
        // Half an icon plus half a gap, so neighbouring hit squares meet edge to edge and the gaps
        // are touchable; set before any shrink, so shrunk icons keep this hit area.
        eapButton.setTouchOffset(iconSize/2 + iconOffset/2);

        eapButtons.add(eapButton);

        // The next button goes one icon plus one gap lower.
        currentY -= iconOffset + iconSize;

        return eapButton;
    }


    private EapButton addSingleButton(int actionType, int actionArgument, String textureName) {
        return addSingleButton(actionType, actionArgument, GraphicsYio.loadTextureRegion(textureName, true));
    }


    private void resetCurrentY() {
        // The top slot of a column sits below the label strip and one gap further down.
        currentY = posHeight - labelOffset - iconOffset - iconSize;
    }


    private void addMineralButtons() {
        resetCurrentY();
        // The new group's first column is groupOffset past the previous column's icon, a wider gap
        // than the iconOffset between columns within a group.
        currentX += iconSize + groupOffset;

        for (int i=0; i<18; i++) {
            // these types are not offered here; type 6 gets its own button in the misc group
            if (i == 11) continue;
            if (i == 14) continue;
            if (i == 6) continue;

            // Mineral icons are drawn at half size, centred in a full slot; types 0 to 17 minus
            // the three skipped give 15 buttons, three columns.
            addSingleButton(EapButton.ACTION_MINERAL, i, GameRender.renderMineral.getHqTexture(i)).shrink(2);
        }
    }


    private void addMiscButtons() {
        resetCurrentY();
        currentX += iconSize + groupOffset;

        addSingleButton(EapButton.ACTION_OBSTACLE, 14, "menu/editor/obstacle_icon.png");

        addPlanetButton(2, "deposit_planet");

        // Mineral 6 is placed here; applyAddMineral turns it into unit placement, not mineral
        // placement.
        addSingleButton(EapButton.ACTION_MINERAL, 6, GameRender.renderMineral.getHqTexture(6)).shrink(2);

        addPlanetButton(18, "enemy_spawner");
        addPlanetButton(22, "enemy_machine_gun");
        addPlanetButton(23, "enemy_platform");
        addPlanetButton(39, "enemy_laser");
        addPlanetButton(31, "friendly_platform");
        addPlanetButton(32, "friendly_factory");
        addPlanetButton(33, "friendly_workshop");
        addPlanetButton(34, "friendly_turret");

        // Arguments 0 to 4 are handed on by applyAddMisc as enemy build types.
        addSingleButton(EapButton.ACTION_MISC, 0, "game/enemies/enemy.png")
                .shrink(2);
        addSingleButton(EapButton.ACTION_MISC, 1, "game/enemies/heli_icon.png")
                .shrink(2);
        addSingleButton(EapButton.ACTION_MISC, 2, "game/enemies/drone_icon.png")
                .shrink(2);
        addSingleButton(EapButton.ACTION_MISC, 3, "game/enemies/sad_robot_icon.png")
                .shrink(2);
        addSingleButton(EapButton.ACTION_MISC, 4, "game/enemies/enemy_peaceful.png")
                .shrink(2);
    }


    private void initMetrics() {
        // Every size follows screen height, so the layout scales with it; groupOffset is a full
        // icon, four times iconOffset.
        iconSize = 0.06f*GraphicsYio.height;
        groupOffset = iconSize;
        iconOffset = iconSize/4;
        posHeight = 0.45f * GraphicsYio.height;
        labelOffset = 0.05f * GraphicsYio.height;
    }


    @Override
    public void move() {
        // move reports whether the factor changed, so updatePosition can skip its work while the
        // panel is idle.
        factorMoved = appearFactor.move();

        updatePosition();

        // The scroll moves before the hook is read, and the hook before buttons and labels, so
        // they use this frame's offset.
        moveScrollEngine();

        updateHook();

        moveButtons();

        moveLabels();
    }


    private void moveLabels() {
        for (EapLabel eapLabel : eapLabels) {
            eapLabel.move();
        }
    }


    private void moveScrollEngine() {
        scrollEngineYio.move();
    }


    private void updateHook() {
        hook.x = -(float) scrollEngineYio.getSlider().a;
    }


    private void moveButtons() {
        for (EapButton eapButton : eapButtons) {
            if (!touched) {
                // The selection fade is held while a finger is down, so the touched button stays
                // highlighted until release.
                eapButton.moveSelection();
            }
            eapButton.movePosition();
        }
    }


    private void updatePosition() {
        if (factorMoved) {
            position.x = 0;
            position.width = GraphicsYio.width;
            position.height = posHeight;
            // Factor 0 puts y at -posHeight, fully offset by the panel's own height; factor 1 puts
            // it at 0.
            position.y = (appearFactor.get() - 1) * position.height;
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
        appearFactor.destroy(1, 3);
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);
        onAppear();
    }


    private void onAppear() {
        // Each opening resets the scroll, drops any multi-build mode from a previous long tap and
        // clears the game's current selection.
        scrollEngineYio.resetToBottom();
        menuControllerYio.yioGdxGame.gameController.editorManager.resetMultiBuildMode();
        menuControllerYio.yioGdxGame.gameController.deselect();
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        // The long-tap detector is advanced on each call; false means the menu treats no action as
        // performed.
        longTapDetector.move();
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    private void updateCurrentTouch(int screenX, int screenY) {
        lastTouch.setBy(currentTouch);
        currentTouch.set(screenX, screenY);
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);

        // Touches above the panel's top edge return false, so other elements can take them.
        touched = screenY < position.y + position.height;

        if (touched) {
            clickDetector.onTouchDown(currentTouch);
            longTapDetector.onTouchDown(currentTouch);
            scrollEngineYio.onTouchDown();
            lastSelectedButton = null;

            // Each button whose hit square holds the touch is selected, and the last in list order
            // becomes lastSelectedButton, so a point on a shared edge goes to the later button.
            for (EapButton eapButton : eapButtons) {
                if (eapButton.isTouchInside(currentTouch)) {
                    eapButton.select();
                    lastSelectedButton = eapButton;
                }
            }
        }

        return touched;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (touched) {
            updateCurrentTouch(screenX, screenY);
            longTapDetector.onTouchDrag(currentTouch);
            // Reversed finger movement: dragging from x 300 to 280 gives speed 20, so the slider
            // rises, hook.x falls and the content moves left with the finger.
            scrollEngineYio.setSpeed(lastTouch.x - currentTouch.x);
            clickDetector.onTouchDrag(currentTouch);
        }
        return touched;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean result = false;
        updateCurrentTouch(screenX, screenY);
        // Called even when the touch began outside the panel, so the scroll engine always sees the
        // release.
        scrollEngineYio.onTouchUp();

        if (touched) {
            touched = false;
            clickDetector.onTouchUp(currentTouch);
            longTapDetector.onTouchUp(currentTouch);

            // lastSelectedButton is cleared on each touch down, so a click that hit no button does
            // nothing.
            if (clickDetector.isClicked()) {
                onClick();
            }
            result = true;
        }

        return result;
    }


    private void onClick() {
        // A click acts on the button chosen at touch down.
        if (lastSelectedButton == null) return;
        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        scrollEngineYio.setSpeed(0);

        applyButtonAction(lastSelectedButton);

        Scenes.editorAddPanel.hide();
    }


    private void applyButtonAction(EapButton button) {
        GameController gameController = menuControllerYio.yioGdxGame.gameController;
        // An action type not listed here changes nothing.
        switch (button.actionType) {
            case EapButton.ACTION_PLANET:
                gameController.setTouchMode(TouchMode.ADD_PLANET);
                gameController.buildType = button.actionArgument;
                break;
            case EapButton.ACTION_MINERAL:
                applyAddMineral(button, gameController);
                break;
            case EapButton.ACTION_MISC:
                applyAddMisc(button, gameController);
                break;
            case EapButton.ACTION_OBSTACLE:
                // The obstacle action ignores its argument.
                gameController.setTouchMode(TouchMode.QUICK_OBSTACLES);
                break;
        }
    }


    private void applyAddMisc(EapButton button, GameController gameController) {
        // Arguments 0 to 4 each switch to enemy placement with buildType equal to the argument;
        // any other value changes nothing.
        switch (button.actionArgument) {
            case 0:
                gameController.setTouchMode(TouchMode.ADD_ENEMY);
                gameController.buildType = 0;
                break;
            case 1:
                gameController.setTouchMode(TouchMode.ADD_ENEMY);
                gameController.buildType = 1;
                break;
            case 2:
                gameController.setTouchMode(TouchMode.ADD_ENEMY);
                gameController.buildType = 2;
                break;
            case 3:
                gameController.setTouchMode(TouchMode.ADD_ENEMY);
                gameController.buildType = 3;
                break;
            case 4:
                gameController.setTouchMode(TouchMode.ADD_ENEMY);
                gameController.buildType = 4;
                break;
        }
    }


    private void applyAddMineral(EapButton button, GameController gameController) {
        // Mineral 6 switches to unit placement and leaves buildType as it was; any other mineral
        // sets buildType to its type.
        if (button.actionArgument == 6) {
            gameController.setTouchMode(TouchMode.ADD_UNIT);
        } else {
            gameController.setTouchMode(TouchMode.ADD_MINERAL);
            gameController.buildType = button.actionArgument;
        }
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
        return MenuRender.renderEditorAddPanel;
    }
}
