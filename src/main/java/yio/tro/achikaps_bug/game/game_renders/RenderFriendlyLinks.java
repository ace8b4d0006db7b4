/*
 * Draws the links of friendly bases and the friendly units on them in one pass. All links are
 * drawn before any unit, so units always appear on top of the lines. Each link sets the batch
 * alpha to its appear factor for its own draw and puts it back to 1 afterwards, so later renders
 * are not left transparent.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.friendly.FriendlyBaseManager;
import yio.tro.achikaps_bug.game.friendly.FriendlyLink;
import yio.tro.achikaps_bug.game.friendly.FriendlyUnit;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws the links of friendly bases, fading in by their appear factor, and the friendly units that
 * walk along them.
 */
public class RenderFriendlyLinks extends GameRender {


    private Storage3xTexture linkTexture;
    private Storage3xTexture unitTexture;
    /**
     * Line thickness, set in loadTextures from the screen width: on a 1000 pixel wide screen it is
     * 8 pixels.
     */
    private float thickness;


    @Override
    protected void loadTextures() {
        linkTexture = load3xTexture("friendly_link");
        unitTexture = load3xTexture("friendly_unit");
        thickness = 0.008f * GraphicsYio.width;
    }


    @Override
    public void render() {
        FriendlyBaseManager friendlyBaseManager = gameController.friendlyBaseManager;

        for (FriendlyLink friendlyLink : friendlyBaseManager.links) {
            if (!friendlyLink.isVisible()) continue;
            renderLink(friendlyLink);
        }

        for (FriendlyUnit friendlyUnit : friendlyBaseManager.units) {
            // Dead units are skipped even if they still count as visible.
            if (!friendlyUnit.isAlive()) continue;
            if (!friendlyUnit.isVisible()) continue;
            GraphicsYio.drawFromCenter(
                    batchMovable,
                    unitTexture.getTexture(getCurrentZoomQuality()),
                    friendlyUnit.position.x,
                    friendlyUnit.position.y,
                    friendlyUnit.radius
            );
        }
    }


    private void renderLink(FriendlyLink friendlyLink) {
        // The appear factor is used directly as alpha, so a link at factor 0 is invisible and at
        // factor 1 fully opaque.
        GraphicsYio.setBatchAlpha(batchMovable, friendlyLink.appearFactor.get());
        GraphicsYio.drawLine(
                batchMovable,
                linkTexture.getTexture(getCurrentZoomQuality()),
                friendlyLink.one.viewPosition,
                friendlyLink.two.viewPosition,
                thickness
        );
        // Resetting to 1 keeps the next link or unit from inheriting this link's transparency.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    public void disposeTextures() {

    }
}
