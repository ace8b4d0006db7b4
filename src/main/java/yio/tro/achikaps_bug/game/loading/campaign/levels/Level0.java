/*
 * First campaign level: enemies off, the smallest map size value, one goal and one script. begin
 * sets the angle before addPlanets runs, the planets are two platforms at the centre plus two more
 * planets, and a unit group and the starting mineral pack follow. The tutorial invitation script
 * is added to start immediately.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaTutorialInvitation;

/**
 * First campaign level: a small peaceful map where the player builds a mine by the deposit. It
 * opens with the tutorial invitation, whose skip button completes the level at once.
 */
public class Level0 extends Level {

    @Override
    public void begin() {
        // Must be set in begin(), since addPlanets passes angle to spawnTwoPlatforms.
        angle = 0.3;
    }


    @Override
    public void setupGameRules() {
        // With enemies off the player can build without being attacked.
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void addGoals() {
        // The array is sized for exactly one goal; endGoals runs only after it is filled.
        goals = new AbstractGoal[1];
        goals[0] = new GoalBuildSpecificPlanet(3);
        endGoals();
    }


    @Override
    public void addScripts() {
        addScript(new SaTutorialInvitation(), immediately());
    }


    @Override
    public void addPlanets() {
        // Uses the angle set in begin, so the two platforms are placed along angle 0.3 around the
        // centre point.
        spawnTwoPlatforms(centerPoint, angle);
        spawnPlanet(8, 50, 45);
        spawnPlanet(2, 58, 53);
    }


    @Override
    public void addUnits() {
        spawnUnits(5);
    }


    @Override
    public void addMinerals() {
        // Minerals come last, after the planets and units they may be placed on.
        spawnStartingMineralPack();
    }
}
