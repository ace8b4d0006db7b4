/*
 * Base class for every map module. The constructor fixes the order subclasses rely on: initType
 * and initMineralsLimit, then radius and build distance from the abstract getters, initParticles
 * before initRadius, and last hp from getMaxHp. move handles logic (hp and the fast-deletion
 * countdown); moveVisually eases view position, radius, the three factors, particles and stored
 * minerals. Minerals enter and leave through addStoredMineral and removeStoredMineral, which
 * respect mineralsLimit and refresh the info plate; reserving a mineral only sets its owner, and
 * the get and count helpers filter by type and owner. linkPlanets joins two planets and registers
 * the link with the planets manager, and saveTo, loadFrom and encode write and read the shared
 * fields.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.combat.Bullet;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.Storable;
import yio.tro.achikaps_bug.game.game_objects.planets.info_plates.InfoPlate;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps_bug.game.quests.Quest;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * A module of the map: it holds minerals, is joined to its neighbours by links that units walk,
 * and can be selected, paused, damaged and deleted. Subclasses fix the type, size and behaviour.
 */
public abstract class Planet extends GameObject implements Storable, EncodeableYio, RestorableYio {

    /**
     * Cap used by the default initMineralsLimit; subclasses may override that method.
     */
    public static final int DEFAULT_MINERALS_LIMIT = 10;
    public static final int DEFAULT_PUSH_MINERALS_DELAY = 30;
    /**
     * Ticks after creation during which a planet may be deleted even if it normally can't be.
     */
    public static final int FAST_DELETION_PHASE_LENGTH = 300;
    public GameController gameController;
    public int type;
    public ArrayList<Link> adjoinedLinks;
    public ArrayList<Mineral> storedMinerals;
    public ArrayList<DecorationParticle> particles;
    public int mineralsLimit;
    /**
     * active is what the game logic checks. setPaused always sets it from paused, while setActive
     * changes it and leaves paused as it was.
     */
    public boolean active;
    public boolean paused;
    public boolean touchable;
    public boolean overlapped;
    public double angle;
    public float defaultRadius;
    public float maxBuildDistance;
    /**
     * How many altars currently buff this planet; each altar adds and removes exactly one.
     */
    public int altarBuffCount;
    public InfoPlate infoPlate;
    public Planet wayPointer;
    /**
     * Grows from 0 to 1 after creation and scales viewRadius.
     */
    public FactorYio viewFactor;
    /**
     * Runs from 0 to 1 on startEffect or startSlowEffect; the effect ring widens while it fades.
     */
    FactorYio effectFactor;
    /**
     * Heads to 0 when active and to 1 when inactive, eased by updateDeactivationFactor.
     */
    FactorYio deactivationFactor;
    /**
     * Ticks between two passes that push the stored minerals apart.
     */
    public int pushMineralsDelay;
    /**
     * Starts at 0, so the first moveVisually pushes the minerals apart at once.
     */
    int pushMineralsCountDown;
    /**
     * Counts down in move; loadFrom sets it to 0 through cancelFastDeletionPhase.
     */
    int fastDeletionCountDown;


    public Planet(GameController gameController) {
        super();
        this.gameController = gameController;

        adjoinedLinks = new ArrayList<>();
        storedMinerals = new ArrayList<>();
        particles = new ArrayList<>();
        viewFactor = new FactorYio();
        effectFactor = new FactorYio();
        deactivationFactor = new FactorYio();
        active = true;
        paused = false;
        touchable = true;
        overlapped = false;
        angle = 0;
        altarBuffCount = 0;
        infoPlate = null;
        wayPointer = null;
        pushMineralsDelay = DEFAULT_PUSH_MINERALS_DELAY;
        pushMineralsCountDown = 0;
        fastDeletionCountDown = FAST_DELETION_PHASE_LENGTH;

        // These hooks run inside the Planet constructor, before any subclass field initializers or
        // constructor body, so overrides may only use Planet's own state.
        initType();
        initMineralsLimit();
        defaultRadius = getDefaultRadius();
        maxBuildDistance = getMaxBuildDistance();
        // particles first: initRadius overrides place the particles by the radius
        initParticles();
        initRadius();

        // The appear animation runs from 0 to 1; forceAppearance skips it.
        viewFactor.appear(3, 1);
        // GameObject asked for the max hp before the controller was known
        hp = getMaxHp();
    }


