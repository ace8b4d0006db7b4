/*
 * Defines a planet that cannot be deleted and holds a limit radius from zero up to twice the
 * screen width. In game mode 3, clicking it opens the limiter panel to edit that radius as a
 * percentage. The radius defaults to the maximum, is saved under "allow_limit" and restored on
 * load. The planet slowly spins from a random starting angle.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class Limiter extends Planet{

    /**
     * limitRadius uses the same units as maxRadius, which the constructor fixes at 2 * screen
     * width.
     */
    int limitRadius, maxRadius;


    public Limiter(GameController gameController) {
        super(gameController);
        maxRadius = (int) (2 * GraphicsYio.width);
        limitRadius = maxRadius;
    }


    @Override
    protected void initType() {
        type = 26;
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
        // Only picks a starting angle; moveParticles then turns it by 0.01 times game speed per
        // tick.
        angle = (float) Yio.getRandomAngle();
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();
        angle -= 0.01 * getGameSpeed();
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        if (gameController.gameMode == 3) {
            Scenes.limiterPanel.setLimiter(this);
            Scenes.limiterPanel.create();
        }
    }


    @Override
    public String getNameKey() {
        return "limiter";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_limiter";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 1f;
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }


    @Override
    public void saveTo(NodeYio<String, String> nodeBPO) {
        super.saveTo(nodeBPO);

        nodeBPO.addChild("allow_limit", limitRadius);
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodePO) {
        super.loadFrom(nodePO);

        // Restored as saved, without being bounded by maxRadius.
        limitRadius = nodePO.getChild("allow_limit").getIntValue();
    }


    public int getLimitRadius() {
        return limitRadius;
    }


    public void setLimitRadius(int limitRadius) {
        this.limitRadius = limitRadius;
    }


    public int getLimitPercent() {
        // Divides as float before the cast: a limitRadius equal to the screen width gives 100 *
        // width / (2 * width) = 50.
        return (int) (100f * limitRadius / maxRadius);
    }


    public void setLimitByPercent(int percent) {
        float dPercent = percent / 100f;
        // Truncates to whole units: 25 percent gives 0.25 * maxRadius = 0.5 * width, rounded down.
        setLimitRadius((int) (dPercent * maxRadius));
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.2f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.02f * GraphicsYio.width;
    }
}
