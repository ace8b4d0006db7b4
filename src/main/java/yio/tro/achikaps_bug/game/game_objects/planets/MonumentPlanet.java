/*
 * Models a monument that is discovered after `DISCOVERY_COUNT` work signals. Each signal lights
 * one of eight ring particles. The last signal triggers an explosion effect, a coin sound and
 * scenario event 2, and deactivates the planet. On the next `move`, five units are created once.
 * The `discovered`, `currentCount` and `gaveReward` flags are saved and restored, so loading a
 * game neither repeats the reward nor loses the lit ring.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class MonumentPlanet extends WorkablePlanet {


    /**
     * Number of signals needed for discovery, and also the number of ring particles.
     */
    public final static int DISCOVERY_COUNT = 8;
    boolean discovered;
    int currentCount;
    boolean gaveReward;


    public MonumentPlanet(GameController gameController) {
        super(gameController);
        discovered = false;
        gaveReward = false;
        currentCount = 0;
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // Ring particles are placed 45 degrees apart from angle 0, all at distance 0, so they sit
        // hidden at the centre until tagged.
        int num = DISCOVERY_COUNT;
        double angle = 0;
        double da = Math.PI * 2 / num;
        for (int i = 0; i < num; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, angle);
            particle.setRadius(0.007 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, particle);
            angle += da;
        }
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (discovered) return;

        // Indexing from the end reaches the eight ring particles appended last in `initParticles`,
        // in reverse order. Count 0 tags the last particle; count 7 tags the one eight places from
        // the end.
        tagParticleAsDiscovered(particles.get(particles.size() - 1 - currentCount));

        currentCount++;
        // Reached on the eighth signal. After that, the early return above ignores further
        // signals.
        if (currentCount >= DISCOVERY_COUNT) {
            discovered = true;
            setReadyToDeactivate(true);
            gameController.planetsManager.makePlanetExplosion(this, 2);
            SoundManagerYio.playSound(SoundManagerYio.coin);
            gameController.scenario.notifyAboutEvent(2);
        }
    }


    private void tagParticleAsDiscovered(DecorationParticle particle) {
        particle.factorYio.setValues(0, 0);
        particle.factorYio.appear(3, 0.5);
    }


    private void tagAllParticlesDiscovered() {
        for (DecorationParticle particle : particles) {
            tagParticleAsDiscovered(particle);
        }
    }


    /**
     * Creates five units at this planet.
     */
    private void giveReward() {
        for (int i = 0; i < 5; i++) {
            UnitFactory.createUnit(gameController, this);
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        for (DecorationParticle particle : particles) {
            particle.maxDistance = 1.1f * radius;
        }
    }


    @Override
    public void move() {
        super.move();
        // The reward is handed out from `move` rather than from the signal handler. `gaveReward`
        // is persisted, so it fires once, even across a save and load.
        if (discovered && !gaveReward) {
            giveReward();
            gaveReward = true;
        }
    }


    @Override
    protected void moveParticles() {

        for (DecorationParticle particle : particles) {
            // All particles turn at a fixed 0.002 radians per call, not scaled by game speed.
            // Their distance is the factor times 1.1 radii, so lit particles rise to orbit just
            // outside the rim.
            particle.polarPosition.y -= 0.002;
            particle.move();
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
        }
    }


    @Override
    protected void initType() {
        type = 12;
    }


    @Override
    public boolean ignoredByEnemies() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    /**
     * Left empty, so the inherited build behaviour is not run for monuments.
     */
    @Override
    public void onBuilt() {

    }


    @Override
    public String getNameKey() {
        return "monument";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_monument";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 1;
    }


    @Override
    public Recipe getRecipe() {
        // A monument has no recipe and returns null.
        return null;
    }


    @Override
    public boolean hasWorkToDo() {
        return !discovered;
    }


    @Override
    public void onDeath() {
        super.onDeath();
        // Warns the player only if the monument was destroyed before being discovered.
        if (discovered) return;

        gameController.problemNotificationManager.notifyPlayerAboutProblem("problem_monument_destroyed");
    }


    @Override
    public void setActive(boolean active) {
        // Once discovered, attempts to reactivate are ignored, while deactivation still goes
        // through.
        if (active && discovered) return;
        super.setActive(active);
    }


    @Override
    public void saveTo(NodeYio<String, String> dataHost) {
        super.saveTo(dataHost);
        dataHost.addChild("discovered", discovered);
        dataHost.addChild("count", currentCount);
        dataHost.addChild("gave_reward", gaveReward);
    }


    @Override
    public void loadFrom(NodeYio<String, String> dataHost) {
        super.loadFrom(dataHost);
        // `setDiscovered` runs before the count and reward flag are restored; on a false-to-true
        // change it deactivates the planet.
        boolean discovered = dataHost.getChild("discovered").getBooleanValue();
        setDiscovered(discovered);
        setCurrentCount(dataHost.getChild("count").getIntValue());
        gaveReward = dataHost.getChild("gave_reward").getBooleanValue();
        checkToTagAsDiscoveredOnLoad(discovered);
    }


    private void checkToTagAsDiscoveredOnLoad(boolean discovered) {
        if (!discovered) return;

        tagAllParticlesDiscovered();

        // Runs the particle step 100 times so the lit ring already stands at its orbit after
        // loading, instead of growing out from the centre.
        int n = 100;
        for (int i = 0; i < n; i++) {
            moveParticles();
        }
    }


    @Override
    public boolean canBeConnectedWithLink() {
        return true;
    }


    public void setDiscovered(boolean discovered) {
        // Deactivates only on the change from undiscovered to discovered. It is called before the
        // field is set, so it passes the guard in `setActive`.
        if (!this.discovered && discovered) {
            setActive(false);
        }

        this.discovered = discovered;
    }


    public boolean isDiscovered() {
        return discovered;
    }


    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderFactoryDecoration;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0;
    }


    @Override
    public float getDefaultRadius() {
        return 0.04f * GraphicsYio.width;
    }
}
