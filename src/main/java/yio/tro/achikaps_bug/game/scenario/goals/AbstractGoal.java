/*
 * Base for scenario goals, driven by repeated move() calls. Through RepeatYio wrappers it asks the
 * subclass whether the goal is complete and what progress text to show, then reports completion to
 * the Scenario and to an optional GoalListener. After completion a third wrapper calls kill(),
 * which deactivates the goal and activates the children queued by addChild, so a goal chain
 * advances one step at a time. Subclasses supply the type number, description key, progress text
 * and completion test, along with the extra fields they save and encode. setScenario and
 * setGameController must be called before move().
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public abstract class AbstractGoal implements SavableYio, RestorableYio, EncodeableYio {

    GameController gameController;
    Scenario scenario;
    public int id;
    public int goalType;
    String descriptionKey;
    String name;
    String progress;
    boolean complete;
    GoalListener listener;
    ArrayList<String> rewards;
    boolean active;
    ArrayList<AbstractGoal> children;
    LanguagesManager languagesManager;

    RepeatYio<AbstractGoal> repeatCheckCompletion;
    RepeatYio<AbstractGoal> repeatUpdateProgress;
    RepeatYio<AbstractGoal> repeatCheckToDie;


    public AbstractGoal() {
        complete = false;
        listener = null;
        active = true;
        children = new ArrayList<>();
        languagesManager = LanguagesManager.getInstance();
        rewards = new ArrayList<>();
        // These two calls run inside the superclass constructor, before a subclass constructor
        // body assigns its own fields, so they must not rely on those fields or on gameController,
        // which is still null here.
        initGoalType();
        initDescription();
        initRepeats();
    }


    /**
     * Each wrapper keeps this goal as parent and calls one method back from performAction; the
     * numeric arguments are passed straight to RepeatYio.
     */
    private void initRepeats() {
        repeatCheckCompletion = new RepeatYio<AbstractGoal>(this, 200) {
            @Override
            public void performAction() {
                parent.checkCompletion();
            }
        };
        repeatUpdateProgress = new RepeatYio<AbstractGoal>(this, 120) {
            @Override
            public void performAction() {
                parent.updateProgressString();
            }
        };
        repeatCheckToDie = new RepeatYio<AbstractGoal>(this, 120, 120) {
            @Override
            public void performAction() {
                parent.kill();
            }
        };
    }


    /**
     * Reached only through repeatCheckToDie. active is cleared first so later move() calls return
     * at once, then the scenario is told, then every child is activated.
     */
    private void kill() {
        active = false;
        scenario.onGoalDeath(this);
        for (AbstractGoal child : children) {
            child.activate();
        }
    }


    public void move() {
        if (!active) return;

        // A completed goal only advances the death wrapper, so completion checks and progress
        // updates stop here.
        if (isComplete()) {
            repeatCheckToDie.move();
            return;
        }

        repeatCheckCompletion.move();
        repeatUpdateProgress.move();

        // Checked again because checkCompletion inside the wrapper may have just called
        // markAsCompleted; completionActions is called only here, and the next move() takes the
        // branch above instead.
        if (isComplete()) {
            completionActions();
        }
    }


    private void completionActions() {
        scenario.onGoalCompletion(this);
        updateProgressString();
        if (listener != null) {
            listener.onGoalComplete(this);
        }
    }


    public void activate() {
        if (active) return;

        active = true;
        scenario.onGoalActivated(this);
        updateProgressString();
    }


    /**
     * The listener hears only of changed text: progress starts null, so the first call stores,
     * say, "0/5", and a later call that yields "0/5" again returns early.
     */
    public void updateProgressString() {
        String newProgressString = getUpdatedProgressString();
        if (newProgressString.equals(progress)) return;

        progress = newProgressString;
        if (listener != null) {
            listener.onProgressUpdated(this);
        }
    }


    protected abstract void initDescription();


    protected abstract void initGoalType();


    protected abstract String getUpdatedProgressString();


    public abstract boolean isDoable();


    public abstract void setParameters(int[] parameters);


    public abstract int[] getParameters();


    public abstract void updateName();


    public boolean isComplete() {
        return complete;
    }


    public void markAsCompleted() {
        complete = true;
    }


    public abstract void checkCompletion();


    public abstract void notifyAboutEvent(int eventType, GameObject gameObject);


    public String getDescriptionKey() {
        return descriptionKey;
    }


    public String getName() {
        return name;
    }


    public String getProgress() {
        return progress;
    }


    @Override
    public String toString() {
        // Refreshes progress first, so printing a goal can fire onProgressUpdated.
        updateProgressString();
        return "[" + name + "(" + active + ", " + complete + "): " + progress + "]";
    }


    public void setListener(GoalListener listener) {
        this.listener = listener;
    }



    @Override
    public void saveTo(NodeYio<String, String> root) {
        root.addChild("goal_type", goalType);
        root.addChild("description", descriptionKey);
        root.addChild("name", name);
        // Progress text containing a colon is stored as "-" instead; progress must be non-null
        // here, so updateProgressString has to have run at least once.
        if (!progress.contains(":")) {
            root.addChild("progress", progress);
        } else {
            root.addChild("progress", "-");
        }
        root.addChild("active", active);
        root.addChild("complete", complete);
        root.addChild("id", id);

        NodeYio<String, String> childrenNode = root.addChild("children");
        for (AbstractGoal goal : children) {
            childrenNode.addChild("id", goal.id);
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        name = root.getChild("name").getValue();
        descriptionKey = root.getChild("description").getValue();
        progress = root.getChild("progress").getValue();
        active = root.getChild("active").getBooleanValue();
        complete = root.getChild("complete").getBooleanValue();
        id = root.getChild("id").getIntValue();
    }


    @Override
    public String encode() {
        // Type number, a space, then the subclass text, e.g. "1 5" for type 1 with extra info "5".
        return "" + goalType + " " + encodeAdditionalInfo();
    }


    @Override
    public void decode(String string) {
        // Needs at least two parts: "14 " splits into one part because split drops the trailing
        // empty piece, so nothing is decoded. Otherwise everything after the first space, spaces
        // included, goes to the subclass, and the leading type is not read.
        String[] split = string.split(" ");
        if (split.length < 2) return;
        int index = string.indexOf(" ");
        String substring = string.substring(index + 1);
        decodeAdditionalInfo(substring);
    }


    protected abstract String encodeAdditionalInfo();


    protected abstract void decodeAdditionalInfo(String string);


    @Override
    public void updateReferences() {

    }


    public void addChild(AbstractGoal goal) {
        // Completed goals take no new children; an added child is made inactive so it waits for
        // this goal's kill().
        if (complete) return;

        goal.active = false;
        Yio.addToEndByIterator(children, goal);
    }


    public boolean isActive() {
        return active;
    }


    public void setGameController(GameController gameController) {
        this.gameController = gameController;
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
    }


    public void addReward(String rewardString) {
        Yio.addToEndByIterator(rewards, rewardString);
    }


    public ArrayList<String> getRewards() {
        return rewards;
    }


    public SliderBehavior getSliderBehavior() {
        return null;
    }


    public int getSliderMaxValue() {
        return 100;
    }
}
