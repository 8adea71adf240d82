/*
 * A square board cell with a fixed position and size that stores only a colour index into the
 * current theme, draws itself by tinting the theme's cell texture, and writes or reads that index
 * as binary data.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.dorrivan.MyGame;
import com.dorrivan.serializer.BinSerializable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Cell implements BinSerializable {
    public final Vector2 pos;
    public final float size;

    private int colorIndex;

    Cell(float x, float y, float size) {
        pos = new Vector2(x, y);
        this.size = size;
        // -1 marks an empty cell; isEmpty treats any negative index as empty.
        colorIndex = -1;
    }

    public void set(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public void draw(Batch batch) {
        // The colour is looked up in the theme on every draw, so a theme change shows on the next
        // frame without touching the cell.
        draw(MyGame.theme.getCellColor(colorIndex), batch, pos.x, pos.y, size);
    }

    public Color getColorCopy() {
        // cpy hands the caller a Color it can change without altering the theme's own instance.
        return MyGame.theme.getCellColor(colorIndex).cpy();
    }

    boolean isEmpty() {
        return colorIndex < 0;
    }

    public static void draw(Color color, Batch batch, float x, float y, float size) {
        // The tint stays set on the batch after this call, so later draws inherit it unless they
        // set their own.
        batch.setColor(color);
        batch.draw(MyGame.theme.cellTexture, x, y, size, size);
    }

    public static void draw(Texture texture, Color color, Batch batch, float x, float y, float size) {
        batch.setColor(color);
        batch.draw(texture, x, y, size, size);
    }

    @Override
    public void write(DataOutputStream stream) throws IOException {
        // Position and size are not written; a read restores only the colour index into a cell
        // built by the constructor.
        stream.writeInt(colorIndex);
    }

    @Override
    public void read(DataInputStream stream) throws IOException {
        colorIndex = stream.readInt();
    }
}
