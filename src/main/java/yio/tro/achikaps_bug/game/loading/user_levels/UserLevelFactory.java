package yio.tro.achikaps_bug.game.loading.user_levels;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.loading.campaign.levels.Level0;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByBartWisialowskiFour;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByBartWisialowskiOne;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByBartWisialowskiThree;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByBartWisialowskiTwo;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByDanilPakhomov;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByDavideMessina;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByJonasSalen;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByNilesandstuffOne;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByNilesandstuffTwo;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByOmarElga;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByVitaliBeloklyuchiveskiiOne;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByVitaliBeloklyuchiveskiiTwo;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelByYuraMironov;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledAloneInTheStars;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledAreYouReady;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledBattlePreparation;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledBigGameHunters;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledBombsAndFun;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledCrashLanding;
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
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LevelCalledWorldWarOneBattlefield;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.LeveyByVitaliBeloklyuchiveskiiThree;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevAfterTheWar;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevAlienPlanet;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevBattleStations;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevBavotrompet1;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevBehindTheWall;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevBombsAttack;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevCanYouDoThis;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevCartX;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevChinaWall;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevCitadel;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevDaredevil;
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
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevGum;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevHardTradeWar;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevHelloMyMaps;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevHelpSaveBase;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevHex;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevIlnurferd;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevIsolatedKingdom;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevJustAnotherMap;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevKarterDefense;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevKill2Life;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevLahvich2003;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevLaughingGator;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevLostScientists;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMaksimNevzorov;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevManageStrategically;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMatyplaysMap;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMetalCrisis;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMetalHuntdown;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMinersSiege;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMosquitoeHell;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevMoveQuickly;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevNekitAndPvpVev;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevNoHardMap;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevNoMetal;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevNotEnoughMine;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevOlga;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevOnlyOne;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevOwnPrison;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevPalaceCapture;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevPartyOne;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevPearlMadness;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevPestControl;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevPlanetDevelopment;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevPvplolpvp1;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevRootOfEvil;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevRustamShaimardanov;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevSaveOurAllies;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevSchlachthaus;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevScorpinXxx;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevSimpleLevel;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevSmallButSalty;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevStayOnTask;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevStrangeConsequences;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevStronghold;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevSurvival;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevSurviveForPro;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevThanksForTheFish;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevTheCancerWithin;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevTheCore;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevTheDamagedShip;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevTheLastBlockpost;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevTheLevel;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevThinkALittle;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevThinkALittleTwo;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevTobi;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevUltimo;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevWithTheEnemies;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevWorkFastEasy;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevWw2e;
import yio.tro.achikaps_bug.game.loading.user_levels.levels.UlevYiahinRamis;

/**
 * Registry of every built-in user level. Each level object is created once and handed out again on
 * every request, so state left on it by one game is still there in the next.
 */
public class UserLevelFactory {

    public ArrayList<AbstractUserLevel> levels;
    private static UserLevelFactory instance = null;


    /**
     * This is public, so separate copies can be built. getInstance keeps the single shared one,
     * built on first access.
     */
    public UserLevelFactory() {
        levels = new ArrayList<AbstractUserLevel>();
        initLevels();
    }


    public static UserLevelFactory getInstance() {
        if (instance == null) {
            instance = new UserLevelFactory();
        }
        return instance;
    }


