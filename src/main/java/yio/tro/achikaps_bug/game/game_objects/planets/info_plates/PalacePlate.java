/*
 * Plate above a palace planet that shows its current countdown as text like 1:05. move animates
 * the plate and, on a repeat, refreshes the text even while the plate is still. The text position
 * is rebuilt from viewPosition whenever the plate moves or the text changes, and the text width is
 * cached and remeasured only when the text changes.
 */
package yio.tro.achikaps_bug.game.game_objects.planets.info_plates;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.PalacePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class PalacePlate extends InfoPlate{

    private double plateWidth;
    private double plateHeight;
    private PalacePlanet palacePlanet;
    RepeatYio<PalacePlate> repeatUpdateText;
    PointYio textPosition;
    String text;
    private float textWidth; // cached
    private double textDelta; // cached


    public PalacePlate(Planet parentPlanet) {
        super(parentPlanet);

        palacePlanet = (PalacePlanet) parentPlanet;
        plateWidth = 0.14*GraphicsYio.width;
        plateHeight = 0.036* GraphicsYio.width;
        innerOffset = 0.0035*GraphicsYio.width;
        textPosition = new PointYio();
        // A placeholder, so textWidth is measured before the first real update.
        text = "-:--"; // fake text for first init
        updateTextWidth();
        initRepeats();
    }


    private void initRepeats() {
        repeatUpdateText = new RepeatYio<PalacePlate>(this, 30) {
            @Override
            public void performAction() {
                parent.updateText();
            }
        };
    }


    private void updateTextWidth() {
        textWidth = GraphicsYio.getTextWidth(Fonts.microFont, text);
    }


    @Override
    public void move() {
        moved = appearFactor.move();
        repeatUpdateText.move();
        // The text repeat runs before this check, so the text keeps refreshing while the plate is
        // at rest.
        if (!moved) return;

        updateViewPosition();
        updateTextPosition();
        updatePedestalPosition();
    }


    private void updateText() {
        int countDown = palacePlanet.getCurrentCountDown();
        // Divides by 60 and then splits into whole minutes and a remainder; e.g. 3900 becomes 65,
        // which gives minutes 1 and remainder 5, shown as 1:05 with the zero prefix.
        countDown /= 60;
        int minutes = 0;
        while (countDown >= 60) {
            countDown -= 60;
            minutes++;
        }
        String prefix = "";
        if (countDown < 10) prefix = "0";
        text = "" + minutes + ":" + prefix + countDown;
        // Width is remeasured before positioning, since updateTextPosition centres the text with
        // the cached value.
        updateTextWidth();
        updateTextPosition();
    }


    private void updateTextPosition() {
        // textDelta is the vertical margin that centres the text: y is the view top minus that
        // margin, and x centres the cached width.
        textDelta = (viewPosition.height - GraphicsYio.getTextHeight(Fonts.microFont, text)) / 2;
        textPosition.y = (float) (viewPosition.y + viewPosition.height - textDelta);
        textPosition.x = viewPosition.x + (viewPosition.width / 2 - textWidth / 2);
    }


    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);
        // initPosition must come before updateViewPosition, and updateText comes last so the text
        // is placed from the fresh view rectangle.
        initPosition();
        updateViewPosition();
        updateText();
    }


    @Override
    public void setProductionRecipe(ArrayList<Integer> recipe, int resultMineralType) {
        // do nothing here
    }


    @Override
    public void setResourcePlanet(Planet resourcePlanet) {
        // do nothing here
    }


    @Override
    public void setOwnerFilter(GameObject owner) {
        // do nothing here
    }


    @Override
    public void updateByResourcePlanet() {
        // do nothing here
    }


    @Override
    protected void initPosition() {
        // Sized to the plate plus innerOffset on each side, centred on the planet and placed just
        // above its radius.
        position.width = (float) (plateWidth + 2 * innerOffset);
        position.x = parentPlanet.position.x - position.width / 2;
        position.y = (float) (parentPlanet.position.y + parentPlanet.getRadius() + verOffset);
        position.height = (float) (plateHeight + 2 * innerOffset);
    }


    public PointYio getTextPosition() {
        return textPosition;
    }


    public String getText() {
        return text;
    }
}
