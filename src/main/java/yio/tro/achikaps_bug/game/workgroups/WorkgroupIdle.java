/*
 * The idle workgroup, index 0, answers every task request with the shared idling task.
 */
package yio.tro.achikaps_bug.game.workgroups;

import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;

public class WorkgroupIdle extends Workgroup{

    @Override
    protected void initIndex() {
        index = 0;
    }


    @Override
    public void unitAsksForTask(Unit unit) {
        unit.setTask(UseTaskManager.getInstance().getTaskIdling());
    }
}
