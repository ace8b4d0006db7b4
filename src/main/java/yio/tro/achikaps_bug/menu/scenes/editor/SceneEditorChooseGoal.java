/*
 * Modal list for picking the type of a new goal. Choosing an entry creates that goal, adds it to
 * the scenario, closes the list, reopens the goals board with the new goal selected, and tells
 * EditGoalsManager so enemy rules can switch on. The list is created once in initialization;
 * create only repositions and refills it.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalFactory;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListChooseGoal;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ModalSceneYio;

public class SceneEditorChooseGoal extends ModalSceneYio {


    private ListChooseGoal listChooseGoal;
    private ButtonYio closeButton;
    private Reaction closeReaction;
    private ArrayList<Integer> goalTypes;


    @Override
    protected void initialization() {
        super.initialization();
        initGoalTypes();
        initReactions();
        // One list is created here and added to the scene once for the life of this scene.
        listChooseGoal = new ListChooseGoal(561, menuControllerYio);

        ListBehaviorYio behavior = new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio, int index) {
                // A clicked index maps to a goal type by position, because createList adds items
                // in goalTypes order. Index 5 gives type 7.
                onChooseGoalButtonPressed(goalTypes.get(index));
            }
        };
        listChooseGoal.setBehavior(behavior);
        menuControllerYio.addElementToScene(listChooseGoal);
    }


    private void initReactions() {
        closeReaction = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.editorChooseGoal.hide();
            }
        };
    }


    @Override
    public void create() {
        createCloseButton();
        createList();
    }


    private void createList() {
        listChooseGoal.setPosition(generateRectangle(0.05, 0, 0.9, 0.6));
        listChooseGoal.setActiveArea(generateRectangle(0, 0, 1, 0.6));
        // Items are cleared first so each opening does not add a second copy of the list.
        listChooseGoal.clearItems();
        for (int goalType : goalTypes) {
            // A temporary goal is made only to read its display name.
            AbstractGoal goal = GoalFactory.createGoalByType(goalType);
            goal.updateName();
            listChooseGoal.addListItem(goal.getName(), "", goal.goalType+"");
        }

        forceToTop(listChooseGoal);

        listChooseGoal.appear();
    }


    private void createCloseButton() {
        // Invisible full-screen button that closes the list on any tap outside it and on back.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 1), 560, null);
        closeButton.setReaction(closeReaction);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);
        closeButton.tagAsBackButton();
    }


    public void onChooseGoalButtonPressed(int goalType) {
        AbstractGoal goal = GoalFactory.createGoalByType(goalType);
        yioGdxGame.gameController.scenario.addGoal(goal);
        // The list hides before the goals board is rebuilt. selectGoal runs after create on the
        // board.
        hide();
        Scenes.editorGoalsBoard.create();
        Scenes.editorGoalsBoard.selectGoal(goal);
        // For types 7, 8 and 14 this turns enemies on.
        Scenes.editorGoalsBoard.editGoalsManager.onGoalAdded(goal);
    }


    /**
     * This order is the display order, so 13 and 15 appear last rather than in number order. Types
     * 7, 8 and 14 are the ones EditGoalsManager treats as enemy goals.
     */
    private void initGoalTypes() {
        goalTypes = new ArrayList<>();
        goalTypes.add(1);
        goalTypes.add(2);
        goalTypes.add(4);
        goalTypes.add(5);
        goalTypes.add(6);
        goalTypes.add(7);
        goalTypes.add(8);
        goalTypes.add(12);
        goalTypes.add(14);
        goalTypes.add(17);
        goalTypes.add(18);
        goalTypes.add(19);
        goalTypes.add(13);
        goalTypes.add(15);
    }


    @Override
    public void hide() {
        destroyByIndex(560, 569);
    }
}
