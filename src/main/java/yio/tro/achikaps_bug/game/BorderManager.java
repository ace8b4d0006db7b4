/*
 * Holds four rectangles that frame the level just outside its bounds. onEndCreation rebuilds them
 * from the controller's bound size, and isBorderVisible tells the caller which of them overlap the
 * camera frame. The constructor leaves the list empty, so onEndCreation must run once the bounds
 * are final.
 */
package yio.tro.achikaps_bug.game;

import java.util.ArrayList;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * Four dark strips along the edges of the level, so the player sees where the map ends.
 */
public class BorderManager {

    GameController gameController;
    public ArrayList<RectangleYio> borders;
    float thickness;


    public BorderManager(GameController gameController) {
        this.gameController = gameController;
        borders = new ArrayList<>();
        // Thickness is fixed from the screen width, 10.8 pixels at 1080, and does not change with
        // zoom.
        thickness = 0.01f * GraphicsYio.width;
    }


    public void onEndCreation() {
        borders.clear();
        float bw = gameController.boundWidth;
        float bh = gameController.boundHeight;
        // The bottom and top strips span the width plus both corners, while the side strips cover
        // only 0 to bh, so no corner is covered twice; with bw = 3000 and thickness 10 the bottom
        // strip starts at (-10, -10) and is 3020 wide.
        borders.add(new RectangleYio(-thickness, -thickness, bw + 2 * thickness, thickness));
        borders.add(new RectangleYio(-thickness, bh, bw + 2 * thickness, thickness));
        borders.add(new RectangleYio(-thickness, 0, thickness, bh));
        borders.add(new RectangleYio(bw, 0, thickness, bh));
    }


    public boolean isBorderVisible(RectangleYio border) {
        RectangleYio frame = gameController.cameraController.frame;
        // Rectangles overlap unless one lies wholly to one side of the other; touching edges count
        // as visible.
        if (border.x + border.width < frame.x) return false;
        if (border.x > frame.x + frame.width) return false;
        if (border.y + border.height < frame.y) return false;
        if (border.y > frame.y + frame.height) return false;
        return true;
    }
}
