/*
 * Mines minerals out of deposit planets within `REACH_RADIUS` of the mine. When built, a
 * `PosMapLooper` scans the nearby position-map sectors and collects deposits within reach. The
 * mine links to each collected deposit and reports it to the scenario. Each work signal while
 * active takes one unit of resource from every deposit that still has some, as long as storage has
 * room, and produces that deposit's mineral type, doubled by the metal upgrade. Decoration
 * combines pump particles pulsing on the rim with particles that travel from a random non-empty
 * deposit into the mine.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeMinePlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;

public class MinePlanet extends WorkablePlanet {


    /**
     * Evaluated once, when the class is initialized, from `GraphicsYio.width` as it stands at that
     * moment.
     */
    public static final float REACH_RADIUS = 0.15f * GraphicsYio.width;
    /**
     * Filled only in `onBuilt`, which clears it first, so it stays empty until the mine is built.
     */
    ArrayList<DepositPlanet> depositPlanets;
    RepeatYio<MinePlanet> repeatLaunchParticle;
    ArrayList<DecorationParticle> pumpParticles;
    PosMapLooper posMapLooper;


    public MinePlanet(GameController gameController) {
        super(gameController);
        depositPlanets = new ArrayList<>();
        // Number of sectors to scan on each side: the reach in sectors, rounded down, plus one.
        // For example, a reach of 0.15 width with 0.1-width sectors gives 1 + 1 = 2.
        int offset = (int) (REACH_RADIUS / gameController.planetsManager.posMapPlanets.sectorSize) + 1;
        posMapLooper = new PosMapLooper<MinePlanet>(this, offset) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                // Every batch of objects from a scanned sector goes through the type and distance
                // filter in `tryToAddToDepositPlanets`.
                parent.tryToAddToDepositPlanets(posMapObjects);
            }
        };
        initRepeats();
    }


    private void initRepeats() {
        repeatLaunchParticle = new RepeatYio<MinePlanet>(this, 100) {
            @Override
            public void performAction() {
                parent.launchParticle();
            }
        };
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        pumpParticles = new ArrayList<>();
        // Between 3 and 5 pumps, inclusive.
        int num = YioGdxGame.random.nextInt(3) + 3;

        DecorationParticle pump;
        for (int i = 0; i < num; i++) {
            pump = new DecorationParticle(this);
            // A random starting factor and a random first direction put the pumps out of phase
            // with each other.
            pump.factorYio.setValues(YioGdxGame.random.nextDouble(), 0);
            if (YioGdxGame.random.nextBoolean()) {
                pump.factorYio.appear(0, 0.2);
            } else {
                pump.factorYio.destroy(0, 0.2);
            }
            Yio.addByIterator(pumpParticles, pump);
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        double angle = Yio.getRandomAngle();
        // Pumps are spaced evenly around the circle from a random start; with 4 pumps, `da` is a
        // quarter turn. Each sits half its own radius outside the rim.
        double da = 2 * Math.PI / pumpParticles.size();
        for (DecorationParticle pump : pumpParticles) {
            pump.setRadius(0.30 * radius);
            pump.polarPosition.set(radius + 0.5 * pump.radius, angle);
            angle += da;
        }
    }


    public ArrayList<DecorationParticle> getPumpParticles() {
        return pumpParticles;
    }


    @Override
    protected void initType() {
        type = 3;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    /**
     * One signal can draw from several deposits. Room is checked again before each deposit, so
     * extraction stops once storage is full, and each production starts the slow effect.
     */
    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;

        for (DepositPlanet depositPlanet : depositPlanets) {
            if (depositPlanet.getResource() > 0 && canFitMoreMinerals()) {
                depositPlanet.decreaseResource();
                produce(depositPlanet);
                startSlowEffect();
            }
        }
    }


    private void produce(DepositPlanet depositPlanet) {
        MineralFactory.createMineral(gameController, depositPlanet.getResourceMineralType(), this);

        if (gameController.upgradesManager.uMetal) { // double product
            MineralFactory.createMineral(gameController, depositPlanet.getResourceMineralType(), this);
        }
    }


    @Override
    public boolean canBeConnectedWithLink() {
        // Returns true only while the mine has zero or one adjoined link.
        return adjoinedLinks.size() <= 1;
    }


    @Override
    public void move() {
        super.move();
    }


    @Override
    protected void moveParticles() {
        repeatLaunchParticle.move();

        for (DecorationParticle particle : particles) {
            // Mine particles start with factor 1 at the deposit's distance and fall toward 0, so
            // they slide inward along the fixed angle to the mine's centre. Their size stays
            // constant.
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
            particle.move();
            particle.viewRadius = particle.radius;
        }

        for (DecorationParticle pump : pumpParticles) {
            pump.move();
            // Pumps bounce between the ends. On reaching 1 while rising, they are reset and sent
            // down; on reaching 0 while falling, they are sent back up. The speed of each leg is
            // scaled by game speed.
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


    private void launchParticle() {
        DecorationParticle particle = getNextParticle();
        // The particle is fetched before the deposit check, so when no deposit has resource, the
        // fetched particle is left as it was.
        Planet deposit = getRandomWorkingDeposit();
        if (deposit == null) return;
        particle.maxDistance = (float) distanceTo(deposit);
        particle.polarPosition.set(particle.maxDistance, angleTo(deposit));
        particle.factorYio.setValues(1, 0);
        particle.factorYio.destroy(0, 0.1);
    }


    /**
     * The `isConnectedToWorkingDeposit` guard means at least one deposit has resource, so the
     * random retry loop terminates. With one non-empty deposit out of four, it takes four picks on
     * average.
     */
    private Planet getRandomWorkingDeposit() {
        if (!isConnectedToWorkingDeposit()) return null;

        DepositPlanet result = null;
        while (result == null || result.getResource() == 0) {
            result = depositPlanets.get(YioGdxGame.random.nextInt(depositPlanets.size()));
        }
        return result;
    }


    public boolean isConnectedToWorkingDeposit() {
        for (DepositPlanet depositPlanet : depositPlanets) {
            if (depositPlanet.getResource() > 0) return true;
        }
        return false;
    }


    /**
     * A particle counts as free once its factor has fallen to 0 or below, meaning it has finished
     * its inward trip.
     */
    private DecorationParticle getNextParticle() {
        for (DecorationParticle particle : particles) {
            if (particle.factorYio.get() > 0) continue;

            return particle;
        }

        DecorationParticle particle = new DecorationParticle(this);
        particle.polarPosition.set(0, 0);
        particle.setRadius(0.004 * GraphicsYio.width);
        Yio.addByIterator(particles, particle);

        return particle;
    }


    @Override
    public void onBuilt() {
        super.onBuilt();
        PmSectorIndex sectorIndex = new PmSectorIndex();
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(position, sectorIndex);
        depositPlanets.clear();
        // This call fills `depositPlanets` through the looper's callback. The loop below then
        // links each found deposit and fires scenario event 9 once per deposit.
        posMapLooper.forNearbySectors(gameController.planetsManager.posMapPlanets, sectorIndex);
        for (DepositPlanet depositPlanet : depositPlanets) {
            depositPlanet.startEffect();
            Planet.linkPlanets(this, depositPlanet, Link.TYPE_NORMAL);
            gameController.scenario.notifyAboutEvent(9);
        }
    }


    @Override
    public void onDeath() {
        super.onDeath();
        gameController.scenario.notifyAboutEvent(16);
    }


    @Override
    public boolean hasWorkToDo() {
        // Requires room for output and a positive total resource across all reached deposits;
        // unlike the work-signal handler, it does not look at `active`.
        return canFitMoreMinerals() && getAvailableResource() > 0;
    }


    @Override
    public String getNameKey() {
        return "mine";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_mine";
    }


    /**
     * Keeps only `DepositPlanet` objects whose centre distance is within `REACH_RADIUS`; other
     * objects in the nearby sectors are skipped.
     */
    private void tryToAddToDepositPlanets(ArrayList<PosMapObjectYio> posMapObjects) {
        for (PosMapObjectYio posMapObject : posMapObjects) {
            if (!(posMapObject instanceof DepositPlanet)) {
                continue;
            }

            if (distanceTo((DepositPlanet) posMapObject) > REACH_RADIUS) continue;

            depositPlanets.add((DepositPlanet) posMapObject);
        }
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderMineDecoration;
    }


    public ArrayList<DepositPlanet> getDepositPlanets() {
        return depositPlanets;
    }


    /**
     * Sums the remaining resource over every reached deposit; this value drives `hasWorkToDo` and
     * the top label.
     */
    public int getAvailableResource() {
        int c = 0;
        for (DepositPlanet depositPlanet : depositPlanets) {
            c += depositPlanet.getResource();
        }
        return c;
    }


    @Override
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    protected int getMotivationalWorkMode() {
        return 0;
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean hasAngle() {
        return false;
    }


    @Override
    public String getTitleForTopLabel() {
        // Shows the mine's name followed by the total remaining resource in parentheses, for
        // example a trailing "(12)" when 12 units are left.
        return getName() + " (" + getAvailableResource() + ")";
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeMinePlanet();
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }
}
