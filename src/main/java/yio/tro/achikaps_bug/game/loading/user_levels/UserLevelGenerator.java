/*
 * Drives the generation of a user level by passing each stage of LevelGenerator on to the Level
 * chosen by map key. Map size is set in the constructor, before any stage runs; begin turns on a
 * wide set of GameRules defaults that the level may then change; end attaches the scenario before
 * goals and scripts are added.
 */
package yio.tro.achikaps_bug.game.loading.user_levels;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.LevelGenerator;
import yio.tro.achikaps_bug.game.loading.campaign.Level;

public class UserLevelGenerator extends LevelGenerator{


    public final Level level;


    public UserLevelGenerator(GameController gameController, String mapName) {
        super(gameController);

        level = UserLevelFactory.getInstance().createLevel(mapName);
        level.setGameController(gameController);
        level.setupMapSize();
    }


    @Override
    protected void begin() {
        level.initCommonStuff(-1);
        GameRules.ammunitionEnabled = true;
        GameRules.electricityEnabled = true;
        GameRules.bonesDisabled = false;
        GameRules.bombingEnabled = true;
        GameRules.dronesEnabled = true;
        GameRules.motivatorEnabled = true;
        GameRules.garbageFactoryEnabled = true;
        GameRules.pacifierEnabled = true;
        // Called after the defaults above, so a level's own rules override them.
        level.setupGameRules();
        gameController.enemiesManager.initWaveNumber();
        gameController.enemiesManager.resetTimer();
        level.begin();
    }


    @Override
    protected void createPlanets() {
        level.addPlanets();
    }


    @Override
    protected void createUnits() {
        level.addUnits();
    }


    @Override
    protected void createMinerals() {
        level.addMinerals();
    }


    @Override
    protected void end() {
        // Must come before addGoals, which writes goals into this scenario that
        // AbstractUserLevel.end later scans.
        level.setScenario(gameController.scenario);
        level.addGoals();
        level.addScripts();
        level.end();

        updatePalaces();
        cancelAllFastDeletionPhases();
    }
}
