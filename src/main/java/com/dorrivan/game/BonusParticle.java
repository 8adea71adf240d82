/*
 * A floating "+score" label that grows with an elastic ease and fades out linearly while its
 * lifetime climbs from 0 to 1 at frame-time speed, then reports itself done so its owner can drop
 * it.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorrivan.MyGame;

class BonusParticle {
    private static final float SPEED = 1;

    private final Label label;
    private float lifetime;

    BonusParticle(Vector2 pos, int score, Label.LabelStyle labelStyle) {
        label = new Label("+" + score, labelStyle);
        label.setBounds(pos.x, pos.y, 0, 0);
    }

    void run(Batch batch) {
        lifetime += Gdx.graphics.getDeltaTime() * SPEED;
        // Clamping keeps both interpolations at their end values; at lifetime 0.5, for example,
        // alpha is 0.5, and from 1 on the label draws fully transparent.
        if (lifetime > 1) {
            lifetime = 1;
        }

        label.setColor(MyGame.theme.bonus);
        label.setFontScale(Interpolation.elasticOut.apply(0f, 1f, lifetime));

        float alpha = Interpolation.linear.apply(1f, 0f, lifetime);
        label.draw(batch, alpha);
    }

    boolean done() {
        return lifetime >= 1;
    }
}
