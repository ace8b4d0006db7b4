/*
 * Enemy turret that shoots at nearby player planets. While it has no target it slowly spins and a
 * slow repeat scans. A scan reuses the cached target list if any entry is still valid; otherwise
 * it rebuilds the list from the planets position map around the turret's own sector. Once it has a
 * target it eases toward it, and a fast repeat fires bullets until the target dies. After that, a
 * short countdown comes before the next scan, and scans that find nothing are counted toward
 * salvage.
 */
package yio.tro.achikaps_bug.game.combat.bases;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.Bullet;
import yio.tro.achikaps_bug.game.combat.IAggressive;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;

public class EnemyMachineGun extends AbstractEnemyPlanet implements IAggressive {

    public static final float REACH_RADIUS = 0.4f * GraphicsYio.width;
    RepeatYio<EnemyMachineGun> repeatCheckToFire;
    RepeatYio<EnemyMachineGun> repeatUpdateTargets;
    double targetAngle;
    private int posMapReachRadius;
    ArrayList<GameObject> targets;
    PmSectorIndex pmSectorIndex;
    PosMapLooper posMapLooper;
    GameObject currentTarget;
    double damageMultiplier;
    public int emptyTargetsStreak;
    public static final int FIRE_DELAY = 6;
    public static final int SCAN_DELAY = 180;
    public static final int SALVAGE_LIMIT = 10;


    public EnemyMachineGun(GameController gameController) {
        super(gameController);
        // Reach measured in position-map sectors, truncated and then increased by one: with reach
        // 400 and sector size 100 it is 5, and with reach 350 it is 4.
        posMapReachRadius = (int) (getReachRadius() / gameController.planetsManager.posMapPlanets.sectorSize) + 1;
        targets = new ArrayList<>();
        pmSectorIndex = new PmSectorIndex();
        angle = (float) Yio.getRandomAngle();
        currentTarget = null;
        damageMultiplier = 0;
        emptyTargetsStreak = 0;
        initRepeats();
        updateDamageMultiplier();
        initPosMapLooper();
    }


    /**
     * Bullet damage scale for difficulty 0, 1 or 2; any other value leaves the current multiplier
     * unchanged.
     */
    public void updateDamageMultiplier() {
        switch (GameRules.difficulty) {
            case 0:
                damageMultiplier = 0.25;
                break;
            case 1:
                damageMultiplier = 0.35;
                break;
            case 2:
                damageMultiplier = 0.4;
                break;
        }
    }


