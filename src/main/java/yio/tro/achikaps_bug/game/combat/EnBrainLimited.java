/*
 * Brain that ties its fighter to a home point, an InvisibleLinkPlanet held as magnetCenter. Only
 * planets and units within attackRadius of that point count as attackable. When none exist, the
 * fighter targets the magnet itself, gets a small random impulse and keeps searching, and
 * canAttack stays false while it is parked there. Attack radius and magnet position are saved and
 * loaded together as two child nodes.
 */
package yio.tro.achikaps_bug.game.combat;

import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class EnBrainLimited extends EnBrain implements SavableYio, RestorableYio{

    InvisibleLinkPlanet magnetCenter;
    double attackRadius;


    public EnBrainLimited(EnemyFighter owner) {
        super(owner);
        magnetCenter = new InvisibleLinkPlanet(owner.enemiesManager.gameController);
    }


    void onSetPosition(PointYio position) {
        // Moving the magnet shifts the circle used by both attackability checks.
        magnetCenter.setPosition(position);
    }


    @Override
    boolean canAttack() {
        return owner.target != magnetCenter;
    }


    @Override
    void tryToFindNewTarget() {
        // The base search already uses the radius-limited checks below, since they are overridden
        // here.
        super.tryToFindNewTarget();

        // If the target was already the magnet and nothing was found, this branch is skipped, so
        // the impulse comes only on the first fallback.
        if (owner.target == null) {
            owner.setTarget(magnetCenter);
            owner.giveLittleRandomImpulse();
        }
    }


    @Override
    protected boolean isPlanetAttackable(Planet planet) {
        boolean result = super.isPlanetAttackable(planet);

        // Distance is measured from the magnet, not from the fighter: with radius 300, a planet
        // 250 from home counts even if the fighter has drifted 500 away.
        if (magnetCenter.distanceTo(planet) > attackRadius) result = false;

        return result;
    }


    @Override
    protected boolean isUnitAttackable(Unit unit) {
        boolean result = super.isUnitAttackable(unit);

        if (magnetCenter.distanceTo(unit) > attackRadius) result = false;

        return result;
    }


    @Override
    void move() {
        // Unlike the base, searching continues while parked on the magnet, so a target that enters
        // the circle is picked up.
        if (owner.target == null || owner.target == magnetCenter) {
            repeatFindTarget.move();
        }
    }


    public double getAttackRadius() {
        return attackRadius;
    }


    public void setAttackRadius(double attackRadius) {
        this.attackRadius = attackRadius;
    }


    @Override
    public void loadFrom(NodeYio<String, String> parentNode) {
        // The keys "attack_radius" and "magnet" match those written by saveTo, and both children
        // are read unconditionally.
        attackRadius = parentNode.getChild("attack_radius").getDoubleValue();
        magnetCenter.position.loadFrom(parentNode.getChild("magnet"));
        // no usable magnet position stored, fall back to the owner's position
        if (magnetCenter.position.x < 1 && magnetCenter.position.y < 1 && owner != null) {
            magnetCenter.position.setBy(owner.position);
        }
    }


    @Override
    public void updateReferences() {

    }


    @Override
    public void saveTo(NodeYio<String, String> parentNode) {
        parentNode.addChild("attack_radius", attackRadius);
        magnetCenter.position.saveTo(parentNode.addChild("magnet"));
    }
}
