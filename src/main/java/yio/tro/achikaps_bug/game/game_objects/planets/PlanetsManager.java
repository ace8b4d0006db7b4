/*
 * Keeps the player's planets, the other planets, links, planet plans and link plans of one match,
 * and drives their per-frame logic and visual updates through move() and moveVisually().
 * Construction is a two-step flow: buildPlanet or buildLink creates a plan and a quest, and once
 * the quest is done, transformPlanIntoPlanet, finishBuildingLink or upgradeLink spends the
 * minerals and turns the plan into real objects. Selection state lives in selectedPlanet, which
 * touch handlers set and the deletion paths clear. createGameObjects and defaultValues must run
 * before the rest, since they create the lists, spatial maps and the shared wave search;
 * onEndCreation closes loading.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.DeletePlanetManager;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.algorithms.GraphValidator;
import yio.tro.achikaps_bug.game.algorithms.PathFinder;
import yio.tro.achikaps_bug.game.algorithms.PlanetSuitsCheck;
import yio.tro.achikaps_bug.game.algorithms.WaveAlgorithm;
import yio.tro.achikaps_bug.game.combat.EnemyBaseManager;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.LinkPlan;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuildAreaManager;
import yio.tro.achikaps_bug.game.quests.Quest;
import yio.tro.achikaps_bug.game.quests.QuestBuildLink;
import yio.tro.achikaps_bug.game.quests.QuestBuildPlanet;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.tasks.Task;
import yio.tro.achikaps_bug.game.workgroups.RequestQueue;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;

public class PlanetsManager {


    public PathFinder pathFinder;
    public ArrayList<Link> links;
    public ArrayList<Planet> playerPlanets;
    GameController gameController;
    public Planet selectedPlanet;
    public ArrayList<LinkPlan> linkPlans;
    public ArrayList<Planet> otherPlanets;
    /**
     * World bounds are copied from the game controller in createGameObjects and then used to size
     * the spatial maps.
     */
    private float h, boundWidth, boundHeight;
    public ArrayList<PlanetPlan> planetPlans;
    public PosMapYio posMapPlanets;
    public PosMapYio posMapPlans;
    public MotivationMap motivationMap;
    public SnackSupplyMap snackSupplyMap;
    public ElectricityMap electricityMap;
    public DeletePlanetManager deletePlanetManager;
    public BuildAreaManager buildAreaManager;
    public GraphChecker graphChecker;
    public AltarBuffManager altarBuffManager;
    public PointYio lastTouch;
    /**
     * Hit points of the defensive upgrade level; defaultValues starts it at 5 and increaseDefMaxHp
     * raises it.
     */
    public int defMaxHp;
    /**
     * Multiplicative damage factors; each upgrade multiplies by 1.1, so two turret upgrades give
     * about 1.21.
     */
    public double turretDamageUpgrade;
    public double laserDamageUpgrade;
    /**
     * Average position of all player planets, refreshed only by updateGeometricalPlayerBaseCenter.
     */
    public PointYio geometricalPlayerBaseCenter;
    private float w;
    /**
     * Static, so every unit's search in findPlanetToWorkWithWaveAlgorithm shares one instance;
     * defaultValues rebuilds it so that it is bound to the current controller.
     */
    static WaveAlgorithm waveAlgorithmFindPlanetToWork;
    /**
     * Each wraps a periodic check that is built in initRepeats and advanced from movePlans and
     * movePlanets.
     */
    RepeatYio<PlanetsManager> repeatCheckToRemoveLinkPlans;
    RepeatYio<PlanetsManager> repeatCheckToDeleteDeposits;


    public PlanetsManager(GameController gameController) {
        this.gameController = gameController;
        w = gameController.w;
        h = gameController.h;
        deletePlanetManager = new DeletePlanetManager(gameController, this);
        buildAreaManager = new BuildAreaManager();
        graphChecker = new GraphChecker(this);
        altarBuffManager = new AltarBuffManager(this);
        lastTouch = new PointYio();
        geometricalPlayerBaseCenter = new PointYio();
        initRepeats();
    }


    /**
     * Creates the shared wave search only if none exists. A planet is accepted only if the
     * cultivate workgroup accepts it. Among accepted planets, the one with fewer assigned workers
     * wins, and on equal counts the one with the higher assign-work priority wins. For example, 1
     * worker beats 2 workers, whatever the priorities. The search is capped through
     * setMaxCount(30).
     */
    private void initWaveAlgorithm(){
        if (waveAlgorithmFindPlanetToWork == null){
            waveAlgorithmFindPlanetToWork = new WaveAlgorithm(gameController, this){
                @Override
                public Planet returnPlanetIfSuits(Planet planet) {
                    if (!Workgroup.workgroupCultivate.planetSuits(planet)) return null;
                    return planet;
                }


                @Override
                public boolean isFirstPlanetBetter(Planet first, Planet second) {
                    int firstAssWorkersSize = ((WorkablePlanet) first).assignedWorkers.size();
                    int secondAssWorkersSize = ((WorkablePlanet) second).assignedWorkers.size();
                    if (firstAssWorkersSize < secondAssWorkersSize) return true;
                    if (firstAssWorkersSize > secondAssWorkersSize) return false;
                    int firstPriority = ((WorkablePlanet) first).getAssignWorkPriority();
                    int secondPriority = ((WorkablePlanet) second).getAssignWorkPriority();
                    return firstPriority > secondPriority;
                }
            };
            waveAlgorithmFindPlanetToWork.setMaxCount(30);
        }
    }


    /**
     * Steps through 5, 6, 8, 9, 10 and so on: the jump from 6 skips 7, and from 8 on each call
     * adds one.
     */
    public void increaseDefMaxHp(){
        if (defMaxHp == 5) {
            defMaxHp = 6;
            return;
        }

        if (defMaxHp == 6) {
            defMaxHp = 8;
            return;
        }

        defMaxHp++;
    }


    /**
     * Starts the shared wave search at the planet closest to the unit. It depends on defaultValues
     * having created the search, and the cast assumes that any planet passing the cultivate check
     * is workable.
     */
    public static WorkablePlanet findPlanetToWorkWithWaveAlgorithm(Unit unit) {
        return (WorkablePlanet) waveAlgorithmFindPlanetToWork.execute(unit.getClosestPlanet());
    }


    /**
     * Returns the smallest assigned-worker count among planets that the workgroup accepts, or -1
     * if none is accepted. For example, counts 3, 1 and 2 give 1.
     */
    public static int detectMinWorkerNumber(ArrayList<Planet> planets, Workgroup workgroup){
        int minSize = -1;
        for (Planet planet : planets) {
            if (!workgroup.planetSuits(planet)) continue;

            int size = ((WorkablePlanet) planet).assignedWorkers.size();
            if (minSize == -1 || size < minSize) {
                minSize = size;
            }
        }

        return minSize;
    }


    /**
     * Only planets whose worker count equals the minimum are candidates, so work is spread evenly
     * before distance matters. If no planet suits the workgroup, the minimum is -1, every planet
     * is skipped and null is returned.
     */
    public static WorkablePlanet findPlanetToWork(Unit unit, Workgroup workgroup) {
        int minSize = detectMinWorkerNumber(unit.gameController.planetsManager.playerPlanets, workgroup);

        Planet chosenPlanet = null;
        double minDistance = 0;
        double currDistance;
        for (Planet planet : unit.gameController.planetsManager.playerPlanets) {
            if (!workgroup.planetSuits(planet)) continue;

            if (((WorkablePlanet) planet).assignedWorkers.size() > minSize) continue;

            currDistance = unit.distanceTo(planet);

            // The first candidate is always taken; after that, the helper below decides whether a
            // later one replaces it.
            if (chosenPlanet == null || isFirstPlanetBetter(planet, chosenPlanet, currDistance, minDistance)) {
                chosenPlanet = planet;
                minDistance = currDistance;
            }
        }

        return (WorkablePlanet) chosenPlanet;
    }


    /**
     * A candidate wins only if its priority is not lower and it is strictly closer. For example,
     * if the current pick has priority 2 at distance 10, a candidate with priority 3 at distance
     * 12 does not replace it, while one with priority 2 at distance 8 does.
     */
    private static boolean isFirstPlanetBetter(Planet p1, Planet p2, double currDistance, double minDistance) {
        int firstPriority = ((WorkablePlanet) p1).getAssignWorkPriority();
        int secondPriority = ((WorkablePlanet) p2).getAssignWorkPriority();
        if (firstPriority < secondPriority) return false;
        if (currDistance >= minDistance) return false;
        return true;
    }


    /**
     * Both checks are rate-limited rather than run on every update; the 60 is handed to RepeatYio
     * as its interval argument.
     */
    private void initRepeats() {
        repeatCheckToRemoveLinkPlans = new RepeatYio<PlanetsManager>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToRemoveLinkPlans();
            }
        };

        repeatCheckToDeleteDeposits = new RepeatYio<PlanetsManager>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToDeleteDepletedDeposits();
            }
        };
    }


    /**
     * Because of the else-if, at most one switch can flip per call, and the turret count runs only
     * when the first branch does not fire. Step one needs more than 150 player planets, and the
     * turret switch needs more than 50 defensive planets.
     */
    protected void checkToOptimize() {
        if (!OptimizationSwitchers.tooManyPlanetsStepOne && playerPlanets.size() > 150) {
            OptimizationSwitchers.tooManyPlanetsStepOne = true;
        } else if (!OptimizationSwitchers.tooManyTurrets) {
            int n = 0;
            for (Planet planet : playerPlanets) {
                if (planet.isDefensive()) {
                    n++;
                }
            }
            if (n > 50) {
                OptimizationSwitchers.tooManyTurrets = true;
            }
        }
    }


    /**
     * Resets all collections for a new level. The bounds must be read before createPosMaps, which
     * sizes the maps from them. graphChecker.onLoadingBegin pairs with onLoadingEnd in
     * onEndCreation.
     */
    public void createGameObjects() {
        boundWidth = gameController.boundWidth;
        boundHeight = gameController.boundHeight;
        graphChecker.onLoadingBegin();
        playerPlanets = new ArrayList<>();
        links = new ArrayList<>();
        pathFinder = new PathFinder(gameController);
        planetPlans = new ArrayList<>();
        linkPlans = new ArrayList<>();
        createPosMaps();
        otherPlanets = new ArrayList<>();
    }


    /**
     * Planets and plans are indexed in sectors of 0.2 of the screen width, and the electricity,
     * motivation and snack supply maps use finer 0.1 sectors, all over the same world rectangle.
     */
    private void createPosMaps() {
        RectangleYio boundsPosition = new RectangleYio(0, 0, boundWidth, boundHeight);
        posMapPlanets = new PosMapYio(boundsPosition, w * 0.2);
        posMapPlans = new PosMapYio(boundsPosition, w * 0.2);
        electricityMap = new ElectricityMap(this, boundsPosition, w * 0.1);
        motivationMap = new MotivationMap(this, boundsPosition, w * 0.1);
        snackSupplyMap = new SnackSupplyMap(this, boundsPosition, w * 0.1);
    }


    /**
     * Snaps every view position to its real position, so nothing animates into place. Stored
     * minerals first recompute their real position from the planet and then snap to it.
     */
    public void forcePositions() {
        for (Planet planet : playerPlanets) {
            planet.setViewPositionByRealPosition();
                for (Mineral mineral : planet.getStoredMinerals()) {
                    mineral.updatePosition();
                    mineral.setViewPositionByRealPosition();
            }
        }

        for (Planet planet : otherPlanets) {
            planet.setViewPositionByRealPosition();
        }
    }


    /**
     * Clearing the static wave search before initWaveAlgorithm forces a new one bound to this
     * controller; otherwise the instance from a previous match would be kept.
     */
    public void defaultValues() {
        selectedPlanet = null;
        waveAlgorithmFindPlanetToWork = null;
        buildAreaManager.clear();
        RequestQueue.getInstance().defaultValues(gameController);
        defMaxHp = 5;
        turretDamageUpgrade = 1;
        laserDamageUpgrade = 1;

        initWaveAlgorithm();
    }


    public void increaseTurretDamage() {
        turretDamageUpgrade *= 1.1d;
    }


    public void increaseLaserDamage() {
        laserDamageUpgrade *= 1.1d;
    }


    /**
     * Visual-only update of planets, plans and build areas; game logic is advanced separately by
     * move().
     */
    public void moveVisually() {
        moveSelectedPlanet();
        for (Planet planet : playerPlanets) {
            planet.moveVisually();
        }

        for (Planet planet : otherPlanets) {
            planet.moveVisually();
        }

        movePlans();
        buildAreaManager.move();
    }


    /**
     * Links move before planets in each logic step.
     */
    public void move() {
        moveLinks();
        movePlanets();
        altarBuffManager.move();
    }


    private void moveLinks() {
        for (Link link : links) {
            link.move();
        }
    }


    /**
     * Plans get their visual, logic and recipe-plate updates here, and the link-plan cleanup timer
     * is advanced here too, so it only progresses while visuals are updated.
     */
    private void movePlans() {
        for (PlanetPlan planet : planetPlans) {
            planet.moveVisually();
            planet.move();
            planet.moveRecipePlate();
        }

        for (LinkPlan planet : linkPlans) {
            planet.move();
        }

        repeatCheckToRemoveLinkPlans.move();
    }


    /**
     * Plans without an info plate are skipped.
     */
    public void showAllPlanRecipePlates() {
        for (PlanetPlan pp : planetPlans) {
            if (pp.infoPlate == null) continue;
            pp.infoPlate.appear();
        }
    }


    public void showAllPlanetsInConsole() {
        for (Planet planet : playerPlanets) {
            System.out.println("");
            planet.showPlanetInConsole();
        }
    }


    /**
     * Walks backwards so that removals do not shift the entries still to be visited. A collapsing
     * or invalid link plan is detached from every player planet before it leaves the list.
     */
    private void checkToRemoveLinkPlans() {
        for (int i = linkPlans.size() - 1; i >= 0; i--) {
            LinkPlan lp = linkPlans.get(i);
            if (lp.isCollapsing() || !lp.valid) {
                for (Planet planet : playerPlanets) {
                    planet.removeLink(lp);
                }
                Yio.removeByIterator(linkPlans, lp);
            }
        }
    }


    /**
     * After every planet has moved, dead ones are deleted in the same step, and the
     * depleted-deposit check is advanced afterwards.
     */
    public void movePlanets() {
        moveSelectedPlanet();
        for (Planet planet : playerPlanets) {
            planet.move();
        }

        for (Planet planet : otherPlanets) {
            planet.move();
        }

        checkToKillDeadPlanets();

        repeatCheckToDeleteDeposits.move();
    }


    /**
     * Looks only at type 2 planets among the other planets and deletes those whose resource is
     * exactly 0. The backward loop keeps indices valid if the deletion shrinks the list.
     */
    private void checkToDeleteDepletedDeposits() {
        for (int i = otherPlanets.size() - 1; i >= 0; i--) {
            Planet planet = otherPlanets.get(i);
            if (planet.getType() != 2) continue;

            DepositPlanet depositPlanet = (DepositPlanet) planet;
            if (depositPlanet.getResource() != 0) continue;

            deletePlanetManager.deletePlanet(depositPlanet);
            onDepositPlanetDepleted(depositPlanet);
        }
    }


    /**
     * Records the depletion, then warns the player only if no active mine is still connected to a
     * working deposit.
     */
    private void onDepositPlanetDepleted(DepositPlanet depositPlanet) {
        MatchStatistics.onDepositDepleted();

        if (!isThereActiveMineWithDeposit()){
            gameController.problemNotificationManager.notifyPlayerAboutProblem("problem_no_active_mines");
        }
    }


    /**
     * Only active type 3 planets are considered; the first one connected to a working deposit ends
     * the search with true.
     */
    private boolean isThereActiveMineWithDeposit() {
        for (Planet playerPlanet : playerPlanets) {
            if (playerPlanet.isNot(3)) continue;
            MinePlanet minePlanet = (MinePlanet) playerPlanet;
            if (!minePlanet.active) continue;
            if (minePlanet.isConnectedToWorkingDeposit()) return true;
        }
        return false;
    }


    private void moveSelectedPlanet() {
        if (selectedPlanet != null) {
            selectedPlanet.moveRecipePlate();
        }
    }


    /**
     * Both lists are scanned backwards, so deleting a dead planet does not make the loop skip its
     * neighbour.
     */
    private void checkToKillDeadPlanets() {
        Planet planet;
        for (int i = playerPlanets.size() - 1; i >= 0; i--) {
            planet = playerPlanets.get(i);
            if (!planet.isAlive()) {
                deletePlanetManager.deletePlanet(planet);
            }
        }

        for (int i = otherPlanets.size() - 1; i >= 0; i--) {
            planet = otherPlanets.get(i);
            if (!planet.isAlive()) {
                deletePlanetManager.deletePlanet(planet);
            }
        }
    }


    /**
     * The two planet arguments can be given in either order, since each is tested with
     * isConnectedTo; returns the first matching link or null.
     */
    public static Link getLink(ArrayList<Link> list, Planet p1, Planet p2) {
        for (Link link : list) {
            if (link.isConnectedTo(p1) && link.isConnectedTo(p2)) {
                return link;
            }
        }
        return null;
    }


    public Link getLink(Planet p1, Planet p2) {
        return getLink(links, p1, p2);
    }


    /**
     * The list iterator is fresh, so add inserts at index 0 and newer plans come first. Only plans
     * that depend on a planet plan are attached to b and marked valid here; other plans keep the
     * validity the LinkPlan constructor gives them.
     */
    public LinkPlan buildLinkPlan(Planet a, Planet b, boolean dependentOnPlanetPlan) {
        LinkPlan linkPlan = new LinkPlan(a, b);
        ListIterator<LinkPlan> linkPlansIterator = linkPlans.listIterator();
        linkPlansIterator.add(linkPlan);
        if (dependentOnPlanetPlan) {
            b.addLink(linkPlan);
            linkPlan.setValid(true);
        }
        return linkPlan;
    }


    /**
     * A quest is created only if the new plan is valid; the plan is stored in linkPlans and
     * returned either way.
     */
    public LinkPlan buildLink(Planet a, Planet b, int linkType){
        LinkPlan currentLinkPlan = buildLinkPlan(a, b, false);

        if (currentLinkPlan.valid) {
            gameController.questController.addQuest(new QuestBuildLink(gameController, currentLinkPlan, linkType));
        }

        return currentLinkPlan;
    }


    /**
     * In link mode a touch either builds a link from the selected planet or silently fails, and
     * both cases end by deselecting. In any other mode the touched planet becomes selected.
     */
    public void onPlanetTouch(Planet planet) {
        if (gameController.touchMode == TouchMode.LINK) {
            if (canBuildLinkToThisPlanet(planet)) {
                buildLink(selectedPlanet, planet, gameController.buildType);
            }
            gameController.deselect();
        } else {
            selectPlanet(planet);
        }
    }


    /**
     * Sets the selection first, because the overlay and controller callbacks below read
     * selectedPlanet.
     */
    private void selectPlanet(Planet planet) {
        selectedPlanet = planet;
        SoundManagerYio.playSound(SoundManagerYio.select);
        buildAreaManager.hideBuildAreas();
        Scenes.gameOverlay.hidePlanetButtons(); // clear from previous
        Scenes.gameOverlay.showBuildButtons(selectedPlanet);
        gameController.cameraController.forgetAboutLastTap();
        gameController.onPlanetSelect(selectedPlanet);
        planet.onClicked();
    }


    /**
     * Releases every stored mineral that the cancelled quest had reserved, so other quests can
     * claim it; minerals owned by other quests are left alone.
     */
    public void notifyAboutQuestCancellation(Quest quest) {
        for (Planet planet : playerPlanets) {
            for (Mineral mineral : planet.storedMinerals) {
                if (!mineral.isOwned()) continue;
                if (mineral.getOwner() != quest) continue;
                mineral.resetOwner();
            }
        }
    }


    public void deselect() {
        selectedPlanet = null;
        buildAreaManager.hideBuildAreas();
        Scenes.constructionDialog.hide();
    }


    /**
     * Deselects even if deletePlanet refused the deletion.
     */
    public void deleteSelectedPlanet() {
        if (selectedPlanet == null) return;
        deletePlanet(selectedPlanet);
        gameController.deselect();
    }


    public void deletePlanet(Planet planet) {
        if (!canPlanetBeDeletedInCurrentState(planet)) return;
        deletePlanetManager.deletePlanet(planet);
    }


    /**
     * A planet can be deleted if it allows it, if it is in its fast deletion phase, or whenever
     * the game mode is 3.
     */
    public boolean canPlanetBeDeletedInCurrentState(Planet planet) {
        return planet.canBeDeleted() || planet.isInFastDeletionPhase() || gameController.gameMode == 3;
    }


    /**
     * Acts only when the deleted planet was the current selection; it then clears the selection
     * and returns touch handling to its default mode.
     */
    public void onPlanetDeleted(Planet planet) {
        if (selectedPlanet == null) return;
        if (planet != selectedPlanet) return;
        deselect();
        gameController.resetTouchMode();
    }


    /**
     * One wildcard iterator serves both lists, which works because LinkPlan is a subtype of Link;
     * iterator.remove keeps the scans valid while fully collapsed entries are dropped.
     */
    public void checkToRemoveCollapsedLinks() {
        Link link;
        ListIterator<? extends Link> iterator = links.listIterator();
        while (iterator.hasNext()) {
            link = iterator.next();
            if (link.isCompletelyCollapsed()) {
                iterator.remove();
            }
        }

        iterator = linkPlans.listIterator();
        while (iterator.hasNext()) {
            link = iterator.next();
            if (link.isCompletelyCollapsed()) {
                iterator.remove();
            }
        }
    }


    /**
     * Returns the first link touching the planet in list order, or null.
     */
    public Link findLink(Planet planet) {
        for (Link link : links) {
            if (link.isConnectedTo(planet)) return link;
        }
        return null;
    }


    /**
     * The order matters. Minerals are taken from the parent by the plan's recipe under the
     * finishing quest. The new planet takes the plan's real position but the parent's view
     * position, so it visibly travels out of the parent. Selection moves over before the plan is
     * removed. Finally every reference to the plan in other plans, unit tasks and quests is
     * redirected to the new planet.
     */
    public void transformPlanIntoPlanet(PlanetPlan planetPlan, Quest fromQuest) {
        makePlanetExplosion(planetPlan, 2);
        SoundManagerYio.playSound(SoundManagerYio.coin);
        Recipe recipe = gameController.sampleManager.getRecipe(planetPlan.getType());
        planetPlan.getParentPlanet().removeMineralsByRecipe(recipe, fromQuest);
        Planet newPlanet = PlanetFactory.createPlanet(gameController, planetPlan.getType());
        newPlanet.position.setBy(planetPlan.position);
        newPlanet.onSetPosition();
        newPlanet.viewPosition.setBy(planetPlan.getParentPlanet().viewPosition);
        PlanetFactory.addPlanetToArrays(this, newPlanet);
        // The plan's own link plan is not reused; a fresh type 0 link joins the parent and the new
        // planet, and removePlanetPlan discards the link plan.
        Planet.linkPlanets(planetPlan.getParentPlanet(), newPlanet, 0);
        checkIfPlanIsSelected(planetPlan, newPlanet);
        newPlanet.onBuilt();
        removePlanetPlan(planetPlan);
        updatePointers(planetPlan, newPlanet);
        gameController.scenario.notifyAboutEvent(7, newPlanet);
        MatchStatistics.onModuleBuilt();
    }


    /**
     * Returns null if the planet cannot be pushed clear of its neighbours; in that case it is
     * never added to the arrays.
     */
    public Planet addPlanetByTouch(PointYio selectPos, int buildType) {
        Planet planet = PlanetFactory.createPlanet(gameController, buildType);
        planet.position.setBy(selectPos);

        boolean canBeAddedAroundSelectedPoint = moveAwayFromClosestPlanet(selectPos, planet);
        if (!canBeAddedAroundSelectedPoint) {
            planet = null;
        } else {
            planet.onSetPosition();
            planet.setViewPositionByRealPosition();
            PlanetFactory.addPlanetToArrays(this, planet);
            planet.startSlowEffect();
        }

        return planet;
    }


    public void linkPlanetToClosestParent(Planet planet) {
        Planet parent = findClosestParentPlanet(planet);
        if (parent != null) {
            Planet.linkPlanets(planet, parent, Link.TYPE_NORMAL);
        }
    }


    /**
     * Only player planets that can be parents are candidates, src itself is excluded, and the
     * nearest one wins; returns null if none qualifies.
     */
    public Planet findClosestParentPlanet(Planet src) {
        Planet verySlowResult = null;
        double distance, minDistance = 0;
        for (Planet planet : playerPlanets) {
            if (!planet.canBeParent()) continue;
            if (planet == src) continue;
            distance = src.distanceTo(planet);
            if (verySlowResult != null) {
                if (distance >= minDistance) continue;
            }

            verySlowResult = planet;
            minDistance = distance;
        }

        return verySlowResult;
    }


    public LinkPlan findLinkPlan(Planet a, Planet b, int linkType) {
        for (LinkPlan linkPlan : linkPlans) {
            if (linkPlan.equals(a, b, linkType)) return linkPlan;
        }
        return null;
    }


    /**
     * Pushes the new planet away from its closest planet in steps of 5% of the screen width along
     * the angle between them until their radii no longer overlap. It then checks against whatever
     * planet is now closest, since the push may have moved it into another one. With no planets at
     * all, the spot is accepted as is.
     */
    private boolean moveAwayFromClosestPlanet(PointYio selectPos, Planet planet) {
        double angle;
        boolean result = true;
        Planet closestPlanet = findClosestPlanet(selectPos);
        if (closestPlanet != null) {
            angle = closestPlanet.angleTo(planet);
            while (closestPlanet.distanceTo(planet) < planet.getRadius() + closestPlanet.getRadius()) {
                planet.position.relocateRadial(GraphicsYio.width * 0.05, angle);
            }

            if (findClosestPlanet(planet.position).distanceTo(planet) < planet.getRadius() + closestPlanet.getRadius()) {
                result = false;
            }
        }

        return result;
    }


    /**
     * Both player and other planets are searched; ties keep the planet found first, and the result
     * is null only if both lists are empty.
     */
    public Planet findClosestPlanet(PointYio pointYio) {
        Planet verySlowResult = null;
        double distance;
        double minDistance = 0;

        for (Planet planet : playerPlanets) {
            distance = pointYio.distanceTo(planet.position);
            if (verySlowResult != null) {
                if (distance >= minDistance) continue;
            }

            verySlowResult = planet;
            minDistance = distance;
        }

        for (Planet planet : otherPlanets) {
            distance = pointYio.distanceTo(planet.position);
            if (verySlowResult != null) {
                if (distance >= minDistance) continue;
            }

            verySlowResult = planet;
            minDistance = distance;
        }

        return verySlowResult;
    }


    public boolean areThereAnyEnemySpawners() {
        for (Planet planet : otherPlanets) {
            if (planet.isNot(18)) continue;
            return true;
        }
        return false;
    }


    /**
     * Keeps drawing random indices from otherPlanets until it draws a type 18 planet, and returns
     * that planet.
     */
    public Planet getRandomEnemySpawner() {
        int size = otherPlanets.size();
        while (true) {
            Planet planet = otherPlanets.get(YioGdxGame.random.nextInt(size));
            if (planet.isNot(18)) continue;
            return planet;
        }
    }


    /**
     * Only the single closest planet is offered the touch; if it declines, plans are tried in list
     * order, and a touch that nobody accepts clears the selection.
     */
    public void onClick(PointYio selectPos) {
        lastTouch.setBy(selectPos);

        Planet planet = findClosestPlanet(selectPos);
        if (planet != null) {
            if (planet.onTouched(selectPos)) return;
        }

        for (PlanetPlan planetPlan : planetPlans) {
            if (planetPlan.onTouched(selectPos)) return;
        }

        gameController.deselect();
    }


    public void showBuffAreas(BuffViewType type) {
        buildAreaManager.showBuffAreas(type);
    }


    /**
     * Counts stored minerals of type 16 across all player planets; the double negation means the
     * type equals 16.
     */
    public int getNumberOfCandiesOnLevel() {
        int n = 0;
        for (Planet planet : playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                if (!mineral.isNot(16)) n++;
            }
        }
        return n;
    }


    public void updateAllPlanetPlans() {
        for (PlanetPlan planetPlan : planetPlans) {
            planetPlan.updateReadyToBuild();
        }
    }


    /**
     * When the finished plan was selected, the new planet inherits the selection. If the
     * construction dialog is open, the planet buttons that selectPlanet just showed are hidden
     * again.
     */
    private void checkIfPlanIsSelected(PlanetPlan planetPlan, Planet newPlanet) {
        if (selectedPlanet != planetPlan) return;

        gameController.planetsManager.selectPlanet(newPlanet);
        newPlanet.startEffect();
        if (Scenes.constructionDialog.dialog.isVisible()) {
            Scenes.gameOverlay.hidePlanetButtons();
        }

    }


    /**
     * Matches by identity and removes only the first occurrence.
     */
    public void removeLinkPlan(LinkPlan linkPlan) {
        ListIterator<LinkPlan> iterator = linkPlans.listIterator();
        while (iterator.hasNext()) {
            if (linkPlan == iterator.next()) {
                iterator.remove();
                break;
            }
        }
    }


    public void highlightPlanets(PlanetSuitsCheck suitsCheck) {
        for (Planet planet : playerPlanets) {
            if (!suitsCheck.planetSuits(planet)) continue;
            planet.startSlowEffect();
        }
    }


    /**
     * Sums all player planet positions and divides by their count, giving the mean; for planets at
     * (0,0) and (4,2) it gives (2,1).
     */
    public void updateGeometricalPlayerBaseCenter() {
        geometricalPlayerBaseCenter.reset();
        for (Planet planet : playerPlanets) {
            geometricalPlayerBaseCenter.add(planet.position);
        }
        geometricalPlayerBaseCenter.x /= (float) playerPlanets.size();
        geometricalPlayerBaseCenter.y /= (float) playerPlanets.size();
    }


    /**
     * oldPlanet is the plan that was just built. Every unit is told about the completion even if
     * it has no task, but only units with a task get their task pointer redirected.
     */
    private void updatePointers(Planet oldPlanet, Planet newPlanet) {
        for (PlanetPlan pp : planetPlans) {
            pp.checkToUpdateParent(oldPlanet, newPlanet);
        }

        Task task;
        for (Unit unit : gameController.unitsManager.units) {
            unit.notifyAboutPlanetCompletion(newPlanet);
            task = unit.getTask();
            if (task == null) continue;
            task.checkToUpdatePlanetPointer(oldPlanet, newPlanet);
        }

        gameController.questController.updatePointers(oldPlanet, newPlanet);
    }


    /**
     * The explosion is centred on the view position with the view radius, so it matches what is
     * drawn rather than the logical position.
     */
    public void makePlanetExplosion(Planet planet, int currentExplosionType) {
        gameController.explosionManager.makeExplosion(planet.viewPosition.x, planet.viewPosition.y, planet.getViewRadius(), 2, 20, currentExplosionType);
    }


    /**
     * Upgrades an existing link instead of creating one, so a link between a and b must already be
     * present. fromQuest must be a QuestBuildLink, or the cast fails. Only planet a pays the
     * recipe, and a type 1 result also sends scenario event 6.
     */
    public void upgradeLink(Planet a, Planet b, Quest fromQuest) {
        makePlanetExplosion(a, 2);
        makePlanetExplosion(b, 2);
        SoundManagerYio.playSound(SoundManagerYio.coin);

        LinkPlan fromLinkPlan = ((QuestBuildLink) fromQuest).getLinkPlan();
        int type = fromLinkPlan.getType();
        Recipe recipe = gameController.sampleManager.getLinkRecipe(type);
        a.removeMineralsByRecipe(recipe, fromQuest);

        Link link = getLink(links, a, b);
        link.setType(type);

        if (type == 1) {
            gameController.scenario.notifyAboutEvent(6);
        }
    }


    /**
     * Player planets are searched before other planets, so a player planet of the type is
     * preferred.
     */
    public Planet getPlanetByType(int searchedType) {
        for (Planet planet : playerPlanets) {
            if (planet.getType() != searchedType) continue;
            return planet;
        }

        for (Planet planet : otherPlanets) {
            if (planet.getType() != searchedType) continue;
            return planet;
        }

        return null;
    }


    public Planet getPlanetById(int id) {
        for (Planet planet : playerPlanets) {
            if (planet.getId() != id) continue;
            return planet;
        }

        for (Planet planet : otherPlanets) {
            if (planet.getId() != id) continue;
            return planet;
        }

        return null;
    }


    /**
     * Same cost and event handling as upgradeLink, but a new link of the planned type is created
     * with linkPlanets.
     */
    public void finishBuildingLink(Planet a, Planet b, Quest fromQuest) {
        makePlanetExplosion(a, 2);
        makePlanetExplosion(b, 2);
        SoundManagerYio.playSound(SoundManagerYio.coin);

        LinkPlan fromLinkPlan = ((QuestBuildLink) fromQuest).getLinkPlan();
        int type = fromLinkPlan.getType();
        Recipe recipe = gameController.sampleManager.getLinkRecipe(type);
        a.removeMineralsByRecipe(recipe, fromQuest);
        Planet.linkPlanets(a, b, type);

        if (type == 1) {
            gameController.scenario.notifyAboutEvent(6);
        }
    }


    public Planet getSelectedPlanet() {
        return selectedPlanet;
    }


    /**
     * Build areas are hidden even when no parent is given, in which case null is returned. The
     * plan goes to the front of the list, gets a dependent link plan from its parent so that it
     * counts as linked, and a build quest is registered for it.
     */
    public PlanetPlan buildPlanet(PointYio pos, int type, Planet parentPlanet) {
        PlanetPlan planetPlan = null;
        buildAreaManager.hideBuildAreas();

        if (parentPlanet == null) return planetPlan;

        planetPlan = new PlanetPlan(gameController, type);
        planetPlan.setPosition(pos.x, pos.y);
        planetPlan.setParentPlanet(parentPlanet);
        planetPlan.initialWalkToRealPosition();
        ListIterator<PlanetPlan> planetPlansIterator = planetPlans.listIterator();
        planetPlansIterator.add(planetPlan);
        buildLinkPlan(planetPlan.getParentPlanet(), planetPlan, true);
        gameController.questController.addQuest(new QuestBuildPlanet(gameController, planetPlan));

        return planetPlan;
    }


    public void onBuildPlanetClick() {
        SoundManagerYio.playSound(SoundManagerYio.build);
        buildPlanet(gameController.convertedTouchPoint, gameController.buildType, selectedPlanet);
    }


    /**
     * Obstacle planets are registered in several map sectors and need their own removal. The
     * planet is removed from both lists because the caller need not know which one holds it. The
     * linked state is recomputed only if notifyMap is set.
     */
    public void removePlanetFromArrays(Planet planet, boolean notifyMap) {
        if (planet instanceof ObstaclePlanet) {
            ((ObstaclePlanet) planet).removeFromManyPosMapSectors();
        } else {
            posMapPlanets.removeObject(planet);
        }
        Yio.removeByIterator(playerPlanets, planet);
        Yio.removeByIterator(otherPlanets, planet);

        if (notifyMap) {
            graphChecker.updateLinkedState();
        }
    }


    /**
     * Inserts the link at the front and recomputes which planets count as linked.
     */
    public void addLink(Link link) {
        ListIterator<Link> iterator = links.listIterator();
        iterator.add(link);
        graphChecker.updateLinkedState();
    }


    /**
     * Besides dropping the plan from its map and list, it removes the first link plan attached to
     * the plan, which is the dependent one made by buildPlanet.
     */
    public void removePlanetPlan(PlanetPlan planetPlan) {
        posMapPlans.removeObject(planetPlan);
        Yio.removeByIterator(planetPlans, planetPlan);

        if (planetPlan.isLinked()) {
            Yio.removeByIterator(linkPlans, planetPlan.adjoinedLinks.get(0));
        }
    }


    /**
     * Fuel is handed out before graphChecker.onLoadingEnd runs.
     */
    public void onEndCreation() {
        giveStartingFuelAdvantage();
        graphChecker.onLoadingEnd();
    }


    /**
     * Only power stations whose fuel is exactly 0 or 30 are set to 150; any other fuel amount is
     * left as loaded.
     */
    private void giveStartingFuelAdvantage() {
        for (Planet planet : playerPlanets) {
            if (!(planet instanceof PowerStation)) continue;
            if (((PowerStation) planet).fuel != 0 && ((PowerStation) planet).fuel != 30) continue;
            ((PowerStation) planet).setFuel(150);
        }
    }


    public void checkToDeselectDeadPlanet(Planet deadPlanet) {
        if (selectedPlanet != deadPlanet) return;
        gameController.deselect();
    }


    /**
     * After a deletion, i is reset to the list size, and the loop's decrement then restarts the
     * scan from the new last index. For example, with 3 plans where index 2 is flagged, the list
     * shrinks to 2 and the scan resumes at index 1. A selected plan goes through
     * deleteSelectedPlanet so that the selection is cleared as well.
     */
    public void checkToDeletePlanetPlans() {
        for (int i = planetPlans.size() - 1; i >= 0; i--) {
            PlanetPlan planetPlan = planetPlans.get(i);
            if (planetPlan.isGonnaBeDeleted()) {
                if (selectedPlanet == planetPlan) {
                    deleteSelectedPlanet();
                } else {
                    deletePlanetManager.deletePlanetPlan(planetPlan);
                }
                i = planetPlans.size();
            }
        }
    }


    /**
     * Flags every plan that is not ready to build, for checkToDeletePlanetPlans to act on.
     */
    public void updateAllPlanetPlansGonnaBeDeletedStatus() {
        for (PlanetPlan planetPlan : planetPlans) {
            planetPlan.setGonnaBeDeleted(!planetPlan.readyToBuild);
        }
    }


    /**
     * Needs a non-null selection, since canLinkPlanets calls methods on it; it also rejects the
     * target if a type 1 link plan already exists between the two planets.
     */
    public boolean canBuildLinkToThisPlanet(Planet planetToBuild) {
        return canLinkPlanets(selectedPlanet, planetToBuild) && findLinkPlan(selectedPlanet, planetToBuild, 1) == null;
    }


    /**
     * Every test runs, and any failing one makes the result false. The second planet must be a
     * player planet or a plan, must accept links unless it is already linked to the first or the
     * game mode is 3, and must be closer than Link.BUILD_DISTANCE.
     */
    public boolean canLinkPlanets(Planet first, Planet second) {
        if (first.isNot(0)) {
            Planet temp = first;
            first = second;
            second = temp;
        }
        // if either planet is a platform, it is now the first one
        boolean result = true;
        if (first == second) result = false;
        if (isAlreadyLinked(first, second)) result = false;
        if (!playerPlanets.contains(second) && !planetPlans.contains(second)) result = false;
        if (!second.canBeConnectedWithLink() && !second.isLinkedTo(first) && gameController.gameMode != 3)
            result = false;
        if (first.distanceTo(second) >= Link.BUILD_DISTANCE) result = false;

        return result;
    }


    /**
     * Counts as linked only if the existing link's type is at least the current build type. A type
     * 0 link with build type 1 therefore returns false, which lets the link be upgraded.
     */
    private boolean isAlreadyLinked(Planet first, Planet second) {
        boolean result = false;
        if (first.isLinkedTo(second)) {
            Link link = getLink(links, first, second);
            if (link != null && link.getType() >= gameController.buildType) result = true;
        }
        return result;
    }


    public void onPlanetChangedActiveState(Planet planet) {
        buildAreaManager.onPlanetChangedActiveState(planet);
    }


    private boolean hasLinkedPlanets() {
        for (Planet planet : playerPlanets) {
            if (planet.isLinked()) return true;
        }
        return false;
    }


    /**
     * Expects at least one link, since nextInt rejects a bound of zero.
     */
    public Link getRandomLink() {
        int index = YioGdxGame.random.nextInt(links.size());
        return links.get(index);
    }


    /**
     * The hasLinkedPlanets guard ensures the random retry loop has at least one planet it can stop
     * on.
     */
    public Planet getRandomLinkedPlanet() {
        if (!hasLinkedPlanets()) return null;

        while (true) {
            Planet planet = getRandomPlayerPlanet();
            if (!planet.isLinked()) continue;

            return planet;
        }
    }


    /**
     * The guard checks the same two conditions as the loop, linked and walkable, so the loop has
     * something to find.
     */
    public Planet getRandomWalkablePlanet() {
        if (!hasWalkablePlanets()) return null;

        while (true) {
            Planet planet = getRandomPlayerPlanet();
            if (!planet.isLinked()) continue;
            if (!planet.isWalkable()) continue;

            return planet;
        }
    }


    public boolean containsLink(Planet a, Planet b, int type) {
        for (Link link : links) {
            if (link.equals(a, b, type)) return true;
        }
        return false;
    }


    public boolean isMineralAvailableOnPlayerBase(int mineralType) {
        for (Planet planet : playerPlanets) {
            if (planet.containsMineral(mineralType)) return true;
        }
        return false;
    }


    private boolean hasWalkablePlanets() {
        for (Planet planet : playerPlanets) {
            if (planet.isLinked() && planet.isWalkable()) return true;
        }
        return false;
    }


    public void onAddStoredMineral(Planet planet, Mineral mineral) {

    }


    /**
     * Player planets count only while alive, whereas planets in otherPlanets count regardless of
     * their alive state.
     */
    public int countPlanets(int planetType) {
        int n = 0;
        for (Planet planet : playerPlanets) {
            if (planet.isNot(planetType)) continue;
            if (!planet.isAlive()) continue;
            n++;
        }

        for (Planet planet : otherPlanets) {
            if (planet.isNot(planetType)) continue;
            n++;
        }
        return n;
    }


    public int numberOfLinkedPlanets() {
        int n = 0;
        for (Planet planet : playerPlanets) {
            if (!planet.isAlive()) continue;
            if (!planet.isLinked()) continue;
            n++;
        }
        return n;
    }


    /**
     * A link is too long only if its length exceeds the max build distance of both endpoint types.
     * After that, enemy planets must be far enough from obstacles, and the graph is then validated
     * from the first type 0 planet. With no type 0 planet, the level is invalid.
     */
    public boolean isLevelValid() {
        for (Planet planet : playerPlanets) {
            for (Link link : planet.adjoinedLinks) {
                Planet anotherPlanet = link.getOpposite(planet);
                double distance = anotherPlanet.distanceTo(planet);
                if (distance > gameController.sampleManager.getSample(planet.getType()).maxBuildDistance) {
                    if (distance > gameController.sampleManager.getSample(anotherPlanet.getType()).maxBuildDistance) {
                        System.out.println("distance between planets is too big: " + planet + " and " + anotherPlanet);
                        return false;
                    }
                }
            }
        }

        EnemyBaseManager baseManager = gameController.enemiesManager.enemyBaseManager;

        if (!baseManager.areAllEnemyPlanetsFarEnoughFromObstacles()) {
            return false;
        }


        Planet platform = null;
        for (Planet planet : playerPlanets) {
            if (planet.getType() == 0) {
                platform = planet;
                break;
            }
        }

        if (platform != null) {
            return (GraphValidator.getInstance().isGraphValid(gameController, platform));
        }

        return false;
    }


    public boolean hasPlanet(int type) {
        for (Planet planet : playerPlanets) {
            if (planet.getType() == type) return true;
        }
        return false;
    }


    public boolean hasPalace() {
        return hasPlanet(13);
    }


    /**
     * Returns null for an empty list; otherwise a uniformly random player planet.
     */
    public Planet getRandomPlayerPlanet() {
        if (playerPlanets.size() == 0) return null;
        return playerPlanets.get(YioGdxGame.random.nextInt(playerPlanets.size()));
    }
}
