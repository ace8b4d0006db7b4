/*
 * Builds a generated adventure level through AdvGenController. setupGameRules creates that
 * controller, so it has to run before addGoals, addScripts, addPlanets and end, which all use it.
 * The choices come from RandomizeYio.predictableRandom, except in addUnits, which uses the
 * inherited random.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.loading.AdventureGenerationParameters;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;

public class RandomAdventureLevel extends Level {

    int levelNumber;
    AdvGenController advGenController;
    DifficultyManager difficultyManager;
    MapSizeGenerator mapSizeGenerator;


    public RandomAdventureLevel(int levelNumber) {
        this.levelNumber = levelNumber;
    }


    @Override
    public void begin() {
        // don't do anything
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;

        AdventureGenerationParameters detectorParameters = new AdventureGenerationParameters();
        // Electricity is enabled for 60% of levels.
        detectorParameters.electricityEnabled = RandomizeYio.predictableRandom.nextDouble() < 0.6;

        advGenController = new AdvGenController(gameController, detectorParameters);

        GameRules.ammunitionEnabled = true;
        GameRules.bonesDisabled = false;
        GameRules.bombingEnabled = true;
        GameRules.dronesEnabled = true;
        GameRules.mosquitoesEnabled = true;
        GameRules.motivatorEnabled = false;
        GameRules.garbageFactoryEnabled = false;
        GameRules.pacifierEnabled = false;
        GameRules.eateryEnabled = true;
        GameRules.cottageEnabled = true;

        // Draws from predictableRandom happen in the order these steps run: electricity, then
        // difficulty, then recipes. Reordering the steps changes the value each step receives.
        difficultyManager = new DifficultyManager(levelNumber, RandomizeYio.predictableRandom);
        advGenController.setDifficulty(difficultyManager.getRandomDifficulty());

        advGenController.init();

        new ProductionChainRandomizer(RandomizeYio.predictableRandom).execute();

        advGenController.applyGameRules();
    }


    @Override
    public void setupMapSize() {
        mapSizeGenerator = new MapSizeGenerator(levelNumber, RandomizeYio.predictableRandom);
        mapSize = mapSizeGenerator.getRandomMapSize();
    }


    @Override
    public void addGoals() {
        ArrayList<AbstractGoal> list = new ArrayList<>();
        advGenController.addGoals(list);

        // beginGoals sizes goals from the list count, then each goal is copied across before
        // endGoals.
        beginGoals(list.size());

        for (int i = 0; i < goals.length; i++) {
            goals[i] = list.get(i);
        }

        endGoals();
    }


    @Override
    public void addScripts() {
        advGenController.addScripts(scenario);
    }


    @Override
    public void addPlanets() {
        advGenController.beginAddingPlanets();
        advGenController.executeIterations();
        advGenController.endAddingPlanets();
    }


    @Override
    public void addUnits() {
        // nextInt(8) gives 0 to 7, so 5 to 12 units spawn.
        int n = random.nextInt(8) + 5;
        spawnUnits(n);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void end() {
        super.end();

        advGenController.guaranteeThatAdventuresCanBeCompleted();
        advGenController.cutRedundantGoals();
    }
}
