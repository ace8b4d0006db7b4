/*
 * A horizontal strip of icons, one for each planet or link build quest still pending in the
 * QuestController. initItems rebuilds the items from the quest list, and move lays them out every
 * frame from position and the appear factor. On a touch, a short tap focuses the camera and a
 * longer drag enters edit mode. In edit mode the dragged item stays in items as a blank that
 * moveBlankItem shifts under the finger, while tipItem carries its data for drawing at tipViewPos.
 * On release the quest is either cancelled or moved through the QuestController. onQuestRemoved
 * keeps the items in step with quests removed elsewhere.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.build_queue;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.LinkPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.quests.Quest;
import yio.tro.achikaps_bug.game.quests.QuestBuildLink;
import yio.tro.achikaps_bug.game.quests.QuestBuildPlanet;
import yio.tro.achikaps_bug.game.quests.QuestController;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Row of the pending build quests in quest order. A tap focuses the camera on the plan. Dragging
 * an item lifts it as the tip: dropping it in the row moves the quest there, dropping it above
 * the panel cancels the quest.
 */
public class BuildQueue extends InterfaceElement {

    RectangleYio position;
    /**
     * Gestures may start only inside this rectangle, and isTipOutside measures against its top
     * edge. Both are independent of position.
     */
    RectangleYio touchPosition;
    FactorYio appearFactor;
    ArrayList<BQItem> items;
    QuestController questController;
    /**
     * itemSize and itemOffset are derived from position.height in setPosition.
     */
    float itemSize;
    float itemOffset;
    boolean touched;
    boolean inEditMode;
    PointYio currentTouch;
    PointYio initialTouch;
    BQItem touchedItem;
    /**
     * A single instance that is reused for every drag. It copies the dragged item's fields rather
     * than pointing at the item.
     */
    BQItem tipItem;
    /**
     * The very object that was dragged, still held in items, not a copy. It is non-null only while
     * inEditMode.
     */
    BQItem blankItem;
    PointYio tipViewPos;


    public BuildQueue(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        touchPosition = new RectangleYio();
        appearFactor = new FactorYio();
        items = new ArrayList<>();
        questController = null;
        touched = false;
        inEditMode = false;
        currentTouch = new PointYio();
        initialTouch = new PointYio();
        touchedItem = null;
        tipItem = new BQItem();
        blankItem = null;
        tipViewPos = new PointYio();
    }


    /**
     * Reuses the element already registered under this id, so the panel does not pile up queues.
     */
    public static BuildQueue getBuildQueue(MenuControllerYio menuControllerYio, int id, RectangleYio position) {
        InterfaceElement element = menuControllerYio.getElementById(id);
        BuildQueue buildQueue;
        if (element instanceof BuildQueue) {
            buildQueue = (BuildQueue) element;
        } else {
            buildQueue = new BuildQueue(menuControllerYio, id);
            menuControllerYio.addElementToScene(buildQueue);
        }
        // The position is also applied when an existing queue is reused, so the item size follows
        // the new rectangle.
        buildQueue.setPosition(position);
        return buildQueue;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        itemSize = 0.7f * position.height;
        // Example: a panel 100 high gives items 70 wide, an offset of 15 and a normal step of 85.
        itemOffset = 0.15f * position.height;
    }


    public void setTouchPosition(RectangleYio touchPosition) {
        this.touchPosition.setBy(touchPosition);
    }


    /**
     * One item per planet or link build quest that is still running, in quest order.
     */
    public void initItems(QuestController questController) {
        this.questController = questController;
        // Rebuilding throws away any edit in progress along with the old items.
        items.clear();
        inEditMode = false;
        blankItem = null;
        for (Quest quest : questController.getQuests()) {
            // Completed and cancelled quests are skipped. Quest kinds other than planet and link
            // builds come back null from createItem.
            if (quest.isComplete() || quest.isCancelled()) continue;
            BQItem item = createItem(quest);
            if (item == null) continue;
            items.add(item);
        }
        updateItemPositions();
        for (BQItem item : items) {
            // Copies the layout into each view rectangle at once. After that, BQItem.move updates
            // the view rectangles each frame.
            item.setViewPositionByRealPosition();
        }
    }


