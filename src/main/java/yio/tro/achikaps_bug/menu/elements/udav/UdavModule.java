/*
 * A side's building with two phases. Until planted, move() eases viewPosition toward position;
 * once close it snaps, marks the module planted and calls onModulePlanted once. After that, two
 * RepeatYio timers drive it. repeatAction spawns a unit for farms and barracks, or shoots for
 * towers. repeatCheckEnemies kills enemy units within 1.5 radii, one health point each.
 * isReadyToDie only reports; kill() must be called to notify onModuleDeath, which happens once.
 */
package yio.tro.achikaps_bug.menu.elements.udav;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

/**
 * A building of one side. It is carried from its base to where it was planted (magnet mode),
 * then works: farms and barracks spawn units, towers kill nearby enemy units. Enemy units that
 * reach it die on it and wear it down; at zero health it is ready to die.
 */
public class UdavModule {

    UdavElement udavElement;
    public UdavColor color;
    public UdavActionType actionType;
    public PointYio position;
    public PointYio viewPosition;
    public float radius;
    public boolean alive;
    boolean planted;
    /**
     * Starts at 10, raised to 20 for towers; it can drop below zero when several units arrive in
     * one check.
     */
    int health;
    PointYio tempPoint;
    /**
     * Scratch list shared by shoot and checkEnemies; each collectEnemies call overwrites it, so
     * its contents hold only right after that call.
     */
    ArrayList<UdavUnit> tempList;
    RepeatYio<UdavModule> repeatAction;
    RepeatYio<UdavModule> repeatCheckEnemies;


    public UdavModule(UdavElement udavElement) {
        this.udavElement = udavElement;
        color = null;
        actionType = null;
        position = new PointYio();
        viewPosition = new PointYio();
        radius = 0.03f * GraphicsYio.width;
        alive = true;
        planted = false;
        health = 10;
        tempPoint = new PointYio();
        tempList = new ArrayList<>();
        initRepeats();
    }


    private void initRepeats() {
        repeatAction = new RepeatYio<UdavModule>(this, 60) {
            @Override
            public void performAction() {
                parent.performAction();
            }
        };
        repeatCheckEnemies = new RepeatYio<UdavModule>(this, 10) {
            @Override
            public void performAction() {
                parent.checkEnemies();
            }
        };
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }


    /**
     * Barracks raise units three times as often as farms; towers shoot every 20 ticks and are
     * sturdier.
     */
    public void setActionType(UdavActionType actionType) {
        this.actionType = actionType;
        // Only the tower case changes health, so a later switch from tower to another type keeps
        // 20.
        switch (actionType) {
            case farm:
                repeatAction.setFrequency(120);
                break;
            case barracks:
                repeatAction.setFrequency(40);
                break;
            case tower:
                repeatAction.setFrequency(20);
                health = 20;
                break;
        }
    }


    public void limitByPlayZone() {
        RectangleYio zone = udavElement.playZone;
        float r = radius;
        // Keeps the whole circle inside the zone, e.g. zone x 0 and radius 14 move x 5 to 14; if
        // the zone is narrower than 2 radii, the later check wins.
        if (position.x < zone.x + r) position.x = zone.x + r;
        if (position.x > zone.x + zone.width - r) position.x = zone.x + zone.width - r;
        if (position.y < zone.y + r) position.y = zone.y + r;
        if (position.y > zone.y + zone.height - r) position.y = zone.y + zone.height - r;
    }


    public void move() {
        if (!alive) return;
        if (!planted) {
            moveToPlace();
            return;
        }
        repeatAction.move();
        repeatCheckEnemies.move();
    }


    private void moveToPlace() {
        // Closes 10% of the gap per tick while in magnet mode.
        viewPosition.x += 0.1f * (position.x - viewPosition.x);
        viewPosition.y += 0.1f * (position.y - viewPosition.y);
        // Settles within 0.5% of screen width, 2.4 px on a 480 px screen.
        if (viewPosition.distanceTo(position) > 0.005f * GraphicsYio.width) return;
        viewPosition.setBy(position);
        planted = true;
        // Called once, since planted is never cleared and move() then skips this method.
        udavElement.onModulePlanted(this);
    }


    void performAction() {
        switch (actionType) {
            case farm:
            case barracks:
                spawnUnit();
                break;
            case tower:
                shoot();
                break;
        }
    }


    private void spawnUnit() {
        tempPoint.setBy(position);
        // Spawn spot at a random angle, between 1.2 and 2.2 radii from the centre because
        // nextDouble is in [0, 1).
        tempPoint.relocateRadial(1.2 * radius + radius * YioGdxGame.random.nextDouble(), Yio.getRandomAngle());
        udavElement.spawnUnit(color, position, tempPoint);
    }


    private void shoot() {
        collectEnemies(4 * radius);
        if (tempList.size() == 0) return;
        // Index 0 is the first living enemy in unitList order, not the nearest.
        tempList.get(0).kill();
    }


    /**
     * Each enemy unit that touches the module dies on it and takes one point of health.
     */
    void checkEnemies() {
        // Dead units are skipped by collectEnemies, so a unit killed here is never counted again
        // even while it stays in unitList.
        collectEnemies(1.5 * radius);
        for (UdavUnit unit : tempList) {
            unit.kill();
            health--;
        }
    }


    private void collectEnemies(double distance) {
        tempList.clear();
        for (UdavUnit unit : udavElement.unitList) {
            if (!unit.isAlive()) continue;
            if (unit.color == color) continue;
            if (unit.viewPosition.distanceTo(position) > distance) continue;
            tempList.add(unit);
        }
    }


    public boolean inMagnetMode() {
        return !planted;
    }


    public boolean isReadyToDie() {
        // Requires planted, so a module still being carried never reports readiness.
        return alive && planted && health <= 0;
    }


    public void kill() {
        // The guard makes onModuleDeath fire at most once.
        if (!alive) return;
        alive = false;
        udavElement.onModuleDeath(this);
    }

}
