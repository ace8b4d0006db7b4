package yio.tro.achikaps_bug.stuff;

import org.junit.Test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

import yio.tro.achikaps_bug.game.save.GameSaver;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeAction;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

import static org.junit.Assert.assertEquals;

/**
 * A tree written the way GameSaver writes it (ids from horizontalLoop, one entry per node) comes
 * back from LevelTreeFactory.parseHashMap with the same structure and values.
 */
public class SaveTreeRoundTripTest {

    @Test
    public void treeSurvivesSaveAndLoad() throws Exception {
        NodeYio<String, String> root = new NodeYio<>(null, "root", null);
        NodeYio<String, String> info = root.addChild("general_info");
        info.addChild("game_mode", 2);
        info.addChild("zoom", 1.25);
        NodeYio<String, String> planets = root.addChild("planets");
        for (int i = 0; i < 3; i++) {
            NodeYio<String, String> planet = planets.addChild("planet" + i);
            planet.addChild("alive", i != 1);
            new PointYio(10 * i, 0.5).saveTo(planet.addChild("position"));
        }

        final GameSaver gameSaver = new GameSaver(null);
        final int[] nextId = {0};
        root.horizontalLoop(new NodeAction<String, String>() {
            @Override
            public void action(NodeYio<String, String> node) {
                node.id = nextId[0]++;
            }
        });
        final HashMap<String, String> map = new HashMap<>();
        root.horizontalLoop(new NodeAction<String, String>() {
            @Override
            public void action(NodeYio<String, String> node) {
                map.put(String.valueOf(node.id), gameSaver.convertNodeToString(node));
            }
        });

        Class<?> factoryClass = Class.forName("yio.tro.achikaps_bug.game.save.LevelTreeFactory");
        Constructor<?> constructor = factoryClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        Method parse = factoryClass.getDeclaredMethod("parseHashMap", HashMap.class);
        parse.setAccessible(true);
        @SuppressWarnings("unchecked")
        NodeYio<String, String> loaded = (NodeYio<String, String>) parse.invoke(constructor.newInstance(), map);

        assertEquals(2, loaded.getChild("general_info").getChild("game_mode").getIntValue());
        assertEquals(1.25, loaded.getChild("general_info").getChild("zoom").getDoubleValue(), 0);
        NodeYio<String, String> loadedPlanets = loaded.getChild("planets");
        assertEquals(3, loadedPlanets.getListOfChildren().size());
        NodeYio<String, String> second = loadedPlanets.getListOfChildren().get(1);
        assertEquals("planet1", second.getValue());
        assertEquals(false, second.getChild("alive").getBooleanValue());
        PointYio position = new PointYio();
        position.loadFrom(second.getChild("position"));
        assertEquals(10, position.x, 0);
        assertEquals(0.5, position.y, 0);
    }
}
