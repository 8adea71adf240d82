/*
 * Runs the gem-set shop screen. The player pages through Assets.gemsSetInfo with prev/next, and a
 * select tap either switches to an owned set and starts the game or buys the shown set with coins.
 * render draws first and then polls touches in update, which hit-tests fixed rectangles in camera
 * coordinates. The drawOfferMoreCoins flag changes both paths: while it is set, draw overlays an
 * offer image and update answers only its yes/no buttons, where yes asks the ads controller to
 * play a rewarded video. Ownership, coins and the chosen set live in Assets and are persisted with
 * Assets.saveDB after a change.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dorrivan.MyGame;

public class GemsScreen extends ScreenAdapter {

	final MyGame game;
	SpriteBatch batch;
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	
	TextureRegion frontRegion;
	TextureRegion coinRegion;
	TextureRegion bonusRegion;
	TextureRegion bgTextureRegion;
	Rectangle prevBounds;
	Rectangle nextBounds;
	Rectangle exitBounds;
	Rectangle bonusBounds;
	Rectangle selectBounds;
	Rectangle themBounds;
	Rectangle yesBounds;
	Rectangle noBounds;
	/**
	 * Index into Assets.gemsSetInfo of the set on display; the constructor, showBallPrev and
	 * showBallNext clamp it to 0..MAX_GEMS_SET_SUPPORTED-1 before any array access.
	 */
	int currentBallIdx;
	/**
	 * Kept equal to Assets.gemsSetInfo[currentBallIdx]; every path that moves the index reassigns
	 * it right after.
	 */
	GemSetInfo ballInfo;
	TextureRegion ballRegion;
	
	/**
	 * When true, draw shows the coin offer popup and update ignores every button except yes and
	 * no.
	 */
	boolean drawOfferMoreCoins = false;
	/**
	 * Picks which offer image is shown: true when the popup opened because a purchase lacked
	 * coins, false when the bonus button opened it.
	 */
	boolean notEnoughCoins = false;
	
	GlyphLayout glyphLayout = new GlyphLayout();

	private Stage stage;
	
	public GemsScreen(final MyGame gam) {
		System.out.println("GemsScreen: Construct");
		game = gam;
		batch = game.batch;
		// Camera sized to the screen constants and centered on them, so touch and draw coordinates
		// run from 0,0 at the bottom left to scrW,scrH.
		guiCam = new OrthographicCamera(Assets.scrW, Assets.scrH);
		guiCam.position.set(Assets.scrW / 2.0f, Assets.scrH / 2.0f, 0);
		touchPoint = new Vector3();

		frontRegion = new TextureRegion(Assets.loadTexture("bucket/ThemScreen.png"), 0, 0, 480, 800);
		coinRegion = Assets.coinsTextureRegion;
		bonusRegion = new TextureRegion(Assets.loadTexture("bucket/gifts.gif"), 0, 0, 72, 72);
		bgTextureRegion = new TextureRegion(Assets.themInfo[Assets.currentThemeIdx].bgTexture);

		// Hit areas in camera units; draw places the matching art at fixed coordinates, so moving
		// a picture means moving its rectangle too.
		prevBounds = new Rectangle(20, 30, 60, 75);
		nextBounds = new Rectangle(420, 30, 60, 75);
		exitBounds = new Rectangle(405, 690, 72, 72);
		bonusBounds = new Rectangle(25, 690, 72, 72);
		selectBounds = new Rectangle(80, 30, 240, 75);
		themBounds = new Rectangle(20, 160, 430, 470);
		yesBounds = new Rectangle(100, 270, 120, 50);
		noBounds = new Rectangle(280, 270, 120, 50);

		// Starts on the last purchased set; if that set is already owned, steps one further so the
		// next set to buy is shown, clamped at the end. For example, with set 2 last and active
		// the screen opens on set 3, and with MAX-1 active it stays on MAX-1.
		currentBallIdx = Assets.lastPurchasedGemSetIdx;
		ballInfo = Assets.gemsSetInfo[currentBallIdx];
		if (ballInfo.active) {
			currentBallIdx++;
			if (currentBallIdx >= Assets.MAX_GEMS_SET_SUPPORTED)
				currentBallIdx = Assets.MAX_GEMS_SET_SUPPORTED - 1;
			ballInfo = Assets.gemsSetInfo[currentBallIdx];
		}
		ballRegion = new TextureRegion(ballInfo.bgTexture, 0, 0, 430, 470);
		stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
	}

	public void update() {
		if (Gdx.input.justTouched()) {
			// Converts the window pixel position, whose y grows downward, into camera coordinates
			// so it can be tested against the rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			System.out.println("GemsScreen: touch point x:" + touchPoint.x + " y:" + touchPoint.y);
			// The checks below are separate ifs, so a point inside more than one rectangle
			// triggers every matching action in the same frame.
			if (!drawOfferMoreCoins) {
				if (prevBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("GemsScreen: prev pressed");
					Assets.playSound(Assets.clickSound);
					showBallPrev();
				}
				if (nextBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("GemsScreen: next pressed");
					Assets.playSound(Assets.clickSound);
					showBallNext();
				}
				if (exitBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("GemsScreen: exitBounds pressed");
					Assets.playSound(Assets.clickSound);
					MyGame.getInstance().showMenu();
				}
				// The bonus button reacts only while a rewarded video is loaded, matching draw,
				// which shows its icon only then; airplane mode also suppresses it.
				if (MyGame.getInstance().adsController.isRewardedVideoAdLoaded()) {
					if (bonusBounds.contains(touchPoint.x, touchPoint.y)) {
						if (!GameInfo.isAirplaneModeEnabled) {
							System.out.println("GemsScreen: bonusBounds pressed");
							Assets.playSound(Assets.clickSound);
							// Opened by choice, not by a failed purchase, so notEnoughCoins is
							// cleared to show the second offer image.
							drawOfferMoreCoins = true;
							notEnoughCoins = false;
						}
					}
				}
				if (selectBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("GemsScreen: selectBounds pressed");
					Assets.playSound(Assets.clickSound);
					selectBallPressed();
				}
				if (themBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("GemsScreen: themBounds pressed");
					Assets.playSound(Assets.clickSound);
					selectBallPressed();
				}
			} else {
				// Yes leaves the popup open; it closes through no or through a call to
				// hideDrawOfferMoreCoins.
				if (yesBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("GemsScreen: yesBounds pressed");
					Assets.playSound(Assets.clickSound);
					if (MyGame.getInstance().adsController.isRewardedVideoAdLoaded()) {
						System.out.println("GemsScreen: showVideoAd...");
						MyGame.getInstance().adsController.showRewardedVideoAd(Assets.VIDEO_AD_COINS);
					} else {
						System.out.println("GemsScreen: still does not loaded!!!");
					}
				}
				if (noBounds.contains(touchPoint.x, touchPoint.y)) {
					System.out.println("GemsScreen: noBounds pressed");
					Assets.playSound(Assets.clickSound);
					drawOfferMoreCoins = false;
				}
			}
		}
	}

	/**
	 * Lets code outside this class close the offer popup, as the no button does from inside
	 * update.
	 */
	public void hideDrawOfferMoreCoins() {
		drawOfferMoreCoins = false;
	}
	
	/**
	 * Has three outcomes. The set already in use just starts the game. An owned set becomes the
	 * current one, is saved, and starts the game. An unowned set is bought if coins allow (500
	 * coins and cost 300 leave 200): it is marked owned and current, saved, and the screen stays
	 * here so draw shows "On". With too few coins the offer popup opens instead, unless airplane
	 * mode is on.
	 */
	void selectBallPressed() {
		System.out.printf("GemsScreen: selectBallPressed coins:%d, cost:%d current:%d last:%d\n", Assets.getMoney(), ballInfo.cost, currentBallIdx, Assets.lastPurchasedGemSetIdx);
		if (currentBallIdx == Assets.gemsSetIdx) {
			System.out.println("GemsScreen: selectBallPressed already purchased");
			MyGame.getInstance().showGame();
		} else {
			if (Assets.gemsSetInfo[currentBallIdx].active) {
				Assets.gemsSetIdx = currentBallIdx;
				Assets.saveDB();
				MyGame.getInstance().showGame();
			} else {
				if (Assets.getMoney() >= ballInfo.cost) {
					Assets.setMoney(Assets.getMoney() - ballInfo.cost);
					ballInfo.active = true;
					Assets.gemsSetInfo[currentBallIdx].active = true;
					Assets.gemsSetIdx = currentBallIdx;
					System.out.println("GemsScreen: SaveDB");
					Assets.saveDB();
				} else {
					System.out.println("ThemScreen: not enough money, try show ads...");
					if (!GameInfo.isAirplaneModeEnabled) {
						System.out.println("GemsScreen: selectBallPressed offer view Ad");
						drawOfferMoreCoins = true;
						notEnoughCoins = true;
					}
				}
			}
		}
		System.out.printf("GemsScreen: activeBallsIdx:%d", Assets.gemsSetIdx );
	}

	/**
	 * Steps back one set, stopping at 0, and points ballRegion at the whole texture of the new
	 * set.
	 */
	void showBallPrev() {
		currentBallIdx--;
		if (currentBallIdx < 0)
			currentBallIdx = 0;
		ballInfo = Assets.gemsSetInfo[currentBallIdx];
		ballRegion.setRegion(ballInfo.bgTexture);
	}

	/**
	 * Steps forward one set, stopping at the last supported index, and swaps ballRegion's texture
	 * the same way.
	 */
	void showBallNext() {
		currentBallIdx++;
		if (currentBallIdx >= Assets.MAX_GEMS_SET_SUPPORTED)
			currentBallIdx = Assets.MAX_GEMS_SET_SUPPORTED - 1;
		ballInfo = Assets.gemsSetInfo[currentBallIdx];
		ballRegion.setRegion(ballInfo.bgTexture);
	}


	@Override
	public void show() {
		super.show();
		// Records this screen's id in the shared GameInfo.gameScreen.
		GameInfo.gameScreen = 7;
		// The stage receives input events, but update polls Gdx.input directly, so taps reach this
		// screen either way.
		Gdx.input.setInputProcessor(stage);
	}
	
	public void draw() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.enableBlending();
		batch.begin();
		// Layering is theme background, then the gem set image in the same rectangle, then the
		// full-screen frame, each covering the one before where opaque.
		batch.draw(Assets.themInfo[Assets.currentThemeIdx].bgTexture, 25, 185, 430, 470);
		batch.draw(ballRegion, 25, 185, 430, 470);
		batch.draw(frontRegion, 0, 0, Assets.scrW, Assets.scrH);
		if (MyGame.getInstance().adsController.isRewardedVideoAdLoaded()) {
			batch.draw(bonusRegion, 17, 718, 72, 72);
		}
		// Coin balance is re-read every frame, so a purchase shows at once.
		Assets.font.draw(batch, String.valueOf(Assets.getMoney()), 202, 718);
		// Label under the preview: "On" for the set in use, a coin icon and price for an unowned
		// set, "Off" for one owned but not in use. Text is centered at scrW/2 minus half the
		// measured glyph width.
		if (currentBallIdx == Assets.gemsSetIdx) {
			glyphLayout.setText(Assets.font, "On");
			Assets.font.draw(batch, "On", Assets.scrW / 2.0f - glyphLayout.width / 2, 112);
		} else {
			if (!Assets.gemsSetInfo[currentBallIdx].active) {
				batch.draw(coinRegion, 130, 62, 50, 51);
				Assets.font.draw(batch, String.valueOf(ballInfo.cost), 187, 110);
			} else {
				glyphLayout.setText(Assets.font, "Off");
				Assets.font.draw(batch, "Off", Assets.scrW / 2.0f - glyphLayout.width / 2, 112);
			}
		}
		if (drawOfferMoreCoins) {
			TextureRegion reg = notEnoughCoins ? Assets.offerMoreCoinsRegion : Assets.offerMoreCoinsRegion2;
			// Centered using offerMoreCoinsRegion's size, whichever of the two images is drawn.
			batch.draw(reg, Assets.scrW / 2.0f - Assets.offerMoreCoinsRegion.getRegionWidth() / 2,
					Assets.scrH / 2.0f - Assets.offerMoreCoinsRegion.getRegionHeight() / 2);
		}
		batch.end();
		stage.draw();
	}

	@Override
	public void render(float delta) {
		// Drawing runs before input handling, so a tap's effect appears on the next frame.
		draw();
		update();
		// Android back returns to the menu.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			Assets.playSound(Assets.clickSound);
			MyGame.getInstance().showMenu();
		}
	}

	@Override
	public void hide() {
	}
}
