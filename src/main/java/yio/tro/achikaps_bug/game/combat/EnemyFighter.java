/*
 * A flying enemy that, each move, lets a brain manage targets, accelerates toward its target,
 * fires on a repeat timer, and adds its speed to a position clamped to the level bounds. The
 * regular brain is used, or a limited one when attack limiting is on. A smoothed view position
 * trails the real one, and the view angle and view radius for drawing come from it. Subclasses
 * change the behaviour through hooks called from the constructor and from move: the brain, firing
 * frequency, position step, steering, view angle, firing and position-set reaction. Dying, whether
 * through kill or a bullet, reports to the enemies manager and makes an explosion.
 */
package yio.tro.achikaps_bug.game.combat;

import com.badlogic.gdx.audio.Sound;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class EnemyFighter extends AbstractEnemy implements IAggressive {

    /**
     * View position as it was before this tick's smoothing step; the view angle is measured from
     * it.
     */
    PointYio lastViewPosition;
    PointYio speed;
    GameObject target;
    double angle, viewAngle;
    FactorYio sizeFactor;
    FactorYio selectFactor;
    /**
     * reachRadius limits firing and steering; maxSpeed caps speed; gravityToTarget is the speed
     * added toward the target per tick.
     */
    double reachRadius, maxSpeed, gravityToTarget, selectRadius;
    RepeatYio<EnemyFighter> repeatFireAtTarget;
    EnBrain brain;
    EnBrainLimited brainLimited;
    boolean selectEffectActive, attackLimited;


    public EnemyFighter(EnemiesManager enemiesManager) {
        super(enemiesManager);

        lastViewPosition = new PointYio();
        speed = new PointYio();
        target = null;
        // With a screen width of 1000: radius 20, maxSpeed about 6.67, gravityToTarget about 1.33.
        radius = 0.02f * GraphicsYio.width;
        sizeFactor = new FactorYio();
        // sizeFactor starts at zero and is animated by appear; updateViewRadius multiplies radius
        // by it, so a new enemy grows into view.
        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 1);
        selectFactor = new FactorYio();
        reachRadius = 0.30f * GraphicsYio.width;
        maxSpeed = radius / 3;
        gravityToTarget = maxSpeed / 5;
        // Called from the constructor, so a subclass override runs before that subclass's own
        // field initializers.
        brain = getEnemyBrain();
        brainLimited = new EnBrainLimited(this);
        selectEffectActive = false;
        attackLimited = false;

        // Reads getFiringFrequency once here, so the firing period is fixed at construction.
        initRepeats();
    }


    protected EnBrain getEnemyBrain() {
        return new EnBrain(this);
    }


    private void initRepeats() {
        repeatFireAtTarget = new RepeatYio<EnemyFighter>(this, getFiringFrequency()) {
            @Override
            public void performAction() {
                parent.tryToFireAtTarget();
            }
        };
    }


    protected int getFiringFrequency() {
        return 150;
    }


    @Override
    public void move() {
        // Dead enemies neither move nor fire.
        if (!isAlive()) return;

        moveBrain();
        sizeFactor.move();

        // Firing, steering and the liveness check only run with a target. The liveness check comes
        // last because it can clear the target.
        if (hasTarget()) {
            repeatFireAtTarget.move();
            moveToTarget();
            checkIfTargetIsAlive();
        }

        // The enemies' position map is updated before this tick's movement is applied.
        enemiesManager.posMapEnemies.updateObjectPos(this);

        movePosition();
        // Order matters: updateViewPosition stores lastViewPosition before smoothing, and
        // updateViewAngle then measures from it.
        updateViewPosition();
        updateViewAngle();
        updateViewRadius();
    }


    protected void movePosition() {
        position.x += speed.x;
        position.y += speed.y;
        limitPositionByLevelBounds();
    }


    public void giveLittleRandomImpulse() {
        double impulseAngle = Yio.getRandomAngle();
        // Impulse of 2% of screen width, not clamped here; it can push speed past maxSpeed until
        // the next limitSpeed call.
        double impulse = 0.02 * GraphicsYio.width;
        speed.x += Math.cos(impulseAngle) * impulse;
        speed.y += Math.sin(impulseAngle) * impulse;
    }


    private void moveBrain() {
        if (attackLimited) {
            brainLimited.move();
        } else {
            brain.move();
        }
    }


    @Override
    public void moveInEditorMode() {
        sizeFactor.move();
        updateViewRadius();
        moveSelection();
    }


    @Override
    public void setAttackLimited(boolean attackLimited) {
        this.attackLimited = attackLimited;
    }


    @Override
    public void setAttackRadius(double attackRadius) {
        brainLimited.setAttackRadius(attackRadius);
    }


    @Override
    public boolean isAttackLimited() {
        return attackLimited;
    }


    @Override
    public double getAttackRadius() {
        return brainLimited.getAttackRadius();
    }


    @Override
    public Sound getAttackSound() {
        return SoundManagerYio.attackEnemy;
    }


    @Override
    public boolean isPeaceful() {
        return false;
    }


    private void moveSelection() {
        if (!selectEffectActive) return;

        selectFactor.move();
        // The select ring grows to three times the radius; the effect ends once the factor reaches
        // exactly 1.
        selectRadius = 3 * radius * selectFactor.get();

        if (selectFactor.get() == 1) {
            selectEffectActive = false;
        }
    }


    @Override
    public void startSelectEffect() {
        selectEffectActive = true;
        selectFactor.setValues(0, 0);
        selectFactor.appear(3, 1);
    }


    /**
     * Clamps each axis separately to the range from 0 to the level bound.
     */
    protected void limitPositionByLevelBounds() {
        if (position.x < 0) {
            position.x = 0;
        }

        if (position.y < 0) {
            position.y = 0;
        }

        if (position.x > enemiesManager.gameController.boundWidth) {
            position.x = enemiesManager.gameController.boundWidth;
        }

        if (position.y > enemiesManager.gameController.boundHeight) {
            position.y = enemiesManager.gameController.boundHeight;
        }
    }


    protected boolean hasTarget() {
        return target != null;
    }


    private void checkIfTargetIsAlive() {
        // A dead target is dropped, and the regular brain looks for a new one even when attack
        // limiting is on.
        if (target.isAlive()) return;

        target = null;
        brain.tryToFindNewTarget();
    }


    private void updateViewRadius() {
        viewRadius = sizeFactor.get() * radius;
    }


    protected void updateViewAngle() {
        viewAngle = lastViewPosition.angleTo(viewPosition);
    }


    protected void moveToTarget() {
        // Within a third of reach, steering stops and the current speed carries on unchanged.
        if (distanceTo(target) < reachRadius / 3) {
            return;
        }

        angle = angleTo(target);

        if (distanceTo(target) < reachRadius) {
            // Inside reach, the heading is randomly offset by up to half a radian either way;
            // nextDouble 0.8 gives 0.5 * 0.6 = +0.3.
            angle += 0.5 * (2 * YioGdxGame.random.nextDouble() - 1);
        }

        // Pushes speed by gravityToTarget along the chosen angle, then caps it.
        speed.relocateRadial(gravityToTarget, angle);
        limitSpeed();
    }


    protected void limitSpeed() {
        // If speed reaches maxSpeed or more, it is rescaled to maxSpeed with the same direction:
        // (6, 8) with maxSpeed 5 becomes (3, 4).
        double actualSpeed = Yio.distance(0, 0, speed.x, speed.y);
        if (actualSpeed < maxSpeed) return;

        double speedAngle = Yio.angle(0, 0, speed.x, speed.y);
        speed.x = (float) (maxSpeed * Math.cos(speedAngle));
        speed.y = (float) (maxSpeed * Math.sin(speedAngle));
    }


    @Override
    public GameObject kill() {
        GameObject resultObject = super.kill();
        onDeath();
        return resultObject;
    }


    @Override
    public void onBulletHit(Bullet bullet) {
        // Hits on an already dead enemy are ignored, so the death is not reported twice.
        if (!alive) return;

        super.onBulletHit(bullet);
        // Switches to the shooter only when the current target is a Planet and the bullet's start
        // is a Unit.
        checkToChangeTarget(bullet.start);

        enemiesManager.gameController
                .explosionManager
                .makeExplosion(
                        viewPosition.x,
                        viewPosition.y,
                        viewRadius / 2,
                        2,
                        5,
                        1
                );

        // Reports death only when this hit left the enemy dead, because kill is not involved on
        // this path.
        if (!alive) {
            onDeath();
        }
    }


    private void onDeath() {
        enemiesManager.onEnemyDeath(this);

        enemiesManager.gameController
                .explosionManager
                .makeExplosion(
                        viewPosition.x,
                        viewPosition.y,
                        viewRadius,
                        4,
                        15,
                        1
                );
    }


    private void checkToChangeTarget(GameObject newTarget) {
        if (!(target instanceof Planet)) return;
        if (!(newTarget instanceof Unit)) return;

        setTarget(newTarget);
    }


    protected void tryToFireAtTarget() {
        // The limited brain can veto firing, and no bullet is fired beyond reachRadius.
        if (!brainLimited.canAttack()) return;
        if (distanceTo(target) > reachRadius) return;

        // The brain may switch target before the shot, so the bullet goes to whatever target is
        // set afterwards.
        brain.checkToChangeTarget();
        enemiesManager.gameController.bulletsManager.fireBullet(this, target);
    }


    private void updateViewPosition() {
        lastViewPosition.setBy(viewPosition);
        // Moves 10% of the remaining gap each tick: with position 100 and view 0, the view goes to
        // 10, then 19.
        viewPosition.x += (position.x - viewPosition.x) * 0.1;
        viewPosition.y += (position.y - viewPosition.y) * 0.1;
    }


    @Override
    public boolean isVisible() {
        // Off-screen enemies are reported invisible without asking the superclass.
        if (!enemiesManager.gameController.isPosInViewFrame(viewPosition, viewRadius)) return false;

        return super.isVisible();
    }


    @Override
    public double getViewAngle() {
        return viewAngle;
    }


    @Override
    public void setTarget(GameObject target) {
        this.target = target;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("angle", angle);
        node.addChild("view_angle", viewAngle);
        speed.saveTo(node.addChild("speed"));
        lastViewPosition.saveTo(node.addChild("last_view_position"));
        node.addChild("peaceful", isPeaceful());
        brainLimited.saveTo(node.addChild("brain_limited"));
        node.addChild("attack_limited", attackLimited);
        node.addChild("is_fat", isHelicopter());
        node.addChild("is_drone", isDrone());
        // -1 marks that no target is set.
        int targetId = -1;
        if (hasTarget()) targetId = target.getId();
        node.addChild("target_id", targetId);
    }


    @Override
    protected int getMaxHp() {
        return 5 * getHpMultiplier();
    }


    protected boolean isHelicopter() {
        return false;
    }


    protected boolean isDrone() {
        return false;
    }


    @Override
    public int getType() {
        return EnemyType.FIGHTER;
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        position.loadFrom(node.getChild("position"));
        // Called right after the position is read, so the limited brain and subclass parts see the
        // loaded position.
        onSetPosition(position);
        brainLimited.loadFrom(node.getChild("brain_limited"));
        angle = node.getChild("angle").getDoubleValue();
        viewAngle = node.getChild("view_angle").getDoubleValue();
        speed.loadFrom(node.getChild("speed"));
        lastViewPosition.loadFrom(node.getChild("last_view_position"));
        attackLimited = node.getChild("attack_limited").getBooleanValue();
        setViewPositionByRealPosition();
    }


    @Override
    public void updateReferences() {

    }


    @Override
    public String encode() {
        // Appends the attack-limited flag, the attack radius rounded to two decimals, and the
        // peaceful flag, separated by spaces.
        return super.encode()
                + " "
                + attackLimited
                + " "
                + Yio.roundUp(brainLimited.attackRadius, 2)
                + " "
                + isPeaceful();
    }


    @Override
    public void decode(String source) {
        // Indices 3 and 4 are the flag and radius appended by encode, which assumes the base
        // encoding splits into three tokens. The radius is read only when limiting is on, e.g. "…
        // true 0.25 false" sets radius 0.25.
        String[] split = source.split(" ");
        setAttackLimited(Boolean.valueOf(split[3]));
        if (isAttackLimited()) {
            brainLimited.setAttackRadius(Double.valueOf(split[4]));
        }
    }


    @Override
    public void setPosition(PointYio position) {
        // onSetPosition runs after the position is stored, so the brain and subclass rotors follow
        // the new spot.
        super.setPosition(position);
        onSetPosition(position);
    }


    protected void onSetPosition(PointYio position) {
        brainLimited.onSetPosition(position);
    }


    @Override
    public String toString() {
        return "[" + getClass().getSimpleName() + "]";
    }


    @Override
    public double getSelectRadius() {
        return selectRadius;
    }


    @Override
    public FactorYio getSelectFactor() {
        return selectFactor;
    }


    @Override
    public boolean isSelectEffectActive() {
        return selectEffectActive;
    }

}
