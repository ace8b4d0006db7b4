/*
 * A unit carries minerals and runs tasks by travelling over the links between planets. Its place
 * on the current link is a factor that runs from 0 at planetOne to 1 at planetTwo, and it counts
 * as standing on a planet only when the factor sits exactly at an end. Each logic tick, move()
 * advances the factor, the carried mineral, the task and hp. When the unit has no task, a repeat
 * timer asks its workgroup for one. moveVisually turns the factor into a drawn position. The way
 * list, filled by the path finder, is used up one planet at a time by checkToMoveAlongWay.
 */
package yio.tro.achikaps_bug.game.game_objects;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.algorithms.FindClosestFilteredPlanet;
import yio.tro.achikaps_bug.game.algorithms.FindClosestGameObject;
import yio.tro.achikaps_bug.game.combat.Bullet;
import yio.tro.achikaps_bug.game.combat.IAggressive;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.game_objects.planets.HomePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.quests.Quest;
import yio.tro.achikaps_bug.game.tasks.Task;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class Unit extends GameObject
        implements Storable, IAggressive, EncodeableYio {

    public FactorYio linkMoveFactor; // 0 start; 1 finish
    /**
     * Ordered planets still to reach; the head is removed as soon as the unit stands on it or is
     * heading to it.
     */
    public ArrayList<Planet> way;
    Mineral storedMineral;
    public Link currentLink;
    public GameController gameController;
    /**
     * Random offset from the planet centre used while standing on a planet; on death it also
     * becomes the delta of the mineral left behind.
     */
    PointYio wanderDelta;
    /**
     * Sideways offset from the link line while travelling, pointing to opposite sides for the two
     * directions.
     */
    PointYio linkSideDelta;
    float linkSideOffset;
    Task task;
    FindClosestGameObject<PlanetPlan> algorithmFindClosestPlan;
    FindClosestFilteredPlanet algorithmFindClosestFilteredPlanet;
    Workgroup workgroup;
    RepeatYio repeatWanderOnPlanet;
    RepeatYio repeatAskForTask;
    HomePlanet homePlanet;
    /**
     * The maximum task time is three minutes in milliseconds (3 * 60 * 1000 = 180000).
     */
    public long debugTaskStartTime, debugMaxTaskTime;


    public Unit(Link link) {
        super();
        currentLink = link;
        homePlanet = null;
        gameController = link.gameController;
        linkMoveFactor = new FactorYio();
        way = new ArrayList<>();
        wanderDelta = new PointYio();
        linkSideDelta = new PointYio();
        // The view radius is 1% of gameController.w, and linkSideOffset below is 1.5 times that.
        viewRadius = 0.01f * gameController.w;
        linkSideOffset = 1.5f *viewRadius;
        debugMaxTaskTime = 3 * 60 * 1000;

        initRepeats();
        initAlgorithms();
    }


    private void initRepeats() {
        // This repeat is driven only from wanderAround, so the wander offset is renewed only while
        // the unit rests on a planet.
        repeatWanderOnPlanet = new RepeatYio<Unit>(this, 120, 1) {
            @Override
            public void performAction() {
                parent.updateWanderDelta();
            }
        };

        // This repeat is driven only while task is null (see moveTask).
        repeatAskForTask = new RepeatYio<Unit>(this, 90) {
            @Override
            public void performAction() {
                parent.askWorkgroupForTask();
            }
        };
    }


    @Override
    protected int getMaxHp() {
        // Returns 5 while gameController is still null, which it is until the constructor assigns
        // it after super().
        return gameController == null ? 5 : gameController.unitsManager.maxUnitHp;
    }


    private void initAlgorithms() {
        // The condition accepts every plan, so the search gives the nearest plan of any kind.
        algorithmFindClosestPlan = new FindClosestGameObject<PlanetPlan>(gameController.planetsManager.planetPlans) {
            @Override
            protected boolean objectSatisfiesConditions(GameObject gameObject) {
                return true;
            }
        };

        algorithmFindClosestFilteredPlanet = new FindClosestFilteredPlanet(gameController.planetsManager.playerPlanets);
    }


    private void updateMineralAngle(GameObject from, GameObject to) {
        if (hasMineral()) {
            // The mineral is turned a quarter turn from the direction of travel.
            storedMineral.setAngle(from.angleTo(to) + Math.PI / 2);
        }
    }


    /**
     * The unit halts wherever the factor is. Mid-link this makes getCurrentPlanet and
     * getNextPlanet both return null until movement resumes.
     */
    public void stopMoving() {
        linkMoveFactor.setDy(0);
        linkMoveFactor.setGravity(0);
    }


    /**
     * A true order is used when leaving planetOne (see the two-planet overload), and false when
     * leaving planetTwo. The speed is divided by lengthRate, so longer links take longer. For
     * example, a multiplier of 1 and a lengthRate of 2 give 0.05.
     */
    public void beginMoving(boolean order) {
        if (order) {
            linkMoveFactor.appear(0, 0.1 * currentLink.getLinkSpeedMultiplier() / currentLink.lengthRate);
            updateMineralAngle(currentLink.planetOne, currentLink.planetTwo);
            updateLinkSideDelta();
        } else {
            linkMoveFactor.destroy(0, 0.1 * currentLink.getLinkSpeedMultiplier() / currentLink.lengthRate);
            updateMineralAngle(currentLink.planetTwo, currentLink.planetOne);
            updateLinkSideDelta();
        }
    }


    /**
     * Returns false and leaves the unit untouched when begin and end share no link. Otherwise it
     * snaps the unit to begin's end of the link before starting.
     */
    public boolean beginMoving(Planet begin, Planet end) {
        boolean result = false;
        Link link = PlanetsManager.getLink(begin.adjoinedLinks, begin, end);
        if (link != null) {
            currentLink = link;
            if (link.planetOne == begin) {
                setPositionOnLink(0);
                beginMoving(true);
            } else {
                setPositionOnLink(1);
                beginMoving(false);
            }
            result = true;
        }
        return result;
    }


    @Override
    public void move() {
        moveFactors();
        moveStoredMineral();
        moveTask();
        moveHp();
    }


    public void moveVisually() {
        // While the game is paused, drawn positions freeze.
        if (gameController.speedManager.getSpeed() == 0) return;
        updatePosition();
        updateViewPosition();
    }


    private void askWorkgroupForTask() {
        // A unit holding a mineral without a task is given a drop task instead of asking the
        // workgroup, so workgroup must be non-null only in the else branch.
        if (hasMineral()) {
            setTask(UseTaskManager.getInstance().getTaskDropMineralSomewhere());
        } else {
            workgroup.unitAsksForTask(this);
        }
    }


    private void moveTask() {
        if (task == null) {
            repeatAskForTask.move();
        } else {
            task.move();

            if (task.isFinished()) {
                // Clearing a finished task goes through setTask, which also shortens the wait
                // before the next request.
                setTask(null);
            }
        }
    }


    public void setTask(Task task) {
        // The previous task runs its end actions and is marked unused before it is replaced or
        // cleared.
        if (this.task != null) {
            this.task.guaranteedEndActions();
            this.task.setUsed(false);
        }

        this.task = task;

        if (task != null) {
            this.task.setUnit(this);
            debugTaskStartTime = System.currentTimeMillis();
        } else {
            // With no task, the next request to the workgroup comes after a countdown of 5 instead
            // of a full period.
            repeatAskForTask.setCountDown(5);
        }
    }


    public Task getTask() {
        return task;
    }


    public boolean isBusy() {
        boolean result = false;

        // Without a task, the unit is busy only if it carries a mineral. With a task, the task
        // decides.
        if (task == null) {
            if (hasMineral()) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = task.isUnitBusy();
        }

        return result;
    }


    public boolean isOnPlanet() {
        return getCurrentPlanet() != null;
    }


    public boolean tryToFindWayToPlanet(Planet finish) {
        boolean result = false;
        Planet current = getCurrentPlanet();
        // Mid-link, the search starts from the planet the unit is heading to. If the unit is
        // stopped mid-link, both planets are null and false is returned without a search.
        if (current == null) {
            current = getNextPlanet();
        }
        if (current != null) {
            result = gameController.planetsManager.pathFinder.findWay(way, current, finish);
        }
        return result;
    }


    public void clearWay() {
        way.clear();
    }


    public boolean isWayEmpty() {
        return way.size() == 0;
    }


    public boolean isReadyToFindWayToPlanet(Planet finish) {
        // Not ready while a way is pending, or while the unit is already moving toward finish.
        boolean result = isWayEmpty() && getNextPlanet() != finish;
        return result;
    }


    private void moveStoredMineral() {
        if (storedMineral == null) return;
        storedMineral.move();
    }


    /**
     * Returns true when the way is empty, when the head was just removed, or when the unit is
     * mid-link and waiting. It returns false only when the unit stands on a planet that has no
     * link to the head of the way.
     */
    public boolean checkToMoveAlongWay() {
        boolean result = true;
        if (isWayEmpty()) return result;
        Planet nextPlanet = getCurrentPlanet();
        if (nextPlanet == null) {
            nextPlanet = getNextPlanet();
        }
        // Reaching the head, or already heading to it, removes it. Later calls then steer toward
        // the next planet.
        if (nextPlanet == way.get(0)) {
            way.remove(0);
        } else {
            Planet currentPlanet = getCurrentPlanet();
            if (currentPlanet != null) {
                boolean linkExists = beginMoving(currentPlanet, way.get(0));
                if (!linkExists) {
                    result = false;
                }
            }
        }
        return result;
    }


    public Planet getNextPlanet() {
        // The next planet follows the sign of the factor's speed: positive means planetTwo,
        // negative means planetOne, and zero gives null.
        return linkMoveFactor.getDy() > 0 ? currentLink.planetTwo : linkMoveFactor.getDy() < 0 ? currentLink.planetOne : null;
    }


    public Planet getClosestPlanet() {
        // The halfway point goes to planetTwo. For example, 0.3 gives planetOne and 0.5 gives
        // planetTwo.
        return linkMoveFactor.get() < 0.5 ? currentLink.planetOne : currentLink.planetTwo;
    }


    public Planet getCurrentPlanet() {
        // Exact equality, so any value strictly between 0 and 1 means the unit is on the link, not
        // on a planet.
        return linkMoveFactor.get() == 0 ? currentLink.planetOne : linkMoveFactor.get() == 1 ? currentLink.planetTwo : null;
    }


    private void updateViewPosition() {
        // Eases the drawn position by 10% of the gap per call. A gap of 10 closes to 9, then to
        // 8.1.
        viewPosition.x += (position.x - viewPosition.x) * 0.1f;
        viewPosition.y += (position.y - viewPosition.y) * 0.1f;
    }


    public void updatePosition() {
        // Resting at an end means standing on that planet, so the unit wanders around its centre
        // instead of sitting on the link line.
        if (linkMoveFactor.get() == 0 && !linkMoveFactor.hasToMove()) {
            position.x = currentLink.getViewPosOne().x;
            position.y = currentLink.getViewPosOne().y;

            wanderAround();
        } else if (linkMoveFactor.get() == 1 && !linkMoveFactor.hasToMove()) {
            position.x = currentLink.getViewPosTwo().x;
            position.y = currentLink.getViewPosTwo().y;

            wanderAround();
        } else {
            // Linear interpolation between the link ends. A factor of 0.25 between x = 0 and x = 8
            // gives x = 2.
            position.x = currentLink.getViewPosOne().x + linkMoveFactor.get() * (currentLink.getViewPosTwo().x - currentLink.getViewPosOne().x);
            position.y = currentLink.getViewPosOne().y + linkMoveFactor.get() * (currentLink.getViewPosTwo().y - currentLink.getViewPosOne().y);

            sideCorrection();
        }
    }


    private void wanderAround() {
        repeatWanderOnPlanet.move();
        position.x += wanderDelta.x;
        position.y += wanderDelta.y;
    }


    private void sideCorrection() {
        position.x += linkSideDelta.x;
        position.y += linkSideDelta.y;
    }


    private void updateLinkSideDelta() {
        double viewAngle = currentLink.viewAngle;
        // Units moving in the appear direction shift to one side of the link and others to the
        // opposite side, so opposite traffic does not overlap.
        if (linkMoveFactor.isInAppearState()) {
            viewAngle -= Math.PI / 2;
        } else {
            viewAngle += Math.PI / 2;
        }
        linkSideDelta.set(0, 0);
        linkSideDelta.relocateRadial(linkSideOffset, viewAngle);
    }


    private void updateWanderDelta() {
        double angle = Yio.getRandomAngle();
        double r = 0.4 + 0.25 * YioGdxGame.random.nextDouble();
        // The distance is 0.4 to 0.65 of the free radius. A planet of radius 10 and a unit of
        // radius 2 give 3.2 to 5.2. The unit must stand on a planet here; wanderAround only runs
        // then.
        r *= getCurrentPlanet().getRadius() - radius;
        wanderDelta.set(r * Math.cos(angle), r * Math.sin(angle));
    }


    private void moveFactors() {
        linkMoveFactor.move();
    }


    public boolean canDropMineralToPlanet(Planet planet) {
        // Refuses a null planet, a full planet, or one that does not accept the carried type.
        if (planet == null || !planet.canFitMoreMinerals() || !planet.acceptsMineral(getStoredMineralType())) return false;
        return true;
    }


    public boolean tryToDropMineral() {
        // Returns true when nothing is carried, and false only when a carried mineral could not be
        // dropped.
        boolean result = true;
        if (storedMineral != null) {
            Planet planet = getCurrentPlanet();
            if (canDropMineralToPlanet(planet)) {
                storedMineral.setAngle(Yio.getRandomAngle());
                // The log runs before the removal because it prints storedMineral.
                logUnitDroppedMineralToPlanet(planet);
                storedMineral.resetOwner();
                planet.addStoredMineral(storedMineral);
                removeStoredMineral(storedMineral);
            } else {
                result = false;
            }
        }
        return result;
    }


    private void logUnitDroppedMineralToPlanet(Planet dropPlanet) {
        if (DebugFlags.logEnabled) System.out.println(this + " dropped " + storedMineral + " to " + dropPlanet + ". Mineral became free");
    }


    /**
     * Without a task, any planet belonging to a quest is refused. With a task, the planet's first
     * quest must match the task's master quest, so a questless planet is refused to a quest task
     * and a quest planet is refused to a questless task.
     */
    public boolean checkQuestPermission(Planet planet) {
        boolean result = true;

        Quest questByPlanet = gameController.questController.findFirstQuestByPlanet(planet);
        if (task == null) {
            if (questByPlanet != null) {
                result = false;
            }
        } else {
            if (questByPlanet != task.getMasterQuest()) {
                result = false;
            }
        }

        return result;
    }


    public boolean tryToPickUpMineral(Mineral pickMineral) {
        boolean result = true;
        // Already carrying counts as success with no pickup. Otherwise it fails mid-link or when
        // the planet hands over nothing.
        if (!hasMineral()) {
            Planet currentPlanet = getCurrentPlanet();
            if (currentPlanet == null) {
                result = false;
            } else {
                Mineral mineral = currentPlanet.takeMineral(pickMineral);
                if (mineral != null) {
                    addStoredMineral(mineral);
                } else {
                    result = false;
                }
            }
        }
        return result;
    }


    @Override
    public String toString() {
        String addition = "";
        if (hasMineral()) {
            addition = " with " + getStoredMineral();
        }

        String task1 = "no task";
        if (this.task != null) {
            task1 = "" + this.task;
        }

        return "[" + getUniqueCode() + ": " + "unit" + addition + " (" + task1 + ")]";
    }


    public void teleportToPlanet(Planet planet, Link link) {
        currentLink = link;
        // The link is assumed to touch the planet. Any planet other than planetOne puts the unit
        // at end 1.
        if (currentLink.planetOne == planet) {
            setPositionOnLink(0);
        } else {
            setPositionOnLink(1);
        }
    }


    public PlanetPlan findClosestBuildPlan() {
        return algorithmFindClosestPlan.execute(this);
    }


    public Planet findClosestFilteredPlanet(Workgroup workgroup) {
        // The search object is shared, so the filter is replaced on each call.
        algorithmFindClosestFilteredPlanet.setFilter(workgroup);
        return algorithmFindClosestFilteredPlanet.execute(this);
    }


    public void notifyAboutPlanetDeletion(Planet planet) {
        // A unit without a task keeps its way even if it passes through the deleted planet.
        if(task == null) return;

        // unit has a way and used planet in way is killed
        boolean needToCancelTask = false;
        for (Planet planet1 : way) {
            if (planet1 == planet) {
                needToCancelTask = true;
                break;
            }
        }

        // task needs that planet
        if (task.needsPlanet(planet)) {
            needToCancelTask = true;
        }

        if (!needToCancelTask) return;

        // The task is cancelled first, then released through setTask, which also runs its end
        // actions.
        task.cancelTask();
        setTask(null);
    }


    public void notifyAboutPlanetCompletion(Planet newPlanet) {
        workgroup.notifyAboutPlanetCompletion(newPlanet);
    }


    @Override
    public boolean isVisible() {
        boolean result = false;

        // A dead unit is never visible. A live one counts as visible if it or its carried mineral
        // is in view.
        if (alive) {
            if (gameController.isPosInViewFrame(viewPosition, viewRadius)) {
                result = true;
            } else if (storedMineral != null && storedMineral.isVisible()) {
                result = true;
            }
        }

        return result;
    }


    public Mineral getStoredMineral() {
        return storedMineral;
    }


    public boolean hasMineral() {
        return storedMineral != null;
    }


    public int getStoredMineralId() {
        // -1 marks no mineral, as written by saveTo.
        return !hasMineral() ? -1 : storedMineral.getId();
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        // Replaces any carried mineral without checks and always succeeds.
        storedMineral = mineral;
        mineral.updateBase(this);
        return true;
    }


    @Override
    public boolean removeStoredMineral(Mineral mineral) {
        boolean result = true;
        // Only the exact carried instance is removed; any other mineral gives false.
        if (mineral != storedMineral) {
            result = false;
        } else {
            storedMineral = null;
        }
        return result;
    }


    public int getStoredMineralType() {
        return storedMineral == null ? -1 : storedMineral.type;
    }


    public Workgroup getWorkgroup() {
        return workgroup;
    }


    public void setWorkgroup(Workgroup workgroup) {
        this.workgroup = workgroup;
        // The workgroup is notified after the field is set.
        workgroup.onSet(this);
    }


    public void setPositionOnLink(double position) {
        linkMoveFactor.setValues(position, 0);
        // The drawn position is recomputed immediately.
        updatePosition();
    }


    @Override
    public void onBulletHit(Bullet bullet) {
        // onDeath runs only on the hit that turns a live unit dead, so repeated hits cannot run it
        // twice.
        if (!alive) return;
        super.onBulletHit(bullet);
        if (!alive) {
            onDeath();
        }
    }


    @Override
    public GameObject kill() {
        super.kill();
        // Returns the mineral left behind, which may be null.
        return onDeath();
    }


    private Mineral onDeath() {
        // The quest is notified before setTask(null), because that call clears task.
        boolean notifyQuest = task != null && task.getMasterQuest() != null;
        if (notifyQuest) {
            task.getMasterQuest().notifyAboutUnitDeath(this);
        }

        setTask(null);
        gameController.unitsManager.onUnitDeath(this);

        if (homePlanet != null) {
            homePlanet.onUnitDeath(this);
        }

        // drop any mineral that unit had
        if (hasMineral()) {
            storedMineral.onDeath();
        }

        // boom
        gameController.explosionManager.makeExplosion(viewPosition.x, viewPosition.y, 2 * viewRadius, 0.5f, 10, 3);

        // leave a mineral of type 2 at the closest planet
        Planet closestPlanet = getClosestPlanet();
        // A type 2 mineral is created at the closest planet. It starts at the unit's drawn
        // position with its wander offset, so it appears where the unit died.
        Mineral mineral = MineralFactory.createMineral(gameController, 2, closestPlanet);
        if (mineral != null) {
            mineral.setDelta(wanderDelta);
            mineral.viewPosition.setBy(viewPosition);
        }

        return mineral;
    }


    @Override
    public void saveTo(NodeYio<String, String> rootNode) {
        // -1 stands for no mineral and for a missing or dead home planet. The way is stored as
        // ordered planet ids.
        super.saveTo(rootNode);

        NodeYio<String, String> factorNode = rootNode.addChild("factor");
        linkMoveFactor.saveTo(factorNode);

        rootNode.addChild("link_id", currentLink.getId());
        rootNode.addChild("stored_mineral", getStoredMineralId());

        NodeYio<String, String> wayNode = rootNode.addChild("way");
        for (Planet planet : way) {
            wayNode.addChild("planet_id", planet.getId());
        }

        rootNode.addChild("workgroup_index", workgroup.getIndex());

        wanderDelta.saveTo(rootNode.addChild("wander_delta"));

        rootNode.addChild("home_planet_id", getHomePlanetId());
    }


    @Override
    public String encode() {
        // Gives the closest planet id and workgroup index separated by a space, for example "12
        // 3".
        return getClosestPlanet().getId() + " " + workgroup.getIndex();
    }


    @Override
    public void decode(String line) {

    }


    private int getHomePlanetId() {
        // -1 when there is no home planet or it is dead.
        return homePlanet == null || !homePlanet.isAlive() ? -1 : homePlanet.getId();
    }


    public GameController getGameController() {
        return gameController;
    }


    public void setHomePlanet(HomePlanet homePlanet) {
        this.homePlanet = homePlanet;
    }


    public HomePlanet getHomePlanet() {
        return homePlanet;
    }


    @Override
    public Sound getAttackSound() {
        return SoundManagerYio.attackUnit;
    }

}
