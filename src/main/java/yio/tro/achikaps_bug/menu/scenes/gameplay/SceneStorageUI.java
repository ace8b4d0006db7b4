/*
 * Edits a StoragePlanet's settings with three check buttons (trading post, ignore sources, burn
 * all) and a request-editing element. create must run before setStoragePlanet, since
 * setStoragePlanet uses the elements that create builds and loads the planet's values into them.
 * hide writes the checkbox states and requests back to the planet before destroying the elements,
 * and only if the panel is visible.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneStorageUI extends GamePanelSceneYio {

    StoragePlanet storagePlanet;
    public CheckButtonYio chkIgnoreSources;
    public CheckButtonYio chkBurnAll;
    public CheckButtonYio chkTradingPost;
    private EditRequestsUiElement editRequestsUiElement;
    private Reaction rbHide;


    public SceneStorageUI() {
        // Reactions are built in the constructor, so the close reaction exists before the first
        // create.
        initReactions();
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                // hide applies the values first, so closing with the button keeps the edits.
                hide();
                gameController.deselect();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, 0.1, 0.9, 0.55);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(910, 911, rbHide);
        basePanel.setAnimation(7, true);
        initCheckButtons();
        initStorageRequestUiElement();
    }


    private void initStorageRequestUiElement() {
        // Built once and placed relative to the base: with base (0.05, 0.1, 0.9, 0.55) and offset
        // 0.05 it spans x 0.1, y 0.2, width 0.8 and height 0.22.
        if (editRequestsUiElement == null) {
            editRequestsUiElement = new EditRequestsUiElement(menuControllerYio);
            double offset = 0.05;
            editRequestsUiElement.setPosition(generateRectangle(
                    base.x + offset,
                    base.y + 2 * offset,
                    base.width - 2 * offset,
                    0.4 * base.height
            ));
            editRequestsUiElement.setRowsNumber(3);
            editRequestsUiElement.setBalanceEnabled(true);
            menuControllerYio.addElementToScene(editRequestsUiElement);
        }

        // Appears on every create, including the first.
        editRequestsUiElement.appear();
    }


    private void initCheckButtons() {
        // The squares are right-aligned at x = 0.05 + 0.9 - 0.05 - 0.04 = 0.86. The first row's
        // center is at 0.65 - 0.025 - hSize / 2, and each later row sits 0.045 lower.
        double squareSize = 0.04;
        double hSize = GraphicsYio.convertToHeight(squareSize);
        double squareY = base.y + base.height - 0.025 - hSize / 2;
        double squareXDelta = 0.05;

        chkTradingPost = CheckButtonYio.getCheckButton(menuControllerYio,
                generateSquare(
                        base.x + base.width - squareXDelta - squareSize,
                        squareY - hSize / 2, squareSize),
                918);
        chkTradingPost.setAnimation(7, true);
        chkTradingPost.setTitle("trading_post");
        // Each touch area is a full-width strip 2 * hSize tall centered on the row, so tapping
        // anywhere in the row hits the check button.
        chkTradingPost.setTouchPosition(generateRectangle(0.05, squareY - 1 * hSize, 0.9, 2 * hSize));
        squareY -= 0.045;

        chkIgnoreSources = CheckButtonYio.getCheckButton(menuControllerYio,
                generateSquare(
                        base.x + base.width - squareXDelta - squareSize,
                        squareY - hSize / 2, squareSize),
                912);
        chkIgnoreSources.setAnimation(7, true);
        chkIgnoreSources.setTitle("storage_ignore_sources");
        chkIgnoreSources.setTouchPosition(generateRectangle(0.05, squareY - 1 * hSize, 0.9, 2 * hSize));
        squareY -= 0.045;

        chkBurnAll = CheckButtonYio.getCheckButton(menuControllerYio,
                generateSquare(
                        base.x + base.width - squareXDelta - squareSize,
                        squareY - hSize / 2, squareSize),
                919);
        chkBurnAll.setAnimation(7, true);
        chkBurnAll.setTitle("storage_burn_all");
        chkBurnAll.setTouchPosition(generateRectangle(0.05, squareY - 1 * hSize, 0.9, 2 * hSize));
    }


    public void setStoragePlanet(StoragePlanet storagePlanet) {
        this.storagePlanet = storagePlanet;
        // The request element reads and writes through the planet set here, so it must be set
        // before loadValues.
        editRequestsUiElement.setRequestsHolderYio(storagePlanet);
        loadValues();
    }


    private void loadValues() {
        chkBurnAll.setChecked(storagePlanet.isBurnAllEnabled());
        chkIgnoreSources.setChecked(storagePlanet.isIgnoreSourcesEnabled());
        chkTradingPost.setChecked(storagePlanet.isTradingPost());
        editRequestsUiElement.loadValues();
    }


    @Override
    public void hide() {
        // When the panel is not visible, hide does nothing, so no checkbox state gets written onto
        // the planet.
        if (isVisible()) {
            applyValues();
            destroyByIndex(910, 919);
            // The request element has no id in the 910 to 919 range, so it is destroyed
            // separately.
            editRequestsUiElement.destroy();
        }
    }


    private void applyValues() {
        storagePlanet.setBurnAll(chkBurnAll.isChecked());
        storagePlanet.setIgnoreSources(chkIgnoreSources.isChecked());
        storagePlanet.setTradingPost(chkTradingPost.isChecked());
        // The request element's own values are applied along with the checkboxes.
        editRequestsUiElement.applyValues();
    }
}