    protected abstract void initType();


    public abstract boolean canBeParent();


    public abstract boolean canBeDeleted();


    public abstract void onBuilt();


    public abstract String getNameKey();


    public String getDescriptionKey() {
        return "desc_" + getNameKey();
    }


    public abstract float getIntimateDistanceMultiplier();


    public abstract Recipe getRecipe();


    protected abstract float getMaxBuildDistance();


    public abstract float getDefaultRadius();


    public void initMineralsLimit() {
        mineralsLimit = DEFAULT_MINERALS_LIMIT;
    }


    protected void initParticles() {
        // Subclasses call super first, so the list is empty before they add their particles, and
        // particles.size() in their initRadius counts only their own.
        particles.clear();
    }


    protected void initRadius() {
        radius = defaultRadius;
        updateViewRadius();
    }


    public static Link linkPlanets(Planet one, Planet two) {
        return linkPlanets(one, two, Link.TYPE_NORMAL);
    }


    public static Link linkPlanets(Planet one, Planet two, int linkType) {
        // Both ends store the link, and the planets manager registers it once through the first
        // planet's controller.
        Link link = new Link(one, two, linkType);
        one.addLink(link);
        two.addLink(link);
        one.gameController.planetsManager.addLink(link);
        return link;
    }


    public static boolean isDefenseType(int planetType) {
        return planetType == PlanetType.TURRET || planetType == PlanetType.LASER;
    }


    @Override
    public void move() {
        moveHp();
        // Stops at 0, so isInFastDeletionPhase turns false after 300 calls.
        if (fastDeletionCountDown > 0) {
            fastDeletionCountDown--;
        }
    }


    public void moveVisually() {
        viewFactor.move();
        effectFactor.move();
        deactivationFactor.move();
        updateViewPosition();
        updateViewRadius();
        moveParticles();
        moveStoredMinerals();
    }


    private void updateViewPosition() {
        // Moves 10% of the remaining gap per call; a planet 100 away shows 90 away after one call
        // and about 35 after ten.
        viewPosition.x += 0.1f * (position.x - viewPosition.x);
        viewPosition.y += 0.1f * (position.y - viewPosition.y);
    }


    void updateViewRadius() {
        // Follows viewFactor, so during the appear animation the drawn radius grows from 0 to
        // radius.
        viewRadius = viewFactor.get() * radius;
    }


    protected void moveParticles() {
        for (DecorationParticle particle : particles) {
            particle.move();
        }
    }


    /**
     * Pumps bounce between 0 and 1, like the mine's: at each end the direction flips, at a speed
     * that follows game speed.
     */
    protected void movePumps(ArrayList<DecorationParticle> pumps) {
        for (DecorationParticle pump : pumps) {
            pump.move();
            // Testing dy as well as the value means only a pump still heading toward that end is
            // turned; a pump just sent away is left alone. The new speed is 0.3 times game speed.
            if (pump.factorYio.get() == 1 && pump.factorYio.getDy() > 0) {
                pump.factorYio.setValues(1, 0);
                pump.factorYio.destroy(0, getGameSpeed() * 0.3);
            }
            if (pump.factorYio.get() == 0 && pump.factorYio.getDy() < 0) {
                pump.factorYio.setValues(0, 0);
                pump.factorYio.appear(0, getGameSpeed() * 0.3);
            }
        }
    }


    private void moveStoredMinerals() {
        // The push pass runs every pushMineralsDelay calls, 30 by default, while each mineral
        // still moves on every call.
        pushMineralsCountDown--;
        if (pushMineralsCountDown <= 0) {
            pushMineralsCountDown = pushMineralsDelay;
            pushMineralsApart();
        }

        for (Mineral mineral : storedMinerals) {
            mineral.move();
        }
    }


