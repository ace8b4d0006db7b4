/*
 * Builds a user level from one encoded level string: the decode manager reads both the map size
 * and the planets from getLevelCode(), while its own rule, unit and goal hooks are empty.
 */
package yio.tro.achikaps_bug.game.loading.user_levels;

public abstract class AbstractEncodedUserLevel extends AbstractUserLevel{


    @Override
    public void setupGameRules() {

    }


    @Override
    public void addPlanets() {
        gameController.decodeManager.perform(getLevelCode());
    }


    @Override
    public void setupMapSize() {
        mapSize = gameController.decodeManager.extractLevelSize(getLevelCode());
    }


    @Override
    public void addUnits() {

    }


    @Override
    public void addGoals() {

    }


    public abstract String getLevelCode();

}
