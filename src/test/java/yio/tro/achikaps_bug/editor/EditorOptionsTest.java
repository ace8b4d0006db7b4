/*
 * Drives the level editor's option panels with simulated taps on a game run under Robolectric, and
 * checks the rules and level state each panel writes. Most tests start from startWithOptions,
 * which opens a fresh editor level and taps button 302 so the editorOptions controls can be
 * reached. From there, one more button opens a sub-panel: recipes, goals, enemy waves, palace,
 * greetings or random adventure. Several panels keep slider and toggle values in the UI and write
 * GameRules only when the panel closes. For that reason, tests assert the old value before the
 * closing tap and the new value after it.
 */
package yio.tro.achikaps_bug.editor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.gameplay.EditGoalView;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.LtuButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.LtuTab;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.SruRowItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list.EditRecipesListDialog;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list.ErldItem;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListChooseGoal;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.menu.scenes.editor.EditGoalsManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditorOptionsTest {

    /**
     * Taps at the horizontal centre, 85% of the way up the screen's height, a spot outside the
     * option panels. Tests use this tap to close whichever panel is open, which is when several
     * panels commit their values.
     */
    private void tapAbovePanels(TestGame t) {
        t.tapAt(GraphicsYio.width / 2, 0.85 * GraphicsYio.height);
    }


    /**
     * Opens a new editor level and taps button 302, which leaves the editorOptions panel on screen
     * for the caller.
     */
    private TestGame startWithOptions() {
        TestGame t = Editor.startNewLevel();
        t.tapButton(302);
        return t;
    }


    /** Units slider spawns and kills units, difficulty slider, electricity and grid applied on close. */
    @Test
    public void levelOptions() {
        // This test builds its own level instead of using startWithOptions, because the two linked
        // planets must exist before button 302 opens the options.
        TestGame t = Editor.startNewLevel();
        GameController gc = Editor.gc(t);
        float cx = gc.cameraController.orthoCam.position.x, cy = gc.cameraController.orthoCam.position.y;
        // Both planets are placed relative to the camera's current position, the second 80 units
        // to the right, so they land where the editor is looking.
        Planet a = gc.planetsManager.addPlanetByTouch(new PointYio(cx, cy), 0);
        Planet b = gc.planetsManager.addPlanetByTouch(new PointYio(cx + 80, cy), 0);
        Planet.linkPlanets(a, b, Link.TYPE_NORMAL);
        // The starting flags are recorded so the toggles can be checked as inversions whatever
        // their defaults are.
        boolean electricity = GameRules.electricityEnabled, grid = GameRules.gridEnabled;
        t.tapButton(302);

        // The unit count follows the slider both ways: 0.2 gives 10 units, then 0.1 removes units
        // down to 5.
        Editor.tapSlider(t, Scenes.editorOptions.sliderUnits, 0.2);
        assertEquals(10, gc.unitsManager.units.size());
        Editor.tapSlider(t, Scenes.editorOptions.sliderUnits, 0.1);
        assertEquals(5, gc.unitsManager.units.size());
        // Unlike the two toggles below, difficulty is written at once: the full slider reads 2 in
        // GameRules before any close.
        Editor.tapSlider(t, Scenes.editorOptions.sliderDifficulty, 1);
        assertEquals(2, GameRules.difficulty);

        // Elements 347 and 351 are toggles; the asserts after the close show that between them
        // they flip both the electricity and grid flags.
        t.tap(Editor.element(t, 347));
        t.tap(Editor.element(t, 351));
        assertEquals(electricity, GameRules.electricityEnabled); // written on close only
        // This closing tap hides the panel and is what commits both toggles, turning each recorded
        // flag into its negation.
        tapAbovePanels(t);
        assertFalse(Scenes.editorOptions.isVisible());
        assertEquals(!electricity, GameRules.electricityEnabled);
        assertEquals(!grid, GameRules.gridEnabled);
    }


    /** A recipe slot takes the mineral chosen for it. */
    @Test
    public void mineralRecipes() {
        // Button 357 opens the recipes dialog, whose items each show a recipe's mineral points.
        TestGame t = startWithOptions();
        t.tapButton(357);
        EditRecipesListDialog dialog = Editor.find(t, EditRecipesListDialog.class);
        ErldItem first = dialog.items.get(0);
        // Each recipe is copied, because recipeOf returns the live GameRules list; without the
        // copy, the later assertNotEquals would compare a list with itself.
        ArrayList<ArrayList<Integer>> before = new ArrayList<>();
        for (ErldItem item : dialog.items) before.add(new ArrayList<>(recipeOf(resultOf(item))));
        // Tapping the first mineral point of the first item opens a chooser list of minerals for
        // that slot.
        t.tapAt(first.mineralPoints.get(0).position.x, first.mineralPoints.get(0).position.y);
        CustomizableListYio list = Editor.find(t, CustomizableListYio.class);
        // The expected type is read from the accepted-types array at index 2, the same index as
        // the list row tapped next, so row i stands for accepted type i.
        int chosen = dialog.getAcceptedMineralTypesList()[2];
        Editor.tapRect(t, list.items.get(2).viewPosition);
        // The first slot of the first recipe now holds the chosen mineral, and the whole recipe
        // differs from the snapshot.
        assertEquals(chosen, (int) recipeOf(resultOf(first)).get(0));
        assertNotEquals(before.get(0), recipeOf(resultOf(first)));
    }


    /**
     * An item's last mineral point holds its product, and recipeOf uses that product to pick the
     * recipe list.
     */
    private int resultOf(ErldItem item) {
        return item.mineralPoints.get(item.mineralPoints.size() - 1).mineralType;
    }


    /**
     * Maps a product type to its GameRules recipe list: 4 is food, 5 chewing gum and 6 unit. Any
     * other value falls back to the explosive bomb recipe. The list returned is the live one, so
     * callers that compare across an edit copy it first.
     */
    private ArrayList<Integer> recipeOf(int result) {
        switch (result) {
            case 4: return GameRules.foodRecipe;
            case 5: return GameRules.chewingGumRecipe;
            case 6: return GameRules.unitRecipe;
            default: return GameRules.explosiveBombRecipe;
        }
    }


    /** Add a goal, set its amount, delete it; an enemy goal turns enemies on until deleted. */
    @Test
    public void goalsAddEditDelete() {
        TestGame t = startWithOptions();
        GameController gc = Editor.gc(t);
        // Button 343 opens the goals board and 553 is its "+" button, which opens the list of goal
        // kinds.
        t.tapButton(343);
        t.tapButton(553);
        ListChooseGoal list = Editor.find(t, ListChooseGoal.class);
        Editor.tapRect(t, list.getListItem(0).getViewPosition()); // build planets
        assertEquals(1, gc.scenario.getGoals().size());
        AbstractGoal goal = gc.scenario.getGoals().get(0);

        // the new goal opens its parameters at once
        SliderYio amount = (SliderYio) Editor.element(t, 1602);
        Editor.tapSlider(t, amount, 0.5);
        t.tapAt(GraphicsYio.width / 2, 0.6 * GraphicsYio.height);
        assertFalse(amount.isVisible());
        assertEquals(50, goal.getParameters()[0]);

        // Reopening the goal's view shows the slider at the stored value 50, so the parameter
        // round-trips.
        t.tap(goalView(t, goal));
        assertTrue(amount.isVisible());
        assertEquals(50, amount.getValueIndex());
        t.tapAt(GraphicsYio.width / 2, 0.6 * GraphicsYio.height);

        t.tapButton(553);
        ListChooseGoal list2 = Editor.find(t, ListChooseGoal.class);
        // Adding the kill-enemies goal (row 6) switches enemies on at once, without a close.
        assertFalse(GameRules.enemiesEnabled);
        Editor.tapRect(t, list2.getListItem(6).getViewPosition()); // kill enemies
        assertTrue(GameRules.enemiesEnabled);
        assertEquals(2, gc.scenario.getGoals().size());
        // Button 1604 deletes the goal whose parameters are open, here the enemy goal just added.
        // Only the first goal, the same object, remains, and enemies are off again.
        t.tapButton(1604);
        assertEquals(1, gc.scenario.getGoals().size());
        assertEquals(goal, gc.scenario.getGoals().get(0));
        assertFalse(GameRules.enemiesEnabled);
    }


    /** The board takes goals up to its limit; then no "+" is shown until a goal is deleted. */
    @Test
    public void goalsStopAtTheBoardsLimitUntilOneIsDeleted() {
        TestGame t = startWithOptions();
        t.tapButton(343);
        // Each pass requires "+" to be visible and then adds a build-planets goal. The tap at 95%
        // of the height closes the goal's parameters but keeps the board, which 554 confirms after
        // the loop.
        for (int i = 0; i < EditGoalsManager.MAX_GOALS_NUMBER; i++) {
            assertTrue(t.shown(553));
            t.tapButton(553);
            Editor.tapRect(t, Editor.find(t, ListChooseGoal.class).getListItem(0).getViewPosition());
            t.tapAt(GraphicsYio.width / 2, 0.95 * GraphicsYio.height); // closes the goal's parameters
        }
        assertEquals(EditGoalsManager.MAX_GOALS_NUMBER, Editor.gc(t).scenario.getGoals().size());
        assertTrue(t.shown(554)); // the board is still open
        // At MAX_GOALS_NUMBER goals, the "+" button is hidden even though the board is open.
        assertFalse(t.button(553).isVisible());

        // The first goal's parameters are opened so that 1604 deletes it; one fewer goal brings
        // "+" back.
        t.tap(goalView(t, Editor.gc(t).scenario.getGoals().get(0)));
        t.tapButton(1604); // at Delete's place, where the last goal's view lies too
        assertEquals(EditGoalsManager.MAX_GOALS_NUMBER - 1, Editor.gc(t).scenario.getGoals().size());
        assertTrue(t.shown(553));
    }


    /**
     * Scans every interface element for the EditGoalView whose parentGoal is this very goal
     * object, compared by identity. It returns null when no view shows the goal.
     */
    private EditGoalView goalView(TestGame t, AbstractGoal goal) {
        for (Object element : t.game.menuControllerYio.getInterfaceElements()) {
            if (element instanceof EditGoalView && ((EditGoalView) element).parentGoal == goal) return (EditGoalView) element;
        }
        return null;
    }


    /** The enemy wave sliders write the wave rules on close. */
    @Test
    public void enemyWaveParameters() {
        TestGame t = startWithOptions();
        // Button 344 opens the enemy wave panel, and the min-delay slider starts at the index
        // equal to the current GameRules.minWaveDelay.
        t.tapButton(344);
        assertEquals(GameRules.minWaveDelay, Scenes.editorEnemiesParams.minDelaySlider.getValueIndex());
        Editor.tapSlider(t, Scenes.editorEnemiesParams.minDelaySlider, 0.5);
        Editor.tapSlider(t, Scenes.editorEnemiesParams.firstWaveSlider, 0.2);
        // While the panel is open, the first-wave rule is still 0 even though its slider has
        // moved.
        assertEquals(0, GameRules.firstWaveNumber);
        // Closing commits both sliders: half of the min-delay slider yields 150 * 60, and 0.2 of
        // the first-wave slider yields 10.
        tapAbovePanels(t);
        assertEquals(150 * 60, GameRules.minWaveDelay);
        assertEquals(10, GameRules.firstWaveNumber);
        assertFalse(Scenes.editorEnemiesParams.minDelaySlider.isVisible());
    }


    /** The palace sliders write the palace rules on close. */
    @Test
    public void palaceParameters() {
        TestGame t = startWithOptions();
        // Button 345 opens the palace panel; its sliders, too, leave GameRules untouched until the
        // close.
        t.tapButton(345);
        Editor.tapSlider(t, Scenes.editorPalaceParams.maxDelaySlider, 0.5);
        Editor.tapSlider(t, Scenes.editorPalaceParams.firstCountSlider, 1);
        // The old max delay, 36 * 60, still holds here; after the close, half of the slider gives
        // 90 * 60.
        assertEquals(36 * 60, GameRules.palaceMaxDelay);
        tapAbovePanels(t);
        assertEquals(90 * 60, GameRules.palaceMaxDelay);
        // The first count equals the slider's index; at the full slider, that index is above 0.
        assertEquals(Scenes.editorPalaceParams.firstCountSlider.getValueIndex(), GameRules.palaceFirstCount);
        assertTrue(GameRules.palaceFirstCount > 0);
    }


    /** Greetings are added and edited with the keyboard; a one-letter text adds none, an empty one removes it. */
    @Test
    public void greetings() {
        TestGame t = startWithOptions();
        GameController gc = Editor.gc(t);
        // Button 352 opens the greetings list, which starts with two rows, and its row 1 is "+".
        t.tapButton(352);
        CustomizableListYio list = Editor.find(t, CustomizableListYio.class);
        Editor.tapRect(t, list.items.get(1).viewPosition); // "+"
        // Typing "Welcome" into the new row stores one greeting. The greeting takes row 1 and
        // pushes "+" down to row 2.
        Editor.type(t, "Welcome");
        assertEquals(1, gc.greetingsManager.greetings.size());
        assertEquals("Welcome", gc.greetingsManager.greetings.get(0).value);

        // Row 2 is now "+"; a one-letter text adds nothing, so the count stays 1.
        Editor.tapRect(t, list.items.get(2).viewPosition);
        Editor.type(t, "x");
        assertEquals(1, gc.greetingsManager.greetings.size());

        // Row 1 is the greeting itself: typed text replaces its value, and an empty text removes
        // it, leaving the list at its starting two rows.
        Editor.tapRect(t, list.items.get(1).viewPosition);
        Editor.type(t, "Hello");
        assertEquals("Hello", gc.greetingsManager.greetings.get(0).value);
        Editor.tapRect(t, list.items.get(1).viewPosition);
        Editor.type(t, "");
        assertEquals(0, gc.greetingsManager.greetings.size());
        assertEquals(2, list.items.size());
    }


    /** A confirmed random adventure fills the cleared level with planets and goals. */
    @Test
    public void randomAdventure() {
        TestGame t = startWithOptions();
        GameController gc = Editor.gc(t);
        // Button 349 asks for confirmation. "No" (572) leaves the level without player planets and
        // closes the options, so 302 is tapped again before 349 and "yes" (571).
        t.tapButton(349);
        t.tapButton(572); // no
        assertEquals(0, gc.planetsManager.playerPlanets.size());
        t.tapButton(302);
        t.tapButton(349);
        t.tapButton(571);
        // Generation is given 20 frames before the level is read through a fresh Editor.gc(t)
        // call.
        t.frames(20);
        assertFalse(Editor.gc(t).planetsManager.playerPlanets.isEmpty());
        assertFalse(Editor.gc(t).scenario.getGoals().isEmpty());
    }


    /** From the recipes dialog a building's price is edited in three rows (never all zero) and applied on close. */
    @Test
    @SuppressWarnings("unchecked")
    public void buildingPrice() throws Exception {
        TestGame t = startWithOptions();
        GameController gc = Editor.gc(t);
        // Button 357 opens the recipes dialog, and its first button switches to the construction
        // dialog's buildings.
        t.tapButton(357);
        EditRecipesListDialog dialog = Editor.find(t, EditRecipesListDialog.class);
        Editor.tapRect(t, dialog.buttons.get(0).position); // buildings
        assertTrue(Scenes.constructionDialog.dialog.isVisible());

        // a building of the first tab
        LtuTab tab = Scenes.constructionDialog.dialog.getTabs().get(0);
        // The tab's buttons and each button's position are private, so they are read by
        // reflection; the cast of the list is what @SuppressWarnings covers.
        Field buttonsField = LtuTab.class.getDeclaredField("buttons");
        buttonsField.setAccessible(true);
        LtuButton building = ((ArrayList<LtuButton>) buttonsField.get(tab)).get(0);
        Field positionField = LtuButton.class.getDeclaredField("position");
        positionField.setAccessible(true);
        RectangleYio p = (RectangleYio) positionField.get(building); // inside its tab
        // The button's rectangle is relative to its tab, so the tab's view position is added to
        // find the button's centre on screen.
        t.tapAt(tab.viewPosition.x + p.x + p.width / 2, tab.viewPosition.y + p.y + p.height / 2);
        t.frames(20);
        // The selected recipe is captured now, while the price editor is open, so the close can be
        // checked against the same Recipe object.
        Recipe recipe = gc.sampleManager.recipesManager.getCurrentSelectedRecipe();
        EditRequestsUiElement price = Editor.find(t, EditRequestsUiElement.class);
        assertEquals(3, price.rowItems.size());

        // Every row is dragged to its start. The editor never lets the total reach zero, so one
        // mineral stays.
        for (SruRowItem row : price.rowItems) { // every row to zero: one mineral stays
            t.tapAt(row.sliderStartPosition.x, row.sliderStartPosition.y);
        }
        SruRowItem first = price.rowItems.get(0);
        // Moving the first row to its end takes from the others until the total is 8, the full
        // limit.
        t.tapAt(first.sliderEndPosition.x, first.sliderEndPosition.y);
        int sum = 0;
        for (SruRowItem row : price.rowItems) sum += row.value;
        assertEquals(8, sum); // the full limit, taken from the others

        // Closing at 90% of the height writes the rows to the recipe: the first row's mineral now
        // costs 8. It also returns to the construction dialog and hides the price editor.
        t.tapAt(GraphicsYio.width / 2, 0.9 * GraphicsYio.height);
        assertEquals(8, recipe.getRequest(first.mineralType));
        assertTrue(Scenes.constructionDialog.dialog.isVisible()); // back in the dialog
        assertFalse(price.isVisible());
    }
}
