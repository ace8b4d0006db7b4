/*
 * Owns the ordered list of active quests and steps them every frame. On a repeating timer it
 * removes quests that have completed or been cancelled. List order carries meaning.
 * findFirstQuestByPlanet returns the earliest matching quest, which QuestBuildPlanet uses as a
 * completion gate. isUnitHiredBySomeoneElse looks only at quests after a given one. addQuest keeps
 * QuestBuildLink quests at the tail. When a build quest is moved, its parent planet's quest-owned
 * minerals are freed and re-reserved in the new order. Planet replacement and deletion events are
 * forwarded to every quest.
 */
package yio.tro.achikaps_bug.game.quests;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.tasks.Task;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class QuestController {

    GameController gameController;
    ArrayList<Quest> quests;
    RepeatYio repeatCheckToRemoveCompleteQuests;


    public QuestController(GameController gameController) {
        this.gameController = gameController;
        quests = new ArrayList<>();

        initRepeats();
    }


    private void initRepeats() {
        // Removal runs on this repeat instead of every frame; quests marked complete in between
        // keep their reservations until the next check.
        repeatCheckToRemoveCompleteQuests = new RepeatYio<QuestController>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToRemoveQuests();
            }
        };
    }


    public void move() {
        for (Quest quest : quests) {
            quest.move();
        }
        repeatCheckToRemoveCompleteQuests.move();
    }


    void checkToRemoveQuests() {
        ListIterator<Quest> iterator = quests.listIterator();

        while (iterator.hasNext()) {
            Quest quest = iterator.next();

            // completionEnding runs here, at removal time, not when the quest was marked complete.
            if (quest.isComplete()) {
                quest.completionEnding();
            }

            // Quests still running are kept. Completed and cancelled quests both get
            // guaranteedEndingActions and the panel notice, but only completed ones got
            // completionEnding above.
            if (!quest.isComplete() && !quest.cancelled) continue;

            quest.guaranteedEndingActions();
            Scenes.buildQueuePanel.notifyAboutQuestRemoval(quest);
            iterator.remove();
        }
    }


    public void addQuest(Quest quest) {
        Yio.addToEndByIterator(quests, quest);
        quest.questController = this;
        // begin() runs after the quest is in the list with its controller set, so it can already
        // query the controller and see itself.
        quest.begin();
        beSureThatQuestsBuildLinkAreAtTheEnd();
    }


    private void beSureThatQuestsBuildLinkAreAtTheEnd() {
        // The walk goes backwards from the second-to-last slot; each link quest followed by a
        // non-link is moved to the end. Example: [L, A, B] becomes [A, B, L] at i = 0, and [L1, A,
        // L2] becomes [A, L2, L1].
        for (int i = quests.size() - 2; i >= 0; i--) {
            Quest quest = quests.get(i);
            if (!(quest instanceof QuestBuildLink)) continue;

            Quest nextQuest = quests.get(i + 1);

            if (!(nextQuest instanceof QuestBuildLink)) {
                relocateQuest(i, quests.size() - 1);
            }
        }
    }


    private QuestBuildLink detectQuestBuildLinkByParent(Planet parentPlanet) {
        for (Quest quest : quests) {
            if (!(quest instanceof QuestBuildLink)) continue;
            QuestBuildLink questBuildLink = (QuestBuildLink) quest;
            if (questBuildLink.parentPlanet == parentPlanet) {
                return questBuildLink;
            }
        }
        return null;
    }


    public Quest findFirstQuestByPlanet(Planet planet) {
        Iterator<Quest> iterator = quests.iterator();
        while (iterator.hasNext()) {
            Quest quest = iterator.next();
            // Returns the earliest quest in list order that needs the planet, or null if none
            // does.
            if (quest.isPlanetNeededForCompletion(planet)) {
                return quest;
            }
        }
        return null;
    }


    public void updatePointers(Planet oldPlanet, Planet newPlanet) {
        for (Quest quest : quests) {
            quest.checkToUpdatePlanet(oldPlanet, newPlanet);
        }
    }


    public void notifyAboutPlanetDeletion(Planet planet) {
        for (Quest quest : quests) {
            if (quest.isPlanetNeededForCompletion(planet)) {
                // Cancelled quests stay in the list until the next removal check.
                quest.cancel();
            }
        }
    }


    public void showAllQuestsInConsole() {
        System.out.println("");
        System.out.println("Quests:");
        for (Quest quest : quests) {
            if (quest instanceof QuestBuild) {
                QuestBuild questBuild = (QuestBuild) quest;
                questBuild.showInConsole();
            }
        }
    }


    public void forceQuestsToComplete() {
        for (Quest quest : quests) {
            quest.forceToComplete();
        }
    }


    /**
     * Only quests after filter are searched, so units held by earlier quests are ignored. If
     * filter is not in the list, the result is always false.
     */
    boolean isUnitHiredBySomeoneElse(Unit unit, Quest filter) { // search only below filter
        boolean found = false;
        for (Quest quest : quests) {
            if (quest == filter) {
                found = true;
                continue;
            }
            if (!found) continue;
            if (quest instanceof QuestBuild) {
                QuestBuild questBuild = (QuestBuild) quest;
                if (questBuild.isUnitHired(unit)) {
                    return true;
                }
            }
        }
        return false;
    }


    public void relocateQuest(int indexForRemove, int indexForAdd) {
        // Out-of-range indices do nothing. Both are checked against the size before removal, so
        // indexForAdd = size - 1 puts the quest last.
        if (indexForRemove < 0 || indexForRemove >= quests.size()) return;
        if (indexForAdd < 0 || indexForAdd >= quests.size()) return;
        Quest quest = quests.get(indexForRemove);
        Yio.removeByIterator(quests, quest);
        ListIterator<Quest> iterator = quests.listIterator();
        // The iterator is advanced indexForAdd times over the shortened list, and add() inserts at
        // that position.
        while (indexForAdd > 0) {
            iterator.next();
            indexForAdd--;
        }
        iterator.add(quest);
        relocationActions(quest);
    }


    private void relocationActions(Quest relocatedQuest) {
        if (!(relocatedQuest instanceof QuestBuild)) return;
        if (relocatedQuest.isComplete()) return;
        if (relocatedQuest.cancelled) return;

        QuestBuild questBuild = (QuestBuild) relocatedQuest;
        Planet parentPlanet = questBuild.parentPlanet;

        // Every mineral on the moved quest's parent that belongs to an unfinished quest is freed,
        // whichever quest owned it. Quests are told of the reset, and units whose task needs that
        // mineral lose their task.
        for (Mineral mineral : parentPlanet.getStoredMinerals()) {
            if (!mineral.isOwned()) continue;
            if (!(mineral.getOwner() instanceof Quest)) continue;
            if (((Quest) mineral.getOwner()).isComplete()) continue;
            logMineralBecameFreeAtRelocation(mineral);
            mineral.resetOwner();
            notifyQuestsAboutMineralOwnerReset(mineral);
            notifyUnitsAboutMineralOwnerReset(mineral);
        }

        // All build quests then reserve again, called in list order, so the freed minerals are
        // shared out according to the new order.
        for (Quest quest : quests) {
            if (quest instanceof QuestBuild) {
                QuestBuild qb = (QuestBuild) quest;
                qb.reserveFreeMineralsOnParent();
            }
        }
    }


    private void logMineralBecameFreeAtRelocation(Mineral mineral) {
        if (DebugFlags.logEnabled) {
            System.out.println(mineral + " became free because of quest relocation");
        }
    }


    private void notifyUnitsAboutMineralOwnerReset(Mineral mineral) {
        for (Unit unit : gameController.unitsManager.units) {
            Task task = unit.getTask();
            if (task == null) continue;
            if (!task.needsMineral(mineral)) continue;

            unit.setTask(null);
        }
    }


    private void notifyQuestsAboutMineralOwnerReset(Mineral mineral) {
        for (Quest quest : quests) {
            quest.onMineralResetOwner(mineral);
        }
    }


    public ArrayList<Quest> getQuests() {
        return quests;
    }


    public void debugActions() {
        ArrayList<Quest> list = new ArrayList<>();
        // Collects every quest that owns at least one stored mineral on any player planet.
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                if (mineral.isFree()) continue;
                GameObject owner = mineral.getOwner();
                if (owner instanceof Quest) {
                    if (!list.contains(owner)) {
                        list.add((Quest) owner);
                    }
                }
            }
        }

        // Each quest owning no stored mineral is cancelled. The walk runs from the end, and
        // cancel() here only marks quests; they are removed later.
        for (int i = quests.size() - 1; i >= 0; i--) {
            Quest quest = quests.get(i);
            if (list.contains(quest)) continue;
            quest.cancel();
        }
    }
}
