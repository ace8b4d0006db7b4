/*
 * Draws a GameInfoPanel: shadow, then background with border, then either only the empty graph
 * area while the appear factor is below 0.9, or the full contents once it reaches 0.9. The full
 * contents are the mineral items with icon and title, and a line graph through the graph's vertex
 * positions with side covers, a border and labels. renderSecondLayer caches the panel, its
 * rectangle, its graph and the factor in fields that the helpers read.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel.GameInfoPanel;
import yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel.GipGraph;
import yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel.GipItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel.GipLabel;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderGameInfoPanel extends MenuRender{

    private GameInfoPanel gameInfoPanel;
    private RectangleYio viewPosition;
    private TextureRegion background;
    private GipGraph gipGraph;
    private TextureRegion graphBackground;
    private TextureRegion linePixel;
    private TextureRegion circle;
    private float f;
    float graphLineThickness = 0.012f * GraphicsYio.width;
    /**
     * Joint circles are sized at 0.6 of the graph line thickness.
     */
    float circleRadius = graphLineThickness * 0.6f;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/big_button_background.png", false);
        graphBackground = GraphicsYio.loadTextureRegion("menu/gameplay/game_info_panel/graph_background.png", false);
        linePixel = GraphicsYio.loadTextureRegion("menu/gameplay/game_info_panel/line.png", true);
        circle = GraphicsYio.loadTextureRegion("menu/gameplay/game_info_panel/circle.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement uiElement) {
        // do nothing
    }


    @Override
    public void renderSecondLayer(InterfaceElement uiElement) {
        gameInfoPanel = (GameInfoPanel) uiElement;
        viewPosition = gameInfoPanel.getViewPosition();
        gipGraph = gameInfoPanel.gipGraph;
        f = gameInfoPanel.getFactor().get();
        renderShadow();
        GraphicsYio.setBatchAlpha(batch, f);
        renderBackground();
        renderInternals();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderInternals() {
        // Until 0.9, only the graph background shows, so items, lines and text stay hidden for
        // most of the opening animation.
        if (f < 0.9) {
            renderGraphBackground();
        } else {
            renderItems();
            renderGraph();
        }
    }


    private void renderGraph() {
        renderGraphBackground();
        renderGraphLines();
        // The covers are drawn after the lines with the panel background texture, so any line
        // parts inside those side rectangles are hidden; the border and labels come later and stay
        // visible.
        renderSideCovers();
        renderGraphBorder();
        renderLabels();
    }


    private void renderLabels() {
        for (GipLabel label : gameInfoPanel.labels) {
            // Each label is faded by passing f directly rather than through batch alpha.
            GraphicsYio.renderTextOptimized(batch, getBlackPixel(), label.renderableTextYio, f);
        }
    }


    private void renderSideCovers() {
        GraphicsYio.drawByRectangle(batch, background, gipGraph.leftCover);
        GraphicsYio.drawByRectangle(batch, background, gipGraph.rightCover);
    }


    private void renderGraphBorder() {
        GraphicsYio.renderBorder(batch, getBlackPixel(), gipGraph.position);
    }


    private void renderGraphLines() {
        PointYio one, two;
        // Walks segments from last to first; segment i joins vertex i and i+1, so 4 vertices give
        // segments 2, 1, 0. With fewer than two vertices the loop does not run.
        for (int i = gipGraph.vPositions.size() - 2; i >= 0; i--) {
            one = gipGraph.vPositions.get(i);
            two = gipGraph.vPositions.get(i+1);
            GraphicsYio.drawLine(batch, linePixel, one, two, graphLineThickness);
            // Only inner joints get a circle: vertex 0 is skipped here and the last vertex is
            // never used as one, so 4 vertices give circles at 1 and 2.
            if (i > 0) {
                GraphicsYio.drawFromCenter(batch, circle, one.x, one.y, circleRadius);
            }
        }
    }


    private void renderGraphBackground() {
        GraphicsYio.drawByRectangle(batch, graphBackground, gipGraph.position);
    }


    private void renderItems() {
        for (GipItem gipItem : gameInfoPanel.items) {
            GraphicsYio.drawByCircle(batch, getIconTexture(gipItem), gipItem.icon);
            GraphicsYio.renderTextOptimized(batch, getBlackPixel(), gipItem.title, f);
        }
    }


    private TextureRegion getIconTexture(GipItem gipItem) {
        return GameRender.renderMineral.getHqTexture(gipItem.mineralType);
    }


    private void renderShadow() {
        renderShadow(batch, viewPosition, f);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, viewPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), viewPosition);
    }


    @Override
    public void renderThirdLayer(InterfaceElement uiElement) {
        // do nothing
    }
}