    private BQItem createItem(Quest quest) {
        BQItem item = new BQItem();
        item.quest = quest;
        if (quest instanceof QuestBuildPlanet) {
            PlanetPlan planetPlan = ((QuestBuildPlanet) quest).getPlanetPlan();
            item.planet = planetPlan;
            item.itemType = BQItem.ITEM_TYPE_PLANET;
            item.buildType = planetPlan.getType();
            item.setFocusPos(planetPlan.position.x, planetPlan.position.y);
            return item;
        }
        if (quest instanceof QuestBuildLink) {
            LinkPlan linkPlan = ((QuestBuildLink) quest).getLinkPlan();
            // For a link, planet holds the link's first planet.
            item.planet = linkPlan.getPlanetOne();
            item.itemType = BQItem.ITEM_TYPE_LINK;
            item.buildType = linkPlan.getType();
            PointYio one = linkPlan.getPlanetOne().position;
            PointYio two = linkPlan.getPlanetTwo().position;
            // The camera focus for a link is the midpoint between its two planets.
            item.setFocusPos((one.x + two.x) / 2, (one.y + two.y) / 2);
            return item;
        }
        return null;
    }


    /**
     * Items sit side by side from the left, squeezed together when the row would overflow.
     */
    private void updateItemPositions() {
        float step = itemSize + itemOffset;
        if (items.size() > 0 && itemOffset + items.size() * step > position.width) {
            // Example: width 500, item 70, offset 15 and six items need 15 + 6 * 85 = 525, so the
            // step becomes (500 - 15 - 70) / 5 = 83. The last item then ends exactly at the right
            // edge. Math.max guards against dividing by zero when there is one item.
            step = (position.width - itemOffset - itemSize) / Math.max(1, items.size() - 1);
        }
        // Items are centred vertically in the panel, on top of the appear shift from getViewY.
        float y = getViewY() + (position.height - itemSize) / 2;
        for (int i = 0; i < items.size(); i++) {
            BQItem item = items.get(i);
            item.position.x = position.x + itemOffset + i * step;
            item.position.y = y;
            item.position.width = itemSize;
            item.position.height = itemSize;
        }
    }


    private float getViewY() {
        // At factor 0 the strip sits one full panel height lower, and it rises as the factor
        // reaches 1.
        return position.y - (1 - appearFactor.get()) * position.height;
    }


    private float getStep() {
        if (items.size() < 2) return itemSize + itemOffset;
        // The step is read back from the laid-out items, so it matches a squeezed row and
        // moveBlankItem maps x to the same slots.
        return items.get(1).position.x - items.get(0).position.x;
    }


    @Override
    public void move() {
        appearFactor.move();
        // Layout runs every frame, so reordering by moveBlankItem and removals show at once.
        updateItemPositions();
        for (BQItem item : items) {
            item.move();
            item.moveTouchFactor();
        }
    }


    public void onQuestRemoved(Quest quest) {
        // If the dragged quest disappears mid-drag, edit mode ends so the release does not try to
        // cancel or move a quest that is gone.
        if (inEditMode && tipItem.quest == quest) {
            inEditMode = false;
            items.remove(blankItem);
            blankItem = null;
        }
        // Going backwards lets items be removed by index without skipping the next one.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).quest != quest) continue;
            items.remove(i);
        }
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public void destroy() {
        cancelEditMode();
        touched = false;
        appearFactor.destroy(1, 3);
    }


    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    private BQItem findItem(PointYio touchPoint) {
        for (BQItem item : items) {
            if (isTouchInsideRectangle(touchPoint, item.viewPosition)) return item;
        }
        return null;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (appearFactor.get() < 1) return false;
        currentTouch.set(screenX, screenY);
        // Hit-testing uses touchPosition, not the strip's own position.
        touched = isTouchInsideRectangle(currentTouch, touchPosition);
        if (!touched) return false;
        initialTouch.setBy(currentTouch);
        touchedItem = findItem(currentTouch);
        if (touchedItem != null) {
            touchedItem.visualTouchReaction();
        }
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return false;
        currentTouch.set(screenX, screenY);
        // The drag must go beyond half an item size from the press point. With items 70 wide,
        // moving more than 35 starts edit mode, and anything less still counts as a tap.
        if (!inEditMode && touchedItem != null && currentTouch.distanceTo(initialTouch) > 0.5f * itemSize) {
            beginEditMode();
        }
        if (inEditMode) {
            tipViewPos.setBy(currentTouch);
            moveBlankItem();
        }
        return true;
    }


