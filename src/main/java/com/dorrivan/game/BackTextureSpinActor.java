/*
 * Draws one background region that fills the screen, optionally spinning slowly about the screen
 * centre. The constructor sizes it from the real window, or from the logical 480 by 800 size on
 * the game screen. updateBG swaps in the current theme's texture, and draw advances the angle on
 * every call.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BackTextureSpinActor extends Actor {
    private TextureRegion toDraw;
    private boolean rotateBg;
    private float rotation;
    private int sourceScreen;
    private float speedFactor;

    public BackTextureSpinActor(int sourceScreen, TextureRegion toDraw, boolean rotateBg){
        super();
        this.toDraw =toDraw;
        this.rotateBg = rotateBg;
        this.sourceScreen = sourceScreen;

        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();

        if(sourceScreen == Assets.GAME_SCREEN){
            w = (int) Assets.scrW;
            h = (int) Assets.scrH;
        }

        // A spinning copy is twice the screen size in each direction and shifted back by half, so
        // its origin (w, h) sits on the screen centre and the corners stay covered while it turns.
        // At 480 by 800 the actor is 960 by 1600 at (-240, -400), turning about stage point (240,
        // 400).
        if (rotateBg) {
            speedFactor = 0.01f;
            this.setSize(2 * w, 2 * h);
            this.setPosition(-w /2, -h / 2);
            this.setOrigin(w,h);
        } else {
            speedFactor = 0.0f;
            this.setSize(w,h);
            this.setPosition(0, 0);
        }

        rotation = 0;
    }

    public void updateBG() {
        // Changes the region object that was passed to the constructor, so any other holder of it
        // sees the new theme too; size and position are reset only on the game screen.
        toDraw.setRegion(Assets.themInfo[Assets.currentThemeIdx].bgTexture);

        if(sourceScreen == Assets.GAME_SCREEN){
            int w = (int) Assets.scrW;
            int h = (int) Assets.scrH;

            if (rotateBg) {
                speedFactor = 0.01f;
                this.setSize(2 * w, 2 * h);
                this.setPosition(-w /2, -h / 2);
                this.setOrigin(w,h);
            } else {
                speedFactor = 0.0f;
                this.setSize(w,h);
                this.setPosition(0, 0);
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The angle grows 0.01 degrees per draw call rather than per second, so spin speed follows
        // the frame rate.
        rotation += speedFactor;  // If the sprite is rotated, add the speedFactor

        batch.setColor(this.getColor());
        batch.enableBlending();

        batch.draw(toDraw,
                getX(), getY(),  // Position
                getOriginX(), getOriginY(), // The origin of the rotation axis
                getWidth(),getHeight(),
                getScaleX(),getScaleY(), // It is necessary to pass the scale
                rotation); // the last parameter is the current rotation

    }
}
