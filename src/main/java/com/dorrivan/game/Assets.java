/*
 * Static hub for assets and settings. load() builds the theme and gem set tables, loads the
 * textures, fonts and music, then calls loadDB, which fills the tables' active flags and the other
 * settings from a libGDX Preferences store. Every field is static, so screens read and change the
 * same state without holding an instance. Single settings reach disk at once through updateDB,
 * setMoney and the other setters, each of which flushes; saveDB rewrites the whole set. Sound and
 * vibration run only when soundEnabled and vibroState are 0, so 0 means on.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dorrivan.Effect;
import com.dorrivan.MyGame;
import com.dorrivan.Theme;

// Load all the assets we are using and keep them loaded during the entire game run.

public class Assets {


    /**
     * Preferences key for the vibration setting; it is assigned only in loadDB, so it stays null
     * until loadDB has run.
     */
    public static String strVibroState;
    public static Label.LabelStyle style;
    public static BitmapFont font;
    public static BitmapFont fontTheme;
    public static BitmapFont fontEffects;
    public static BitmapFont fontLevelInfo;
    public static BitmapFont fontScorePassed;
    public static BitmapFont fontLevelBallActor;


    public static BitmapFont fontLevelInfoPassed;

    public static float bottomDelta;

    /**
     * Logical screen size, 480 by 800 whatever the real window is; it sizes the game-screen
     * background and the theme screen region.
     */
    public static float scrW = 480.0f;
    public static float scrH = 800.0f;

    /**
     * Length of gemsSetInfo; loadDB and saveDB loop over this many entries, so it must match the
     * number of sets built in load.
     */
    public static int MAX_GEMS_SET_SUPPORTED = 8;

    public static TextureRegion pause;
    public static TextureRegion offerMoreCoinsRegion;
    public static TextureRegion offerMoreCoinsRegion2;
    /**
     * Filled in load; loadDB and saveDB read every slot, so all entries must be non-null before
     * either runs.
     */
    public static ThemInfo[] themInfo;
    public static GemSetInfo[] gemsSetInfo;


    /**
     * On its own, each key stores the selected index. STR_THEME_ACTIVE and STR_GEM_SET_INDEX also
     * serve as prefixes: with the entry number appended, as in "themActive3" or "gemSetIndex0",
     * they store that entry's active flag.
     */
    public static String STR_GEM_SET_INDEX = "gemSetIndex";
    public static String STR_THEME_ACTIVE = "themActive";
    public static String STR_EFFECT_INDEX = "effectIndex";

    public static TextureRegion themScreenTextureRegion;
    public static TextureRegion coinsTextureRegion;

    public static Texture bgRateTexture;

    public static Texture coins;


    public static int currentScore;
    /**
     * Length of themInfo and the loop bound in loadDB and saveDB; it must equal the number of
     * themes built in load.
     */
    public static int MAX_THEM_SUPPORTED = 7;
    /**
     * Index into themInfo, read by BackTextureSpinActor.updateBG, so it must stay within 0 to
     * MAX_THEM_SUPPORTED - 1.
     */
    public static int currentThemeIdx;
    public static int gemsSetIdx;
    public static int activeEffectIdx;


    public static Texture kubok, watch, flags;
    /**
     * Boxed Integer: vibro unboxes it to compare with 0, so it must be set by loadDB or
     * updateVibroState before vibro is called.
     */
    public static Integer vibroState;

    public static int GAME_SCREEN = 1;
    public static int MENU_SCREEN = 0;

    public static Texture bgTexture;
    public static Texture btnPause;

    public static int lastPurchasedGemSetIdx;

    /**
     * 0 means sound on and 1 means off; toggleSound flips between the two, and playSound and
     * playBgMusic check for 0.
     */
    public static Integer soundEnabled = 0;
    public static Integer gameMode = 0;

    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }


    public static Sound dropSound;
    public static Sound clickSound;
    public static Music bgMusic;
    public static Sound sndMoveBuckets;
    public static Sound sndEndGame;

    public static Preferences prefs;

    // Values used to identify individual videoAds
    public static int VIDEO_AD_COINS = 1;
    public static int VIDEO_AD_LIVES = 2;
    /**
     * Counter tested by checkInterstitialAdShow; load resets it to 0, and nothing in this class
     * increments it.
     */
    public static int adCnt = 0;
    public static int money=0;
    public static int totalScore;


    /**
     * Must run once before the other methods, since they use prefs or the tables built here. The
     * tables are created before loadDB because loadDB writes the active flags into themInfo and
     * gemsSetInfo.
     */
    public static void load() {

        bottomDelta = 120;

        themInfo = new ThemInfo[MAX_THEM_SUPPORTED];

        themInfo[0] = new ThemInfo(0,
                new Texture("bg/bgDefault.jpg"), null);
        themInfo[1] = new ThemInfo(200,
                new Texture("bg/bgSnow2.png"), null);
        themInfo[2] = new ThemInfo(500,
                new Texture("bg/bgWater2.png"), null);
        themInfo[3] = new ThemInfo(700,
                new Texture("bg/bgGreen.jpg"), null);
        themInfo[4] = new ThemInfo(1000,
                new Texture("bg/bgBlack.jpg"), null);
        themInfo[5] = new ThemInfo(1200,
                new Texture("bg/bgAutumn.jpg"), null);
        themInfo[6] = new ThemInfo(1500,
                new Texture("bg/bg07.jpg"), null);


        gemsSetInfo = new GemSetInfo[MAX_GEMS_SET_SUPPORTED];

        gemsSetInfo[0] = new GemSetInfo(500,
                11,
                new Texture("gems/gems08.png"),

                new Texture("gems/gem071.png"),
                new Texture("gems/gem072.png"),
                new Texture("gems/gem073.png"),
                new Texture("gems/gem074.png"),
                new Texture("gems/gem075.png"),
                new Texture("gems/gem076.png"));

        gemsSetInfo[1] = new GemSetInfo(700,
                11,
                new Texture("gems/gems01.png"),

                new Texture("gems/gem011.png"),
                new Texture("gems/gem012.png"),
                new Texture("gems/gem013.png"),
                new Texture("gems/gem014.png"),
                new Texture("gems/gem015.png"),
                new Texture("gems/gem016.png"));

        gemsSetInfo[2] = new GemSetInfo(1000,
                12,
                new Texture("gems/gems02.png"),

                new Texture("gems/gem001.png"),
                new Texture("gems/gem002.png"),
                new Texture("gems/gem003.png"),
                new Texture("gems/gem004.png"),
                new Texture("gems/gem005.png"),
                new Texture("gems/gem006.png"));

        gemsSetInfo[3] = new GemSetInfo(1500,
                12,
                new Texture("gems/gems03.png"),

                new Texture("gems/gem021.png"),
                new Texture("gems/gem022.png"),
                new Texture("gems/gem023.png"),
                new Texture("gems/gem024.png"),
                new Texture("gems/gem025.png"),
                new Texture("gems/gem026.png"));

        gemsSetInfo[4] = new GemSetInfo(2000,
                12,
                new Texture("gems/gems04.png"),

                new Texture("gems/gem031.png"),
                new Texture("gems/gem032.png"),
                new Texture("gems/gem033.png"),
                new Texture("gems/gem034.png"),
                new Texture("gems/gem035.png"),
                new Texture("gems/gem036.png"));

        gemsSetInfo[5] = new GemSetInfo(2500,
                12,
                new Texture("gems/gems05.png"),

                new Texture("gems/gem041.png"),
                new Texture("gems/gem042.png"),
                new Texture("gems/gem043.png"),
                new Texture("gems/gem044.png"),
                new Texture("gems/gem045.png"),
                new Texture("gems/gem046.png"));

        gemsSetInfo[6] = new GemSetInfo(3000,
                12,
                new Texture("gems/gems06.png"),

                new Texture("gems/gem051.png"),
                new Texture("gems/gem052.png"),
                new Texture("gems/gem053.png"),
                new Texture("gems/gem054.png"),
                new Texture("gems/gem055.png"),
                new Texture("gems/gem056.png"));

        gemsSetInfo[7] = new GemSetInfo(3500,
                12,
                new Texture("gems/gems07.png"),

                new Texture("gems/gem061.png"),
                new Texture("gems/gem062.png"),
                new Texture("gems/gem063.png"),
                new Texture("gems/gem064.png"),
                new Texture("gems/gem065.png"),
                new Texture("gems/gem066.png"));




        // Runs before the music is created, so the stored soundEnabled value decides whether
        // playback starts.
        loadDB();


        // If the file can't be opened, newMusic throws GdxRuntimeException, which is dropped, and
        // bgMusic keeps its old value (null on first load); the null checks in playBgMusic,
        // resetBgMusic, toggleSound, stopBgMusic and dispose then skip music.
        try {
            bgMusic = Gdx.audio.newMusic(Gdx.files.internal("samba_blues.mid"));
            bgMusic.setLooping(true);
            if(soundEnabled == 0)
                bgMusic.play();
        } catch (GdxRuntimeException e) {}


        //Loading scene textures
        themScreenTextureRegion = new TextureRegion(loadTexture("bucket/ThemScreen.png"), 0,0,(int)scrW,(int)scrH);
        coins = loadTexture("bucket/coins.gif");
        coinsTextureRegion = new TextureRegion(coins, 0,0,50,51);
        btnPause = loadTexture("buttons/btn_pause.png");
        bgRateTexture = loadTexture("bucket/rateScreen.png");
        kubok = loadTexture("kubok.png");
        watch = loadTexture("watch.png");
        flags = loadTexture("flags.png");

        // Reset ad counter also
        adCnt = 0;


        // Each font is its own BitmapFont, even where two come from the same file, because scale
        // belongs to each font's data; a shared font would make every scale call change all of its
        // users.
        font = new BitmapFont(Gdx.files.internal("font/test05.fnt"));
        // scale() adds to the current scale rather than setting it, so a freshly loaded font at
        // 1.0 ends at 1.1; the setScale calls below set absolute values.
        font.getData().scale(0.1f);
        fontTheme = new BitmapFont(Gdx.files.internal("font/test05.fnt"));

        fontTheme.getData().scale(0.1f);

        fontEffects = new BitmapFont(Gdx.files.internal("font/test05.fnt"));
        // Picks the effects font scale from the real window width: 480 gives 1, 720 gives 1.5,
        // 1080 gives 2, and 1440 or more gives 3. Each bound is exclusive, so a width of exactly
        // 1000 falls in the 2 band.
        if (Gdx.graphics.getWidth() < 500) {
            fontEffects.getData().setScale(1f, 1f);

        }else if (Gdx.graphics.getWidth() < 1000){
            fontEffects.getData().setScale(1.5f, 1.5f);

        } else if (Gdx.graphics.getWidth() < 1280){
            fontEffects.getData().setScale(2f, 2f);

        } else {
            fontEffects.getData().setScale(3f, 3f);

        }

        fontLevelInfo = new BitmapFont(Gdx.files.internal("font/aaaa.fnt"));
        fontLevelInfo.getData().scale(0.1f);

        fontLevelInfoPassed = new BitmapFont(Gdx.files.internal("font/levelDigitsGreen.fnt"));
        fontLevelInfoPassed.getData().scale(0.1f);

        fontLevelBallActor = new BitmapFont(Gdx.files.internal("font/levelDigitsGreen.fnt"));
        fontLevelBallActor.getData().setScale(0.9f);


        fontScorePassed = new BitmapFont(Gdx.files.internal("font/aaaa.fnt"));
        fontScorePassed.getData().setScale(0.9f);

        // Both dialogs take the 380 by 376 area at the top-left of their texture.
        offerMoreCoinsRegion = new TextureRegion(loadTexture("bucket/NotEnoughCoinsDlg.png"), 0,0,380,376);
        offerMoreCoinsRegion2 = new TextureRegion(loadTexture("bucket/MoreCoinsDlg.png"), 0,0,380,376);


    }

    /**
     * Reads every setting with a default of 0 or false, so a first run with empty preferences
     * gives sound on, vibration on, theme 0, no purchases and no money. Any exception, including
     * one from a null table entry, is caught and logged, and settings not yet read keep their
     * previous values.
     */
    public static void loadDB() {

        // Every method here reads and writes this one named store; a different name would start
        // from empty preferences.
        prefs = Gdx.app.getPreferences("com.dorrivan.match3lollipop");


        // Load settings
        try {


                gameMode = prefs.getInteger("game_mode", 0);
                strVibroState = "vibro_state";
                vibroState = prefs.getInteger(strVibroState, 0);



                Gdx.app.log("DB", "ReadConfData: game_mode " + gameMode);


                soundEnabled = prefs.getInteger("sound_state", 0);
                System.out.println("Settings:load: soundEnabled: " + soundEnabled);
                soundStateBeforeCall = soundEnabled;


                // The default theme (0) is always active
                themInfo[0].active = true;

                System.out.println("Settings:load: " + "themInfo[" + 0 + "] " + themInfo[0].active);

                // All rest are read from prefs, inactive by default
                for (int i=1; i<MAX_THEM_SUPPORTED;i++) {
                    // For i = 2 the key is "themActive2"; a missing key reads as false.
                    String strThemInfoIdx = String.format(STR_THEME_ACTIVE + "%d", i);

                    themInfo[i].active = prefs.getBoolean(strThemInfoIdx, false);


                    System.out.println("Settings:load: " + "themInfo[" + i + "] " + themInfo[i].active);
                }
                //Same for gem sets
                for (int i=0; i<MAX_GEMS_SET_SUPPORTED;i++) {
                    // Unlike themes, gem set 0 is not forced active, so its flag also comes from
                    // preferences.
                    String strGemsSetIdx = String.format(STR_GEM_SET_INDEX + "%d", i);

                    gemsSetInfo[i].active = prefs.getBoolean(strGemsSetIdx, false);

                    System.out.println("Settings:load: " + "gemsSetInfo[" + i + "] " + gemsSetInfo[i].active);
                }

                money = prefs.getInteger("money", 0);
                totalScore = prefs.getInteger("totalScore", 0);
                System.out.println("Settings:load: totalScore: " + totalScore);

                // The current game's score always starts at 0 and is not read from storage.
                currentScore = 0;

                currentThemeIdx = prefs.getInteger(STR_THEME_ACTIVE, 0);
                System.out.println("Settings:load: " + STR_THEME_ACTIVE + ":" + currentThemeIdx);



                activeEffectIdx = prefs.getInteger(STR_EFFECT_INDEX, 0);
                System.out.println("Settings:load: " + STR_EFFECT_INDEX + ":" + activeEffectIdx);

                gemsSetIdx = prefs.getInteger(STR_GEM_SET_INDEX, 0);
                System.out.println("Settings:load: " + STR_GEM_SET_INDEX + ":" + gemsSetIdx);


        } catch (Throwable e) {
            System.out.println("Settings:load: Failed !!!: " + e);
        }

    }


    /**
     * Writes every setting back, each call flushing on its own. Theme and gem set flags are
     * written only when true, so a flag stored as true stays true on disk even if the flag in
     * memory is cleared. Failures are caught and logged, which can leave some keys written and
     * others not.
     */
    public static void saveDB() {

        try {

            System.out.println("Settings:save: filehandle ok");

            Assets.updateDB("sound_state", soundEnabled);

            System.out.println("Settings:save: soundEnabled: " + soundEnabled);


            for (int i=0; i<MAX_THEM_SUPPORTED;i++) {
                if (themInfo[i].active) {
                    updateThemeInfoActive(i);
                }
            }
            //Same for gem sets
            for (int i=0; i<MAX_GEMS_SET_SUPPORTED;i++) {
                if (gemsSetInfo[i].active) {
                    updateGemsSetActive(i);
                }
            }

            Assets.updateDB(STR_THEME_ACTIVE, currentThemeIdx);
            System.out.println("Settings:save: Theme Index:" + currentThemeIdx);

            Assets.updateDB(STR_EFFECT_INDEX, activeEffectIdx);
            System.out.println("Settings:save: " + STR_EFFECT_INDEX + ":" + activeEffectIdx);



            Assets.updateDB(STR_GEM_SET_INDEX, gemsSetIdx);

            System.out.println("Settings:save: Gems set:" + gemsSetIdx);


            Assets.updateDB("game_mode", gameMode);

            System.out.println("Settings:save: game_mode:" + gameMode);


            // setMoney stores and flushes money, just as updateDB does for the other values.
            Assets.setMoney(money);

            Assets.updateDB("totalScore", totalScore);
            System.out.println("Settings:save: totalScore: " + totalScore);


        } catch (Throwable e) {
            System.out.println("Settings:save: failed!: " + e);
        }

    }

    public static void updateThemeInfoActive(int idx) {
        String strThemInfoIdx = String.format(STR_THEME_ACTIVE + "%d", idx);
        System.out.println("Settings:save: " + "ThemInfo: " + idx + " active");

        prefs.putBoolean(strThemInfoIdx, true);
        prefs.flush();
    }

    /**
     * Builds the key the same way loadDB reads it, for example "gemSetIndex5", and only ever
     * writes true.
     */
    public static void updateGemsSetActive(int idx) {
        String strGemsSetIdx = String.format(STR_GEM_SET_INDEX + "%d", idx);
        System.out.println("Settings:save: " + "ExtraBall: " + idx + " active");

        prefs.putBoolean(strGemsSetIdx, true);
        prefs.flush();
    }

    /**
     * Converts score to coins at one per 10 points using integer division, so 95 gives 9 and any
     * score under 10 adds nothing; the new total is saved through setMoney.
     */
    public static void addMoneyFromScore(int score){

        int moneyRate = 10;

            int moneyATM = score / moneyRate;
            System.out.printf("Money: addMoneyFromScore: current:%d add:%d", Assets.getMoney(), moneyATM);
            Assets.setMoney(Assets.getMoney() + moneyATM);

    }

    public  static int getMoney() {
        return Assets.money;
    }

    /**
     * Changes to money go through here so the field and the stored "money" key match; each call
     * flushes to disk.
     */
    public static void setMoney(int moneySet){
         Assets.money = moneySet;
        prefs.putInteger("money", Assets.money);
        prefs.flush();
    }

    /************* Vibro State  ******************/

    public static void updateVibroState(Integer value) {
        System.out.println("updateVibroState: "+ value);
        vibroState = value;

        // Vibrates for 100 ms on every call, even when the new value turns vibration off.
        Gdx.input.vibrate(100);

        prefs.putInteger(strVibroState, value);
        prefs.flush();
    }

    public static void vibro(){
        // 0 means vibration on; the comparison unboxes vibroState, so it needs a non-null value.
        if(vibroState == 0){
            Gdx.input.vibrate(100);
        }
    }


    /**
     * Clears progress: the current theme and effect go back to 0, and the rated flag, the purchase
     * lists, the best scores and money are cleared. The per-entry theme and gem set active flags,
     * gemsSetIdx and the in-memory tables are left as they are.
     */
    public static void resetLevelInfoDB() {

        System.out.println("<<<< ====  RESET LEVEL INFO DB ===== >>>>>");


        currentThemeIdx = 0;
        updateDB(STR_THEME_ACTIVE, 0 );
        prefs.flush();


        activeEffectIdx = 0;
        updateDB(STR_EFFECT_INDEX, 0 );
        prefs.flush();

        prefs.putInteger("already_rated", 0);
        prefs.flush();


        prefs.putString("boughtThemes", "").flush();
        prefs.putString("boughtEffects", "").flush();
        prefs.putInteger("maxScore", 0).flush();
        prefs.putInteger("maxTimeScore", 0).flush();

        setMoney(0);


    }

    public static int getMaxScore() {
        return prefs.getInteger("maxScore", 0);
    }

    public static int getMaxTimeScore() {
        return prefs.getInteger("maxTimeScore", 0);
    }

    public static void setMaxScore(int score) {
        prefs.putInteger("maxScore", score).flush();
    }

    public static void setMaxTimeScore(int time) {
        prefs.putInteger("maxTimeScore", time).flush();
    }


    public static boolean shouldSnapToGrid() {
        return prefs.getBoolean("snapToGrid", false);
    }

    public static boolean toggleSnapToGrid() {
        boolean snapToGrid = !shouldSnapToGrid();
        prefs.putBoolean("snapToGrid", snapToGrid).flush();
        return snapToGrid;
    }


    /**
     * Free items (price 0) count as bought without reading storage. Otherwise the names sit in one
     * colon-separated string, such as "A:B", and are matched exactly and case-sensitively. An
     * empty string splits into one empty name, so only an empty theme name could match it.
     */
    public static boolean isThemeBought(Theme theme) {
        if (theme.getPrice() == 0) {
            return true;
        }

        String boughtThemes = prefs.getString("boughtThemes", "");
        String[] array = boughtThemes.split(":");
        for (String name : array) {
            if (name.equals(theme.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the chosen name under "themeName"; when a theme object already exists it is told to
     * switch, and when none exists only storage changes.
     */
    public static void updateTheme(Theme theme) {
        prefs.putString("themeName",theme.getName()).flush();
        if (MyGame.theme != null) {
            MyGame.theme.update(theme.getName());
        }
    }


    /**
     * Same rule as isThemeBought, applied to the "boughtEffects" list and the effect's public
     * price and name fields.
     */
    public static boolean isEffectBought(Effect effect) {
        if (effect.price == 0) {
            return true;
        }

        String boughtEffects = prefs.getString("boughtEffects", "");
        String[] array = boughtEffects.split(":");
        for (String name : array) {
            if (name.equals(effect.name)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Stores the name, but replaces MyGame.effect with a new Effect only when one already exists.
     */
    public static void updateEffect(Effect effect) {
        prefs.putString("effectName",effect.name).flush();
        if (MyGame.effect != null) {
            MyGame.effect = new Effect(effect.name);
        }
    }



    /********* Sounds *********/

    public static void playSound(Sound sound) {
        if(soundEnabled == 0){
            if (sound != null){
                sound.play(1.0f);
            }
        }

        // Runs on every call, including when sound is off or the sound is null, and needs
        // MyGame.getInstance() to return the game.
        MyGame.getInstance().gameController.checkPhoneState();


    }

    /********* BG Music *********/

    public static void playBgMusic() {
        // Plays only when sound is on and bgMusic already exists. It then builds a new Music from
        // the same file rather than restarting the old object, which lets resetBgMusic call it
        // after disposing the old one.
        if(soundEnabled == 0){
            if (bgMusic != null){
                bgMusic = Gdx.audio.newMusic(Gdx.files.internal("samba_blues.mid"));
                bgMusic.setLooping(true);
                bgMusic.play();
            }
        }
    }

    /**
     * Stops and disposes the current music, then starts a new copy through playBgMusic; bgMusic
     * still holds the disposed object, which is what lets playBgMusic pass its null check.
     */
    public static void resetBgMusic() {
        if(bgMusic != null){

            bgMusic.stop();
            bgMusic.dispose();

            Assets.playBgMusic();
        }
    }

    public static void toggleSound() {
        // Flips between 0 and 1; saveDB then stores every setting, not only the sound key.
        Assets.soundEnabled = Assets.soundEnabled==0?1:0;
        Assets.saveDB();
        if(Assets.bgMusic!=null)
        {
            if(Assets.soundEnabled==0)
                Assets.playBgMusic();
            else
                Assets.bgMusic.pause();

        }
    }

    public static void stopSound(Sound sound) {
        if(sound != null){
            sound.stop();
        }
    }

    public static void stopBgMusic() {
        if(bgMusic != null){
            bgMusic.stop();
        }
    }

    /**
     * Boxed overload used for fields such as soundEnabled and gameMode; the value is unboxed for
     * putInteger, so null throws NullPointerException.
     */
    public static void updateDB(String key, Integer value) {
        prefs.putInteger(key, value );
        prefs.flush();
    }


    public static void updateDB(String key, int value) {
        prefs.putInteger(key, value );
        prefs.flush();
    }


    /**
     * Set to the loaded sound state in loadDB.
     */
    public static Integer soundStateBeforeCall = 0;

    // Shows an interstitial on every fifth value of the ad counter
    public static void checkInterstitialAdShow() {
        // adCnt values 4, 9 and 14 leave remainder 4 and show an ad; 0 to 3 and 5 to 8 don't.
        System.out.println("checkInterstitial: adCnt:" + adCnt + " >>" + adCnt % 5);

        if (adCnt % 5 == 4 )
        {
            MyGame.getInstance().adsController.showInterstitialAd();
        }
    }

    /**
     * Releases the music and the three sounds. Each is checked for null because load never assigns
     * sndEndGame, sndMoveBuckets or dropSound.
     */
    public static void dispose() {
        try {

            if (bgMusic != null) {
                bgMusic.dispose();
            }
            if (sndEndGame != null) {
                sndEndGame.dispose();
            }

            if (sndMoveBuckets != null) {
                sndMoveBuckets.dispose();
            }
            if (dropSound != null) {
                dropSound.dispose();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }


}
