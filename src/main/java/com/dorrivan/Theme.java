package com.dorrivan;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.dorrivan.game.Assets;

/**
 * The theme in use: one of Assets.themInfo, named after its index. Cells are one plain texture
 * tinted with the theme's colours.
 */
public class Theme {

    // Set by MyGame before getThemeAt.
    public static Skin skin;

    // Orange, blue, red, green, purple and yellow, in the order of the gem colours.
    private static final Color[] CELL_COLORS = {
            Color.ORANGE, Color.BLUE, Color.RED, Color.GREEN, Color.PURPLE, Color.YELLOW
    };
    private static final Color EMPTY_CELL_COLOR = new Color(1f, 1f, 1f, 0.1f);

    public final Texture cellTexture;
    public final Color bonus = new Color(Color.GOLD);

    private int index;

    private Theme(int index) {
        this.index = index;

        // A single white pixel lets the batch colour tint it to any colour. The pixmap can be
        // freed once the texture is built from it.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        cellTexture = new Texture(pixmap);
        pixmap.dispose();
    }

    public static Theme getThemeAt(int index) {
        return new Theme(index);
    }

    public String getName() {
        // This is the same form of name that update matches, so a name taken from here selects
        // this theme again.
        return "theme" + index;
    }

    public int getPrice() {
        // The constructor never checks the index, so an index outside Assets.themInfo fails here.
        return Assets.themInfo[index].cost;
    }

    /**
     * Switches to the theme with the given name; an unknown name leaves the theme as it is.
     */
    public void update(String name) {
        for (int i = 0; i < Assets.themInfo.length; i++) {
            // The loop does not stop at a match; names are unique per index, so at most one
            // matches.
            if (("theme" + i).equals(name)) {
                index = i;
            }
        }
    }

    /**
     * A negative index is the empty cell.
     */
    public Color getCellColor(int colorIndex) {
        // Indexes 0 to 5 follow the colour order of TileType, and 6 or more is outside the array.
        return colorIndex < 0 ? EMPTY_CELL_COLOR : CELL_COLORS[colorIndex];
    }

    public void dispose() {
        cellTexture.dispose();
    }
}
