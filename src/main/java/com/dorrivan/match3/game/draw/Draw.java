/*
 * Sets up the background, buttons and score label for the match-3 screen and draws each frame. The
 * constructor places a sound button, adds a vibration button only on devices that report
 * vibration, and puts a background actor on its own stage that shares the screen's batch. update()
 * refreshes the camera, clears the screen and draws that stage. Inside one batch begin/end pair it
 * then draws coins, current score and total score, each as an icon centred together with its
 * number. Last, it draws every tile by its gem type.
 */
package com.dorrivan.match3.game.draw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dorrivan.MyGame;
import com.dorrivan.game.Assets;
import com.dorrivan.game.BackTextureSpinActor;
import com.dorrivan.game.SoundButtonActor;
import com.dorrivan.game.VibroButtonActor;
import com.dorrivan.match3.game.Match3GameScreen;

import java.util.Stack;

/** Методы отрисовки игры */

public class Draw {

  /**
   * Virtual size for the background stage's StretchViewport, which stretches this 480x800 area to
   * fill the real window.
   */
  public int windowWidth = 480;
  public int windowHeight = 800;

  // вспомогат. для задания размеров
  GlyphLayout glyphLayout = new GlyphLayout();

  Stack<Integer> stack = new Stack<Integer>();

  // ссылка на экран с игрой
  public Match3GameScreen reg;

  // кнопка вкл/выкл звука
  SoundButtonActor btnSound;
  // кнопка вкл/выкл вибрации
  VibroButtonActor btnVibro;
  Rectangle soundBounds, vibroBounds;

  private Stage bgStage;
  private BackTextureSpinActor bkTexture;

  final Label currentScoreLabel;

  public Draw(final MyGame game, final Match3GameScreen reg) {

    this.reg = reg;

    btnSound = new SoundButtonActor();
    btnSound.setSize(64, 66);
    // Places the button so its right edge is 3 px in from the screen's right side and its top is 3
    // px below the top.
    btnSound.setPosition(Assets.scrW - 64 - 3, Assets.scrH - 66 - 3);

    // btnVibro stays null on devices without vibration, so any use of it must check for null
    // first.
    if (MyGame.getInstance().isVibroExists()) {
      btnVibro = new VibroButtonActor();
      btnVibro.setSize(64, 66);
      btnVibro.setPosition(3, Assets.scrH - 66 - 3);
    }

    // The stage reuses the screen's batch, so it must be drawn outside the batch's begin/end pair,
    // as update() does.
    bgStage = new Stage(new StretchViewport(windowWidth, windowHeight), this.reg.batch);
    bkTexture =
        new BackTextureSpinActor(
            Assets.GAME_SCREEN,
            new TextureRegion(Assets.themInfo[Assets.currentThemeIdx].bgTexture),
            true);
    bkTexture.toBack();
    bgStage.addActor(bkTexture);

    Label.LabelStyle lblStyle = new Label.LabelStyle();
    lblStyle.font = game.skin.getFont("font");
    lblStyle.font = Assets.font;
    // Assets.font is a shared object, so its scale is reset to 1 here because any scale set
    // elsewhere would change this label's text too.
    lblStyle.font.getData().setScale(1, 1);
    currentScoreLabel = new Label("0", lblStyle);
  }

  /* обновляем фон */
  public void updateBG() {
    bkTexture.updateBG();
  }

