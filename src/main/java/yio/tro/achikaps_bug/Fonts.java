/*
 * Builds four BitmapFonts once from a single TrueType file, each sized as a fraction of the screen
 * width in pixels, and publishes them as static fields. initFonts reads the width from libGDX
 * graphics, so it must run after they are up, and it disposes the generator once all four fonts
 * are made.
 */
package yio.tro.achikaps_bug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * The four fonts of the game, rendered once at start from font/font.ttf at sizes relative to the
 * screen width.
 */
public class Fonts {

    public static final String FONT_PATH = "font/font.ttf";
    public static BitmapFont gameFont;
    public static BitmapFont buttonFont;
    public static BitmapFont microFont;
    public static BitmapFont titleFont;


    public static void initFonts() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_PATH));
        int w = Gdx.graphics.getWidth();
        // On a 1080-pixel-wide screen this gives 37.8, which the cast in createFont cuts to 37
        // pixels; the button, micro and title fonts come out at 43, 27 and 54.
        gameFont = createFont(generator, 0.035f * w);
        buttonFont = createFont(generator, 0.04f * w);
        microFont = createFont(generator, 0.025f * w);
        titleFont = createFont(generator, 0.05f * w);
        generator.dispose();
    }


    private static BitmapFont createFont(FreeTypeFontGenerator generator, float size) {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The cast truncates, then the size is held at 8 or more, so microFont on a screen under
        // 320 pixels wide still gets an 8-pixel glyph.
        parameter.size = Math.max(8, (int) size);
        parameter.color = Color.BLACK;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        BitmapFont font = generator.generateFont(parameter);
        font.setColor(Color.BLACK);
        return font;
    }
}
