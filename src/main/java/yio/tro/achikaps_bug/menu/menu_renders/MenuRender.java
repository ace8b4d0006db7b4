/*
 * Draws every menu interface element through one shared pool of renderer singletons. Each render
 * is created as a static field of this class and adds itself to a static registry in its
 * constructor. updateRenderSystems must run before any drawing: it passes the current menu view to
 * every registered render, which caches the sprite batch, batch colour, screen size and shadow
 * size, then loads its textures. After that, the menu calls renderFirstLayer, renderSecondLayer
 * and renderThirdLayer on an element's render, which casts the element to its own type and draws
 * with the cached batch.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import yio.tro.achikaps_bug.game.GameView;
import yio.tro.achikaps_bug.menu.MenuViewYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderActionsMenuButton;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderBuildQueue;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderConstructionDialog;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderEditGoalView;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderEditRecipesListDialog;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderEditRequestsUiElement;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderEditorAddPanel;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderFriendlyEntityDialog;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderGameInfoPanel;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderGoalsBoard;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderHelpModuleList;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderPlanetDescriptionDialog;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderPlanetNameLabel;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderProblemNotifier;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderProgressButton;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderQuickConstructionPanel;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderSpeedControlsElement;
import yio.tro.achikaps_bug.menu.menu_renders.gameplay.RenderTimerLabel;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.RenderBlessingListItem;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.RenderCustomizableList;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.RenderEmptyListItem;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.RenderMiListItem;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.RenderPresentListItem;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.RenderSampleListItem;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.RenderSingleListItem;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.RenderTitleListItem;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.RenderTransmitListItem;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.RenderUpgradesListItem;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public abstract class MenuRender {

    // every render registers itself here on construction, so it must exist before the instances below
    static ArrayList<MenuRender> list = new ArrayList<MenuRender>();
    public static RenderButton renderButton = new RenderButton();
    public static RenderLevelSelector renderLevelSelector = new RenderLevelSelector();
    public static RenderSlider renderSlider = new RenderSlider();
    public static RenderCheckButton renderCheckButton = new RenderCheckButton();
    public static RenderScrollableListYio renderScrollableListYio = new RenderScrollableListYio();
    public static RenderSwitchButton renderSwitchButton = new RenderSwitchButton();
    public static RenderGlProfilerInfo renderGlProfilerInfo = new RenderGlProfilerInfo();
    public static RenderWaitLabel renderWaitLabel = new RenderWaitLabel();
    public static RenderNotificationElement renderNotificationElement = new RenderNotificationElement();
    public static RenderUdavElement renderUdavElement = new RenderUdavElement();
    public static RenderKeyboardElement renderKeyboardElement = new RenderKeyboardElement();
    public static RenderAnimationEggElement renderAnimationEggElement = new RenderAnimationEggElement();
    public static RenderCustomizableList renderCustomizableList = new RenderCustomizableList();
    public static RenderSampleListItem renderSampleListItem = new RenderSampleListItem();
    public static RenderMiListItem renderMiListItem = new RenderMiListItem();
    public static RenderTitleListItem renderTitleListItem = new RenderTitleListItem();
    public static RenderNativeKeyboard renderNativeKeyboard = new RenderNativeKeyboard();
    public static RenderUpgradesListItem renderUpgradesListItem = new RenderUpgradesListItem();
    public static RenderProgressButton renderProgressButton = new RenderProgressButton();
    public static RenderActionsMenuButton renderActionsMenuButton = new RenderActionsMenuButton();
    public static RenderPlanetNameLabel renderPlanetNameLabel = new RenderPlanetNameLabel();
    public static RenderGoalsBoard renderGoalsBoard = new RenderGoalsBoard();
    public static RenderForefingerMenu renderForefingerMenu = new RenderForefingerMenu();
    public static RenderTimerLabel renderTimerLabel = new RenderTimerLabel();
    public static RenderBuildQueue renderBuildQueue = new RenderBuildQueue();
    public static RenderEditGoalView renderEditGoalView = new RenderEditGoalView();
    public static RenderGameInfoPanel renderGameInfoPanel = new RenderGameInfoPanel();
    public static RenderConstructionDialog renderConstructionDialog = new RenderConstructionDialog();
    public static RenderProblemNotifier renderProblemNotifier = new RenderProblemNotifier();
    public static RenderQuickConstructionPanel renderQuickConstructionPanel = new RenderQuickConstructionPanel();
    public static RenderPlanetDescriptionDialog renderPlanetDescriptionDialog = new RenderPlanetDescriptionDialog();
    public static RenderEditorAddPanel renderEditorAddPanel = new RenderEditorAddPanel();
    public static RenderSpeedControlsElement renderSpeedControlsElement = new RenderSpeedControlsElement();
    public static RenderHelpModuleList renderHelpModuleList = new RenderHelpModuleList();
    public static RenderEditRecipesListDialog renderEditRecipesListDialog = new RenderEditRecipesListDialog();
    public static RenderFriendlyEntityDialog renderFriendlyEntityDialog = new RenderFriendlyEntityDialog();
    public static RenderListChooseGoal renderListChooseGoal = new RenderListChooseGoal();
    public static RenderEditRequestsUiElement renderEditRequestsUiElement = new RenderEditRequestsUiElement();
    public static RenderEmptyListItem renderEmptyListItem = new RenderEmptyListItem();
    public static RenderTransmitListItem renderTransmitListItem = new RenderTransmitListItem();
    public static RenderBlessingListItem renderBlessingListItem = new RenderBlessingListItem();
    public static RenderTextLabel renderTextLabel = new RenderTextLabel();
    public static RenderSingleListItem renderSingleListItem = new RenderSingleListItem();
    public static RenderPresentListItem renderPresentListItem = new RenderPresentListItem();

    /**
     * Set only by update, so it stays null, and getGameView and getBlackPixel cannot work, until
     * updateRenderSystems has run.
     */
    protected MenuViewYio menuViewYio;

    protected SpriteBatch batch;


    /**
     * Batch colour captured in update; draw code reuses its r, g and b so that each setColor call
     * changes only the alpha.
     */
    protected Color c;
    /**
     * Screen width and height copied from the menu view on every update.
     */
    public int w;
    public int h;
    /**
     * Thickness of drop shadows, 0.8% of screen height truncated to an int: h = 1920 gives 15.36,
     * which is stored as 15.
     */
    public int shadowOffset;


    /**
     * Call this with the live menu view before rendering anything, and again whenever the view's
     * batch or size changes, because every render reads these cached values.
     */
    public static void updateRenderSystems(MenuViewYio menuViewYio) {
        for (Iterator<MenuRender> i = list.iterator(); i.hasNext();) {
            MenuRender next = i.next();
            next.update(menuViewYio);
        }
    }


    /**
     * Every subclass instance, whether a static field here or created elsewhere, joins the
     * registry through this constructor.
     */
    public MenuRender() {
        ListIterator<MenuRender> iterator = list.listIterator();
        // A fresh list iterator sits at index 0, so each render is inserted at the front, and
        // updateRenderSystems visits renders in reverse order of construction.
        iterator.add(this);

    }


    /**
     * Recomputes everything that depends on the view, then loads textures last so that
     * loadTextures can already use batch, w and h.
     */
    void update(MenuViewYio menuViewYio) {
        this.menuViewYio = menuViewYio;
        batch = menuViewYio.batch;
        c = batch.getColor();
        w = menuViewYio.w;
        h = menuViewYio.h;
        shadowOffset = (int) (0.008 * h);
        loadTextures();
    }


    /**
     * Called on every update, so textures are reloaded each time the render systems are refreshed,
     * not only once.
     */
    public abstract void loadTextures();


    /**
     * The three layers are separate passes. Shadows and backgrounds usually go in the first, the
     * element body in the second, and overlays in the third, so one element's shadow never covers
     * a neighbour's body.
     */
    public abstract void renderFirstLayer(InterfaceElement element);


    public abstract void renderSecondLayer(InterfaceElement element);


    public abstract void renderThirdLayer(InterfaceElement element);


    /**
     * Draws an L-shaped drop shadow along the right and bottom edges at half opacity, scaled by
     * viewFactor. For x=100, y=200, width 300, height 50 and shadowOffset 8, the right strip
     * covers (400,192) at 8×50 and the bottom strip covers (108,192) at 292×8.
     */
    protected void renderShadow(SpriteBatch batch, RectangleYio viewPosition, float viewFactor) {
        batch.setColor(c.r, c.g, c.b, 0.5f * viewFactor);
        batch.draw(getBlackPixel(), viewPosition.x + viewPosition.width, viewPosition.y - shadowOffset, shadowOffset, viewPosition.height);
        // The bottom strip starts shadowOffset to the right, so the bottom-right corner is not
        // drawn twice at double darkness.
        batch.draw(getBlackPixel(), viewPosition.x + shadowOffset, viewPosition.y - shadowOffset, viewPosition.width - shadowOffset, shadowOffset);
        // Restores full opacity so the next draw call is not left semi-transparent.
        batch.setColor(c.r, c.g, c.b, 1);
    }


    protected TextureRegion getBlackPixel() {
        return getGameView().blackPixel;
    }


    public GameView getGameView() {
        return menuViewYio.yioGdxGame.gameView;
    }


}
