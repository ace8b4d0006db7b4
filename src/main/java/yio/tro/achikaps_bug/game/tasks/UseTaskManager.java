/*
 * Keeps a pool of task objects, matched by type, so units reuse them instead of getting new ones.
 * getFreeTask hands out the first unused task of the requested type after calling clear() and
 * marking it used. It creates a new task through TaskFactory only when no free one exists. The
 * typed getters cast the result and fill in their arguments. defaultValues marks every pooled task
 * unused again, and nothing here removes tasks from the list.
 */
package yio.tro.achikaps_bug.game.tasks;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.WorkablePlanet;
import yio.tro.achikaps_bug.game.quests.Quest;

public class UseTaskManager {

    /**
     * Created on the first getInstance call and then shared by every caller, TaskRemoveJunk
     * included.
     */
    private static UseTaskManager instance = null;
    ArrayList<Task> tasks;
    TaskFactory taskFactory;


    public UseTaskManager() {
        tasks = new ArrayList<>();
        taskFactory = new TaskFactory();
    }


    public static UseTaskManager getInstance() {
        if (instance == null) {
            instance = new UseTaskManager();
        }
        return instance;
    }


    public void defaultValues() {
        for (Task task: tasks) {
            task.setUsed(false);
        }
    }


    public TaskBringMineral getTaskBringMineral(Mineral sourceMineral, Planet targetPlanet, Quest masterQuest) {
        // The cast holds because TaskFactory builds a TaskBringMineral for this code.
        TaskBringMineral task = (TaskBringMineral) getFreeTask(TaskType.BRING_MINERAL);
        // Filled in after getFreeTask's clear(), so that reset cannot overwrite these values.
        task.set(sourceMineral, targetPlanet, masterQuest);
        return task;
    }


    public TaskCarryMineral getTaskCarryMineral(Mineral sourceMineral) {
        TaskCarryMineral task = (TaskCarryMineral) getFreeTask(TaskType.CARRY_MINERAL);
        task.set(sourceMineral);
        return task;
    }


    public TaskDropMineralSomewhere getTaskDropMineralSomewhere() {
        return (TaskDropMineralSomewhere) getFreeTask(TaskType.DROP_MINERAL_SOMEWHERE);
    }


    public TaskEmpty getTaskEmpty() {
        return (TaskEmpty) getFreeTask(TaskType.EMPTY);
    }


    public TaskIdling getTaskIdling() {
        return (TaskIdling) getFreeTask(TaskType.IDLING);
    }


    public TaskMoveAlongWay getTaskMoveAlongWay() {
        return (TaskMoveAlongWay) getFreeTask(TaskType.MOVE_ALONG_WAY);
    }


    public TaskRemoveJunk getTaskRemoveJunk(Planet targetPlanet, Mineral junkMineral, Quest masterQuest) {
        TaskRemoveJunk task = (TaskRemoveJunk) getFreeTask(TaskType.REMOVE_JUNK);
        task.set(targetPlanet, junkMineral, masterQuest);
        return task;
    }


    public TaskWorkOnPlanet getTaskWorkOnPlanet(WorkablePlanet targetPlanet) {
        TaskWorkOnPlanet task = (TaskWorkOnPlanet) getFreeTask(TaskType.WORK_ON_PLANET);
        task.set(targetPlanet);
        return task;
    }


    Task getFreeTask(int type) {
        for (Task task: tasks) {
            // A task still in use is never handed out twice; only an unused task of the same type
            // qualifies.
            if (task.used) continue;
            if (task.type != type) continue;

            task.clear();
            task.setUsed(true);
            return task;
        }

        // A new task gets the same clear and used marking as a reused one, then joins the pool for
        // later reuse.
        Task task = taskFactory.createTask(type);
        task.clear();
        task.setUsed(true);
        Yio.addByIterator(tasks, task);

        return task;
    }


    public ArrayList<Task> getTasks() {
        return tasks;
    }
}
