/*
 * Draws a transmit item: its title faded by the list factor, a circular icon chosen by the item's
 * transmit type, and then the default selection. The icon textures are loaded once, one for each
 * type, into a map that renderItem reads from.
 */
package yio.tro.achikaps_bug.menu.menu_renders.render_custom_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TransmitListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TransmitType;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderTransmitListItem extends AbstractRenderCustomListItem{

    private TransmitListItem transmitListItem;
    HashMap<TransmitType, TextureRegion> mapIconTextures;


    @Override
    public void loadTextures() {
        mapIconTextures = new HashMap<>();
        for (TransmitType type : TransmitType.values()) {
            // The file name is the type's string form under the transmit folder, and every enum
            // value is loaded, so the lookup in renderItem finds a texture for any type.
            TextureRegion texture = GraphicsYio.loadTextureRegion("menu/gameplay/transmit/" + type + ".png", true);
            mapIconTextures.put(type, texture);
        }
    }


    @Override
    public void renderItem(AbstractCustomListItem abstractCustomListItem) {
        transmitListItem = (TransmitListItem) abstractCustomListItem;
        renderTextOptimized(transmitListItem.title, transmitListItem.customizableListYio.getFactor().get());
        GraphicsYio.drawByCircle(
                batch,
                mapIconTextures.get(transmitListItem.transmitType),
                transmitListItem.iconPosition
        );
        renderDefaultSelection(transmitListItem);
    }
}