    private void pushMineralsApart() {
        // Every pair once; with the default limit of 10 minerals that is 45 pushes.
        for (int i = 0; i < storedMinerals.size(); i++) {
            for (int j = i + 1; j < storedMinerals.size(); j++) {
                Mineral.pushMinerals(storedMinerals.get(i), storedMinerals.get(j));
            }
        }

        // limitByPlanet runs only after every pair has been pushed.
        for (Mineral mineral : storedMinerals) {
            mineral.limitByPlanet();
        }
    }


    public void moveRecipePlate() {
        if (infoPlate == null) return;
        infoPlate.move();
    }


    public void forceAppearance() {
        // Jumps straight to the finished state and view position without animation.
        viewFactor.setValues(1, 0);
        viewFactor.stop();
        setViewPositionByRealPosition();
        updateViewRadius();
    }


    public void startEffect() {
        // Restarts from 0 even in the middle of an effect; it runs at speed 1, the slow one at
        // 0.4.
        effectFactor.setValues(0, 0);
        effectFactor.appear(3, 1);
    }


    public void startSlowEffect() {
        effectFactor.setValues(0, 0);
        effectFactor.appear(3, 0.4);
    }


    public boolean isEffectActive() {
        // True only strictly between 0 and 1, so an effect that has not started or has finished is
        // not drawn.
        return effectFactor.get() > 0 && effectFactor.get() < 1;
    }


    public double getEffectAlpha() {
        return 1 - effectFactor.get();
    }


    public double getEffectRadius() {
        // As the factor goes from 0 to 1 the ring widens from viewRadius to 1.6 viewRadius while
        // getEffectAlpha falls from 1 to 0.
        return viewRadius * (1 + 0.6 * effectFactor.get());
    }


    public void updateDeactivationFactor() {
        if (active) {
            deactivationFactor.destroy(3, 1);
        } else {
            deactivationFactor.appear(3, 1);
        }
    }


    public void forceDeactivationFactor() {
        // Sets the indicator to its end value at once, as loading needs.
        deactivationFactor.setValues(active ? 0 : 1, 0);
        deactivationFactor.stop();
    }


    public boolean isDeactivationIndicationVisible() {
        return deactivationFactor.get() > 0;
    }


    public FactorYio getViewDeactivationFactor() {
        return deactivationFactor;
    }


    public FactorYio getViewFactor() {
        return viewFactor;
    }


    @Override
    public boolean isVisible() {
        // A dead planet is never visible; otherwise this is a view-frame test with the real
        // radius.
        if (!alive) return false;
        return gameController.isPosInViewFrame(viewPosition, radius);
    }


    public void setActive(boolean active) {
        this.active = active;
        // The indicator and the manager callback follow every call, even one that repeats the
        // current value.
        updateDeactivationFactor();
        // Without a controller the manager is not told.
        if (gameController != null) {
            gameController.planetsManager.onPlanetChangedActiveState(this);
        }
    }


    public boolean isActive() {
        return active;
    }


    public void setPaused(boolean paused) {
        // Pausing always deactivates and unpausing always activates, whatever set active before.
        this.paused = paused;
        setActive(!paused);
    }


    public boolean canBeDeactivated() {
        return false;
    }


    // links


    public void addLink(Link link) {
        Yio.addToEndByIterator(adjoinedLinks, link);
    }


    public void removeLink(Link link) {
        Yio.removeByIterator(adjoinedLinks, link);
    }


    public boolean isLinked() {
        return adjoinedLinks.size() > 0;
    }


    public boolean isLinkedTo(Planet planet) {
        for (Link adjoinedLink : adjoinedLinks) {
            if (adjoinedLink.isConnectedTo(planet)) return true;
        }
        return false;
    }


    /**
     * Returns the first link other than exception, or null when there are none or exception is the
     * only one.
     */
    public Link getAnyAdjoinedLinkExceptOne(Link exception) {
        for (Link adjoinedLink : adjoinedLinks) {
            if (adjoinedLink == exception) continue;
            return adjoinedLink;
        }
        return null;
    }