    /**
     * The list order is the order exposed through levels. getLevel also scans front to back, so if
     * two entries produce the same map key, the earlier one is returned.
     */
    private void initLevels() {
        add(new UlevHardTradeWar());
        add(new UlevLostScientists());
        add(new UlevTheCancerWithin());
        add(new UlevAfterTheWar());
        add(new UlevNoMetal());
        add(new UlevPartyOne());
        add(new UlevPearlMadness());
        add(new UlevThanksForTheFish());
        add(new UlevGum());
        add(new UlevOlga());
        add(new UlevChinaWall());
        add(new UlevScorpinXxx());
        add(new UlevBehindTheWall());
        add(new UlevLaughingGator());
        add(new UlevEnemysSiege());
        add(new UlevManageStrategically());
        add(new UlevFindAllEnemies());
        add(new UlevMinersSiege());
        add(new UlevMetalHuntdown());
        add(new UlevCartX());
        add(new UlevEdwardElrikOne());
        add(new UlevEdwardElrikTwo());
        add(new UlevNoHardMap());
        add(new UlevTobi());
        add(new UlevNotEnoughMine());
        add(new UlevWorkFastEasy());
        add(new UlevSurviveForPro());
        add(new UlevTheDamagedShip());
        add(new UlevSaveOurAllies());
        add(new UlevTheLastBlockpost());
        add(new UlevPvplolpvp1());
        add(new UlevMosquitoeHell());
        add(new UlevLahvich2003());
        add(new UlevKarterDefense());
        add(new UlevWw2e());
        add(new UlevCitadel());
        add(new UlevGarbageDependency());
        add(new UlevHelloMyMaps());
        add(new UlevOnlyOne());
        add(new UlevFortWars());
        add(new UlevSurvival());
        add(new UlevMoveQuickly());
        add(new UlevSimpleLevel());
        add(new UlevTheLevel());
        add(new UlevEasyLevel());
        add(new UlevJustAnotherMap());
        add(new UlevMetalCrisis());
        add(new UlevWithTheEnemies());
        add(new UlevDefendYourBase());
        add(new UlevHelpSaveBase());
        add(new UlevGreatWarConfrontation());
        add(new UlevTheCore());
        add(new UlevStrangeConsequences());
        add(new UlevThinkALittle());
        add(new UlevThinkALittleTwo());
        add(new UlevYiahinRamis());
        add(new UlevDefender());
        add(new UlevPalaceCapture());
        add(new UlevStayOnTask());
        add(new UlevNekitAndPvpVev());
        add(new UlevFallOfYourEmpire());
        add(new UlevDaredevil());
        add(new UlevCanYouDoThis());
        add(new UlevIsolatedKingdom());
        add(new UlevAlienPlanet());
        add(new UlevSmallButSalty());
        add(new UlevPestControl());
        add(new UlevUltimo());
        add(new UlevIlnurferd());
        add(new UlevTheCore());
        add(new UlevBavotrompet1());
        add(new UlevHex());
        add(new UlevOwnPrison());
        add(new UlevSchlachthaus());
        add(new UlevPlanetDevelopment());
        add(new UlevKill2Life());
        add(new UlevRootOfEvil());
        add(new UlevStronghold());
        add(new UlevEmper1());
        add(new UlevBombsAttack());
        add(new UlevBattleStations());
        add(new UlevMaksimNevzorov());
        add(new UlevMatyplaysMap());
        add(new UlevRustamShaimardanov());
        add(new LevelCalledBombsAndFun());
        add(new LevelCalledLimitedMetal());
        add(new LevelCalledAreYouReady());
        add(new LevelCalledDevourer());
        add(new LevelCalledCrashLanding());
        add(new LevelCalledAloneInTheStars());
        add(new LevelCalledStringOfPearls());
        add(new LevelCalledBigGameHunters());
        add(new LevelCalledDestroyedBase());
        add(new LevelCalledBattlePreparation());
        add(new LevelCalledWorldWarOneBattlefield());
        add(new LevelCalledGrowCity());
        add(new LevelCalledSegadors());
        add(new LevelCalledDauntersMap());
        add(new LevelCalledDillon());
        add(new LevelCalledFourCorners());
        add(new LevelByJonasSalen());
        add(new LevelByYuraMironov());
        add(new LevelCalledSmallWorld());
        add(new LevelByOmarElga());
        add(new LevelByDavideMessina());
        add(new LevelByNilesandstuffOne());
        add(new LevelByNilesandstuffTwo());
        add(new LevelByDanilPakhomov());
        add(new LevelByVitaliBeloklyuchiveskiiOne());
        add(new LevelByVitaliBeloklyuchiveskiiTwo());
        add(new LeveyByVitaliBeloklyuchiveskiiThree());
        add(new LevelByBartWisialowskiOne());
        add(new LevelByBartWisialowskiTwo());
        add(new LevelByBartWisialowskiThree());
        add(new LevelByBartWisialowskiFour());
    }


    private void add(AbstractUserLevel level) {
        levels.add(level);
    }


    /**
     * mapName must be the lowercased, underscore form from getMapKey(), not the display name. The
     * scan is linear over all levels, and it never returns null.
     */
    public Level getLevel(String mapName) {
        for (AbstractUserLevel level : levels) {
            if (level.getMapKey().equals(mapName)) {
                return level;
            }
        }
        return new Level0(); // fallback when no user level matches the key
    }


    /**
     * This counts list entries, so entries sharing a map key are each counted.
     */
    public int getQuantity() {
        return levels.size();
    }


    /**
     * This returns the shared instance from the list, not a new level, so a caller's setup changes
     * that same object.
     */
    public Level createLevel(String mapName) {
        return getLevel(mapName);
    }
}
