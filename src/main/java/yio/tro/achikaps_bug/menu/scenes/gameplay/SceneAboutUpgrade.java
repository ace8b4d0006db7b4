/*
 * create builds the panel, with a back button on the left half of its bottom row and an action
 * button on the right half. setUpgrade and setScienceCenter each redraw the texts, and updateTexts
 * returns early until an upgrade is set. The action's label and whether it takes taps follow the
 * upgrade's state: researched, ordered or neither. Back, a tap outside and the action all end in
 * returnToUpgradesList, which hides the panel and reopens the list for the same science center.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps_bug.game.upgrades.Upgrade;
import yio.tro.achikaps_bug.game.upgrades.UpgradesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * Details of one upgrade: its name, price and state, with a button that orders it at the science
 * center or cancels the order. Both buttons lead back to the upgrades list. create comes first,
 * setUpgrade then fills in the text.
 */
public class SceneAboutUpgrade extends GamePanelSceneYio {

    Upgrade upgrade;
    ScienceCenter scienceCenter;
    private ButtonYio actionButton;
    private Reaction rbBack;
    private Reaction rbAction;


    @Override
    protected void initialization() {
        super.initialization();
        upgrade = null;
        scienceCenter = null;
        initReactions();
    }


    private void initReactions() {
        rbBack = new Reaction() {
            @Override
            protected void reaction() {
                returnToUpgradesList();
            }
        };

        rbAction = new Reaction() {
            @Override
            protected void reaction() {
                performAction();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0.05, 0.25, 0.9, 0.4);
    }


    @Override
    public void create() {
        createBaseAndCloseButton(2340, 2341, rbBack);

        // Back and the action each take half the panel width on a row 0.06 high along the panel's
        // bottom edge at y 0.25.
        ButtonYio backButton = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width / 2, 0.06), 2342, languagesManager.getString("back"));
        backButton.setReaction(rbBack);
        backButton.setAnimation(7);
        backButton.setShadow(false);
        backButton.tagAsBackButton();

        actionButton = buttonFactory.getButton(generateRectangle(base.x + base.width / 2, base.y, base.width / 2, 0.06), 2343, " ");
        actionButton.setReaction(rbAction);
        actionButton.setAnimation(7);
        actionButton.setShadow(false);
    }


    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
        updateTexts();
    }


    public void setScienceCenter(ScienceCenter scienceCenter) {
        this.scienceCenter = scienceCenter;
        updateTexts();
    }


    private void updateTexts() {
        if (upgrade == null) return;

        // The text is rebuilt from empty on every call.
        basePanel.cleatText();
        // The string form of the upgrade type serves as the language key.
        basePanel.addTextLine(languagesManager.getString("" + upgrade.type));
        basePanel.addTextLine(" ");
        basePanel.addTextLine(languagesManager.getString("price") + ": " + getPriceString());
        if (upgrade.isResearched()) {
            basePanel.addTextLine(languagesManager.getString("researched"));
        }
        // Pads to seven lines so the layout stays the same: name, blank and price plus researched
        // make four, so three blank lines are added, and four are added without researched.
        while (basePanel.text.size() < 7) {
            basePanel.addTextLine(" ");
        }
        buttonRenderer.renderButton(basePanel);

        actionButton.setTextLine(languagesManager.getString(getActionKey()));
        buttonRenderer.renderButton(actionButton);
        // If setUpgrade runs before setScienceCenter, canOrder is false at first, so an unordered
        // upgrade's button takes no taps until the center is set.
        actionButton.setTouchable(canOrder() || upgrade.isOrdered());
    }


    private String getPriceString() {
        StringBuilder builder = new StringBuilder();
        // One name per price entry, joined by commas, so a mineral needed twice is listed twice.
        for (int i = 0; i < upgrade.price.size(); i++) {
            if (i > 0) builder.append(", ");
            builder.append(Mineral.getName(upgrade.price.get(i)));
        }
        return builder.toString();
    }


    private String getActionKey() {
        // Researched is checked first, so it wins over ordered.
        if (upgrade.isResearched()) return "researched";
        if (upgrade.isOrdered()) return "cancel";
        return "order";
    }


    /**
     * A science center works on one order at a time, and an upgrade is ordered only once.
     */
    private boolean canOrder() {
        if (upgrade == null || scienceCenter == null) return false;
        if (upgrade.isResearched()) return false;
        if (upgrade.isInResearchState()) return false;
        // A null order means the center has none yet.
        return getUpgradesManager().getOrder(scienceCenter) == null;
    }


    private void performAction() {
        if (upgrade == null || scienceCenter == null) return;

        // An ordered upgrade is cancelled; otherwise it is ordered only when canOrder allows, and
        // in every case the list comes back.
        if (upgrade.isOrdered()) {
            getUpgradesManager().doCancelOrder(upgrade, scienceCenter);
        } else if (canOrder()) {
            getUpgradesManager().addOrder(upgrade, scienceCenter);
        }
        returnToUpgradesList();
    }


    private void returnToUpgradesList() {
        hide();
        // Without a science center there is no list to reopen, so the panel just closes.
        if (scienceCenter == null) return;
        Scenes.upgradesUI.create();
        // The list scene is created first, and then its element is given the center.
        Scenes.upgradesUI.upgradesUiElement.setScienceCenter(scienceCenter);
    }


    private UpgradesManager getUpgradesManager() {
        return yioGdxGame.gameController.upgradesManager;
    }


    @Override
    public void hide() {
        destroyByIndex(2340, 2349);
    }
}
