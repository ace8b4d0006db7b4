/*
 * Turns a TaskType code into a new task instance; UseTaskManager calls it when its pool has no
 * free task of that type.
 */
package yio.tro.achikaps_bug.game.tasks;

public class TaskFactory {

    /**
     * Each case number equals the TaskType constant of the same value, so the two must change
     * together.
     */
    Task createTask(int type) {
        Task task;
        switch (type) {
            // An unknown code prints a warning and falls through to case 0, so the result is a
            // TaskEmpty, never null.
            default:
                System.out.println("Invalid type in TaskFactory.createTask()");
            case 0:
                task = new TaskEmpty();
                break;
            case 1:
                task = new TaskIdling();
                break;
            case 2:
                task = new TaskBringMineral();
                break;
            case 3:
                task = new TaskCarryMineral();
                break;
            case 4:
                task = new TaskDropMineralSomewhere();
                break;
            case 5:
                task = new TaskMoveAlongWay();
                break;
            case 6:
                task = new TaskRemoveJunk();
                break;
            case 7:
                task = new TaskWorkOnPlanet();
                break;
        }
        return task;
    }
}