    private void initPosMapLooper() {
        posMapLooper = new PosMapLooper<EnemyMachineGun>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                for (PosMapObjectYio posMapObject : posMapObjects) {
                    Planet planet = (Planet) posMapObject;
                    // The cast relies on the map holding planets; only player planets within the
                    // exact reach radius enter targets.
                    if (!planet.isPlayerPlanet()) continue;
                    if (distanceTo(planet) > getReachRadius()) continue;
                    parent.targets.add(planet);
                }
            }
        };
    }


    private void initRepeats() {
        repeatUpdateTargets = new RepeatYio<EnemyMachineGun>(this, SCAN_DELAY) {
            @Override
            public void performAction() {
                parent.checkToUpdateTargets();
            }
        };
        // A short first countdown makes the first scan come soon after creation instead of after
        // the full SCAN_DELAY.
        repeatUpdateTargets.setCountDown(3);

        repeatCheckToFire = new RepeatYio<EnemyMachineGun>(this, FIRE_DELAY) {
            @Override
            public void performAction() {
                parent.checkToFireAtTarget();
            }
        };
    }


    private void checkToUpdateTargets() {
        if (hasTarget()) return;

        // A cached list that still has a valid entry is reused without touching the position map.
        if (isAtLeastOneTargetValid()) {
            tryToChooseTarget();
        } else {
            updateTargets();
        }
    }


    private void updateTargets() {
        targets.clear();
        posMapLooper.forNearbySectors(gameController.planetsManager.posMapPlanets, pmSectorIndex);
        tryToChooseTarget();

        if (hasTarget()) {
            emptyTargetsStreak = 0;
        } else {
            // emptyTargetsStreak counts scans in a row that found nothing, and any successful scan
            // resets it.
            emptyTargetsStreak++;
        }
    }


    private void tryToChooseTarget() {
        if (hasTarget()) return;
        if (!isAtLeastOneTargetValid()) return;
        GameObject target;

        target = getClosestTarget();

        setCurrentTarget(target);
    }


    public void setCurrentTarget(GameObject currentTarget) {
        this.currentTarget = currentTarget;
        if (currentTarget == null) return;
        // Bringing angle to within PI of targetAngle makes the easing in move turn the short way:
        // angle 0.1 and target 6.0 become 6.38 and 6.0, a turn of -0.38 instead of +5.9.
        targetAngle = angleTo(currentTarget) - Math.PI / 2;
        while (angle < targetAngle - Math.PI) {
            angle += 2 * Math.PI;
        }
        while (angle > targetAngle + Math.PI) {
            angle -= 2 * Math.PI;
        }
    }


    @Override
    public void onSetPosition() {
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(position, pmSectorIndex);
    }


    @Override
    public void move() {
        super.move();

        // When gameMode is 3 the gun neither scans nor fires, though the base movement still runs.
        if (gameController.gameMode == 3) return;

        if (hasTarget()) {
            repeatCheckToFire.move();
            // Each move closes 15% of the remaining gap to targetAngle.
            angle += 0.15 * (targetAngle - angle);
        } else {
            repeatUpdateTargets.move();
        }
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();
        if (!hasTarget()) {
            // This spin happens only while idle, and its rate scales with game speed.
            angle -= 0.005 * getGameSpeed();
        }
    }


    private void checkToFireAtTarget() {
        if (!hasTarget()) return;
        // A target that died since the last shot triggers resetTarget instead of a shot.
        if (!currentTarget.isAlive()) {
            resetTarget();
            return;
        }

        fireAtTarget();
    }


    /**
     * Clears the target and sets the scan countdown to 6 * 3 + 2 = 20.
     */
    private void resetTarget() {
        setCurrentTarget(null);
        repeatUpdateTargets.setCountDown(FIRE_DELAY * 3 + 2); // just a little delay before scan
    }


    private void fireAtTarget() {
        Bullet bullet = gameController.bulletsManager.fireBullet(this, currentTarget, damageMultiplier);
        // The bullet starts at a random angle, offset from the centre by 0.25 to 0.5 of the
        // radius, so shots do not all leave from one point.
        bullet.getDelta().relocateRadial(
                0.5 * (0.5 + 0.5 * YioGdxGame.random.nextDouble()) * radius,
                Yio.getRandomAngle()
        );
    }


    public boolean hasTarget() {
        return currentTarget != null;
    }


    private boolean isAtLeastOneTargetValid() {
        for (GameObject target : targets) {
            if (!isTargetValid(target)) continue;

            return true;
        }

        return false;
    }


    private GameObject getRandomTarget() {
        while (true) {
            int index = YioGdxGame.random.nextInt(targets.size());
            GameObject target = targets.get(index);

            if (!isTargetValid(target)) continue;

            return target;
        }
    }


    /**
     * Returns the nearest valid entry, or null if there is none; tryToChooseTarget checks validity
     * first, so it never receives null here.
     */
    private GameObject getClosestTarget() {
        GameObject bestTarget = null;
        double bestDistance = 0;

        for (GameObject target : targets) {
            if (!isTargetValid(target)) continue;

            double currentDistance = distanceTo(target);
            if (bestTarget == null || currentDistance < bestDistance) {
                bestTarget = target;
                bestDistance = currentDistance;
            }
        }

        return bestTarget;
    }


    private boolean isTargetValid(GameObject target) {
        // Entries are checked again each time they are used, because the list is kept between
        // scans and a planet may have died or become ignored by enemies since the list was built.
        if (!target.isAlive()) return false;
        if (target instanceof Planet && ((Planet) target).ignoredByEnemies()) return false;
        return distanceTo(target) <= getReachRadius();
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        gameController.planetsManager.showBuffAreas(BuffViewType.enemy);
    }


    public boolean isReadyToBeSalvaged() {
        // Becomes true on the eleventh empty scan in a row, since the test is strictly greater
        // than SALVAGE_LIMIT.
        return emptyTargetsStreak > SALVAGE_LIMIT;
    }


    @Override
    protected void initType() {
        type = 22;
    }


    @Override
    protected int getMaxHp() {
        return 11;
    }


    @Override
    public String getNameKey() {
        return "enemy_machine_gun";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_enemy_machine_gun";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2f;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public Sound getAttackSound() {
        return SoundManagerYio.attackMachineGun;
    }

}
