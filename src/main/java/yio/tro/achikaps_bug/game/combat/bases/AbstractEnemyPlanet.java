/*
 * Shared base for enemy planets: building one registers it with the enemies manager, and on death
 * the normal planet death handling runs before the planet is unregistered. The overrides switch
 * off player traits, so an enemy planet cannot be deleted, has no recipe, has no fast deletion
 * phase, cannot be a parent and is not a player planet.
 */
package yio.tro.achikaps_bug.game.combat.bases;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.recipes.Recipe;

public abstract class AbstractEnemyPlanet extends Planet{


    public AbstractEnemyPlanet(GameController gameController) {
        super(gameController);
    }


    @Override
    public void onBuilt() {
        gameController.enemiesManager.onEnemyPlanetAdded(this);
    }


    @Override
    public void onDeath() {
        super.onDeath();
        gameController.enemiesManager.onEnemyPlanetRemoved(this);
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public Recipe getRecipe() {
        return null;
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

}
