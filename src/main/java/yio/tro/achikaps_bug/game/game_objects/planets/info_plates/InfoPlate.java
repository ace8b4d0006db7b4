/*
 * Base for the small plates drawn above a planet. Subclasses set position in initPosition and
 * advance appearFactor in move. The shared helpers then derive viewPosition, the animated
 * on-screen rectangle, from position and place the square pedestal under it, so updateViewPosition
 * must run before updatePedestalPosition. isVisible checks viewPosition against the camera frame.
 */
package yio.tro.achikaps_bug.game.game_objects.planets.info_plates;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public abstract class InfoPlate {

    GameController gameController;
    Planet parentPlanet;
    protected boolean moved;
    FactorYio appearFactor;
    RectangleYio viewPosition;
    RectangleYio position;
    RectangleYio pedestalPosition;
    double verOffset;
    double pedestalSize;
    double innerOffset;
    /**
     * Only RecipePlate creates this; PalacePlate leaves it null.
     */
    RepeatYio<RecipePlate> repeatUpdate;


    public InfoPlate(Planet parentPlanet) {
        appearFactor = new FactorYio();
        position = new RectangleYio();
        pedestalPosition = new RectangleYio();
        gameController = parentPlanet.gameController;
        this.parentPlanet = parentPlanet;
        viewPosition = new RectangleYio();
    }


    public boolean isVisible() {
        // Rectangle overlap test; a plate exactly touching a frame edge still counts as visible.
        RectangleYio frame = gameController.cameraController.frame;
        if (viewPosition.x > frame.x + frame.width) return false;
        if (viewPosition.x + viewPosition.width < frame.x) return false;
        if (viewPosition.y > frame.y + frame.height) return false;
        if (viewPosition.y + viewPosition.height < frame.y) return false;
        return true;
    }


    public abstract void setProductionRecipe(ArrayList<Integer> recipe, int resultMineralType);


    public abstract void move();


    protected void updatePedestalPosition() {
        pedestalPosition.x = (float) (position.x + position.width / 2 - pedestalSize / 2);
        // The pedestal is centred on the plate and drops by the factor times half its size below
        // viewPosition.y, so at full appearance half of it lies under the plate.
        pedestalPosition.y = (float) (viewPosition.y - appearFactor.get() * pedestalSize / 2);
        pedestalPosition.width = (float) pedestalSize;
        pedestalPosition.height = (float) pedestalSize;
    }


    protected void updateViewPosition() {
        viewPosition.x = position.x;
        // Height scales with the factor while the bottom rises from half a height below position.y
        // to position.y; e.g. height 20 at factor 0.5 gives y = position.y - 5 and height 10.
        viewPosition.y = (float) (position.y - (1 - appearFactor.get()) * 0.5 * position.height);
        viewPosition.width = position.width;
        viewPosition.height = appearFactor.get() * position.height;
    }


    public abstract void appear();


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    public RectangleYio getPedestalPosition() {
        return pedestalPosition;
    }


    protected abstract void initPosition();


    public abstract void setOwnerFilter(GameObject owner);


    public abstract void setResourcePlanet(Planet resourcePlanet);


    public abstract void updateByResourcePlanet();
}
