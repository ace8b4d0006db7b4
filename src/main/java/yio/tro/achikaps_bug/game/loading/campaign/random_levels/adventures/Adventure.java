/*
 * Base for the pieces a random level is assembled from: each subclass may set global GameRules
 * flags, list planet type ids in neededPlanets, add goals, list mineral type ids in
 * neededMinerals, and later adjust the built level through guaranteeCompletion and
 * cutRedundantGoals. Several subclasses fill a field in one method and read it in another. For
 * them, initNeededPlanets, addGoals and initNeededMinerals must run in that order.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.loading.AdventureGenerationParameters;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;

public abstract class Adventure implements Comparable{

    int difficulty;
    int levelSize;
    AdvGenController advGenController;
    protected Random random;
    AdventureGenerationParameters adventureGenerationParameters;
    public boolean used;
    public ArrayList<Integer> neededPlanets;
    public ArrayList<Integer> neededMinerals;


    public Adventure(AdvGenController advGenController) {
        this.advGenController = advGenController;
        // Taken from RandomizeYio.predictableRandom at construction; adventures holding the same
        // object draw from one sequence, so the order of calls changes the values each gets.
        random = RandomizeYio.predictableRandom;
        adventureGenerationParameters = advGenController.getParameters();
        used = false;
        neededPlanets = new ArrayList<>();
        neededMinerals = new ArrayList<>();
    }


    @Override
    public int compareTo(Object another) {
        Adventure anotherAdventure = (Adventure) another;
        // The reversed subtraction sorts higher priority first; for example AdventureDefault (10)
        // comes before AdventureAltar (5).
        return anotherAdventure.getPriority() - getPriority();
    }


    public void guaranteeCompletion() {

    }


    public void cutRedundantGoals() {

    }


    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }


    public void setLevelSize(int levelSize) {
        this.levelSize = levelSize;
    }


    public abstract int getPriority();


    public abstract void applyGameRules();


    public abstract void initNeededPlanets();


    public abstract void initNeededMinerals();


    public abstract void addGoals(ArrayList<AbstractGoal> goals);


    public abstract void addScripts(Scenario scenario);


    public ArrayList<Integer> getNeededMinerals() {
        return neededMinerals;
    }
}
