package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One texture drawn at the actor's bounds; they start as the whole window, taken at construction
 * time.
 */
public class TextureActor extends Actor {
    private Texture toDraw;

    public TextureActor(Texture toDraw){
        super();
        this.toDraw =toDraw;
        // The window size is read once. Later resizes do not change it, and callers may set other
        // bounds.
        this.setSize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        this.setPosition(0, 0);
    }

    public void UpdateTexture(Texture toDraw){
        this.toDraw = toDraw;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {




        // parentAlpha carries a group's fade into the drawn texture, so the actor fades along with
        // its parent.
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.enableBlending();
        // The batch colour stays set to this actor's tint after the draw, which affects later
        // draws in the same batch.
        batch.draw(toDraw, getX(), getY(), getWidth(),getHeight());

    }
}
