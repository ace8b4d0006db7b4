/*
 * Connects the campaign loader to a per-level Level object. The constructor builds the level
 * through LevelFactory, hands it the controller and fixes its map size. begin() then resets the
 * rules before the level sets its own. The create hooks forward to the level's planets, units and
 * minerals. end() gives the level the scenario before it adds goals and scripts, then refreshes
 * palaces.
 */
package yio.tro.achikaps_bug.game.loading.campaign;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.LevelGenerator;

public class CampaignLevelGenerator extends LevelGenerator{

    public Level currentLevel;
    int levelIndex;


    public CampaignLevelGenerator(GameController gameController, int levelIndex) {
        super(gameController);
        this.levelIndex = levelIndex;
        // Builds the Level subclass for this index. setGameController must follow before any Level
        // method that uses the controller or the shared random.
        currentLevel = LevelFactory.createLevel(levelIndex);
        currentLevel.setGameController(gameController);
        currentLevel.setupMapSize();
    }


    @Override
    protected void begin() {
        // initCommonStuff resets many GameRules flags to off, so it has to run before
        // setupGameRules. Anything the level enables there then wins over the defaults.
        currentLevel.initCommonStuff(levelIndex);
        currentLevel.setupGameRules();

        // Runs after setupGameRules, so it overrides the level's own choice. Index 22 forces
        // palaceUnbuildable to true, while index 23 leaves whatever the level set.
        if (levelIndex < 23) {
            GameRules.palaceUnbuildable = true;
        }

        gameController.enemiesManager.initWaveNumber();
        gameController.enemiesManager.resetTimer();

        currentLevel.begin();
    }


    @Override
    protected void createPlanets() {
        currentLevel.addPlanets();
    }


    @Override
    protected void createUnits() {
        currentLevel.addUnits();
    }


    @Override
    protected void createMinerals() {
        currentLevel.addMinerals();
    }


    @Override
    protected void end() {
        // The scenario must be set first: goal registration and every ReadyCondition helper in
        // Level read this field.
        currentLevel.setScenario(gameController.scenario);

        currentLevel.addGoals();
        currentLevel.addScripts();

        currentLevel.end();

        updatePalaces();

        cancelAllFastDeletionPhases();
    }
}
