/*
 * Abstract base for planets that units are assigned to and that receive work signals. It keeps the
 * list of assigned workers and a signal interval in ticks, which defaults to 300. Delayed
 * deactivation works as follows: setReadyToDeactivate resets a countdown of DEACTIVATE_DELAY
 * ticks, and move() advances it only while readyToDeactivate is true. When the countdown expires,
 * setActive(false) is called, which finishes the task of every assigned worker.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public abstract class WorkablePlanet extends MotivatedPlanet{

    public static final int DEACTIVATE_DELAY = 2 * 75; // in ticks
    public static final int DEFAULT_SIGNAL_FREQUENCY = 300; // in ticks
    public ArrayList<Unit> assignedWorkers;
    int signalFrequency;
    boolean readyToDeactivate;
    /**
     * Field initializer that runs before the constructor body; on expiry it deactivates the planet
     * and clears the flag so the countdown stops advancing.
     */
    RepeatYio<WorkablePlanet> repeatCheckToDeactivate = new RepeatYio<WorkablePlanet>(this, DEACTIVATE_DELAY) {
        @Override
        public void performAction() {
            parent.setActive(false);
            parent.readyToDeactivate = false;
        }
    };


    public WorkablePlanet(GameController gameController) {
        super(gameController);

        assignedWorkers = new ArrayList<>();
        signalFrequency = DEFAULT_SIGNAL_FREQUENCY;
        readyToDeactivate = false;
    }


    @Override
    public void move() {
        super.move();

        if (readyToDeactivate){
            repeatCheckToDeactivate.move();
        }
    }


    public int getAssignWorkPriority() {
        return WorkPriority.DEFAULT;
    }


    public int getSignalFrequency() {
        return signalFrequency;
    }


    public void setSignalFrequency(int signalFrequency) {
        this.signalFrequency = signalFrequency;
    }


    public void assignUnit(Unit unit){
        Yio.addByIterator(assignedWorkers, unit);
    }


    public void removeAssignedUnit(Unit unit) {
        Yio.removeByIterator(assignedWorkers, unit);
    }


    /**
     * The default rule: work exists only while the planet is active and still has room for
     * minerals.
     */
    public boolean hasWorkToDo(){
        return active && canFitMoreMinerals();
    }


    public abstract void onReceivedWorkSignal(Unit unit);


    @Override
    public void setActive(boolean active) {
        super.setActive(active);

        if (!active){
            // Walking from the end keeps indices valid if finishing a task removes the unit from
            // assignedWorkers.
            for (int i = assignedWorkers.size() - 1; i >= 0; i--){
                Unit unit = assignedWorkers.get(i);
                unit.getTask().finishTask();
            }
        }
    }


    @Override
    public void showPlanetInConsole() {
        super.showPlanetInConsole();

        System.out.println("* Assigned workers: " + assignedWorkers.size());
    }


    @Override
    public boolean isWorkable() {
        return true;
    }


    public void setReadyToDeactivate(boolean readyToDeactivate) {
        this.readyToDeactivate = readyToDeactivate;
        // The countdown restarts on every call, even when the flag is set to false.
        repeatCheckToDeactivate.setCountDown(DEACTIVATE_DELAY);
    }
}
