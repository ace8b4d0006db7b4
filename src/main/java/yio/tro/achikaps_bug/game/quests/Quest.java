/*
 * Base for invisible game objects that pursue a goal step by step. move calls command only while
 * the quest is neither complete nor cancelled, so subclasses do their work in command. Cancelling
 * sets the cancelled flag, clears complete, notifies the planets manager and then runs the
 * subclass cleanup in cancellationActions. The other hooks let subclasses react to a planet being
 * replaced, a mineral owner being reset, a unit dying or a unit finishing its task.
 */
package yio.tro.achikaps_bug.game.quests;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public abstract class Quest extends GameObject {

    protected QuestController questController;
    protected GameController gameController;
    protected boolean complete, cancelled;


    public Quest(GameController gameController) {
        this.gameController = gameController;
        complete = false;
        cancelled = false;
    }


    @Override
    public void move() {

        // After completion or cancellation command is skipped, so the quest does nothing more.
        if (isComplete() || cancelled) return;

        command();

    }


    abstract protected void begin();


    abstract protected void command();


    abstract public void forceToComplete();


    abstract protected void completionEnding();


    public void forceCancel() {
        cancel();
    }


    /**
     * The planets manager is notified before the subclass cleanup runs. complete is cleared so
     * that isComplete returns false for a cancelled quest.
     */
    protected void cancel() {
        logQuestWasCancelled();
        cancelled = true;
        complete = false;
        gameController.planetsManager.notifyAboutQuestCancellation(this);
        cancellationActions();
    }


    private void logQuestWasCancelled() {
        if (!DebugFlags.logEnabled) return;

        System.out.println("Cancelled " + this);
    }


    abstract protected void cancellationActions();


    public boolean isComplete() {
        return complete;
    }


    public void markAsComplete() {
        complete = true;
    }


    abstract protected void checkToUpdatePlanet(Planet oldPlanet, Planet newPlanet);


    abstract protected void onMineralResetOwner(Mineral mineral);


    @Override
    public boolean isVisible() {
        return false;
    }


    public void notifyAboutTaskCompletion(Unit unit) {

    }


    public void notifyAboutUnitDeath(Unit unit) {

    }


    abstract protected boolean isPlanetNeededForCompletion(Planet planet);


    @Override
    public String toString() {
        String s = super.toString();
        // Keeps only the "@hash" part of the default string and adds the class simple name, giving
        // for example "[@1f: QuestBuildLink]".
        return "[" + s.substring(s.indexOf("@")) + ": " + getName() + "]";
    }


    protected String getName() {
        return getClass().getSimpleName();
    }


    public static void log(String message) {
        if (!DebugFlags.logEnabled) return;

        Yio.safeSay(message);
    }


    abstract protected void guaranteedEndingActions();


    public boolean isCancelled() {
        return cancelled;
    }
}
