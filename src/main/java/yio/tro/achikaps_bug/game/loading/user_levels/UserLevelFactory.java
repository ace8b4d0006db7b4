/*
 * Holds the fixed catalogue of built-in user levels and resolves a map key to one of them. One
 * shared factory is created lazily; its constructor instantiates every level once and keeps them
 * in list order. A lookup compares each level's map key with the requested name and hands back the
 * stored object itself, so every game started on the same map uses the same level instance.
 * Unknown keys fall back to a campaign Level0 rather than null.
 */
package yio.tro.achikaps_bug.game.loading.user_levels;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.loading.campaign.levels.Level0;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByBartWisialowskiFour;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByBartWisialowskiOne;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByBartWisialowskiThree;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByBartWisialowskiTwo;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledAreYouReady;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledBattlePreparation;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledDauntersMap;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledDestroyedBase;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledDevourer;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledDillon;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledFourCorners;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledGrowCity;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledLimitedMetal;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledSegadors;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledSmallWorld;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledStringOfPearls;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevBehindTheWall;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevBombsAttack;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevCanYouDoThis;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevCartX;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevDefendYourBase;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevDefender;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevEasyLevel;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevEdwardElrikOne;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevEdwardElrikTwo;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevEmper1;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevEnemysSiege;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevFallOfYourEmpire;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevFindAllEnemies;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevFortWars;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevGarbageDependency;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevGreatWarConfrontation;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevHex;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevIlnurferd;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevIsolatedKingdom;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevJustAnotherMap;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMatyplaysMap;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMetalCrisis;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMetalHuntdown;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMinersSiege;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMosquitoeHell;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMoveQuickly;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevNekitAndPvpVev;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevSchlachthaus;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevScorpinXxx;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevSimpleLevel;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevSmallButSalty;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevStayOnTask;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevStrangeConsequences;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevStronghold;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevSurvival;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevSurviveForPro;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevUltimo;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevWithTheEnemies;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevWorkFastEasy;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevYiahinRamis;

public class UserLevelFactory {

    /**
     * Catalogue in registration order; getQuantity reports its size and lookups scan it from the
     * front.
     */
    public ArrayList<AbstractUserLevel> levels;
    /**
     * Set by the first getInstance call and kept for the rest of the program's run.
     */
    private static UserLevelFactory instance = null;


    /**
     * Public, so a caller can also build a separate factory with its own fresh level objects
     * besides the shared one.
     */
    public UserLevelFactory() {
        levels = new ArrayList<AbstractUserLevel>();
        initLevels();
    }


    /**
     * Lazily creates the shared factory; the first call pays for constructing every level in the
     * catalogue.
     */
    public static UserLevelFactory getInstance() {
        if (instance == null) {
            instance = new UserLevelFactory();
        }
        return instance;
    }


    /**
     * Each level is constructed here only once, eagerly, when the factory is built. The order of
     * these calls is the order of the levels list, so inserting a level shifts the position of
     * every later one; it also decides which level wins if two share a map key, since getLevel
     * returns the first match. A level gets its game controller only later, after lookup, in
     * UserLevelGenerator.
     */
    private void initLevels() {
        add(new UlevScorpinXxx());
        add(new UlevBehindTheWall());
        add(new UlevEnemysSiege());
        add(new UlevFindAllEnemies());
        add(new UlevMinersSiege());
        add(new UlevMetalHuntdown());
        add(new UlevCartX());
        add(new UlevEdwardElrikOne());
        add(new UlevEdwardElrikTwo());
        add(new UlevWorkFastEasy());
        add(new UlevSurviveForPro());
        add(new UlevMosquitoeHell());
        add(new UlevGarbageDependency());
        add(new UlevFortWars());
        add(new UlevSurvival());
        add(new UlevMoveQuickly());
        add(new UlevSimpleLevel());
        add(new UlevEasyLevel());
        add(new UlevJustAnotherMap());
        add(new UlevMetalCrisis());
        add(new UlevWithTheEnemies());
        add(new UlevDefendYourBase());
        add(new UlevGreatWarConfrontation());
        add(new UlevStrangeConsequences());
        add(new UlevYiahinRamis());
        add(new UlevDefender());
        add(new UlevStayOnTask());
        add(new UlevNekitAndPvpVev());
        add(new UlevFallOfYourEmpire());
        add(new UlevCanYouDoThis());
        add(new UlevIsolatedKingdom());
        add(new UlevSmallButSalty());
        add(new UlevUltimo());
        add(new UlevIlnurferd());
        add(new UlevHex());
        add(new UlevSchlachthaus());
        add(new UlevStronghold());
        add(new UlevEmper1());
        add(new UlevBombsAttack());
        add(new UlevMatyplaysMap());
        add(new LevelCalledLimitedMetal());
        add(new LevelCalledAreYouReady());
        add(new LevelCalledDevourer());
        add(new LevelCalledStringOfPearls());
        add(new LevelCalledDestroyedBase());
        add(new LevelCalledBattlePreparation());
        add(new LevelCalledGrowCity());
        add(new LevelCalledSegadors());
        add(new LevelCalledDauntersMap());
        add(new LevelCalledDillon());
        add(new LevelCalledFourCorners());
        add(new LevelCalledSmallWorld());
        add(new LevelByBartWisialowskiOne());
        add(new LevelByBartWisialowskiTwo());
        add(new LevelByBartWisialowskiThree());
        add(new LevelByBartWisialowskiFour());
    }


    /**
     * Appends to the end of the list, so each level's position matches its call order in
     * initLevels.
     */
    private void add(AbstractUserLevel level) {
        levels.add(level);
    }


    /**
     * Linear search over getMapKey() of each level, which lowercases the name and turns spaces
     * into underscores, so the caller must pass the key form: 'big_map' finds a map named 'Big
     * Map', while 'Big Map' matches nothing. A match returns the stored instance, not a copy.
     */
    public Level getLevel(String mapName) {
        for (AbstractUserLevel level : levels) {
            if (level.getMapKey().equals(mapName)) {
                return level;
            }
        }
        // Unlike a match, a miss builds a new Level0 each time, so the caller still gets a usable
        // level to generate.
        return new Level0(); // fallback when no user level matches the key
    }


    /**
     * Counts registered levels, including any that share a key, since add never checks for
     * duplicates.
     */
    public int getQuantity() {
        return levels.size();
    }


    /**
     * For a known key this creates nothing: it delegates to getLevel and returns the shared
     * instance, and UserLevelGenerator then sets its controller and map size again on that same
     * object.
     */
    public Level createLevel(String mapName) {
        return getLevel(mapName);
    }
}
