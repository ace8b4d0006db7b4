/*
 * A palace that collects a recurring tax: when a countdown ends, checkForSacrifice burns a
 * reserved type 5 mineral or, lacking one, kills a random unit, and each tax shortens the next
 * interval down to a minimum. It requests only type 5 minerals and marks each arriving one as its
 * own. On arrival or removal it may burn the remaining goal amount at once, provided every other
 * goal is complete. Two rings of particles turn in opposite directions at a speed tied to the
 * fraction of the countdown left. Deactivating releases the minerals it owns; the tax number,
 * countdown and demand flag are saved and restored.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.OneTimeInfo;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.info_plates.PalacePlate;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipePalacePlanet;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class PalacePlanet extends RequesterPlanet {

    public static final double DEFAULT_ANGLE_SPEED = 0.01;
    RepeatYio<PalacePlanet> repeatCheckForSacrifice;
    /**
     * taxNumber counts finished sacrifice checks and shortens each next interval; startingCount
     * holds the interval last computed by getStartingCount.
     */
    int taxNumber = 0, startingCount;
    double currentAngleSpeed = DEFAULT_ANGLE_SPEED;
    RepeatYio<PalacePlanet> repeatUpdateSpeed;
    /**
     * While true, checkToDeactivate never stops the palace, even after the type 5 sacrifice goal
     * is met.
     */
    boolean alwaysDemandGum = true;

    public PalacePlanet(GameController gameController, int id) {
        super(gameController, id);

        infoPlate = new PalacePlate(this);
        createRepeatCheckForSacrifice();

        // Ring speed is recomputed on its own repeat rather than every step.
        repeatUpdateSpeed = new RepeatYio<PalacePlanet>(this, 60) {
            @Override
            public void performAction() {
                parent.updateAngleSpeed();
            }
        };
    }


    public void createRepeatCheckForSacrifice() {
        // Each call to getStartingCount also refreshes startingCount; both calls here give the
        // same value, since taxNumber has not changed between them.
        repeatCheckForSacrifice = new RepeatYio<PalacePlanet>(this, getStartingCount(), getStartingCount()) {
            @Override
            public void performAction() {
                parent.checkForSacrifice();
            }
        };
    }


    @Override
    protected void initRequestsAndTypes() {
        requestTypes[0] = 5;
        // Only type 5 is requested, up to the mineral limit.
        setRequest(0, mineralsLimit);
    }


    @Override
    protected boolean isRequestCheckLimitReached() {
        // Allows as many pending request checks as the palace can store minerals.
        return requestChecks.size() >= mineralsLimit;
    }


    @Override
    public int getCarryPriority() {
        return 10;
    }


    public Mineral getSacrificeMineral() {
        // May return null, which checkForSacrifice treats as an unpaid tax.
        return getReservedMineral(5, this);
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // Between 9 and 11 particles spaced evenly around a random start; with 10 they are 2π/10
        // apart.
        int num = YioGdxGame.random.nextInt(3) + 9;
        double angle = Yio.getRandomAngle();
        double da = 2 * Math.PI / num;

        for (int i = 0; i < num; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, angle);
            particle.setRadius(0.01 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, particle);

            angle += da;
        }
    }


    @Override
    public void move() {
        super.move();

        if (active) {
            // In game mode 3 the countdown and ring speed stay frozen; in any other mode both
            // advance while active.
            if (gameController.gameMode != 3) {
                repeatCheckForSacrifice.move();
                repeatUpdateSpeed.move();
            }
        }
    }


    @Override
    protected void moveParticles() {
        if (!active) return;

        for (int i = 0; i < particles.size(); i++) {
            DecorationParticle particle = particles.get(i);

            // Even-indexed particles turn forward and odd ones backward, giving two
            // counter-rotating rings whose radii initRadius sets.
            if (i % 2 == 0) {
                particle.polarPosition.y += currentAngleSpeed;
            } else {
                particle.polarPosition.y -= currentAngleSpeed;
            }

            particle.move();
        }
    }


    private void updateAngleSpeed() {
        // The speed follows the fraction of the countdown left, so the rings slow as a sacrifice
        // nears. Example: 300 left of 600 gives 0.005. The ratio can exceed 1 when the countdown
        // is set above startingCount, e.g. to 9001.
        currentAngleSpeed = DEFAULT_ANGLE_SPEED * ((double) repeatCheckForSacrifice.getCountDown() / startingCount);
        if (currentAngleSpeed > 1) currentAngleSpeed = 1;
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        // Even indices sit at 1.2 radius and odd ones at 1.3, matching the direction split in
        // moveParticles.
        for (int i = 0; i < particles.size(); i++) {
            DecorationParticle particle = particles.get(i);

            if (i % 2 == 0) {
                particle.polarPosition.x = 1.2f * radius;
            } else {
                particle.polarPosition.x = 1.3f * radius;
            }
        }
    }


    @Override
    protected void initType() {
        type = 13;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public void onBuilt() {
        // Unit limit and drones are recomputed once the palace exists.
        gameController.unitsManager.updateUnitsLimit();
        gameController.cargoDronesManager.onPalaceBuilt();
    }


    @Override
    public void onDeath() {
        super.onDeath();

        // The same limits are recomputed after removal.
        gameController.unitsManager.updateUnitsLimit();
        gameController.cargoDronesManager.updateMaxDronesQuantity();
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        boolean result = super.addStoredMineral(mineral);
        if (!result) return false;

        // Minerals of other types are stored with no further handling.
        if (mineral.getType() != 5) return true;

        // A type 5 arrival is claimed for this palace, then may finish the goal early.
        if (mineral.getOwner() != this) {
            mineral.setOwner(this);
        }

        checkToFinishGoalFaster();

        return true;
    }


    private void checkToFinishGoalFaster() {
        // only when every other goal is already complete
        for (AbstractGoal abstractGoal : gameController.scenario.getGoals()) {
            // The type 5 sacrifice goal itself is skipped; any other incomplete goal cancels the
            // early finish.
            if (detectGoalSacrificeChewingGum(abstractGoal)) continue;

            if (!abstractGoal.isComplete()) return;
        }

        GoalSacrificeMinerals catchGoal = null;
        for (AbstractGoal abstractGoal : gameController.scenario.getGoals()) {
            if (detectGoalSacrificeChewingGum(abstractGoal)) {
                catchGoal = (GoalSacrificeMinerals) abstractGoal;
                break;
            }
        }

        if (catchGoal == null) return;

        // Example: a target of 10 with 7 already sacrificed leaves 3; with 4 type 5 minerals
        // stored, 3 are burned at once, and with 2 stored nothing happens.
        int howManyGumsLeftToSacrifice = catchGoal.getTargetQuantity() - catchGoal.getCurrentSacrificeCount();

        int howMuchGumHere = 0;
        // Every stored type 5 mineral counts, owned or not.
        for (Mineral storedMineral : storedMinerals) {
            if (storedMineral.getType() == 5) {
                howMuchGumHere++;
            }
        }

        if (howMuchGumHere < howManyGumsLeftToSacrifice) return;

        forceEndingGoal(howManyGumsLeftToSacrifice);
    }


    private boolean detectGoalSacrificeChewingGum(AbstractGoal abstractGoal) {
        if (!(abstractGoal instanceof GoalSacrificeMinerals)) return false;

        GoalSacrificeMinerals goal = (GoalSacrificeMinerals) abstractGoal;
        if (goal.getSacrificeMineralType() != 5) return false;

        return true;
    }


    private void forceEndingGoal(int howManyToEat) {
        // Each burned mineral is reported with the same event as a regular sacrifice in
        // checkForSacrifice.
        for (int i = 0; i < howManyToEat; i++) {
            Mineral chewingGum = getSacrificeMineral();
            burnMineral(chewingGum);
            gameController.scenario.notifyAboutEvent(1, chewingGum);
        }

        // The palace then stops, releases the minerals it owns and pushes the countdown far beyond
        // a normal interval.
        setActive(false);

        for (Mineral storedMineral : storedMinerals) {
            if (storedMineral.isOwned(this)) {
                storedMineral.resetOwner();
            }
        }

        startSlowEffect();
        repeatCheckForSacrifice.setCountDown(9001);
    }


    @Override
    public boolean removeStoredMineral(Mineral mineral) {
        boolean result = super.removeStoredMineral(mineral);
        if (!result) return false;

        // Removal runs the same early-finish check as arrival.
        checkToFinishGoalFaster();

        return true;
    }


    public void checkForSacrifice() {
        // A stored type 5 mineral pays the tax; without one, a random unit from the units manager
        // is killed and a one-time hint may be queued.
        Mineral chewingGum = getSacrificeMineral();

        if (chewingGum != null) {
            burnMineral(chewingGum);
            gameController.scenario.notifyAboutEvent(1, chewingGum);
            checkToDeactivate();
        } else {
            Unit unit = gameController.unitsManager.getRandomUnit();
            if (unit != null) {
                unit.kill();
            }
            checkToTellAboutCarryWorkgroup();
        }

        startSlowEffect();
        // taxNumber rises before the countdown is reset, so getStartingCount already computes the
        // next, shorter interval.
        taxNumber++;
        repeatCheckForSacrifice.setCountDown(getStartingCount());
    }


    private void checkToDeactivate() {
        if (alwaysKeepEating()) return;

        GoalSacrificeMinerals catchGoal = null;
        for (AbstractGoal abstractGoal : gameController.scenario.getGoals()) {
            if (detectGoalSacrificeChewingGum(abstractGoal)) {
                catchGoal = (GoalSacrificeMinerals) abstractGoal;
                break;
            }
        }

        if (catchGoal == null) return;

        // Completion is checked again right after the burn, so the final sacrifice can stop the
        // palace in the same call.
        catchGoal.checkCompletion();
        if (!catchGoal.isComplete()) return;

        // Once stopped, the palace resets its ownership on each stored mineral it owns.
        setActive(false);

        for (Mineral storedMineral : storedMinerals) {
            if (storedMineral.isOwned(this)) {
                storedMineral.resetOwner();
            }
        }
    }


    private boolean alwaysKeepEating() {
        // The flag decides first; otherwise a big enough enemy base lets the palace stop, and only
        // difficulty 2 keeps it demanding.
        if (alwaysDemandGum) return true;
        if (gameController.enemiesManager.enemyBaseManager.isBaseBigEnough()) return false;
        if (GameRules.difficulty != 2) return false;

        return true;
    }


    private void checkToTellAboutCarryWorkgroup() {
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();

        // The hint appears at most once: the flag is cleared and saved before the script is
        // queued. It needs a free type 5 mineral on another player planet, no living unit in the
        // carry workgroup and no drones.
        if (!oneTimeInfo.aboutPalaceAndCarryWorkgroup) return;
        if (!isChewingGumLyingSomewhereElse()) return;
        if (!noUnitsInCarryWorkgroup()) return;
        if (!noDronesOnLevel()) return;

        oneTimeInfo.aboutPalaceAndCarryWorkgroup = false;
        oneTimeInfo.save();

        SaShowMessage action = new SaShowMessage("one_time_palace_carry");
        RcImmediately condition = new RcImmediately(gameController.scenario);
        ScriptYio scriptYio = new ScriptYio(action, condition);
        gameController.scenario.addScript(scriptYio);
    }


    private boolean noDronesOnLevel() {
        return gameController.cargoDronesManager.drones.size() == 0;
    }


    private boolean noUnitsInCarryWorkgroup() {
        for (Unit unit : gameController.unitsManager.units) {
            // Dead units still in the list are ignored.
            if (!unit.isAlive()) continue;
            if (unit.getWorkgroup() != Workgroup.workgroupCarry) continue;

            return false;
        }

        return true;
    }


    private boolean isChewingGumLyingSomewhereElse() {
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (playerPlanet == this) continue;

            Mineral freeMineral = playerPlanet.getFreeMineral(5);
            if (freeMineral != null) return true;
        }

        return false;
    }


    private int getStartingCount() {
        int count;

        // The first tax uses its own count; later ones shrink linearly and are clamped. For
        // example, with a max of 600, a delta of 50 and a min of 200, tax 2 gives 500, and tax 10
        // gives 100, clamped to 200.
        if (taxNumber == 0) {
            count = GameRules.palaceFirstCount;
        } else {
            count = GameRules.palaceMaxDelay - GameRules.palaceDelta * taxNumber;
            if (count < GameRules.palaceMinDelay) count = GameRules.palaceMinDelay;
        }

        // updateAngleSpeed divides by this stored value.
        startingCount = count;
        return count;
    }


    @Override
    public String getNameKey() {
        return "palace";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_palace";
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderPalaceDecoration;
    }


    public int getCurrentCountDown() {
        return repeatCheckForSacrifice.getCountDown();
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public boolean canBeConnectedWithLink() {
        return true;
    }


    @Override
    public boolean acceptsMineral(int mineralType) {
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        super.saveTo(parent);

        parent.addChild("tax_number", taxNumber);
        // The live countdown is saved, so a loaded game resumes mid-interval.
        parent.addChild("sacrifice_count_down", repeatCheckForSacrifice.getCountDown());
        parent.addChild("demand_gum", alwaysDemandGum);
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {
        super.loadFrom(parent);

        taxNumber = parent.getChild("tax_number").getIntValue();
        // The constructor set startingCount for tax 0 (the first count, often 0); the loaded tax
        // needs its own, or updateAngleSpeed divides by the wrong interval.
        getStartingCount();
        repeatCheckForSacrifice.setCountDown(parent.getChild("sacrifice_count_down").getIntValue());
        alwaysDemandGum = parent.getChild("demand_gum").getBooleanValue();
    }


    @Override
    public boolean hasAngle() {
        return false;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.15f;
    }


    @Override
    public void showPlanetInConsole() {
        super.showPlanetInConsole();

        System.out.println("* alwaysDemandGum = " + alwaysDemandGum);
    }


    @Override
    public float getDefaultRadius() {
        return 0.05f * GraphicsYio.width;
    }


    public void setAlwaysDemandGum(boolean alwaysDemandGum) {
        this.alwaysDemandGum = alwaysDemandGum;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipePalacePlanet();
    }

}
