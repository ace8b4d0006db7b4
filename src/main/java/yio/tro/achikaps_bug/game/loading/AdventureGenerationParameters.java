/*
 * Plain holder of options for AdvGenController, with every field public and set to its default in
 * the constructor. Random adventures and starting production start on; the palace, enemy base,
 * friendly base, electricity and the forced bone deposit and monuments start off, and the minimum
 * deposit count starts at 0.
 */
package yio.tro.achikaps_bug.game.loading;

/**
 * Options for AdvGenController. The defaults describe a campaign random adventure: random
 * adventures and starting production on, every forced extra off.
 */
public class AdventureGenerationParameters {

    public boolean palaceEnabled;
    public boolean randomAdventuresEnabled;
    public boolean startingProduction;
    public int minNumberOfDeposits;
    public boolean forceBoneDeposit;
    public boolean enemyBaseEnabled;
    public boolean forceMonuments;
    public boolean friendlyBaseEnabled;
    public boolean electricityEnabled;


    public AdventureGenerationParameters() {
        palaceEnabled = false;
        randomAdventuresEnabled = true;
        startingProduction = true;
        minNumberOfDeposits = 0;
        forceBoneDeposit = false;
        enemyBaseEnabled = false;
        forceMonuments = false;
        friendlyBaseEnabled = false;
        electricityEnabled = false;
    }
}
