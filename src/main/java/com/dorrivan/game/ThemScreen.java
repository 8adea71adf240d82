/*
 * Shows a theme picker: the chosen theme's background with a fixed 3x3 sample of gems on top,
 * prev/next buttons to browse themes, and a select action that applies, buys or offers coins for
 * the shown theme. Each frame, render draws first and then polls touches; a touch is unprojected
 * into camera units and tested against fixed rectangles. While drawOfferMoreCoins is set, input
 * becomes a yes/no dialog offering a rewarded video, and the other buttons are ignored. Choices
 * write Assets.currentThemeIdx and persist through Assets.saveDB. srcScreen decides whether
 * leaving returns to the menu or to the game, so setSource should be called before showing.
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

public class ThemScreen extends ScreenAdapter {

    /**
     * Values for srcScreen; exit and select compare against them to pick the screen to return to.
     */
    public static int SRC_MENU_SCREEN = 1;
    public static int SRC_PAUSE_MENU_SCREEN = 2;
    /**
     * Gem colour codes for the preview: 1 orange, 2 blue, 3 red, 4 green, 5 purple, 6 yellow, and
     * any other value draws nothing. Row 0 is drawn lowest because the camera's y axis points up.
     */
    private static final int[][] gemsExam = {
            {1,2,2},
            {3,2,4},
            {5,5,4}
    };
    /**
     * While true, a coin offer dialog covers the screen and only yes/no touches count;
     * notEnoughCoins chooses which of the two offer images is drawn.
     */
    boolean drawOfferMoreCoins = false;
    boolean notEnoughCoins = false;
    GlyphLayout glyphLayout = new GlyphLayout();

    final MyGame game;

    SpriteBatch batch;
    private int srcScreen;

    OrthographicCamera guiCam;
    Vector3 touchPoint;
    TextureRegion frontRegion;
    TextureRegion coinRegion;
    TextureRegion bonusRegion;
    Rectangle prevBounds;
    Rectangle nextBounds;
    Rectangle exitBounds;
    Rectangle bonusBounds;
    Rectangle selectBounds;
    Rectangle themBounds;
    Rectangle yesBounds;
    Rectangle noBounds;

    /**
     * Index of the theme being previewed; it differs from Assets.currentThemeIdx, which is the
     * applied theme, until the player selects.
     */
    int currentThemeIdx;
    ThemInfo themInfo;
    TextureRegion themRegion;
    private Stage stage;

    public ThemScreen(final MyGame g) {
        this.game = g;
        this.batch = game.batch;
        srcScreen = SRC_MENU_SCREEN;

        guiCam = new OrthographicCamera(Assets.scrW, Assets.scrH);
        guiCam.position.set(Assets.scrW / 2f, Assets.scrH / 2f, 0);

        touchPoint = new Vector3();

        frontRegion = Assets.themScreenTextureRegion;
        coinRegion = Assets.coinsTextureRegion;
        // Takes the 72x72 top-left corner of gifts.gif as the bonus icon.
        bonusRegion = new TextureRegion(Assets.loadTexture("bucket/gifts.gif"), 0, 0, 72, 72);

        // Rectangles are in camera units; the bottom strip, 105 tall, is split into prev (x 0 to
        // 120), select (120 to 360) and next (360 to 480), so a touch there hits one button.
        prevBounds = new Rectangle(0, 0, 120, 105);
        nextBounds = new Rectangle(360, 0, 120, 105);
        exitBounds = new Rectangle(405, 690, 72, 72);
        bonusBounds = new Rectangle(25, 690, 72, 72);
        selectBounds = new Rectangle(120, 0, 240, 105);
        themBounds = new Rectangle(20, 160, 430, 470);
        yesBounds = new Rectangle(100, 270, 120, 50);
        noBounds = new Rectangle(280, 270, 120, 50);

        currentThemeIdx = Assets.currentThemeIdx;
        themInfo = Assets.themInfo[Assets.currentThemeIdx];
        // Starts as a 480x800 region; later theme changes call setRegion with a whole texture,
        // which resets the region to that texture's full size.
        themRegion = new TextureRegion(themInfo.bgTexture, 0, 0, 480, 800);

        // The stage shares the batch and receives input from show; no actors are added here, and
        // it is drawn after the batch ends.
        stage = new Stage(new StretchViewport(Assets.scrW, Assets.scrH), batch);
    }

    public void setSource(int src) {
        this.srcScreen = src;
    }

    public void update() {

        if (Gdx.input.justTouched()) {

            // Converts window pixels, whose y grows downward, into camera coordinates so they can
            // be compared with the rectangles.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            System.out.println("ThemScreen: touch point x:" + touchPoint.x + " y:" + touchPoint.y);

            // The checks are separate ifs, but none of these rectangles overlap, so one touch
            // triggers at most one action.
            if (!drawOfferMoreCoins) {
                if (prevBounds.contains(touchPoint.x, touchPoint.y)) {
                    System.out.println("ThemScreen: prev pressed");
                    Assets.playSound(Assets.clickSound);
                    showThemPrev();
                }

                if (nextBounds.contains(touchPoint.x, touchPoint.y)) {
                    System.out.println("ThemScreen: next pressed");
                    Assets.playSound(Assets.clickSound);
                    showThemNext();
                }

                if (exitBounds.contains(touchPoint.x, touchPoint.y)) {
                    System.out.println("ThemScreen: exitBounds pressed");
                    Assets.playSound(Assets.clickSound);
                    if (srcScreen == SRC_MENU_SCREEN) {
                        MyGame.getInstance().showMenu();
                    } else {
                        MyGame.getInstance().resumeGameScreen();
                    }
                }

                // The bonus button works only when a rewarded ad is loaded and airplane mode is
                // off; clearing notEnoughCoins selects the second offer image.
                if (MyGame.getInstance().adsController.isRewardedVideoAdLoaded() && bonusBounds.contains(touchPoint.x, touchPoint.y)
                        && !GameInfo.isAirplaneModeEnabled) {
                    System.out.println("ThemScreen: bonusBounds pressed");
                    Assets.playSound(Assets.clickSound);
                    drawOfferMoreCoins = true;
                    notEnoughCoins = false;
                }

                if (selectBounds.contains(touchPoint.x, touchPoint.y)) {
                    System.out.println("ThemScreen: selectBounds pressed");
                    Assets.playSound(Assets.clickSound);
                    selectThemPressed();
                }

                if (themBounds.contains(touchPoint.x, touchPoint.y)) {
                    System.out.println("ThemScreen: themBounds pressed");
                    Assets.playSound(Assets.clickSound);
                    selectThemPressed();
                }
            } else {
                // Yes only asks for the ad and leaves the dialog open; it closes on No or when
                // other code calls hideDrawOfferMoreCoins.
                if (yesBounds.contains(touchPoint.x, touchPoint.y)) {
                    System.out.println("ThemScreen: yesBounds pressed");
                    Assets.playSound(Assets.clickSound);
                    if (MyGame.getInstance().adsController.isRewardedVideoAdLoaded()) {
                        System.out.println("ThemScreen: showVideoAd...");
                        MyGame.getInstance().adsController.showRewardedVideoAd(Assets.VIDEO_AD_COINS);
                    } else {
                        System.out.println("ThemScreen: still does not loaded!!!");
                    }
                }

                if (noBounds.contains(touchPoint.x, touchPoint.y)) {
                    System.out.println("ThemScreen: noBounds pressed");
                    Assets.playSound(Assets.clickSound);
                    drawOfferMoreCoins = false;
                }
            }
        }
    }

    public void hideDrawOfferMoreCoins() {
        drawOfferMoreCoins = false;
    }

    /**
     * Handles four cases in order: the shown theme is already applied, so save and leave; it is
     * owned, so apply, save and leave; it is affordable, so pay, mark it owned, apply and save
     * while staying here, and the label then reads On; otherwise offer a rewarded video.
     */
    void selectThemPressed() {
        System.out.printf("selectThemPressed coins:%d, cost:%d \n", Assets.getMoney(), themInfo.cost);
        // check if the shown theme is the one already in use
        if (currentThemeIdx == Assets.currentThemeIdx) {
            System.out.println("ThemScreen: selectBallPressed already purchased");
            Assets.currentThemeIdx = currentThemeIdx;
            Assets.saveDB();
            // From the pause menu, select returns to the game; from any other source it returns to
            // the menu.
            if (srcScreen == SRC_PAUSE_MENU_SCREEN) {
                MyGame.getInstance().showGame();
            } else {
                MyGame.getInstance().showMenu();
            }
        } else if (Assets.themInfo[currentThemeIdx].active) {
            Assets.currentThemeIdx = currentThemeIdx;
            Assets.saveDB();
            if (srcScreen == SRC_PAUSE_MENU_SCREEN) {
                MyGame.getInstance().showGame();
            } else {
                MyGame.getInstance().showMenu();
            }
        } else if (Assets.getMoney() >= themInfo.cost) {
            // For example, 300 coins and a cost of 200 leave 100 coins, saved together with the
            // new active flag by saveDB.
            Assets.setMoney(Assets.getMoney() - themInfo.cost);
            themInfo.active = true;
            Assets.currentThemeIdx = currentThemeIdx;
            Assets.saveDB();
        } else {
            System.out.println("ThemScreen: not enough money, try show ads...");
            // show ads if user don't have enough money
            if (!GameInfo.isAirplaneModeEnabled &&
                    MyGame.getInstance().adsController.isRewardedVideoAdLoaded()) {
                System.out.println("ThemScreen: selectThemPressed offer view Ad");
                drawOfferMoreCoins = true;
                notEnoughCoins = true;
            }
        }
    }

    /**
     * Clamps at the first theme instead of wrapping around.
     */
    void showThemPrev() {
        currentThemeIdx--;

        if (currentThemeIdx < 0) {
            currentThemeIdx = 0;
        }

        themInfo = Assets.themInfo[currentThemeIdx];
        themRegion.setRegion(themInfo.bgTexture);
    }

    void showThemNext() {
        currentThemeIdx++;

        // Clamps at the last index, so Assets.themInfo must hold at least MAX_THEM_SUPPORTED
        // entries.
        if (currentThemeIdx >= Assets.MAX_THEM_SUPPORTED) {
            currentThemeIdx = Assets.MAX_THEM_SUPPORTED - 1;
        }

        themInfo = Assets.themInfo[currentThemeIdx];
        themRegion.setRegion(themInfo.bgTexture);
    }

    @Override
    public void show() {
        super.show();
        // Records this screen in GameInfo under the code 7.
        GameInfo.gameScreen = 7;
        // update polls Gdx.input directly, so touches are still seen while the stage is the input
        // processor.
        Gdx.input.setInputProcessor(stage);
    }

    /**
     * Draws back to front: theme preview, sample gems, the full-screen front frame, bonus icon,
     * coin count, the selection label, and the offer dialog on top.
     */
    public void draw() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.enableBlending();
        batch.begin();

        batch.draw(themRegion, 25, 185, 430, 470);
        for (int y=0; y<gemsExam.length; ++y) {
            for (int x=0; x<gemsExam[y].length; ++x) {
                switch (gemsExam[y][x]) {
                    case 2:
                        // Cells are 110 units square: for x=0, y=0 the gem lands at (70, 260), and
                        // x=2 gives 290, so the grid spans x 70 to 400.
                        batch.draw(Assets.gemsSetInfo[Assets.gemsSetIdx].ballBlue, -40 + (x+1) * 110, 150 + (y+1) * 110, 110, 110);
                        break;
                    case 3:
                        batch.draw(Assets.gemsSetInfo[Assets.gemsSetIdx].ballRed, -40 + (x+1) * 110, 150 + (y+1) * 110, 110, 110);
                        break;
                    case 4:
                        batch.draw(Assets.gemsSetInfo[Assets.gemsSetIdx].ballGreen, -40 + (x+1) * 110, 150 + (y+1) * 110, 110, 110);
                        break;
                    case 5:
                        batch.draw(Assets.gemsSetInfo[Assets.gemsSetIdx].ballPurple, -40 + (x+1) * 110, 150 + (y+1) * 110, 110, 110);
                        break;
                    case 6:
                        batch.draw(Assets.gemsSetInfo[Assets.gemsSetIdx].ballYellow, -40 + (x+1) * 110, 150 + (y+1) * 110, 110, 110);
                        break;
                    case 1:
                        batch.draw(Assets.gemsSetInfo[Assets.gemsSetIdx].ballOrange, -40 + (x+1) * 110, 150 + (y+1) * 110, 110, 110);
                        break;
                }
            }
        }

        batch.draw(frontRegion, 0, 0, Assets.scrW, Assets.scrH);

        if (MyGame.getInstance().adsController.isRewardedVideoAdLoaded()) {
            batch.draw(bonusRegion, 17, 718, 72, 72);
        }

        Assets.fontTheme.draw(batch, String.valueOf(Assets.getMoney()), 202, 718);

        // The label shows On for the applied theme, the price with a coin icon for an unowned
        // theme, and Off for an owned theme that is not applied; text is centred at scrW/2 minus
        // half its measured width.
        if (currentThemeIdx == Assets.currentThemeIdx) { // checks if already active
            glyphLayout.setText(Assets.fontTheme, "On");
            Assets.fontTheme.draw(batch, "On", Assets.scrW/2f - glyphLayout.width/2, 112);
        } else {
            if (!Assets.themInfo[currentThemeIdx].active) {
                batch.draw(coinRegion, 130, 62, 50, 51);
                Assets.fontTheme.draw(batch, String.valueOf(themInfo.cost), 187, 110);
            } else {
                glyphLayout.setText(Assets.fontTheme, "Off");
                Assets.fontTheme.draw(batch, "Off", Assets.scrW/2f - glyphLayout.width/2, 112);
            }
        }

        if (drawOfferMoreCoins) {
            TextureRegion reg;
            if (notEnoughCoins) {
                reg = Assets.offerMoreCoinsRegion;
            } else {
                reg = Assets.offerMoreCoinsRegion2;
            }

            // Both offer images are centred using the dimensions of offerMoreCoinsRegion.
            batch.draw(reg, (Assets.scrW/2f - Assets.offerMoreCoinsRegion.getRegionWidth()/2),
                    (Assets.scrH/2f - Assets.offerMoreCoinsRegion.getRegionHeight()/2));
        }

        batch.end();

        stage.draw();
    }

    @Override
    public void render(float delta) {

        // Drawing comes before update, so a tap's effect shows on the next frame.
        draw();
        update();

        // Back always returns to the menu, whatever srcScreen is and even while the offer dialog
        // is open.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            Assets.playSound(Assets.clickSound);
            MyGame.getInstance().showMenu();
        }
    }

    @Override
    public void hide() {

    }

}