    public boolean canBeConnectedWithLink() {
        return false;
    }


    public void onNearbyPlanetDeleted(Planet planet) {

    }


    // minerals


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        // A full planet refuses the mineral and returns false; the caller has to handle that.
        if (!canFitMoreMinerals()) return false;

        mineral.updateBase(this);
        Yio.addToEndByIterator(storedMinerals, mineral);
        if (gameController != null) {
            gameController.planetsManager.onAddStoredMineral(this, mineral);
        }
        updateInfoPlate();
        return true;
    }


    @Override
    public boolean removeStoredMineral(Mineral mineral) {
        // A mineral not stored here returns false and changes nothing.
        if (!storedMinerals.contains(mineral)) return false;

        Yio.removeByIterator(storedMinerals, mineral);
        updateInfoPlate();
        return true;
    }


    public void burnMineral(Mineral mineral) {
        // null is ignored, which removeMineralsByRecipe depends on when neither a reserved nor a
        // free mineral was found.
        if (mineral == null) return;

        // The mineral leaves the list before its death hooks run.
        removeStoredMineral(mineral);
        mineral.onDeath();
        mineral.kill();
    }


    public Mineral takeMineral(Mineral mineral) {
        // Removes nothing; it only confirms the mineral is stored here, and returns null
        // otherwise.
        if (!storedMinerals.contains(mineral)) return null;
        return mineral;
    }


    public void reserveMineral(Mineral mineral, GameObject owner) {
        // Reserving only sets the owner; the mineral stays in storedMinerals.
        mineral.setOwner(owner);
        updateInfoPlate();
    }


    public void removeMineralsByRecipe(Recipe recipe, Quest quest) {
        // Each recipe entry takes a mineral the quest reserved first and falls back to a free one
        // of that type. With a recipe of two metals and one reserved, the reserved one burns
        // first, then a free one, because each burn removes it from the list.
        for (Mineral recipeMineral : recipe.composition) {
            Mineral mineral = getReservedMineral(recipeMineral.getType(), quest);
            if (mineral == null) {
                mineral = getFreeMineral(recipeMineral.getType());
            }
            burnMineral(mineral);
        }
    }


    public boolean acceptsMineral(int mineralType) {
        return true;
    }


    public boolean canFitMoreMinerals() {
        // Strictly less than: with a limit of 10 the tenth mineral fits and an eleventh does not.
        return storedMinerals.size() < mineralsLimit;
    }


    public boolean hasMinerals() {
        return storedMinerals.size() > 0;
    }


    public boolean isEmpty() {
        return storedMinerals.size() == 0;
    }


    public boolean containsMineral(int mineralType) {
        return getMineral(mineralType) != null;
    }


    public Mineral getMineral(int mineralType) {
        for (Mineral mineral : storedMinerals) {
            if (mineral.getType() == mineralType) return mineral;
        }
        return null;
    }


    public Mineral getFreeMineral(int mineralType) {
        for (Mineral mineral : storedMinerals) {
            if (mineral.getType() != mineralType) continue;
            // A mineral owned by anyone counts as taken.
            if (mineral.isOwned()) continue;
            return mineral;
        }
        return null;
    }


    public Mineral getFreeMineral(Mineral mineral) {
        if (!storedMinerals.contains(mineral)) return null;
        if (mineral.isOwned()) return null;
        return mineral;
    }


    public Mineral getReservedMineral(int mineralType, GameObject owner) {
        for (Mineral mineral : storedMinerals) {
            if (mineral.getType() != mineralType) continue;
            // Matches only minerals owned by the given owner.
            if (!mineral.isOwned(owner)) continue;
            return mineral;
        }
        return null;
    }


    public Mineral getReservedMineral(Mineral mineral) {
        if (!storedMinerals.contains(mineral)) return null;
        // Any owner will do here, unlike the typed overload, which needs a specific one.
        if (!mineral.isOwned()) return null;
        return mineral;
    }


    public int countMinerals(int mineralType) {
        int c = 0;
        for (Mineral mineral : storedMinerals) {
            if (mineral.getType() == mineralType) c++;
        }
        return c;
    }


    /**
     * Counts the stored minerals that the given owner has reserved.
     */
    public int countMinerals(GameObject owner) {
        int c = 0;
        for (Mineral mineral : storedMinerals) {
            if (mineral.isOwned(owner)) c++;
        }
        return c;
    }


    public int countOwnedMinerals(int mineralType) {
        int c = 0;
        for (Mineral mineral : storedMinerals) {
            if (mineral.getType() != mineralType) continue;
            // Counts only minerals this planet has reserved for itself.
            if (!mineral.isOwned(this)) continue;
            c++;
        }
        return c;
    }


    public int howManyFreeMinerals() {
        int c = 0;
        for (Mineral mineral : storedMinerals) {
            if (!mineral.isOwned()) c++;
        }
        return c;
    }


    public ArrayList<Mineral> getStoredMinerals() {
        // Returns the live list; editing it directly skips the limit check and the info plate
        // refresh.
        return storedMinerals;
    }


    public int getMineralsLimit() {
        return mineralsLimit;
    }


    public void setMineralsLimit(int mineralsLimit) {
        this.mineralsLimit = mineralsLimit;
    }


    public void updateInfoPlate() {

    }


    public InfoPlate getInfoPlate() {
        return infoPlate;
    }


    // damage and death


    @Override
    protected int getMaxHp() {
        return getDefMaxHp();
    }


    public int getDefMaxHp() {
        // Without a controller the value falls back to 5.
        if (gameController == null) return 5;
        return gameController.planetsManager.defMaxHp;
    }


    @Override
    public void onBulletHit(Bullet bullet) {
        // A dead planet takes no damage and onDeath is not run again.
        if (!alive) return;
        super.onBulletHit(bullet);
        // onDeath runs only on the hit that kills.
        if (!alive) {
            onDeath();
        }
    }


    @Override
    public GameObject kill() {
        // The guard makes repeated kills do nothing, so onDeath runs once.
        if (!alive) return null;
        super.kill();
        onDeath();
        return null;
    }


    public void onDeath() {

    }


    public boolean isInFastDeletionPhase() {
        return fastDeletionCountDown > 0;
    }


    public void cancelFastDeletionPhase() {
        fastDeletionCountDown = 0;
    }


    public boolean ignoredByEnemies() {
        return false;
    }


    // touch and selection


    public boolean onTouched(PointYio touchPoint) {
        if (!touchable) return false;
        // The touch area is padded by 0.02 of the screen width; on a screen 1000 wide, a planet of
        // radius 30 catches touches within 50 of its centre.
        if (position.distanceTo(touchPoint) > radius + 0.02f * GraphicsYio.width) return false;

        gameController.planetsManager.onPlanetTouch(this);
        return true;
    }


    protected void onClicked() {
        startEffect();
        if (infoPlate != null) {
            infoPlate.appear();
        }
    }


    // position


    /**
     * Level generators place planets with this call alone, so the position-dependent caches
     * (turret sectors, nearby motivators, power stations) are refreshed here.
     */
    public void setPosition(float x, float y) {
        position.set(x, y);
        onSetPosition();
    }


    public void setPosition(double x, double y) {
        setPosition((float) x, (float) y);
    }


    public void onSetPosition() {

    }


    public boolean isInsideLevelBounds() {
        return gameController.isGameObjectInsideBounds(this);
    }


    // properties


    public void setType(int type) {
        this.type = type;
    }


    public int getType() {
        return type;
    }


    public boolean isNot(int type) {
        return this.type != type;
    }


    public double getAngle() {
        return angle;
    }


    public boolean hasAngle() {
        return true;
    }


    /**
     * Planets with a buff view (defense, electricity, altar, motivator, eatery, enemies) get an
     * area that shows their reach.
     */
    public boolean hasBuildArea() {
        // A type with no buff view gives null and so no build area.
        return gameController.planetsManager.buildAreaManager.convertPlanetTypeToBuffViewType(type) != null;
    }


    public boolean isPlayerPlanet() {
        return true;
    }


    public boolean isWalkable() {
        return true;
    }


    public boolean isWorkable() {
        return false;
    }


    public boolean isDefensive() {
        return false;
    }


    public boolean isOverlapped() {
        return overlapped;
    }


    public int getAltarBuffCount() {
        return altarBuffCount;
    }


    public float getInternalRadius() {
        return 0.75f * radius;
    }


    public float getReachRadius() {
        return 0;
    }


    public double getGameSpeed() {
        return gameController.speedManager.getSpeed();
    }


    public ArrayList<DecorationParticle> getParticles() {
        return particles;
    }


    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderEmptyDecoration;
    }


    public AbstractPlanetRender getRender() {
        return null;
    }


    public String getName() {
        return LanguagesManager.getInstance().getString(getNameKey());
    }


    public String getTitleForTopLabel() {
        return getName();
    }


    public String getUniqueMemoryId() {
        return getUniqueCode();
    }


    // save and load


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        // loadFrom reads these keys back, along with id, position and view_position.
        node.addChild("type", type);
        node.addChild("hp", hp);
        node.addChild("angle", angle);
        node.addChild("active", active);
        node.addChild("paused", paused);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        setId(node.getChild("id").getIntValue());
        position.loadFrom(node.getChild("position"));
        viewPosition.loadFrom(node.getChild("view_position"));
        // hp is read back as a double and narrowed to float.
        hp = (float) node.getChild("hp").getDoubleValue();
        angle = node.getChild("angle").getDoubleValue();
        // paused is assigned directly rather than through setPaused, so active comes only from its
        // own saved value; setActive runs only when that value differs, which avoids a needless
        // manager callback.
        paused = node.getChild("paused").getBooleanValue();
        boolean loadedActive = node.getChild("active").getBooleanValue();
        if (loadedActive != active) {
            setActive(loadedActive);
        }
        // The deactivation indicator jumps to its final state instead of animating after load.
        forceDeactivationFactor();
        // A loaded planet never gets the fast-deletion grace period.
        cancelFastDeletionPhase();
        // The position is set without setPosition, so the position-dependent caches are refreshed
        // here.
        onSetPosition();
    }


    @Override
    public void updateReferences() {

    }


    @Override
    public String encode() {
        // Position is written as a percentage of the level bounds, rounded by Yio.roundUp with 1;
        // x = 250 in a bound width of 1000 gives 25.
        double x = Yio.roundUp(100 * position.x / gameController.boundWidth, 1);
        double y = Yio.roundUp(100 * position.y / gameController.boundHeight, 1);
        StringBuilder builder = new StringBuilder();
        // Space-separated fields in the order type, id, x, y, active, followed by extras for a few
        // types.
        builder.append(type).append(" ").append(id).append(" ").append(x).append(" ").append(y).append(" ").append(active);

        if (type == PlanetType.OBSTACLE) {
            // Obstacles add their radius as a percentage of screen width, truncated by the int
            // cast.
            builder.append(" ").append((int) (100 * radius / GraphicsYio.width));
        } else if (this instanceof DepositPlanet) {
            DepositPlanet depositPlanet = (DepositPlanet) this;
            builder.append(" ").append(depositPlanet.getResource()).append(" ").append(depositPlanet.getResType());
        } else if (this instanceof Motivator) {
            builder.append(" ").append(((Motivator) this).workMode);
        }

        return builder.toString();
    }


    @Override
    public void decode(String source) {

    }


    public void showPlanetInConsole() {
        System.out.println("Planet: " + this);
        System.out.println("* Active: " + active + ", paused: " + paused + ", hp: " + hp);
        System.out.println("* Links: " + adjoinedLinks.size());
        System.out.println("* Minerals (" + storedMinerals.size() + "/" + mineralsLimit + "):");
        for (Mineral mineral : storedMinerals) {
            System.out.println("    - " + mineral);
        }
    }


    @Override
    public String toString() {
        // Built from getUniqueMemoryId and the class name, e.g. "[code: FarmPlanet]".
        return "[" + getUniqueMemoryId() + ": " + getClass().getSimpleName() + "]";
    }
}
