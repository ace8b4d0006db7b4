/*
 * Runs the enemy side of a match: it spawns waves on a countdown, moves enemies each tick, sweeps
 * dead ones out, gives reward minerals for kills, and saves and restores wave progress.
 * moveActually is the per-tick entry point; in game mode 3 it only runs each enemy's editor-mode
 * step, and otherwise it ticks the wave timer, moves enemies and runs two periodic repeats for
 * sad-robot explosions and dead-enemy removal. Every spawn path ends in onEnemySpawned, which
 * registers the enemy in both the enemies list and posMapEnemies, and removeDeadEnemies takes it
 * out of both. Wave contents are derived from waveNumber, which grows by one after each spawned
 * wave.
 */
package yio.tro.achikaps_bug.game.combat;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps_bug.game.combat.sad_robot.EnemySadRobot;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class EnemiesManager implements SavableYio, RestorableYio {

    /**
     * Periodic repeats built in initRepeats; they only act while moveEnemies and moveActually keep
     * calling their move().
     */
    RepeatYio<EnemiesManager> repeatCheckToKill;
    RepeatYio<EnemiesManager> repeatCheckToRemoveDeadEnemies;
    public GameController gameController;
    ArrayList<AbstractEnemy> enemies;
    private AbstractEnemy selectedEnemy;
    /**
     * Scratch point reused by getPositionForNewEnemy, getPositionBySpawner and onSadRobotDied, so
     * a returned position is overwritten by the next call.
     */
    private PointYio result;
    private PointYio center;
    public PosMapYio posMapEnemies;
    /**
     * Index of the next wave to spawn; resetTimer, the per-type wave counts and the reward and
     * sad-robot formulas all read it.
     */
    int waveNumber;
    public final EnemyBaseManager enemyBaseManager;
    public boolean enhancedEnemies; // upgrades
    boolean toldPlayerAboutBadUpgrades;
    /**
     * Countdown to the next wave; moveWaveTimer spawns once it reports ready, and resetTimer
     * restarts it.
     */
    NextWaveTimer nextWaveTimer;
    float waveGrowth;
    float waveBase;
    /**
     * Caps reward minerals per kill before the helicopter doubling, so one helicopter gives at
     * most 4.
     */
    public static final int MAX_MINERALS_FROM_ONE_ENEMY = 2;
    /**
     * Wave index where getEnemiesNumberInWave switches from 0.8 growth per wave to waveGrowth per
     * wave.
     */
    public static final int TRANSITION_NUMBER = 25;


    public EnemiesManager(GameController gameController) {
        this.gameController = gameController;
        enemies = new ArrayList<>();
        selectedEnemy = null;
        result = new PointYio();
        center = new PointYio();
        // Spatial map over the whole level with square sectors of 0.2 screen widths; it holds both
        // enemies and enemy planets.
        double sectorSize = 0.2 * gameController.w;
        RectangleYio boundsRectangle = new RectangleYio(0, 0, gameController.boundWidth, gameController.boundHeight);
        posMapEnemies = new PosMapYio(boundsRectangle, sectorSize);
        enemyBaseManager = new EnemyBaseManager(this);
        enhancedEnemies = false;
        toldPlayerAboutBadUpgrades = false;
        waveGrowth = 0.75f;
        // waveBase makes the two halves of getEnemiesNumberInWave meet at TRANSITION_NUMBER: wave
        // 25 gives (int)(2 + 20) = 22, so waveBase = 22 - 0.75 * 25 = 3.25. The call is safe
        // before waveBase is set because n = 25 takes the first branch; waveGrowth must be
        // assigned first.
        waveBase = getEnemiesNumberInWave(TRANSITION_NUMBER) - waveGrowth * TRANSITION_NUMBER;
        // waveNumber and nextWaveTimer must both exist before resetTimer, which reads the first
        // and starts the second.
        initWaveNumber();
        nextWaveTimer = new NextWaveTimer();
        resetTimer();
        initRepeats();
    }


    public void initWaveNumber() {
        waveNumber = GameRules.firstWaveNumber;
    }


    public void resetTimer() {
        // A lastWaveNumber of -1 means no limit. Past the limit, enemies are switched off, the
        // timer factor is zeroed and no new countdown begins.
        if (GameRules.lastWaveNumber != -1 && waveNumber > GameRules.lastWaveNumber) {
            GameRules.enemiesEnabled = false;
            nextWaveTimer.factor = 0;
            System.out.println("reached last wave");
            return;
        }

        int count = getStartingCount();
        nextWaveTimer.begin(count);
    }


    public void onClick(PointYio tapPos) {
        for (AbstractEnemy enemy : enemies) {
            // A tap selects the first enemy in list order lying within 1.5 of its radius; later
            // enemies are not checked.
            if (tapPos.distanceTo(enemy.position) >= enemy.getRadius() * 1.5) continue;
            selectEnemy(enemy);
            break;
        }
    }


    public void deleteSelectedEnemy() {
        // The enemy is swept out at once instead of waiting for the periodic removal;
        // selectedEnemy still refers to it afterwards.
        if (selectedEnemy != null) {
            selectedEnemy.kill();
            removeDeadEnemies();
        }
    }


    public void deselectEnemy() {
        selectedEnemy = null;
    }


    public AbstractEnemy getSelectedEnemy() {
        return selectedEnemy;
    }


    private void selectEnemy(AbstractEnemy enemy) {
        SoundManagerYio.playSound(SoundManagerYio.select);
        selectedEnemy = enemy;
        enemy.startSelectEffect();
        gameController.cameraController.forgetAboutLastTap();

        // Selecting also opens the enemy-editing scene bound to this enemy.
        Scenes.editorEditEnemy.setEnemy(enemy);
        Scenes.editorEditEnemy.create();
    }


    private void initRepeats() {
        repeatCheckToRemoveDeadEnemies = new RepeatYio<EnemiesManager>(this, 300) {
            @Override
            public void performAction() {
                parent.removeDeadEnemies();
            }
        };

        repeatCheckToKill = new RepeatYio<EnemiesManager>(this, 10) {
            @Override
            public void performAction() {
                parent.checkToKill();
            }
        };
    }


    /**
     * The enemy base manager moves in every mode, before the game-mode-3 check can return early.
     */
    public void moveActually() {
        enemyBaseManager.moveActually();
        if (checkForEditorMode()) return;
        moveWaveTimer();
        moveEnemies();
        repeatCheckToRemoveDeadEnemies.move();
    }


    private void moveEnemies() {
        for (AbstractEnemy enemy : enemies) {
            enemy.move();
        }

        repeatCheckToKill.move();
    }


    void checkToKill() {
        // Walking from the end means enemies appended to the list during this loop are not
        // visited. The flag is cleared after kill so each readiness triggers only one kill.
        for (int i = enemies.size() - 1; i >= 0 ; i--) {
            AbstractEnemy enemy = enemies.get(i);
            if (!(enemy instanceof EnemySadRobot)) continue;
            if (!((EnemySadRobot) enemy).readyToExplode) continue;

            enemy.kill();
            ((EnemySadRobot) enemy).readyToExplode = false;
        }
    }


    public void moveVisually() {
        enemyBaseManager.moveVisually();
    }


    public void onEnemyPlanetAdded(AbstractEnemyPlanet enemyPlanet) {
        posMapEnemies.addObject(enemyPlanet);
        enemyBaseManager.onEnemyPlanetAdded(enemyPlanet);
    }


    public void onEnemyPlanetRemoved(AbstractEnemyPlanet enemyPlanet) {
        posMapEnemies.removeObject(enemyPlanet);
        enemyBaseManager.onEnemyPlanetRemoved(enemyPlanet);
    }


    private boolean checkForEditorMode() {
        // In game mode 3 the wave timer, normal movement and dead-enemy sweeps are all skipped.
        if (gameController.gameMode != 3) return false;

        moveInEditorMode();

        return true;
    }


    private void moveInEditorMode() {
        for (AbstractEnemy enemy : enemies) {
            enemy.moveInEditorMode();
        }
    }


    private void moveWaveTimer() {
        nextWaveTimer.move();
        if (!nextWaveTimer.isReady()) return;

        spawnWave();
        // The new countdown comes from getStartingCount, so each wave shortens the wait before the
        // next, down to the minimum.
        resetTimer();
    }


    public void forceWave() {
        if (!canForceWave()) {
            showMessageAboutCantForceWave();
            return;
        }

        // With enemies enabled the countdown is zeroed and the normal timer step runs, so the wave
        // spawns and the timer restarts together; otherwise a wave is spawned with no timer
        // restart.
        if (GameRules.enemiesEnabled) {
            nextWaveTimer.countDown = 0;
            moveWaveTimer();
        } else {
            spawnWave();
        }
    }


    private void showMessageAboutCantForceWave() {
        Scenes.actionsMenu.hide();
        SaShowMessage action = new SaShowMessage("cant_skip_wave");
        RcImmediately condition = new RcImmediately(gameController.scenario);
        ScriptYio script = new ScriptYio(action, condition);
        gameController.scenario.addScript(script);
    }


    private boolean canForceWave() {
        // Mode 0 always allows it. In other modes any active, incomplete goal whose type is not 7,
        // 8 or 12 blocks forcing; with no such goal it is allowed.
        if (gameController.gameMode == 0) return true;
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (!goal.isActive() || goal.isComplete()) continue;
            if (goal.goalType == 7) continue;
            if (goal.goalType == 8) continue;
            if (goal.goalType == 12) continue;
            return false;
        }
        return true;
    }


    private int getStartingCount() {
        // Linear decrease floored at minWaveDelay; for example, with max 1000, delta 20 and min
        // 400, wave 10 gives 800 and wave 40 gives 400.
        int d = GameRules.maxWaveDelay - GameRules.waveDelta * waveNumber;
        if (d < GameRules.minWaveDelay) {
            d = GameRules.minWaveDelay;
        }
        return d;
    }


    public void spawnWave() {
        // With no player planets nothing happens: no event, no statistics and waveNumber stays the
        // same.
        if (gameController.planetsManager.playerPlanets.size() == 0) return;

        gameController.scenario.notifyAboutEvent(5);
        MatchStatistics.onWaveSpawned();
        SoundManagerYio.playSound(SoundManagerYio.spawnWave);

        // Wave 0 is two peaceful enemies; spawnPeacefulWave does its own waveNumber increment.
        if (waveNumber == 0) {
            spawnPeacefulWave();
            return;
        }

        // a drone wave replaces the usual enemies
        boolean skip = spawnDronesForWave();
        if (!skip) {
            spawnUsualEnemiesForWave();
            spawnHelicoptersForWave();
            spawnSadRobotsForWave();
        }
        waveNumber++;
    }


    private void spawnSadRobotsForWave() {
        int number = getSadRobotsInWave(waveNumber);
        if (number == 0) return;

        double startAngle = Yio.getRandomAngle();
        double deltaAngle = 2 * Math.PI / number;
        for (int i = 0; i < number; i++) {
            PointYio position = getPositionForNewEnemy(startAngle);
            spawnSadRobot(position);
            startAngle += deltaAngle;
        }
    }


    /**
     * For wave 21 and later, val + 1 is reached only when val is 0, so waves 21, 26, 31 and so on
     * get exactly one sad robot and the rest none.
     */
    private int getSadRobotsInWave(int waveNumber) {
        int number = 0;

        if (waveNumber >= 21) {
            int val = (waveNumber - 21) % 5;
            if (val == 0) {
                number = val + 1;
            }
        }

        return number;
    }


    private boolean spawnDronesForWave() {
        int number = getDronesNumberInWave(waveNumber);
        if (number == 0) return false;

        // Enemies of one group are placed at evenly spaced angles from a random start; the angle
        // only matters when there are no enemy spawners.
        double startAngle = Yio.getRandomAngle();
        double deltaAngle = 2 * Math.PI / number;
        for (int i = 0; i < number; i++) {
            PointYio position = getPositionForNewEnemy(startAngle);
            spawnDrone(position);
            startAngle += deltaAngle;
        }

        // True tells spawnWave that this was a drone wave; for example, wave 12 would also be a
        // helicopter wave and wave 36 a sad-robot wave, but neither gets them.
        return true;
    }


    private void spawnHelicoptersForWave() {
        int number = getHelicoptersNumberInWave(waveNumber);
        if (number == 0) return;

        double startAngle = Yio.getRandomAngle();
        double deltaAngle = 2 * Math.PI / number;
        for (int i = 0; i < number; i++) {
            PointYio position = getPositionForNewEnemy(startAngle);
            spawnHelicopter(position);
            startAngle += deltaAngle;
        }
    }


    private void spawnUsualEnemiesForWave() {
        int number = getEnemiesNumberInWave(waveNumber);
        double startAngle = Yio.getRandomAngle();
        // For n of 0 or more the count is at least 2, so the angle step is finite; a negative
        // waveNumber gives 0 and the loop is skipped.
        double deltaAngle = 2 * Math.PI / number;
        for (int i = 0; i < number; i++) {
            PointYio position = getPositionForNewEnemy(startAngle);
            spawnEnemy(position, false);
            startAngle += deltaAngle;
        }
    }


    /**
     * Examples: n = 10 gives (int)(2 + 8) = 10, n = 25 gives 22, n = 30 gives (int)(22.5 + 3.25) =
     * 25.
     */
    public int getEnemiesNumberInWave(int n) {
        if (n < 0) return 0;
        if (n <= TRANSITION_NUMBER) return (int) (2 + (0.8 * n));
        return (int) (waveGrowth * n + waveBase);
    }


    public int getHelicoptersNumberInWave(int n) {
        if (n < 5) return 0;
        if (n % 3 != 0) return 0;
        // Here n % 3 is always 0, so the result is 1: waves 6, 9, 12 and so on get one helicopter.
        return (int)(1 + 0.4 * (n % 3));
    }


    int getDronesNumberInWave(int n) {
        if (!GameRules.dronesEnabled) return 0;
        if (n < 12) return 0;
        if (n % 4 != 0) return 0;
        // n % 3 can only add 0, 0.4 or 0.8, so the cast always gives 3 drones on waves 12, 16, 20
        // and so on.
        return (int)(3 + 0.4 * (n % 3));
    }


    private void spawnPeacefulWave() {
        for (int i = 0; i < 2; i++) {
            spawnEnemy(true);
        }
        waveNumber++;
    }


    public PointYio getPositionForNewEnemy(double startAngle) {
        // Without spawners the point starts at the level centre and moves out by half the diagonal
        // along the angle, which puts it at or past the level corners. It then steps back toward
        // the centre, 0.05 screen widths at a time, until it lies inside the bounds with that same
        // margin.
        if (!gameController.planetsManager.areThereAnyEnemySpawners()) {
            center.set(gameController.boundWidth / 2f, gameController.boundHeight / 2f);
            double angle = startAngle;
            double r = Yio.distance(0, 0, center.x, center.y);
            result.setBy(center);
            result.relocateRadial(r, angle);
            double rDelta = 0.05 * gameController.w;
            double angleDelta = 0.05 * gameController.w;
            angle += Math.PI;
            while (!gameController.isPointInsideBounds(result, rDelta)) {
                result.relocateRadial(angleDelta, angle);
            }
            return result;
        } else {
            return getPositionBySpawner();
        }
    }


    private PointYio getPositionBySpawner() {
        // With spawners the angle is ignored: the point is random within a random spawner's
        // radius, and that spawner plays its slow effect.
        Planet p = gameController.planetsManager.getRandomEnemySpawner();
        result.setBy(p.position);
        result.relocateRadial(
                YioGdxGame.random.nextDouble() * p.getRadius(),
                Yio.getRandomAngle()
        );
        p.startSlowEffect();
        return result;
    }


    private void removeDeadEnemies() {
        // The iterator's own remove keeps the list walk valid while dead enemies are dropped from
        // both the list and the position map.
        ListIterator<AbstractEnemy> iterator = enemies.listIterator();
        while (iterator.hasNext()) {
            AbstractEnemy enemy = iterator.next();
            if (enemy.isAlive()) continue;

            iterator.remove();
            posMapEnemies.removeObject(enemy);
        }
    }


    public AbstractEnemy spawnEnemy() {
        return spawnEnemy(false);
    }


    public AbstractEnemy spawnEnemy(boolean isPeaceful) {
        return spawnEnemy(getPositionForNewEnemy(Yio.getRandomAngle()), isPeaceful);
    }


    public void onEndCreation() {
        enemyBaseManager.onEndCreation();
    }


    public void givePlayerSomeTimeToPrepareForFirstWave() {
        // A fixed long first countdown in place of the delay getStartingCount would give.
        nextWaveTimer.begin(18000);
    }


    public AbstractEnemy spawnEnemy(PointYio position, boolean isPeaceful) {
        AbstractEnemy enemy;

        if (isPeaceful) {
            enemy = new EnemyPeaceful(this);
        } else {
            enemy = new EnemyFighter(this);
        }

        enemy.setPosition(position);
        onEnemySpawned(enemy);
        return enemy;
    }


    public EnemyHelicopter spawnHelicopter() {
        return spawnHelicopter(getPositionForNewEnemy(Yio.getRandomAngle()));
    }


    public EnemyHelicopter spawnHelicopter(PointYio position) {
        EnemyHelicopter enemyHelicopter = new EnemyHelicopter(this);
        enemyHelicopter.setPosition(position);
        onEnemySpawned(enemyHelicopter);
        return enemyHelicopter;
    }


    public EnemySadRobot spawnSadRobot() {
        return spawnSadRobot(getPositionForNewEnemy(Yio.getRandomAngle()));
    }


    public EnemySadRobot spawnSadRobot(PointYio position) {
        EnemySadRobot enemy = new EnemySadRobot(this);
        enemy.setPosition(position);
        onEnemySpawned(enemy);
        return enemy;
    }


    public EnemyDrone spawnDrone() {
        return spawnDrone(getPositionForNewEnemy(Yio.getRandomAngle()));
    }


    public EnemyDrone spawnDrone(PointYio position) {
        EnemyDrone enemy = new EnemyDrone(this);
        enemy.setPosition(position);
        onEnemySpawned(enemy);
        return enemy;
    }


    private void onEnemySpawned(AbstractEnemy enemy) {
        // The view position is synced before the enemy joins the map and list, and onSpawned runs
        // only once the enemy is registered.
        enemy.setViewPositionByRealPosition();
        posMapEnemies.addObject(enemy);
        Yio.addByIterator(enemies, enemy);
        enemy.onSpawned();
    }


    public ArrayList<AbstractEnemy> getEnemies() {
        return enemies;
    }


    public int numberOfActiveEnemiesAlive() {
        int counter = 0;
        for (AbstractEnemy enemy : enemies) {
            if (!enemy.isAlive()) continue;
            // Fighters marked attackLimited are left out, so this can be smaller than
            // numberOfEnemiesAlive.
            if (enemy instanceof EnemyFighter && ((EnemyFighter) enemy).attackLimited) continue;
            counter++;
        }
        return counter;
    }


    public int numberOfEnemiesAlive() {
        int counter = 0;
        for (AbstractEnemy enemy : enemies) {
            if (!enemy.isAlive()) continue;
            counter++;
        }
        return counter;
    }


    public NextWaveTimer getNextWaveTimer() {
        return nextWaveTimer;
    }


    void onEnemyDeath(AbstractEnemy enemy) {
        // In game mode 3 a death raises no scenario event, no statistics and no minerals.
        if (gameController.gameMode == 3) return;
        gameController.scenario.notifyAboutEvent(3, enemy);
        MatchStatistics.onEnemyKilled();
        spawnRewardMinerals(enemy);
    }


    private void spawnRewardMinerals(AbstractEnemy enemy) {
        Planet closestPlanet = getClosestPlanet(enemy.position);
        if (closestPlanet == null) return;
        // Rewards go only to the nearest eligible player planet, and only if the enemy died within
        // 0.3 screen widths of it.
        if (enemy.distanceTo(closestPlanet) > 0.3f * GraphicsYio.width) return;

        // Waves 1 to 3 give 1 mineral ((int)0.9 + 1 at wave 3), wave 4 and later give 2 after the
        // cap, and a helicopter doubles that; a null from the factory simply skips that mineral.
        int n = (int)(0.3 * waveNumber) + 1;
        if (n > MAX_MINERALS_FROM_ONE_ENEMY) n = MAX_MINERALS_FROM_ONE_ENEMY;
        if (enemy instanceof EnemyHelicopter) n *= 2;

        for (int i = 0; i < n; i++) {
            Mineral mineral = MineralFactory.createMineral(gameController, 1, closestPlanet);
            if (mineral == null) continue;

            // The mineral starts visually at the dead enemy, not at the planet.
            mineral.viewPosition.setBy(enemy.viewPosition);
            mineral.setViewRadiusByRealRadius();
        }
    }


    private Planet getClosestPlanet(PointYio position) {
        Planet result = null;
        double minDistance = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // Eligible planets have room for minerals and accept type 1; a RequesterPlanet for
            // which isNot(8) holds is skipped. Null means no eligible planet.
            if (!planet.canFitMoreMinerals()) continue;
            if (!planet.acceptsMineral(1)) continue;
            if (planet instanceof RequesterPlanet && planet.isNot(8)) continue;

            double distance = position.distanceTo(planet.position);
            if (result == null || distance < minDistance) {
                result = planet;
                minDistance = distance;
            }
        }
        return result;
    }


    public void onSadRobotDied(EnemySadRobot sadRobot) {
        if (gameController.gameMode == 3) {
            sadRobot.makeLittleDecorativeExplosion();
            return;
        }

        gameController.bombingManager.makeBombExplosion(sadRobot.viewPosition, false);

        // The robot releases fighters within its radius: wave 21 gives (int)(6 + 6.3) = 12. result
        // is refilled before each spawnEnemy call.
        int n = (int)(6 + 0.3 * waveNumber);
        for (int i = 0; i < n; i++) {
            result.setBy(sadRobot.viewPosition);
            result.relocateRadial(
                    YioGdxGame.random.nextDouble() * sadRobot.getRadius(),
                    Yio.getRandomAngle()
            );
            spawnEnemy(result, false);
        }

        gameController.wormsManager.onSadRobotDied(sadRobot);
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        // Stores the wave number, the timer, the base manager's data and whether the upgrades
        // message was shown; loadFrom reads the same keys.
        node.addChild("wave_number", waveNumber);
        nextWaveTimer.saveTo(node.addChild("timer"));
        enemyBaseManager.saveTo(node);
        node.addChild("told_about_bad_upgrades", toldPlayerAboutBadUpgrades);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        waveNumber = node.getChild("wave_number").getIntValue();
        nextWaveTimer.loadFrom(node.getChild("timer"));
        enemyBaseManager.loadFrom(node);
        toldPlayerAboutBadUpgrades = node.getChild("told_about_bad_upgrades").getBooleanValue();
    }


    @Override
    public void updateReferences() {
    }


    public int getHpMultiplier() { // that's an upgrade of enemies
        return enhancedEnemies ? 2 : 1;
    }


    public void setEnhancedEnemies(boolean enhancedEnemies) {
        // Only a real change acts, so setting the same value twice cannot repeat the message.
        if (this.enhancedEnemies == enhancedEnemies) return;

        this.enhancedEnemies = enhancedEnemies;
        checkToShowMessageAboutBadUpgrades(enhancedEnemies);
    }


    private void checkToShowMessageAboutBadUpgrades(boolean enhancedEnemies) {
        // The message is added once, only when enhancement is switched on; the flag is saved, so a
        // restored game does not show it again.
        if (!enhancedEnemies) return;
        if (toldPlayerAboutBadUpgrades) return;

        gameController.scenario.addScript(
                new ScriptYio(
                        new SaShowMessage("bad_upgrades"),
                        new RcImmediately(gameController.scenario)
                )
        );
        toldPlayerAboutBadUpgrades = true;
    }


    public int getWaveNumber() {
        return waveNumber;
    }
}
