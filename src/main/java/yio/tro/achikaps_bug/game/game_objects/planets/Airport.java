/*
 * A requester planet that turns delivered minerals of RELOAD_MINERAL_TYPE into up to MAX_AMMO
 * charges. A charge is spent with decreaseAmmo, and both spending and storing a mineral try one
 * reload, which burns a reserved mineral. Four decoration particles rotate around the planet, and
 * the first currentAmmo of them are pushed out to show the charges. Ammo is saved and loaded with
 * the planet. The info plate is hidden after the attack button and shown again on the next click.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.info_plates.InfoPlate;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeAirport;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class Airport extends RequesterPlanet{

    public static final int MAX_AMMO = 4;
    public static final int RELOAD_MINERAL_TYPE = 10;
    /**
     * Quantity of reload minerals this planet keeps requesting.
     */
    public static final int REQ_QUANTITY = 3;
    public static final int AIRPORT_MINERALS_LIMIT = 6;
    int currentAmmo;
    boolean infoPlateHidden;


    public Airport(GameController gameController, int requestNumber) {
        super(gameController, requestNumber);
        currentAmmo = 0;
        infoPlateHidden = false;
        // Overrides the requester's storage limit with this planet's own cap.
        mineralsLimit = AIRPORT_MINERALS_LIMIT;
        setRecipePlate(GameRules.airportAmmoRecipe, -1);
    }


    @Override
    protected void initRequestsAndTypes() {
        requestTypes[0] = RELOAD_MINERAL_TYPE;
        setRequest(0, REQ_QUANTITY);
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        int n = 4;
        // Four particles spaced by 2π/4 starting at π/4, giving angles of 45°, 135°, 225° and
        // 315°. Each starts at distance 0 (hidden) until updateParticles shows it.
        double startAngle = Math.PI / 4;
        double dAngle = 2 * Math.PI / n;
        for (int i = 0; i < n; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, startAngle);
            particle.setRadius(0.007 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, particle);
            startAngle += dAngle;
        }
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public int getCarryPriority() {
        return 6;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    protected void initType() {
        type = 24;
    }


    @Override
    protected void moveParticles() {
        // The planet's angle and every particle's polar angle turn by the same step, scaled by
        // game speed.
        angle -= 0.005 * getGameSpeed();
        for (DecorationParticle particle : particles) {
            PointYio polarPosition = particle.polarPosition;
            polarPosition.y -= 0.005 * getGameSpeed();
            particle.move();
        }
    }


    public void decreaseAmmo() {
        // After a charge is spent, one reload is tried at once, then the particles are updated to
        // the new count.
        currentAmmo--;
        checkToReload();
        updateParticles();
    }


    private void checkToReload() {
        // Reloads at most one charge per call, and only below MAX_AMMO with a reserved mineral of
        // the reload type available.
        if (!needsToReload()) return;
        if (!hasEnoughToReload()) return;

        // The same lookup that hasEnoughToReload tested for non-null is repeated, and the mineral
        // found is burned for one charge.
        Mineral reservedMineral = getReservedMineral(RELOAD_MINERAL_TYPE, this);
        burnMineral(reservedMineral);
        currentAmmo++;
        startSlowEffect();
    }


    @Override
    public String getTitleForTopLabel() {
        return getName() + " (" + currentAmmo + "/" + MAX_AMMO + ")";
    }


    public int getCurrentAmmo() {
        return currentAmmo;
    }


    private boolean hasEnoughToReload() {
        return getReservedMineral(RELOAD_MINERAL_TYPE, this) != null;
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        // Only a mineral that the requester actually accepted can trigger a reload.
        if (!super.addStoredMineral(mineral)) return false;
        checkToReload();
        updateParticles();
        return true;
    }


    @Override
    protected void initRadius() {
        super.initRadius();
        // Particles are refreshed once the radius is known, since the visible distance is 1.07
        // times the radius.
        updateParticles();
    }


    private float getParticleDistanceFromCenter() {
        return radius * 1.07f;
    }


    private boolean needsToReload() {
        return currentAmmo < MAX_AMMO;
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        infoPlateHidden = false;
    }


    @Override
    public InfoPlate getInfoPlate() {
        // Returning null suppresses the plate until onClicked clears the flag.
        if (infoPlateHidden) return null;
        return super.getInfoPlate();
    }


    public void onAttackButtonPressed() {
        infoPlateHidden = true;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderAirportDecoration;
    }


    public boolean hasAmmo() {
        return currentAmmo > 0;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("current_ammo", currentAmmo);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);
        currentAmmo = node.getChild("current_ammo").getIntValue();
        // A saved value above MAX_AMMO is clamped so that needsToReload and the particle display
        // stay within range.
        if (currentAmmo > MAX_AMMO) {
            currentAmmo = MAX_AMMO;
        }
        // Loading changes currentAmmo without going through decreaseAmmo, so the particles must be
        // refreshed here.
        updateParticles();
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public String getNameKey() {
        return "airport";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_airport";
    }


    private void updateParticles() {
        for (int i = 0; i < particles.size(); i++) {
            DecorationParticle particle = particles.get(i);
            // Particles with index below currentAmmo are shown: with 2 charges, particles 0 and 1
            // are out and 2 and 3 are hidden.
            if (i < currentAmmo) {
                showParticle(particle);
            } else {
                hideParticle(particle);
            }
        }
    }


    private void showParticle(DecorationParticle particle) {
        // A particle already shown keeps its distance, so repeated updates leave it where it is.
        if (particle.polarPosition.x > 0) return;
        particle.polarPosition.x = getParticleDistanceFromCenter();
    }


    private void hideParticle(DecorationParticle particle) {
        if (particle.polarPosition.x == 0) return;
        particle.polarPosition.x = 0;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeAirport();
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.04f * GraphicsYio.width;
    }
}
