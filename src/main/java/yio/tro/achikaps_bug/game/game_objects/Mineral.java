/*
 * A resource item that rides on a base object (a planet, unit or cargo drone) at an offset held in
 * baseDelta, and is drawn with smoothing. Each move() advances the size factor, places the
 * position at the base's view position plus the offset, then eases the view position, view radius
 * and view angle toward their targets. It also tracks an applicant (a RequesterPlanet) and an
 * owner: changing the applicant notifies the old applicant and RequestQueue, and taking an owner
 * other than the applicant drops the applicant. saveTo writes the base id, offset, owner id, type
 * and angle, but loadFrom reads back only the type.
 */
package yio.tro.achikaps_bug.game.game_objects;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.cargo_drones.CargoDrone;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps_bug.game.workgroups.RequestQueue;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class Mineral extends GameObject implements RestorableYio {

    /**
     * Object whose view position the mineral follows; setBase casts a replaced base to Storable,
     * so every base must implement it.
     */
    GameObject base;
    public int type;
    GameController gameController;
    RequesterPlanet applicant;
    PointYio baseDelta; // if attached to moving object
    FactorYio sizeFactor; // for fading effects
    GameObject owner;
    /**
     * Previous applicant, kept by setApplicant so onSetApplicant can choose which RequestQueue
     * event to fire.
     */
    private RequesterPlanet lastApplicant;
    /**
     * angle is the target; viewAngle is the drawn value, eased toward it by 10% per move.
     */
    double viewAngle, angle; // for interpolation
    public static final int FAST_UPDATE_DELAY = 2000;
    /**
     * Stays 0 until activateFastUpdatePhase is called, so isInFastUpdatePhase starts out false.
     */
    public long fastUpdatePhaseStartTime;


    public Mineral(GameController gameController) {
        this.gameController = gameController;
        baseDelta = new PointYio();
        sizeFactor = new FactorYio();
        // Starts the appearing animation whose value scales viewRadius in updateViewRadius.
        sizeFactor.appear(3, 0.5);
        owner = null;
        viewAngle = 0;
        // viewAngle is already 0 here, so adjustViewAngle wraps it to within PI of the random
        // angle.
        setAngle(Yio.getRandomAngle());
    }


    /**
     * Opens a 2000 ms window in which updateViewPosition eases at 0.05 instead of 0.1.
     */
    public void activateFastUpdatePhase() {
        fastUpdatePhaseStartTime = System.currentTimeMillis();
    }


    public String getName() {
        return getName(type);
    }


    public static String getName(int type) {
        LanguagesManager languagesManager = LanguagesManager.getInstance();
        return languagesManager.getString(getNameKey(type));
    }


    public String getNameKey() {
        return getNameKey(type);
    }


    /**
     * The default branch maps PEARL and any unlisted value, such as 18 or -1, to "pearl"; AMMO
     * maps to "cartridge" and FAKE_UNIT to "unit".
     */
    public static String getNameKey(int type) {
        String nameKey;
        switch (type) {
            default:
                nameKey = "pearl";
                break;
            case MineralType.METAL:
                nameKey = "metal";
                break;
            case MineralType.JUNK:
                nameKey = "junk";
                break;
            case MineralType.MEAT:
                nameKey = "meat";
                break;
            case MineralType.FOOD:
                nameKey = "food";
                break;
            case MineralType.CHEWING_GUM:
                nameKey = "chewing_gum";
                break;
            case MineralType.BATTERY:
                nameKey = "battery";
                break;
            case MineralType.AMMO:
                nameKey = "cartridge";
                break;
            case MineralType.BONE:
                nameKey = "bone";
                break;
            case MineralType.EXPLOSIVE_BOMB:
                nameKey = "bomb";
                break;
            case MineralType.CARGO_DRONE:
                nameKey = "cargo_drone";
                break;
            case MineralType.GEAR:
                nameKey = "gear";
                break;
            case MineralType.PILL:
                nameKey = "pill";
                break;
            case MineralType.CANDY:
                nameKey = "candy";
                break;
            case MineralType.FAKE_ARROW:
                nameKey = "fake_arrow";
                break;
            case MineralType.FAKE_UNIT:
                nameKey = "unit";
                break;
            case MineralType.FAKE_NOTHING:
                nameKey = "fake_nothing";
                break;
            case MineralType.SNACK:
                nameKey = "snack";
                break;
        }
        return nameKey;
    }


    @Override
    public void move() {
        // The position is set before the view position so easing targets the base's current place,
        // and the factor is moved before the radius is scaled.
        moveFactors();

        updatePosition();
        updateViewPosition();
        updateViewRadius();
        updateViewAngle();
    }


    private void updateViewAngle() {
        // Each call closes 10% of the remaining gap, e.g. a gap of 1.0 rad becomes 0.9; it turns
        // the short way only because adjustViewAngle keeps the gap within PI.
        viewAngle += 0.1f * (angle - viewAngle);
    }


    public void updatePosition() {
        // With no base, the position is left unchanged.
        if (base == null) return;
        // Uses the base's smoothed viewPosition, so the mineral tracks where the base is drawn.
        position.set(
                base.viewPosition.x + baseDelta.x,
                base.viewPosition.y + baseDelta.y
        );
    }


    private void updateViewRadius() {
        // E.g. factor 0.5 and radius 10 give a viewRadius of 5.
        viewRadius = sizeFactor.get() * radius;
    }


    private void updateViewPosition() {
        // A gap of 100 shrinks to 90 per frame normally, but only to 95 during the fast update
        // phase.
        if (!isInFastUpdatePhase()) {
            viewPosition.x += 0.1f * (position.x - viewPosition.x);
            viewPosition.y += 0.1f * (position.y - viewPosition.y);
        } else {
            viewPosition.x += 0.05f * (position.x - viewPosition.x);
            viewPosition.y += 0.05f * (position.y - viewPosition.y);
        }
    }


    private void moveFactors() {
        sizeFactor.move();
    }


    /**
     * Requires the base to be a Planet. When the mineral's outer edge reaches the internal radius,
     * the offset is pulled back along the same direction; e.g. internal radius 50, radius 5 and
     * delta (60, 0) become (45, 0).
     */
    public void limitByPlanet() {
        Planet planet = ((Planet) base);

        double dist = Yio.distance(0, 0, baseDelta.x, baseDelta.y);
        if (!(radius + dist < planet.getInternalRadius())) {
            // limit
            double angle = Yio.angle(0, 0, baseDelta.x, baseDelta.y);
            dist = planet.getInternalRadius() - radius;
            baseDelta.set(
                    dist * Math.cos(angle),
                    dist * Math.sin(angle)
            );
        }
    }


    /**
     * Compares offsets only, so it is meaningful for minerals on the same base. Touching or
     * overlapping minerals are shifted apart, each by half the overlap in opposite directions
     * along the angle; e.g. radii 5 and 5 at distance 6 give an overlap of 4, a 2 shift each and a
     * final distance of 10. It returns true on exact contact too.
     */
    public static boolean pushMinerals(Mineral m1, Mineral m2) {
        double dist = m1.baseDelta.distanceTo(m2.baseDelta);
        if (dist > m1.radius + m2.radius) return false;

        // apply push
        double angle = m1.baseDelta.angleTo(m2.baseDelta);
        double delta = m1.radius + m2.radius - dist;

        m1.baseDelta.relocateRadial(-0.5 * delta, angle);
        m2.baseDelta.relocateRadial(+0.5 * delta, angle);

        return true;
    }


    /**
     * Places the mineral at a random angle up to 10% of the planet radius from its center, then
     * updates the position at once so it is valid before the next move.
     */
    public void updateBase(Planet planet) {
        setBase(planet);
        double angle = Yio.getRandomAngle();
        float radialDistance = 0.1f * RandomizeYio.random.nextFloat() * planet.getRadius();
        baseDelta.set(
                radialDistance * Math.cos(angle),
                radialDistance * Math.sin(angle)
        );
        updatePosition();
    }


    /**
     * A unit carries the mineral at its center; the position follows on the next move.
     */
    public void updateBase(Unit unit) {
        setBase(unit);
        baseDelta.set(0, 0);
    }


    public void updateBase(CargoDrone cargoDrone) {
        setBase(cargoDrone);
        baseDelta.set(0, 0);
    }


    /**
     * Removes the mineral from the old base's storage first, even when newBase is the same object.
     */
    private void setBase(GameObject newBase) {
        if (base != null) {
            ((Storable) base).removeStoredMineral(this);
        }
        base = newBase;
    }


    public RequesterPlanet getApplicant() {
        return applicant;
    }


    /**
     * Returns -1 when there is no applicant.
     */
    public int getApplicantPriority() {
        if (!hasApplicant()) return -1;
        return applicant.getCarryPriority();
    }


    public boolean hasApplicant() {
        return applicant != null;
    }


    /**
     * The old applicant is told first, even if it equals newApplicant. onSetApplicant then fires
     * one queue event: null to X is set, X to null is lost, X to Y (including X to X) is changed,
     * and null to null fires nothing.
     */
    public void setApplicant(RequesterPlanet newApplicant) {
        if (hasApplicant()) {
            applicant.onMineralApplicantLost(this);
        }
        lastApplicant = applicant;
        applicant = newApplicant;
        onSetApplicant(lastApplicant);
    }


    private void onSetApplicant(RequesterPlanet lastApplicant) {
        if (lastApplicant != null) {
            if (applicant == null) {
                // applicant lost
                RequestQueue.getInstance().onApplicantLost(this);
            } else {
                // applicant changed
                RequestQueue.getInstance().onApplicantChanged(this);
            }
        } else {
            if (applicant != null) {
                // applicant added
                RequestQueue.getInstance().onApplicantSet(this);
            }
        }
    }


    public void resetApplicant() {
        setApplicant(null);
    }


    /**
     * Going through resetApplicant lets both the requester and the queue hear of the loss.
     */
    public void onDeath() {
        if (hasApplicant()) {
            resetApplicant();
        }
    }


    public void setRadius(float radius) {
        this.radius = radius;
    }


    /**
     * Sets the factor's values directly and recomputes viewRadius now instead of waiting for the
     * next move.
     */
    public void setViewRadiusByRealRadius() {
        sizeFactor.setValues(1, 0);
        sizeFactor.appear(1, 1);
        updateViewRadius();
    }


    public void setType(int type) {
        this.type = type;
    }


    public boolean isNot(int type) {
        return this.type != type;
    }


    public int getType() {
        return type;
    }


    @Override
    public boolean isVisible() {
        return gameController.isPosInViewFrame(viewPosition, viewRadius);
    }


    public void resetOwner() {
        setOwner(null);
    }


    public boolean isFree() {
        return !isOwned();
    }


    public boolean isOwned() {
        return owner != null;
    }


    public boolean isOwned(GameObject owner) {
        return this.owner == owner;
    }


    /**
     * A non-null owner that differs from the current applicant resets the applicant, which
     * notifies the queue; clearing the owner keeps the applicant.
     */
    public void setOwner(GameObject owner) {
        this.owner = owner;

        if (owner != null && hasApplicant() && owner != applicant) {
            resetApplicant(); // because owner is not our applicant
        }
    }


    public double getViewAngle() {
        return viewAngle;
    }


    public void setAngle(double angle) {
        this.angle = angle;
        adjustViewAngle();
    }


    /**
     * Shifts viewAngle by full turns into [angle - PI, angle + PI]; e.g. angle 0.1 and viewAngle
     * 6.2 make viewAngle about -0.08.
     */
    private void adjustViewAngle() {
        while (viewAngle > angle + Math.PI) {
            viewAngle -= 2 * Math.PI;
        }

        while (viewAngle < angle - Math.PI) {
            viewAngle += 2 * Math.PI;
        }
    }


    public void setDelta(PointYio srcDelta) {
        baseDelta.setBy(srcDelta);
    }


    public GameObject getBase() {
        return base;
    }


    public GameObject getOwner() {
        return owner;
    }


    /**
     * Only a RequesterPlanet owner gives an id; any other owner, or none, saves as -1.
     */
    public int getOwnerId() {
        if (owner == null || !(owner instanceof RequesterPlanet)) return -1;
        return owner.getId();
    }


    public PointYio getBaseDelta() {
        return baseDelta;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);

        // Saving needs a base, because its id is read without a null check.
        root.addChild("base_id", base.getId());
        baseDelta.saveTo(root.addChild("base_delta"));
        root.addChild("owner_id", getOwnerId());
        root.addChild("type", type);
        root.addChild("angle", angle);

        // Records whether base_id names a planet or another kind of base.
        if (base instanceof Planet) {
            root.addChild("on_planet", 1);
        } else {
            root.addChild("on_planet", 0);
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        // Only the type is read back; the base, offset, owner and angle stay unset by this method.
        int type = root.getChild("type").getIntValue();
        setType(type);
    }


    @Override
    public void updateReferences() {
        // nothing
    }


    @Override
    public String toString() {
        String result = super.toString();
        // Keeps the text from the first '@' onward.
        result = result.substring(result.indexOf("@"));

        String ownerString = " (free)";
        // The owner takes precedence over the applicant in the label.
        if (isOwned()) {
            ownerString = " owned by " + getOwner();
        } else if (hasApplicant()) {
            ownerString = " with applicant " + getApplicant();
        }

        return "[" + result + ": " + getNameKey() + ownerString + "]";
    }


    public boolean isInFastUpdatePhase() {
        return System.currentTimeMillis() - fastUpdatePhaseStartTime < FAST_UPDATE_DELAY;
    }
}