  /* отрисовка всего содержимого поля */
  public void update() {

    reg.camera.update();
    // Camera first, then projection, so the batch draws in the camera's current coordinates.
    reg.batch.setProjectionMatrix(reg.camera.combined);

    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    // Drawn before batch.begin() because the stage begins and ends the shared batch itself.
    bgStage.draw(); // рисуем задний фон

    reg.batch.begin();

    // монеты пользователя
    float w_coins = Assets.coins.getWidth();
    // The text width is measured so icon and number are centred as one pair; with windowWidth 480,
    // text 40 and icon 60 wide, the icon x is 240-50-20=170 and the text x is 240-20+30+20=270.
    glyphLayout.setText(Assets.font, String.valueOf(Assets.money));
    reg.batch.draw(
        Assets.coins,
        reg.windowWidth / 2 - (glyphLayout.width + w_coins) / 2 - 20,
        710,
        Assets.coins.getWidth(),
        Assets.coins.getHeight());
    Assets.font.draw(
        reg.batch,
        String.valueOf(Assets.money),
        reg.windowWidth / 2 - glyphLayout.width / 2 + w_coins / 2 + 20,
        760);

    // заработанные очки
    float w_kubok = Assets.kubok.getWidth() * .3f;
    glyphLayout.setText(Assets.font, String.valueOf(Assets.currentScore));
    reg.batch.draw(
        Assets.kubok,
        reg.windowWidth / 2 - (glyphLayout.width + w_kubok) / 2 - 20,
        600,
        Assets.kubok.getWidth() * .3f,
        Assets.kubok.getHeight() * .25f);
    Assets.font.draw(
        reg.batch,
        String.valueOf(Assets.currentScore),
        reg.windowWidth / 2 - glyphLayout.width / 2 + w_kubok / 2 + 20,
        650);

    // общие очки
    float w_total = Assets.kubok.getWidth() * .35f;
    glyphLayout.setText(Assets.font, String.valueOf(Assets.totalScore));
    reg.batch.draw(
        Assets.kubok,
        reg.windowWidth / 2 - (glyphLayout.width + w_total) / 2 - 20,
        10,
        Assets.kubok.getWidth() * .35f,
        Assets.kubok.getHeight() * .3f);
    Assets.font.draw(
        reg.batch,
        String.valueOf(Assets.totalScore),
        reg.windowWidth / 2 - glyphLayout.width / 2 + w_total / 2 + 20,
        60);

    // рисуем тайлы
    for (int ic = 0; ic < reg.tiles.length; ic++) {
      // The inner bound is also tiles.length, so the board must have as many columns as rows.
      for (int jc = 0; jc < reg.tiles.length; jc++) {
        // A tile whose type matches none of these cases draws nothing.
        switch (reg.tiles[ic][jc].type) {
          case ORANGE:
            reg.batch.draw(
                Assets.gemsSetInfo[Assets.gemsSetIdx].ballOrange,
                reg.tiles[ic][jc].x,
                reg.tiles[ic][jc].y,
                reg.tiles[ic][jc].sizeX,
                reg.tiles[ic][jc].sizeY);
            break;
          case BLUE:
            reg.batch.draw(
                Assets.gemsSetInfo[Assets.gemsSetIdx].ballBlue,
                reg.tiles[ic][jc].x,
                reg.tiles[ic][jc].y,
                reg.tiles[ic][jc].sizeX,
                reg.tiles[ic][jc].sizeY);
            break;
          case RED:
            reg.batch.draw(
                Assets.gemsSetInfo[Assets.gemsSetIdx].ballRed,
                reg.tiles[ic][jc].x,
                reg.tiles[ic][jc].y,
                reg.tiles[ic][jc].sizeX,
                reg.tiles[ic][jc].sizeY);
            break;
          case GREEN:
            reg.batch.draw(
                Assets.gemsSetInfo[Assets.gemsSetIdx].ballGreen,
                reg.tiles[ic][jc].x,
                reg.tiles[ic][jc].y,
                reg.tiles[ic][jc].sizeX,
                reg.tiles[ic][jc].sizeY);
            break;
          case PURPLE:
            reg.batch.draw(
                Assets.gemsSetInfo[Assets.gemsSetIdx].ballPurple,
                reg.tiles[ic][jc].x,
                reg.tiles[ic][jc].y,
                reg.tiles[ic][jc].sizeX,
                reg.tiles[ic][jc].sizeY);
            break;
          case YELLOW:
            reg.batch.draw(
                Assets.gemsSetInfo[Assets.gemsSetIdx].ballYellow,
                reg.tiles[ic][jc].x,
                reg.tiles[ic][jc].y,
                reg.tiles[ic][jc].sizeX,
                reg.tiles[ic][jc].sizeY);
            break;
        }
      }
    }

    // end() sends the queued sprites to the GPU, so everything drawn above appears only after this
    // call.
    reg.batch.end();
  }
}
