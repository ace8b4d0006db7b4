/*
 * Holds three regions for one image and hands out one by a quality index. The atlas constructor
 * fills all three with the same region. The empty constructor leaves them null until the setters
 * are called.
 */
package yio.tro.achikaps_bug.stuff;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * One image in three qualities, picked by the zoom quality index: 2 normal, 1 low, 0 lowest.
 * Made from an atlas region, all three are that one region.
 */
public class Storage3xTexture {

    TextureRegion normalTexture, lowTexture, lowestTexture;


    public Storage3xTexture() {

    }


    public Storage3xTexture(AtlasLoader atlasLoader, String name) {
        // A name the atlas lacks gives null for all three.
        TextureRegion region = atlasLoader.getTexture(name);
        setNormalTexture(region);
        setLowTexture(region);
        setLowestTexture(region);
    }


    public TextureRegion getTexture(int quality) {
        switch (quality) {
            case 0:
                return lowestTexture;
            case 1:
                return lowTexture;
            // Any index other than 0 and 1, including negative ones, gets the normal texture.
            default:
                return normalTexture;
        }
    }


    public void setNormalTexture(TextureRegion normalTexture) {
        this.normalTexture = normalTexture;
    }


    public void setLowTexture(TextureRegion lowTexture) {
        this.lowTexture = lowTexture;
    }


    public void setLowestTexture(TextureRegion lowestTexture) {
        this.lowestTexture = lowestTexture;
    }
}
