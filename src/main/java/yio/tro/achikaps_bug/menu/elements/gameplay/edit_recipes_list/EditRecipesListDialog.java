/*
 * Shows a sliding panel that lists the editable recipes, one row per entry of a recipe map, plus
 * one button at the bottom. move() advances the appear factor. Only on frames where the factor
 * moved does it recompute the view, title and row positions from the stored position; buttons and
 * selection animations update on every frame. Touches only set flags (readyToPerform with
 * selectedMineralPoint, or readyToOpenChooseBuildingDialog), and checkToPerformAction later turns
 * them into opening the mineral chooser or the construction dialog. A chosen mineral is written
 * into the touched slot and the row's composition is passed to GameRules; if the row yields no
 * usable composition, the slot's old type is put back.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.IMineralInfoReceiver;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class EditRecipesListDialog extends InterfaceElement implements IMineralInfoReceiver {

    MenuControllerYio menuControllerYio;
    RectangleYio position;
    public ArrayList<ErdButton> buttons;
    public ArrayList<ErldItem> items;
    /**
     * Animated copy of position where the panel is actually drawn; items, buttons and the title
     * place themselves relative to it, not to position.
     */
    public RectangleYio viewPosition;
    FactorYio appearFactor;
    /**
     * True when appearFactor changed on the current move(); layout derived from position is
     * recomputed only on those frames.
     */
    private boolean factorMoved;
    public BitmapFont titleFont;
    float titleOffset;
    public PointYio titlePosition;
    public String titleText;
    PointYio currentTouch;
    public BitmapFont bFont;
    /**
     * Maps each GameRules composition list to the mineral type it produces; the list objects
     * themselves are what updateRecipeByItem hands back to GameRules.
     */
    HashMap<ArrayList<Integer>, Integer> recipeMap;
    ErldMineralPoint selectedMineralPoint;
    /**
     * Set by an item's onTouchDown together with selectedMineralPoint, and cleared the first time
     * checkToPerformAction sees it.
     */
    boolean readyToPerform;
    boolean readyToOpenChooseBuildingDialog;


    public EditRecipesListDialog(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;

        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        factorMoved = false;
        titleFont = Fonts.titleFont;
        titleOffset = 0.05f * GraphicsYio.width;
        titlePosition = new PointYio();
        titleText = LanguagesManager.getInstance().getString("recipes");
        currentTouch = new PointYio();
        bFont = Fonts.microFont;
        readyToOpenChooseBuildingDialog = false;

        // The map must exist before items are built from it, and the button must exist before
        // setPosition, because updateButtonDeltas looks it up by key.
        createRecipeMap();
        createItems();
        initButtons();
    }


    private void initButtons() {
        buttons = new ArrayList<>();

        ErdButton editButton = addButton("player_modules");
        // The width must be set before setPosition, because updateButtonDeltas uses it to
        // right-align the button.
        editButton.setSize(0.4 * GraphicsYio.width, 0.04 * GraphicsYio.height);
    }


    private ErdButton addButton(String key) {
        ErdButton button = new ErdButton(this);
        button.setText(key);
        buttons.add(button);
        return button;
    }


    private ErdButton findButton(String key) {
        for (ErdButton button : buttons) {
            if (button.key.equals(key)) {
                return button;
            }
        }

        return null;
    }


    private void createRecipeMap() {
        recipeMap = new HashMap<ArrayList<Integer>, Integer>();

        recipeMap.put(GameRules.foodRecipe, 4);
        recipeMap.put(GameRules.chewingGumRecipe, 5);
        recipeMap.put(GameRules.unitRecipe, 6);
        recipeMap.put(GameRules.explosiveBombRecipe, 10);
    }


    private void createItems() {
        items = new ArrayList<ErldItem>();
    }


    private void addItem(ArrayList<Integer> composition, int result) {
        ErldItem erldItem = new ErldItem(this);
        erldItem.setRecipe(composition, result);
        items.add(erldItem);
    }


    @Override
    public void move() {
        factorMoved = appearFactor.move();

        // viewPosition is updated first because the title, items and buttons all read it later in
        // this frame.
        updateViewPosition();
        updateTitlePosition();
        moveItems();
        moveButtons();
    }


    private void moveButtons() {
        for (ErdButton button : buttons) {
            button.move();
        }
    }


    private void moveItems() {
        if (factorMoved) {
            for (ErldItem item : items) {
                item.updatePosition();
            }
        }

        for (ErldItem item : items) {
            item.moveSelection();
        }
    }


    private void updateTitlePosition() {
        if (!factorMoved) return;

        titlePosition.x = viewPosition.x + titleOffset;
        titlePosition.y = viewPosition.y + viewPosition.height - titleOffset;
    }


    private void updateViewPosition() {
        if (!factorMoved) return;

        viewPosition.setBy(position);

        // Slides the panel down by up to 0.3 of screen width: at factor 0 it sits 0.3W below
        // position, and at factor 1 it matches position exactly.
        viewPosition.y -= (1 - appearFactor.get()) * 0.3f * GraphicsYio.width;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    public void setPosition(RectangleYio position) {
        // Copies the rectangle's values instead of keeping the caller's object, then recomputes
        // the relative offsets of rows and button.
        this.position.setBy(position);
        onPositionChanged();
    }


    private void onPositionChanged() {
        updateItemDeltas();
        updateButtonDeltas();
    }


    private void updateButtonDeltas() {
        float bOffset = 0.02f * GraphicsYio.width;
        ErdButton buildingsButton = findButton("player_modules");
        // Right-aligns the button with a 0.02W margin and places it 0.02W above the panel's bottom
        // edge; findButton returns null for an unknown key, so this key must match the one in
        // initButtons.
        buildingsButton.delta.x = position.width - bOffset - buildingsButton.position.width;
        buildingsButton.delta.y = bOffset;
    }


    /**
     * Stacks rows downward starting 0.2H below the top and 0.12H apart, each 0.9 of panel width
     * with a 0.05 margin on each side; for example, four recipes sit at height-0.2H, -0.32H,
     * -0.44H and -0.56H.
     */
    private void updateItemDeltas() {
        double dx = 0.05 * position.width;
        double dy = position.height - 0.2f * GraphicsYio.height;
        for (ErldItem item : items) {
            item.setSize(position.width - 2 * dx, 0.08f * GraphicsYio.height);
            item.setDelta(dx, dy);
            item.updateDeltas();
            dy -= 0.12f * GraphicsYio.height;
        }
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 4);
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);
        onAppear();
    }


    private void onAppear() {
        selectedMineralPoint = null;
        readyToPerform = false;
        // Rows are rebuilt from recipeMap on every appearance so they show the current composition
        // lists; their order follows HashMap iteration, not insertion order.
        updateItems();
    }


    private void updateItems() {
        items.clear();
        for (Map.Entry<ArrayList<Integer>, Integer> entry : recipeMap.entrySet()) {
            addItem(entry.getKey(), entry.getValue());
        }
        updateItemDeltas();
    }


    @Override
    public boolean isVisible() {
        // Stays visible while the factor is above zero, which includes the whole fade-out.
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        // The mineral-chooser request is checked first, so if both flags are set the building
        // request waits for a later call.
        if (readyToPerform) {
            readyToPerform = false;
            Scenes.chooseMineral.create();
            // Registers this dialog as the receiver, so the pick comes back through
            // onMineralTypeChosen.
            Scenes.chooseMineral.setMineralInfoReceiver(this);
            return true;
        }

        if (readyToOpenChooseBuildingDialog) {
            readyToOpenChooseBuildingDialog = false;
            Scenes.editRecipes.hide();
            Scenes.constructionDialog.create();
            Scenes.constructionDialog.dialog.setEditRecipesMode(true);
            return true;
        }

        return false;
    }


    @Override
    public int[] getAcceptedMineralTypesList() {
        // The list includes 14, the empty-slot marker, so a slot can be cleared; 11, the
        // separator, is not offered.
        return new int[]{14, 0, 1, 3, 4, 5, 7, 8, 9, 10, 12, 13, 15, 16, 17};
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public void onMineralTypeChosen(int mineralType) {
        // The new type is written first so the row can be read with it, and the old type is
        // restored if the row cannot form a recipe.
        int previousMineralType = selectedMineralPoint.mineralType;
        selectedMineralPoint.mineralType = mineralType;

        ErldItem itemByMineralPoint = getItemByMineralPoint(selectedMineralPoint);
        if (itemByMineralPoint != null) {

            boolean updated = updateRecipeByItem(itemByMineralPoint);
            if (!updated) {
                selectedMineralPoint.mineralType = previousMineralType;
            }

        }
    }


    /**
     * Finds the GameRules list for this row's result type and passes it to
     * GameRules.setRecipeWithArray with the row's non-empty slots; returns false when no list
     * matches or every slot is empty, as in [14,14,14,14,14,11,r].
     */
    private boolean updateRecipeByItem(ErldItem item) {
        int resultType = item.getResultType();
        ArrayList<Integer> compositionListByResult = getCompositionListByResult(resultType);
        if (compositionListByResult == null) return false;

        int[] array = generateArrayByItem(item);
        if (array.length == 0) return false;

        GameRules.setRecipeWithArray(compositionListByResult, array);

        return true;
    }


    // 14 marks an empty slot, 11 separates the composition from the result
    private int[] generateArrayByItem(ErldItem erldItem) {
        // Sized by the same scan as the loop below, so index never passes the end; for example,
        // points [a,14,b,14,14,11,r] give size 2 and the array [a,b].
        int[] array = new int[getCompositionArraySize(erldItem)];
        int index = 0;
        for (int i = 0; i < erldItem.mineralPoints.size(); i++) {
            ErldMineralPoint mineralPoint = erldItem.mineralPoints.get(i);
            int mineralType = mineralPoint.mineralType;
            if (mineralType == 14) continue;

            if (mineralType == 11) {
                return array;
            }

            array[index] = mineralType;
            index++;
        }
        return array;
    }


    /**
     * Counts non-empty slots before the first separator, so the result after the separator is
     * never counted.
     */
    private int getCompositionArraySize(ErldItem erldItem) {
        int c = 0;
        for (ErldMineralPoint mineralPoint : erldItem.mineralPoints) {
            if (mineralPoint.mineralType == 11) return c;
            if (mineralPoint.mineralType == 14) continue;
            c++;
        }
        return c;
    }


    /**
     * Linear search by value; the result types put in recipeMap are distinct, and onTouchDown
     * never lets a result slot be edited.
     */
    private ArrayList<Integer> getCompositionListByResult(int resultType) {
        for (Map.Entry<ArrayList<Integer>, Integer> entry : recipeMap.entrySet()) {
            if (entry.getValue() == resultType) return entry.getKey();
        }
        return null;
    }


    /**
     * Compares by identity, so only the exact point object stored in a row matches.
     */
    private ErldItem getItemByMineralPoint(ErldMineralPoint mineralPoint) {
        for (ErldItem item : items) {
            if (item.contains(mineralPoint)) return item;
        }
        return null;
    }


    void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);

        // The item and button checks run even for touches outside the panel; only the returned
        // value depends on insideDialog.
        boolean insideDialog = isTouchInsideRectangle(currentTouch, position);

        checkForItemTouch();
        checkForButtonTouch();

        return insideDialog;
    }


    /**
     * Only the first button under the touch is selected, and only the player_modules key raises a
     * request.
     */
    private void checkForButtonTouch() {
        for (ErdButton button : buttons) {
            if (!isTouchInsideRectangle(currentTouch, button.position)) continue;

            button.select();

            if (button.key.equals("player_modules")) {
                readyToOpenChooseBuildingDialog = true;
                return;
            }

            return;
        }
    }


    private void checkForItemTouch() {
        for (ErldItem item : items) {
            if (item.isTouched(currentTouch)) {
                item.onTouchDown(currentTouch);
            }
        }
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        // Drag and release only track the touch point and report false.
        updateCurrentTouch(screenX, screenY);
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);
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
        return MenuRender.renderEditRecipesListDialog;
    }

}
