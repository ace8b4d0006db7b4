/*
 * Owns a growing pool of Bullet objects. Firing reuses the first dead bullet or appends a new one,
 * sets its ends and multiplier, launches it and plays sounds. move steps every pooled bullet each
 * tick. Dead bullets stay in the list, and their own move returns at once.
 */
package yio.tro.achikaps_bug.game.combat;

import java.util.ArrayList;
import java.util.Iterator;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.GameObject;

public class BulletsManager {

    GameController gameController;
    ArrayList<Bullet> bullets;


    public BulletsManager(GameController gameController) {
        this.gameController = gameController;

        bullets = new ArrayList<Bullet>();
    }


    public void move() {
        // Dead bullets are visited too; Bullet.move ignores them.
        for (Bullet bullet : bullets) {
            bullet.move();
        }
    }


    private Bullet getFreeBullet() {
        Iterator<Bullet> iterator = bullets.iterator();
        Bullet bullet;
        while (iterator.hasNext()) {
            bullet = iterator.next();
            if (!bullet.isAlive()) {
                // The reused bullet is reset and alive again before the caller configures it.
                bullet.defaultValues();
                return bullet;
            }
        }

        bullet = new Bullet(this);
        bullet.defaultValues();
        Yio.addByIterator(bullets, bullet);
        return bullet;
    }


    public void fireLaserBullet(GameObject owner, GameObject enemy, double damageMultiplier) {
        SoundManagerYio.playSound(SoundManagerYio.laser);
        // fireBullet launches the shot as normal first, so the laser type only takes effect from
        // the next move; the owner's attack sound may also play alongside the laser sound.
        fireBullet(owner, enemy, damageMultiplier).bulletType = Bullet.TYPE_LASER;
    }


    public Bullet fireBullet(GameObject owner, GameObject enemy) {
        return fireBullet(owner, enemy, 1);
    }


    public Bullet fireBullet(GameObject owner, GameObject enemy, double damageMultiplier) {
        Bullet bullet = getFreeBullet();
        bullet.bulletType = Bullet.TYPE_NORMAL;
        bullet.setStart(owner);
        bullet.setEnd(enemy);
        bullet.setDamageMultiplier(damageMultiplier);
        bullet.resetDelta();
        bullet.launch();
        // Only owners implementing IAggressive supply an attack sound.
        if (owner instanceof IAggressive) {
            SoundManagerYio.playSound(((IAggressive) owner).getAttackSound());
        }
        return bullet;
    }


    public ArrayList<Bullet> getBullets() {
        return bullets;
    }
}
