/*
 * Groups the build areas of one buff kind under a shared appear factor. BuildAreaManager owns one
 * of these per BuffViewType and drives it through clear, appear, destroy and a per-frame move.
 */
package yio.tro.achikaps_bug.game.game_objects.planets.buff_areas;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.BuildArea;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class BuffViewArea {

    public BuffViewType viewType;
    public ArrayList<BuildArea> list;
    public FactorYio appearFactor;

    public BuffViewArea(BuffViewType buffViewType) {
        viewType = buffViewType;
        list = new ArrayList<>();
        appearFactor = new FactorYio();
    }


    void clear() {
        list.clear();
        appearFactor.setValues(0, 0);
        appearFactor.stop();
    }


    void move() {
        appearFactor.move();
    }


    void appear() {
        // Resetting to zero first makes every show restart from fully hidden, even if a previous
        // hide was still animating.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
    }


    void destroy() {
        appearFactor.destroy(3, 4);
    }


    @Override
    public String toString() {
        return "[BuffViewArea: " + viewType + " " + Yio.roundUp(appearFactor.get(), 2) + "]";
    }
}
