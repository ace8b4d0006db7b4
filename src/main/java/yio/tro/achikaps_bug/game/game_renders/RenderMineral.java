/*
 * Draws single minerals on request instead of from a list of its own. Holders call
 * render(Mineral), and menus call getHqTexture. Textures sit in an array indexed by the
 * MineralType constants, filled once in loadTextures. The lookup falls back to the pearl texture
 * for any type index outside the array.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws single minerals for whoever holds them (planets, units, cargo drones). Menus take the
 * high quality textures through getHqTexture.
 */
public class RenderMineral extends GameRender {


    /**
     * One slot per mineral type; the array length comes from MineralType.NUMBER_OF_MINERAL_TYPES,
     * so each constant used as an index must be below that count.
     */
    Storage3xTexture[] textures;


    public RenderMineral() {
        // Only allocates the slots; they stay null until loadTextures runs, so render must not be
        // called before that.
        textures = new Storage3xTexture[MineralType.NUMBER_OF_MINERAL_TYPES];
    }


    @Override
    protected void loadTextures() {
        // Each assignment fills the slot of its type constant; a type given no line here keeps a
        // null slot that the range check in getTexture does not catch.
        textures[MineralType.PEARL] = load3xTexture("gold_mineral");
        textures[MineralType.METAL] = load3xTexture("quad_mineral");
        textures[MineralType.JUNK] = load3xTexture("junk_mineral");
        textures[MineralType.MEAT] = load3xTexture("meat_mineral");
        textures[MineralType.FOOD] = load3xTexture("food_mineral");
        textures[MineralType.CHEWING_GUM] = load3xTexture("chewing_gum_mineral");
        textures[MineralType.FAKE_UNIT] = load3xTexture("fake_unit");
        textures[MineralType.BATTERY] = load3xTexture("battery");
        textures[MineralType.AMMO] = load3xTexture("cartridge");
        textures[MineralType.BONE] = load3xTexture("z_bone");
        textures[MineralType.EXPLOSIVE_BOMB] = load3xTexture("bomb_mineral");
        textures[MineralType.FAKE_ARROW] = load3xTexture("fake_arrow");
        textures[MineralType.CARGO_DRONE] = load3xTexture("cargo_drone_icon");
        textures[MineralType.GEAR] = load3xTexture("gear");
        textures[MineralType.FAKE_NOTHING] = load3xTexture("fake_nothing");
        textures[MineralType.PILL] = load3xTexture("pill_hydrogen");
        textures[MineralType.CANDY] = load3xTexture("candy");
        textures[MineralType.SNACK] = load3xTexture("snack");
    }


    /**
     * Minerals have no list of their own: their holders draw them through render(Mineral).
     */
    @Override
    public void render() {

    }


    /**
     * Each mineral is drawn turned by its own view angle, so minerals carried or stored can show
     * at different rotations.
     */
    public void render(Mineral mineral) {
        if (!mineral.isVisible()) return;

        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                getTexture(mineral.getType()).getTexture(getCurrentZoomQuality()),
                mineral.viewPosition.x,
                mineral.viewPosition.y,
                mineral.getViewRadius(),
                mineral.getViewAngle()
        );
    }


    /**
     * Unknown types fall back to the pearl, the same way Mineral.getNameKey does.
     */
    private Storage3xTexture getTexture(int type) {
        // A negative type or one at or past the array length, for example the length itself,
        // returns the pearl texture instead of throwing.
        if (type < 0 || type >= textures.length) return textures[MineralType.PEARL];
        return textures[type];
    }


    /**
     * Always takes quality level 2, whatever the current zoom, and uses the same pearl fallback
     * for unknown types.
     */
    public TextureRegion getHqTexture(int type) {
        return getTexture(type).getTexture(2);
    }


    /**
     * Every texture comes from the atlas, which is not owned here.
     */
    @Override
    public void disposeTextures() {

    }
}
