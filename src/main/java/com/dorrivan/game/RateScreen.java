/*
 * Shows a full-screen rating prompt and checks each frame for a tap in one of three fixed regions:
 * rate, remind later, or no thanks. Rate and no thanks store already_rated as 1 in preferences and
 * flush it before acting. Rate then hands off to the game controller, while the other two return
 * to the game screen. Drawing uses its own camera sized to the asset world size, and the stage is
 * used for input.
 */
package com.dorrivan.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dorrivan.MyGame;

public class RateScreen extends ApplicationAdapter implements Screen {

	SpriteBatch batch;
	OrthographicCamera camera;

	private GameController gameController;

	private Stage bgStage;

	private Rectangle rateBounds, remindLaterBounds, noThanksBounds;
	Vector3 touchPos;

	public RateScreen(GameController gameController, SpriteBatch batch) {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Assets.scrW, Assets.scrH);

		this.batch = batch;
		this.touchPos = new Vector3();

		this.gameController = gameController;

		// x, y, width, height
		rateBounds = new Rectangle(180, 100, 130, 160);
		// Regions are in world units with y up: rate covers x 180-310, y 100-260, and the side
		// regions cover x 35-165 and 325-455, so no tap lands in two of them.
		remindLaterBounds = new Rectangle(35, 140, 130, 160);
		noThanksBounds = new Rectangle(325, 140, 130, 160);


		bgStage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
	}

	private void update() {
		if (Gdx.input.justTouched()) {

			// unproject turns the y-down screen pixel into world coordinates that match the
			// rectangles, whatever the window size.
			camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			System.out.printf("RateScreen update x:%f, y:%f\n", touchPos.x, touchPos.y);

			if (rateBounds.contains(touchPos.x, touchPos.y)) {
				Assets.playSound(Assets.clickSound);
				System.out.println("RateScreen rateBounds pressed");
				Assets.prefs.putInteger("already_rated", 1);
				// Flushing at once writes the flag to storage before control leaves this screen.
				Assets.prefs.flush();
				gameController.rateApp();
                return;
			}

			if (remindLaterBounds.contains(touchPos.x, touchPos.y)) {
                Assets.playSound(Assets.clickSound);
                System.out.println("RateScreen remindLaterBounds pressed");
                MyGame.getInstance().showGame();
            }

			if (noThanksBounds.contains(touchPos.x, touchPos.y)) {
                Assets.playSound(Assets.clickSound);
                System.out.println("RateScreen noThanksBounds pressed");
                Assets.prefs.putInteger("already_rated", 1);
                Assets.prefs.flush();
                MyGame.getInstance().showGame();
			}
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		bgStage.dispose();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		batch.enableBlending();

		batch.draw(Assets.bgRateTexture, 0, 0, Assets.scrW, Assets.scrH);


		batch.end();

		bgStage.act(delta);
		bgStage.draw();

		// Touch handling runs after drawing, so the frame in which a region is tapped is still
		// drawn in full.
		update();
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(bgStage);
	}

	@Override
	public void hide() {
		// called when current screen change from this to other screen when
		// game plays this will be called
		dispose();
	}
}
