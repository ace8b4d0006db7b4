/*
 * Draws a scrollable list element across two layers. The first layer draws item shadows. The
 * second draws each visible item's background, selection tint, text and separator line, and in
 * edit mode the delete and rename icons. How much detail shows depends on the element's appearance
 * factor: separators appear above 0.5, shadows and text only above 0.9, and backgrounds and icons
 * at any factor. Both layer methods store the element in a shared field that every helper reads,
 * so the helpers only work inside a layer call.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderScrollableListYio extends MenuRender {


    TextureRegion blackPixel;
    private ScrollableListYio scrollableListYio;
    TextureRegion listItemBackground;
    /**
     * shadowPosition is made once in the constructor and refilled from each item's view position,
     * so no rectangle is allocated per item per frame.
     */
    private RectangleYio shadowPosition, sPos;
    TextureRegion shadowPixel;
    TextureRegion deleteIconTexture;
    private TextureRegion renameIconTexture;
    private TextureRegion separatorTexture;


    public RenderScrollableListYio() {
        shadowPosition = new RectangleYio();
    }


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        listItemBackground = GraphicsYio.loadTextureRegion("pixels/save_slot_bg.png", false);
        shadowPixel = GraphicsYio.loadTextureRegion("pixels/slot_shadow_pixel.png", false);
        deleteIconTexture = GraphicsYio.loadTextureRegion("menu/gameplay/delete_icon.png", true);
        renameIconTexture = GraphicsYio.loadTextureRegion("menu/edit_icon.png", true);
        separatorTexture = GraphicsYio.loadTextureRegion("menu/separator.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {
        // Shadows are drawn here, apart from the items drawn in renderSecondLayer, so they stay
        // beneath the item backgrounds.
        scrollableListYio = (ScrollableListYio) element;
        renderShadows();
    }


    private void renderShadows() {
        if (!needToShowFullSelector()) return;
        showShadows(scrollableListYio);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        scrollableListYio = (ScrollableListYio) element;
        // Items come first, so the edit-mode icons are drawn over them.
        renderItems();
        renderDeleteIcon();
        renderRenameIcon();
    }


    private void renderRenameIcon() {
        // The rename icon appears only in edit mode, at a position the element supplies.
        if (!scrollableListYio.isInEditMode()) return;
        GraphicsYio.drawByRectangle(batch, renameIconTexture, scrollableListYio.getRenameIconPosition());
    }


    private void renderItems() {
        for (ListItemYio listItemYio : scrollableListYio.getListItems()) {
            renderListItem(listItemYio);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }


    private void renderDeleteIcon() {
        if (!scrollableListYio.isInEditMode()) return;
        GraphicsYio.drawByRectangle(batch, deleteIconTexture, scrollableListYio.getDeleteIconPosition());
    }


    private void renderListItem(ListItemYio listItemYio) {
        if (!listItemYio.isVisible()) return;
        // Draw order within an item: background, then the selection tint over it, then text above
        // the tint, then the separator.
        GraphicsYio.drawByRectangle(batch, listItemBackground, listItemYio.getViewPosition());
        renderItemSelection(listItemYio);
        renderItemText(listItemYio);
        renderBottomLine(listItemYio);
    }


    private void renderBottomLine(ListItemYio listItemYio) {
        if (!needToShowBorders()) return;

        ArrayList<ListItemYio> listItems = scrollableListYio.getListItems();
        // The last item gets no separator, so lines fall only between items.
        if (listItems.indexOf(listItemYio) == listItems.size() - 1) return;

        RectangleYio bottomLine = listItemYio.bottomLine;

        // The separator runs horizontally across the full width of the item's bottomLine
        // rectangle, at its y, and is twice the standard border thickness.
        GraphicsYio.drawLine(
                batch,
                separatorTexture,
                bottomLine.x,
                bottomLine.y,
                bottomLine.x + bottomLine.width,
                bottomLine.y,
                2 * GraphicsYio.borderThickness
        );
    }


    private void renderItemText(ListItemYio listItemYio) {
        // Name and description appear only once the element is almost fully shown (factor above
        // 0.9), so no text is drawn mid-animation.
        if (!needToShowFullSelector()) return;

        scrollableListYio.nameFont.draw(
                batch,
                listItemYio.getName(),
                listItemYio.getNameX(),
                listItemYio.getNameY()
        );
        scrollableListYio.descFont.draw(
                batch,
                listItemYio.getDescription(),
                listItemYio.getDescriptionX(),
                listItemYio.getDescriptionY()
        );
    }


    private void renderItemBorder(ListItemYio listItemYio) {
        if (!needToShowBorders()) return;
        GraphicsYio.renderBorder(batch, blackPixel, listItemYio.getViewPosition());
    }


    private void renderItemSelection(ListItemYio listItemYio) {
        if (!listItemYio.isSelected()) return;
        // The tint alpha is 0.3 times the select factor, so a fully selected item gets a 0.3 black
        // overlay, and alpha then returns to 1.
        GraphicsYio.setBatchAlpha(batch, listItemYio.getSelectFactor().get() * 0.3);
        GraphicsYio.drawByRectangle(batch, blackPixel, listItemYio.getViewPosition());
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    /**
     * Each visible item gets two strips that form an L-shaped shadow offset down and right. One
     * strip runs down the right edge, and the other runs along the bottom starting shadowOffset in
     * from the left. With shadowOffset 4 and an item at (0,100,200,50), the strips are
     * (200,96,4,50) and (4,96,196,4).
     */
    private void showShadows(ScrollableListYio scrollableListYio) {
        for (ListItemYio item : scrollableListYio.getListItems()) {
            if (!item.isVisible()) continue;
            shadowPosition.setBy(item.getViewPosition());
            sPos = scrollableListYio.getPosition();

            batch.draw(shadowPixel,
                    shadowPosition.x + shadowPosition.width,
                    shadowPosition.y - shadowOffset,
                    shadowOffset,
                    shadowPosition.height
            );

            batch.draw(shadowPixel,
                    shadowPosition.x + shadowOffset,
                    shadowPosition.y - shadowOffset,
                    shadowPosition.width - shadowOffset,
                    shadowOffset
            );
        }
    }


    private boolean needToShowBorders() {
        // Above half the appearance factor, separators are shown.
        return scrollableListYio.getFactor().get() > 0.5;
    }


    private boolean needToShowFullSelector() {
        // Above 0.9 of the appearance factor, shadows and text are shown.
        return scrollableListYio.getFactor().get() > 0.9;
    }

}
