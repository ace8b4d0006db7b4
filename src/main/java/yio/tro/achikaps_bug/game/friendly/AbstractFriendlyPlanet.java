/*
 * Base class for planets linked to a FriendlyEntity held by friendlyBaseManager. It saves only the
 * entity id under "friendly_entity_id", and on load it looks the entity up again through the
 * manager. Building and death are reported to the manager. The planet cannot be walked on,
 * deleted, used as a parent or given a recipe, and it never counts as a player planet. Clicking it
 * opens the friendly-entity dialog for the linked entity.
 */
package yio.tro.achikaps_bug.game.friendly;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public abstract class AbstractFriendlyPlanet extends Planet{

    int entityId;
    FriendlyEntity entity;


    public AbstractFriendlyPlanet(GameController gameController) {
        super(gameController);

        // An id of -1 means no entity is linked; saveTo writes -1 if setEntity was never called.
        entityId = -1;
        entity = null;
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        super.saveTo(parent);

        parent.addChild("friendly_entity_id", entityId);
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {
        super.loadFrom(parent);

        entityId = parent.getChild("friendly_entity_id").getIntValue();
        // The entity is looked up during loading, so it is whatever the manager returns for this
        // id at that moment.
        updateEntityById();
    }


    private void updateEntityById() {
        entity = gameController.friendlyBaseManager.getEntity(entityId);
    }


    @Override
    public boolean isWalkable() {
        return false;
    }


    public void setEntity(FriendlyEntity entity) {
        this.entity = entity;
        // The id is kept in step with the entity so that saveTo writes the current link; a null
        // entity throws here.
        entityId = entity.id;
    }


    @Override
    public void onBuilt() {
        gameController.friendlyBaseManager.onFriendlyPlanetAdded(this);
    }


    @Override
    public void onDeath() {
        super.onDeath();
        gameController.friendlyBaseManager.onFriendlyPlanetRemoved(this);
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public boolean isInFastDeletionPhase() {
        return false;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean isPlayerPlanet() {
        return false;
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }


    @Override
    protected void onClicked() {
        super.onClicked();

        Scenes.friendlyEntityDialog.create();
        // The entity passed to the dialog can be null if no entity was ever linked.
        Scenes.friendlyEntityDialog.setEntity(entity);
    }


    private String getEntityName() {
        // This guard lets toString work before any entity is linked.
        return entity == null ? "null" : entity.name;
    }


    @Override
    public String toString() {
        return "[" + getUniqueMemoryId() + ": " + getClass().getSimpleName() + " (" + getEntityName() + ")]";
    }
}
