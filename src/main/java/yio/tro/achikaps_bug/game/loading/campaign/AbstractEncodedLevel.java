package yio.tro.achikaps_bug.game.loading.campaign;

/**
 * Subclasses supply only a map size and an encoded base string, which restoreBase turns into
 * planets, links, minerals, enemies and recipes.
 */
public abstract class AbstractEncodedLevel extends Level{

    @Override
    public void begin() {

    }

    @Override
    public void setupMapSize() {
        mapSize = getMapSize();
    }

    @Override
    public void addScripts() {
        // we add no scripts
    }


    @Override
    public void addPlanets() {
        restoreBase(getPlanetsString());
    }


    @Override
    public void addMinerals() {
        // we assume that minerals are restored from level string
    }


    protected abstract int getMapSize();
    protected abstract String getPlanetsString();
}
