/*
 * Base class for world objects. It keeps a logical position alongside a separate view position and
 * view radius for drawing, plus an id and hit points that regenerate. onBulletHit subtracts damage
 * by bullet type and resets the regeneration countdown. moveHp, when a subclass calls it each
 * frame, drives repeatRestoreHp, which adds 0.1 hp up to getMaxHp. saveTo writes the shared state
 * into a tree node, and the pos-map position is copied from position.
 */
package yio.tro.achikaps_bug.game.game_objects;

import yio.tro.achikaps_bug.game.combat.Bullet;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public abstract class GameObject extends PosMapObjectYio implements SavableYio {

    protected float radius;
    public float viewRadius;
    public PointYio position, viewPosition;
    protected int id;
    public float hp;
    protected boolean alive;
    /**
     * Each firing of this repeater restores a little hp; onBulletHit sets its countdown to delay
     * the next firing.
     */
    public RepeatYio<GameObject> repeatRestoreHp = new RepeatYio<GameObject>(this, 10) {
        @Override
        public void performAction() {
            GameObject.this.restoreHp();
        }
    };


    public abstract void move();


    protected int getMaxHp() {
        return 5;
    }


    public boolean isVisible() {
        return alive;
    }


    public GameObject() {
        position = new PointYio();
        viewPosition = new PointYio();

        // getMaxHp runs during construction, so a subclass override sees its own fields still at
        // their default values.
        hp = getMaxHp();
        alive = true;
    }


    public double distanceTo(GameObject another) {
        return position.distanceTo(another.position);
    }


    public double angleTo(GameObject another) {
        return position.angleTo(another.position);
    }


    public float fastDistanceTo(GameObject another) {
        return position.fastDistanceTo(another.position);
    }


    @Override
    protected void updatePosMapPosition() {
        posMapPosition.setBy(position);
    }


    public float getViewRadius() {
        return viewRadius;
    }


    protected void moveHp() {
        if (!alive) return;
        // No regeneration while hp is already full.
        if (hp >= getMaxHp()) return;

        repeatRestoreHp.move();
    }


    protected void restoreHp() {
        hp += 0.1;
        // Caps the result; for example, 4.95 + 0.1 = 5.05 becomes 5.
        if (hp > getMaxHp()) hp = getMaxHp();
    }


    public boolean isAlive() {
        return alive;
    }


    public GameObject kill() {
        hp = 0;
        alive = false;
        // Passing null deals no damage, but it still resets the regeneration countdown; kill
        // always returns null.
        onBulletHit(null);
        return null;
    }


    public void onBulletHit(Bullet bullet) {
        decreaseHp(bullet);
        repeatRestoreHp.setCountDown(300);

        // The small threshold tolerates float rounding from fractional damage.
        if (hp <= 0.00001) alive = false;
    }


    protected void decreaseHp(Bullet bullet) {
        if (bullet == null) return;

        switch (bullet.bulletType) {
            // Type 0 deals 1 times the multiplier and type 1 deals 5 times it, so a multiplier of
            // 1.5 with type 1 removes 7.5 hp; other types deal none.
            case 0:
                hp -= (double) 1 * bullet.damageMultiplier;
                break;
            case 1:
                hp -= (double) 5 * bullet.damageMultiplier;
                break;
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> fatherNode) {
        fatherNode.addChild("id", id);
        fatherNode.addChild("alive", alive);
        position.saveTo(fatherNode.addChild("position"));
        viewPosition.saveTo(fatherNode.addChild("view_position"));
        fatherNode.addChild("radius", radius);
        fatherNode.addChild("restore_hp_count_down", repeatRestoreHp.getCountDown());
    }


    public float getRadius() {
        return radius;
    }


    public void setViewPositionByRealPosition() {
        viewPosition.setBy(position);
    }


    public int getId() {
        return id;
    }


    public void setPosition(PointYio newPosition) {
        this.position.setBy(newPosition);
    }


    protected String getUniqueCode() {
        String printsub = super.toString();
        // Keeps the part of the inherited toString from the '@' onward; if there is no '@',
        // indexOf gives -1 and substring throws.
        return printsub.substring(printsub.indexOf("@"));
    }


    public void setId(int id) {
        this.id = id;
    }
}
