/*
 * Counts sacrifices of one mineral type toward a target and, while active, reserves a free altar
 * planet for that type. Sacrifices arrive as events: type 1 for matching minerals, and type 11
 * when the goal's mineral type is 6. Events 12 and 13 drop or retry the altar link, which is first
 * attempted in setGameController. linkedAltar is not written by saveTo, so only checkToFindAltar
 * sets it again. On completion the altar's sacrifice type returns to -1, and under set conditions
 * a one-time message script is added to the scenario.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.OneTimeInfo;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.AltarPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalSacrificeMinerals extends AbstractGoal {

    /**
     * The altar whose sacrifice type this goal set, or null when none is linked; a sacrifice type
     * of -1 on an altar marks it as free.
     */
    AltarPlanet linkedAltar;
    int sacrificeMineralType;
    /**
     * Target count and progress; only notifyAboutEvent raises the progress, and loadFrom restores
     * it.
     */
    int targetQuantity, currentSacrificeCount;


    public GoalSacrificeMinerals(int sacrificeMineralType, int targetQuantity) {
        this.sacrificeMineralType = sacrificeMineralType;
        this.targetQuantity = targetQuantity;
        resetLinkedAltar();
        currentSacrificeCount = 0;
    }


    @Override
    public void checkCompletion() {
        // Completes once currentSacrificeCount >= targetQuantity; the steps below run on every
        // call that passes this test.
        if (currentSacrificeCount < targetQuantity) return;
        markAsCompleted();
        checkToDisableAltar();
        checkToShowOneTimeInfoAboutPalaceOnHardDifficulty();
    }


    private void checkToDisableAltar() {
        if (linkedAltar == null) return;
        // Resets the altar to -1, the value checkToFindAltar looks for, so another goal can claim
        // it.
        linkedAltar.setSacrificeType(-1);
    }


    private void checkToShowOneTimeInfoAboutPalaceOnHardDifficulty() {
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();
        // Three gates must all pass: the one-time flag is still set, GameRules.difficulty is 2 or
        // more, and the goal's mineral type is 5.
        if (!oneTimeInfo.aboutPalaceOnHardDifficulty) return;
        if (GameRules.difficulty < 2) return;
        if (sacrificeMineralType != 5) return;

        // The flag is cleared and saved before the script is added, so later completions return at
        // the first gate.
        oneTimeInfo.aboutPalaceOnHardDifficulty = false;
        oneTimeInfo.save();

        SaShowMessage action = new SaShowMessage("one_time_palace_on_hard");
        RcImmediately condition = new RcImmediately(scenario);
        ScriptYio script = new ScriptYio(action, condition);
        scenario.addScript(script);
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {
        switch (eventType) {
            case 1:
                // Event 1 counts only Mineral objects of the goal's type; anything else returns
                // without a change.
                if (!(gameObject instanceof Mineral)) return;
                Mineral mineral = (Mineral) gameObject;
                if (mineral.getType() != sacrificeMineralType) return;
                currentSacrificeCount++;
                break;
            case 11:
                // Event 11 counts only when the goal's mineral type is 6; GoalSacrificeUnits
                // counts the same event.
                if (sacrificeMineralType != 6) return;
                currentSacrificeCount++;
                break;
            case 12:
                // Only the loss of this goal's own altar clears the link; other altars are
                // ignored.
                if (gameObject == linkedAltar) {
                    resetLinkedAltar();
                }
                break;
            case 13:
                checkToFindAltar(gameController);
                break;
        }
    }


    private void resetLinkedAltar() {
        linkedAltar = null;
    }


    @Override
    protected String getUpdatedProgressString() {
        return "" + currentSacrificeCount + "/" + targetQuantity;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_sacrifice_minerals";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_sacrifice_minerals") + " '" + Mineral.getName(sacrificeMineralType) + "'";
    }


    @Override
    protected void initGoalType() {
        goalType = 2;
    }


    @Override
    public int[] getParameters() {
        // Target first, then mineral type, the reverse of the encodeAdditionalInfo order.
        int[] parameters = new int[2];
        parameters[0] = targetQuantity;
        parameters[1] = sacrificeMineralType;
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        targetQuantity = parameters[0];
        sacrificeMineralType = parameters[1];
    }


    @Override
    public boolean isDoable() {
        // Not doable while another GoalSacrificeMinerals in the scenario uses the same mineral
        // type; quantities are not compared.
        if (isThereSimilarGoal()) return false;
        return true;
    }


    private boolean isThereSimilarGoal() {
        for (AbstractGoal abstractGoal : scenario.getGoals()) {
            if (abstractGoal == this) continue;
            if (!(abstractGoal instanceof GoalSacrificeMinerals)) continue;

            GoalSacrificeMinerals goalSacrificeMinerals = (GoalSacrificeMinerals) abstractGoal;
            if (!isGoalSimilar(goalSacrificeMinerals)) continue;

            return true;
        }
        return false;
    }


    private boolean isGoalSimilar(GoalSacrificeMinerals goalSacrificeMinerals) {
        if (goalSacrificeMinerals.sacrificeMineralType != this.sacrificeMineralType) return false;

        return true;
    }


    public int getSacrificeMineralType() {
        return sacrificeMineralType;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("mineral_type", sacrificeMineralType);
        node.addChild("total_number", targetQuantity);
        node.addChild("current_count", currentSacrificeCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);
        sacrificeMineralType = node.getChild("mineral_type").getIntValue();
        targetQuantity = node.getChild("total_number").getIntValue();
        currentSacrificeCount = node.getChild("current_count").getIntValue();
    }


    @Override
    public void setGameController(GameController gameController) {
        // levelHasPalace, reached through checkToFindAltar, reads the gameController field rather
        // than this parameter.
        super.setGameController(gameController);
        checkToFindAltar(gameController);
    }


    private void checkToFindAltar(GameController gameController) {
        if (linkedAltar != null) return;
        if (gameController == null) return;

        // For mineral type 5, no altar is linked when a player planet of type 13 exists.
        if (sacrificeMineralType == 5 && levelHasPalace()) return;

        // link the first free altar to this goal's mineral type
        PlanetsManager planetsManager = gameController.planetsManager;
        for (Planet planet : planetsManager.playerPlanets) {
            if (!(planet instanceof AltarPlanet)) continue;

            AltarPlanet altarPlanet = (AltarPlanet) planet;
            // Altars that already hold a sacrifice type, including one set by another goal, are
            // skipped; if none is free, the link stays null until event 13 retries.
            if (altarPlanet.getSacrificeType() != -1) continue;

            altarPlanet.setSacrificeType(sacrificeMineralType);
            linkedAltar = altarPlanet;
            break;
        }
    }


    private boolean levelHasPalace() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.getType() != 13) continue;

            return true;
        }

        return false;
    }


    public int getCurrentSacrificeCount() {
        return currentSacrificeCount;
    }


    public int getTargetQuantity() {
        return targetQuantity;
    }


    @Override
    protected String encodeAdditionalInfo() {
        // Mineral type then target, space separated, so type 3 with a target of 20 gives "3 20";
        // decodeAdditionalInfo parses in that order.
        return "" + sacrificeMineralType + " " + targetQuantity;
    }


    @Override
    protected void decodeAdditionalInfo(String source) {
        String[] split = source.split(" ");
        sacrificeMineralType = Integer.valueOf(split[0]);
        targetQuantity = Integer.valueOf(split[1]);
    }
}
