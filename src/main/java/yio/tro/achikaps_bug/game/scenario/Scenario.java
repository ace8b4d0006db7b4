/*
 * Holds a level's goals and scripts, advances them each frame and decides when the level is
 * complete. move() steps every goal, then a repeating completion check, then the scripts manager.
 * The check waits until all active goals are complete and all scripts are done, then either
 * activates the next inactive incomplete goal in list order or sets the complete flag. Listeners
 * hear of goals being added, activated and dying, and events from the game are forwarded to every
 * goal.
 */
package yio.tro.achikaps_bug.game.scenario;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveMosquitoes;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptsManager;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaGiveMinerals;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaGiveUnits;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.ScriptAction;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcOnGoalCompletion;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class Scenario {

    GameController gameController;
    ArrayList<AbstractGoal> goals;
    ArrayList<ScenarioListener> listeners;
    /**
     * Set only by checkCompletion and never cleared here.
     */
    boolean complete;
    ScriptsManager scriptsManager;
    /**
     * Public flag this class only initializes; other code sets and reads it.
     */
    public boolean endProcessed;
    RepeatYio<Scenario> repeatCheckCompletion;


    public Scenario(GameController gameController) {
        this.gameController = gameController;
        goals = new ArrayList<>();
        listeners = new ArrayList<ScenarioListener>();
        complete = false;
        scriptsManager = new ScriptsManager();
        endProcessed = false;

        initRepeats();
    }


    private void initRepeats() {
        // Runs checkCompletion through RepeatYio with an interval argument of 300 rather than on
        // every move.
        repeatCheckCompletion = new RepeatYio<Scenario>(this, 300) {
            @Override
            public void performAction() {
                parent.checkCompletion();
            }
        };
    }


    /**
     * True when there is at least one goal and every goal is either a mosquito goal or already
     * complete; e.g. an incomplete mosquito goal plus a completed build goal gives true, and no
     * goals gives false.
     */
    public boolean areThereOnlyMosquitoeGoals() {
        if (goals.size() == 0) return false;

        for (AbstractGoal goal : goals) {
            if (!(goal instanceof GoalSurviveMosquitoes) && !goal.isComplete()) {
                return false;
            }
        }

        return true;
    }


    public void forceMosquitoeGoalThreat() {
        GoalSurviveMosquitoes goalSurviveMosquitoes = findFirstNotCompletedMosquitoeGoal();

        if (goalSurviveMosquitoes != null) {
            goalSurviveMosquitoes.forceThreat();
        }
    }


    private GoalSurviveMosquitoes findFirstNotCompletedMosquitoeGoal() {
        for (AbstractGoal goal : goals) {
            if (goal instanceof GoalSurviveMosquitoes && !goal.isComplete()) {
                return (GoalSurviveMosquitoes) goal;
            }
        }

        return null;
    }


    /**
     * Sets the checker's countdown to 30 so the next check comes sooner than the 300 it was built
     * with.
     */
    public void forceFasterCompletionCheck() {
        repeatCheckCompletion.setCountDown(30);
    }


    public void addScript(ScriptYio scriptYio) {
        scriptsManager.addScript(scriptYio);
        scriptYio.setGameController(gameController);
        checkForRewards(scriptYio);
    }


    /**
     * Only scripts whose ready condition waits on a goal add a reward label to that goal, e.g. the
     * mineral name followed by " (5)" for five minerals.
     */
    private void checkForRewards(ScriptYio scriptYio) {
        if (scriptYio.getReadyCondition() instanceof RcOnGoalCompletion) {
            RcOnGoalCompletion castedCondition = (RcOnGoalCompletion) scriptYio.getReadyCondition();
            AbstractGoal goal = castedCondition.getGoal();
            ScriptAction scriptAction = scriptYio.getScriptAction();

            if (scriptAction instanceof SaGiveMinerals) {
                SaGiveMinerals castedAction = (SaGiveMinerals) scriptAction;
                goal.addReward(Mineral.getName(castedAction.mineralType) + " (" + castedAction.quantity + ")");
            }

            if (scriptAction instanceof SaGiveUnits) {
                SaGiveUnits castedAction = (SaGiveUnits) scriptAction;
                goal.addReward(LanguagesManager.getInstance().getString("reward_unit") + " (" + castedAction.quantity + ")");
            }

        }
    }


    /**
     * The goal gets its controller, scenario, name and progress text before it enters the list,
     * and listeners hear of it only after; returns this so calls can be chained.
     */
    public Scenario addGoal(AbstractGoal goal) {
        goal.setGameController(gameController);
        goal.setScenario(this);
        goal.updateName();
        goal.updateProgressString();
        Yio.addToEndByIterator(goals, goal);
        for (ScenarioListener listener : listeners) {
            listener.onGoalAdded(goal);
        }
        return this;
    }


    public void removeGoal(AbstractGoal goal) {
        Yio.removeByIterator(goals, goal);
    }


    public void onGoalActivated(AbstractGoal goal) {
        for (ScenarioListener listener : listeners) {
            listener.onGoalActivated(goal);
        }
    }


    public void move() {
        // Game mode 3 skips goals, completion checks and scripts.
        if (gameController.gameMode == 3) return;

        for (AbstractGoal goal : goals) {
            goal.move();
        }
        repeatCheckCompletion.move();
        scriptsManager.move();
    }


    /**
     * Activates at most one goal per check, so several inactive goals come in one by one; with no
     * goals and no scripts every test passes and the scenario becomes complete.
     */
    private void checkCompletion() {
        if (!areAllActiveGoalsCompleted()) return;
        if (!areAllScriptsDone()) return;

        if (!areAllInactiveGoalsCompleted()) {
            checkToActivateGoal();
        } else {
            complete = true;
        }
    }


    private void checkToActivateGoal() {
        for (AbstractGoal goal : goals) {
            if (!goal.isActive() && !goal.isComplete()) {
                goal.activate();
                break;
            }
        }
    }


    /**
     * Inactive goals that are already complete count as done, so they are never activated again.
     */
    boolean areAllInactiveGoalsCompleted() {
        for (AbstractGoal goal : goals) {
            if (!goal.isActive() && !goal.isComplete()) {
                return false;
            }
        }

        return true;
    }


    public void markAllGoalsAsCompleted() {
        for (AbstractGoal goal : goals) {
            goal.markAsCompleted();
        }
    }


    public void markAllScriptsAsDone() {
        for (ScriptYio script : scriptsManager.getScripts()) {
            script.markAsDone();
        }
    }


    /**
     * Inactive goals are skipped, so an empty list or all-inactive goals returns true.
     */
    boolean areAllActiveGoalsCompleted() {
        for (AbstractGoal goal : goals) {
            if (!goal.isActive()) continue;
            if (!goal.isComplete()) {
                return false;
            }
        }
        return true;
    }


    boolean areAllScriptsDone() {
        for (ScriptYio scriptYio : getScripts()) {
            if (!scriptYio.isDone()) {
                return false;
            }
        }

        return true;
    }


    /**
     * Any completed goal speeds up the scripts, since scripts may wait on goal completion.
     */
    public void onGoalCompletion(AbstractGoal goal) {
        scriptsManager.forceScriptsToFasterExecution();
    }


    public void onGoalDeath(AbstractGoal goal) {
        for (ScenarioListener listener : listeners) {
            listener.onGoalDeath(goal);
        }
    }


    /**
     * Passes a null source, so goals must accept events with no source object.
     */
    public void notifyAboutEvent(int event) {
        notifyAboutEvent(event, null);
    }


    public void notifyAboutEvent(int event, GameObject source) {
        for (AbstractGoal goal : goals) {
            goal.notifyAboutEvent(event, source);
        }
    }


    public boolean isComplete() {
        return complete;
    }


    /**
     * Returns the live list, so changes by callers affect the scenario directly.
     */
    public ArrayList<AbstractGoal> getGoals() {
        return goals;
    }


    public ArrayList<ScriptYio> getScripts() {
        return scriptsManager.getScripts();
    }


    public void addListener(ScenarioListener listener) {
        Yio.addToEndByIterator(listeners, listener);
    }


    public GameController getGameController() {
        return gameController;
    }
}
