/*
 * Loads one texture and cuts it into named regions listed in a structure file, so the rest of the
 * game can fetch parts of an atlas by name. The constructor loads and filters the texture before
 * parsing, because every region is built on that texture. After that, getTexture only reads the
 * map.
 */
package yio.tro.achikaps_bug.stuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

/**
 * Cuts regions out of one atlas texture, as listed in a plain text structure file:
 * one region per line, "name x y width height", separated by spaces, where name is the region's
 * image file name with ".png" (e.g. "bomb.png") and x, y is its top left corner in pixels with y
 * counted from the top of the texture. Empty lines are skipped.
 */
public class AtlasLoader {

    Texture texture;
    HashMap<String, TextureRegion> regions;


    public AtlasLoader(String texturePath, String structurePath, boolean linear) {
        texture = new Texture(Gdx.files.internal(texturePath));
        // Linear smooths scaled images; Nearest keeps hard pixel edges.
        Texture.TextureFilter filter = linear ? Texture.TextureFilter.Linear : Texture.TextureFilter.Nearest;
        texture.setFilter(filter, filter);
        regions = new HashMap<>();
        parseStructure(Gdx.files.internal(structurePath).readString("UTF-8"));
    }


    private void parseStructure(String structure) {
        for (String line : structure.split("\n")) {
            // Trimming first drops a trailing carriage return and any indentation, so such lines
            // still split into five parts. A line with fewer parts, such as an empty one, is
            // skipped, and a non numeric field makes parseInt throw.
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 5) continue;
            // A repeated name replaces the earlier region.
            regions.put(parts[0], new TextureRegion(
                    texture,
                    Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2]),
                    Integer.parseInt(parts[3]),
                    Integer.parseInt(parts[4])
            ));
        }
    }


    /**
     * Returns null for a name that the structure file does not list.
     */
    public TextureRegion getTexture(String name) {
        return regions.get(name);
    }
}