    /**
     * The dragged item leaves a blank in the row and follows the finger as the tip.
     */
    private void beginEditMode() {
        inEditMode = true;
        tipItem.quest = touchedItem.quest;
        tipItem.planet = touchedItem.planet;
        tipItem.itemType = touchedItem.itemType;
        tipItem.buildType = touchedItem.buildType;
        blankItem = touchedItem;
        // The dragged item becomes a blank in place. Its real type lives in tipItem until the
        // release restores it.
        blankItem.itemType = BQItem.ITEM_TYPE_BLANK;
    }


    private void moveBlankItem() {
        if (items.size() == 0) return;
        // Example: strip x 0, offset 15, item 70 and step 85 with the finger at x 200 give
        // round((200 - 15 - 35) / 85) = round(1.76) = 2.
        int index = Math.round((currentTouch.x - position.x - itemOffset - itemSize / 2) / getStep());
        if (index < 0) index = 0;
        if (index > items.size() - 1) index = items.size() - 1;
        // Nothing changes when the blank is already in that slot, so the list is not churned every
        // drag event.
        if (items.indexOf(blankItem) == index) return;
        items.remove(blankItem);
        items.add(index, blankItem);
    }


    public boolean isTipOutside() {
        // Only a drop above the touch zone's top edge counts as outside. Drops below it or to
        // either side reorder the quest instead.
        return tipViewPos.y > touchPosition.y + touchPosition.height;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;
        touched = false;
        currentTouch.set(screenX, screenY);

        if (inEditMode) {
            // A release after a drag always ends edit mode and never counts as a tap. A tap also
            // needs the release to land inside the same item it pressed.
            finishEditMode();
        } else if (touchedItem != null && isTouchInsideRectangle(currentTouch, touchedItem.viewPosition)) {
            onItemClicked(touchedItem);
        }
        touchedItem = null;
        return true;
    }


    private void onItemClicked(BQItem item) {
        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        PointYio focusPos = item.getFocusPos();
        getGameController().cameraController.focusOnPoint(focusPos.x, focusPos.y);
    }


    private void finishEditMode() {
        inEditMode = false;
        Quest quest = tipItem.quest;
        if (isTipOutside()) {
            items.remove(blankItem);
            blankItem = null;
            // The item was removed just before this, so the row no longer shows the cancelled
            // quest.
            quest.forceCancel();
            return;
        }

        // The blank takes back its real type and stays in the slot where it was dropped.
        blankItem.itemType = tipItem.itemType;
        int index = items.indexOf(blankItem);
        blankItem = null;
        relocateQuest(quest, index);
    }


    /**
     * Puts the quest just before the quest of the next item, or just after the previous one when
     * it was dropped last.
     */
    private void relocateQuest(Quest quest, int index) {
        ArrayList<Quest> quests = questController.getQuests();
        int indexForRemove = quests.indexOf(quest);
        if (indexForRemove < 0) return;
        ArrayList<Quest> others = new ArrayList<>(quests);
        // The other quests are kept in their current order. Looking up the neighbour in this list
        // gives the insert index as it stands once the dragged quest is taken out.
        others.remove(quest);

        int indexForAdd;
        if (index < items.size() - 1) {
            // Quests that have no item, such as finished or non-build quests, stay in the list.
            // The new place is therefore only relative to the neighbouring item's quest.
            indexForAdd = others.indexOf(items.get(index + 1).quest);
        } else if (index > 0) {
            indexForAdd = others.indexOf(items.get(index - 1).quest) + 1;
        } else {
            // A queue with only one item has no neighbour, so there is nothing to move.
            return;
        }
        // Nothing is done when the neighbour's quest is not found or the quest would land where it
        // already is.
        if (indexForAdd < 0 || indexForAdd == indexForRemove) return;
        questController.relocateQuest(indexForRemove, indexForAdd);
    }


    private void cancelEditMode() {
        if (!inEditMode) return;
        inEditMode = false;
        blankItem.itemType = tipItem.itemType;
        blankItem = null;
        // The items are rebuilt from the quest order, which drops the blank's temporary slot.
        initItems(questController);
    }


    private GameController getGameController() {
        return menuControllerYio.yioGdxGame.gameController;
    }


    public ArrayList<BQItem> getItems() {
        // Returns the live list, not a copy.
        return items;
    }


    public BQItem getTipItem() {
        return tipItem;
    }


    public PointYio getTipViewPos() {
        return tipViewPos;
    }


    public double getItemSize() {
        return itemSize;
    }


    public boolean isInEditMode() {
        return inEditMode;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderBuildQueue;
    }

}
