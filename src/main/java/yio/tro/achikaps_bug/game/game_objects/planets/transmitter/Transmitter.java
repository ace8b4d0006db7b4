/*
 * A planet type that stores no minerals, cannot be walked on, worked at or serve as a parent, and
 * shows two animated antennas that emit waves. move runs the base planet logic, then each antenna,
 * which may call launchWave, then each wave. The antennas are positioned only when a link is
 * added: the first adjoined link's opposite planet decides the transmitter angle. Dead waves stay
 * in the list until repeatRemoveWaves runs removeDeadWaves. Building and death report to
 * blessingsManager.
 */
package yio.tro.achikaps_bug.game.game_objects.planets.transmitter;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeTransmitter;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;

public class Transmitter extends Planet{


    public ArrayList<TrAntenna> antennas;
    public ArrayList<TrWave> waves;
    /**
     * The pool is built over the same waves list that moveWaves iterates and that removeDeadWaves
     * removes from through the pool.
     */
    ObjectPoolYio<TrWave> poolWaves;
    RepeatYio<Transmitter> repeatRemoveWaves;


    public Transmitter(GameController gameController) {
        super(gameController);
        waves = new ArrayList<>();
        createAntennas();
        initPools();
        initRepeats();
    }


    private void initRepeats() {
        // Dead-wave cleanup is batched through this repeat rather than done on every move.
        repeatRemoveWaves = new RepeatYio<Transmitter>(this, 100*6) {
            @Override
            public void performAction() {
                parent.removeDeadWaves();
            }
        };
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = 0;
    }


    private void initPools() {
        poolWaves = new ObjectPoolYio<TrWave>(waves) {
            @Override
            public TrWave makeNewObject() {
                // New waves keep a reference to this enclosing Transmitter.
                return new TrWave(Transmitter.this);
            }
        };
    }


    private void createAntennas() {
        antennas = new ArrayList<>();

        // Two mirrored antennas share the same depth into the body and have opposite angular
        // offsets around the transmitter angle.
        TrAntenna trAntenna = new TrAntenna(this);
        trAntenna.deltaRadius = 0.7d;
        trAntenna.deltaAngle = 0.47123889803846897d;
        antennas.add(trAntenna);

        trAntenna = new TrAntenna(this);
        trAntenna.deltaRadius = 0.7d;
        trAntenna.deltaAngle = -0.47123889803846897d;
        antennas.add(trAntenna);
    }


    @Override
    protected void initType() {
        type = 40;
    }


    @Override
    public void move() {
        super.move();

        moveAntennas();
        moveWaves();
    }


    private void moveWaves() {
        // Cleanup runs before the for-each over waves, so no removal happens while that loop is
        // iterating the list.
        repeatRemoveWaves.move();

        for (TrWave wave : waves) {
            wave.move();
        }
    }


    void removeDeadWaves() {
        // Iterates backwards so that removing an entry does not shift entries not yet visited.
        for (int i = waves.size() - 1; i >= 0; i--) {
            TrWave wave = waves.get(i);
            if (!wave.isAlive()) {
                poolWaves.removeFromExternalList(wave);
            }
        }
    }


    void launchWave(PointYio pointYio, double radius) {
        TrWave wave = poolWaves.getFreshObject();
        wave.launch(pointYio, radius);
    }


    private void moveAntennas() {
        for (TrAntenna antenna : antennas) {
            antenna.move();
        }
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public boolean isWalkable() {
        return false;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        // In gameMode 3 a click only does the base planet handling and does not open the
        // transmitter UI.
        if (gameController.gameMode == 3) return;
        Scenes.transmitterUI.create();
    }


    @Override
    public void onBuilt() {
        gameController.blessingsManager.transmitterDetected = true;
    }


    @Override
    public void onDeath() {
        super.onDeath();
        gameController.blessingsManager.updateTransmitterState();
    }


    @Override
    public String getNameKey() {
        return "transmitter";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_transmitter";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 0.5f;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeTransmitter();
    }


    @Override
    public void addLink(Link link) {
        super.addLink(link);
        onLinkSet();
    }


    private void onLinkSet() {
        // Always reads the first adjoined link, so later links recompute from that same link. The
        // angle is the direction from the opposite planet toward this transmitter.
        Planet opposite = adjoinedLinks.get(0).getOpposite(this);
        angle = (float) opposite.angleTo(this);

        for (TrAntenna antenna : antennas) {
            antenna.updateStartPosition();
            // The target length is 1.5 times the default radius. For example, 1.5 * 0.012 * width
            // = 0.018 * width.
            antenna.setTargetLength(1.5f*getDefaultRadius());
        }
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.04f*GraphicsYio.width;
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderTransmitter;
    }


    @Override
    public float getDefaultRadius() {
        return 0.012f*GraphicsYio.width;
    }
}
