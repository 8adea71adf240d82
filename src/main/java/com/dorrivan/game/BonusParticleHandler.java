/*
 * Keeps the live bonus labels; addBonus creates each one with a single label style shared by all,
 * built once from the skin's bonus font, and run draws every particle each frame and drops
 * finished ones.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.dorrivan.MyGame;

import java.util.Iterator;

public class BonusParticleHandler {
    private final Label.LabelStyle labelStyle;
    private final Array<BonusParticle> particles;

    public BonusParticleHandler(MyGame game) {
        labelStyle = new Label.LabelStyle();
        labelStyle.font = game.skin.getFont("font_bonus");

        particles = new Array<>();
    }

    public void addBonus(Vector2 pos, int score) {
        particles.add(new BonusParticle(pos, score, labelStyle));
    }

    public void run(Batch batch) {
        Iterator<BonusParticle> i = particles.iterator();
        while (i.hasNext()) {
            BonusParticle bp = i.next();

            bp.run(batch);

            // A particle is still drawn on the frame it completes, then removed through the
            // iterator, which allows removal during the loop.
            if (bp.done()) {
                i.remove();
            }
        }
    }
}
