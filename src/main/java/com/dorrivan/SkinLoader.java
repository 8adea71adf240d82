package com.dorrivan;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class SkinLoader {

    /**
     * The game's skin holds the fonts read by name: "font" for the board's labels and "font_bonus"
     * for the bonus particles. Both are libGDX's own default font.
     */
    public static Skin loadSkin() {
        Skin skin = new Skin();
        // Each name gets its own BitmapFont, so scaling one font leaves the other unchanged.
        skin.add("font", new BitmapFont());
        skin.add("font_bonus", new BitmapFont());
        return skin;
    }
}
