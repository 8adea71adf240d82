package com.dorrivan;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.dorrivan.desktop.DesktopLauncher;
import org.mockito.Mockito;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.IntBuffer;

/**
 * Runs MyGame, built by DesktopLauncher.createGame, on libGDX's headless backend: a mocked GL20, a
 * 480x800 screen with frames of 1/30 s, input set by the test, and preferences emptied first.
 * Points are given in the game's 480x800 space, y up, as the screens' bounds are.
 */
public class GameHarness {
    public static final float FRAME = 1 / 30f;

    public final TestApplication app;
    public final TestInput input = new TestInput();
    public final MyGame game;

    public GameHarness() {
        app = new TestApplication();
        // Every GL call is answered by this mock, so code that builds textures and shaders runs
        // without a GPU.
        Gdx.gl = Gdx.gl20 = Mockito.mock(GL20.class, invocation -> {
            // Shaders are created, compiled and linked; everything else answers zero or null.
            String name = invocation.getMethod().getName();
            if (name.startsWith("glCreate")) {
                // A non-zero handle makes the created shader or program count as existing.
                return 1;
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = invocation.getArgument(1);
                // Writing 1 reports success; a status of zero would make ShaderProgram report a
                // compile or link failure.
                if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
                    ((IntBuffer) invocation.getArgument(2)).put(0, 1);
                }
            }
            return Mockito.RETURNS_DEFAULTS.answer(invocation);
        });
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 480; }
            @Override public int getHeight() { return 800; }
            // Every frame is exactly 1/30 s, so frames(seconds) runs a fixed number of renders.
            @Override public float getDeltaTime() { return FRAME; }
        };
        // Input is installed before create, so every processor the game sets is kept in TestInput.
        Gdx.input = input;
        // Both preference files are emptied, so each harness starts with no saved scores or
        // settings.
        for (String name : new String[] {"com.dorrivan.match3lollipop", "com.dorrivan.tentenpuzzle"}) {
            Gdx.app.getPreferences(name).clear();
            Gdx.app.getPreferences(name).flush();
        }

        game = DesktopLauncher.createGame();
        game.create();
    }

    /** Starts the game again on the preferences it saved, as a restart of the program does. */
    public void restart() {
        game.create();
    }

    public void close() {
        app.stop();
    }

    public void frames(float seconds) {
        // Summing floats, 0.5 s at 1/30 s gives 15 or 16 renders, depending on rounding at the
        // last step.
        for (float t = 0; t < seconds; t += FRAME) {
            game.render();
        }
    }

    /** A touch that screens polling Gdx.input see in the next frame. */
    public void tap(float x, float y) {
        input.touched = true;
        input.x = (int) x;
        // Window y points down, so a point at game y 700 becomes window y 100.
        input.y = (int) (800 - y);
        game.render();
        // The flag is cleared after one render, so justTouched holds for exactly that frame.
        input.touched = false;
    }

    /** A touch down and up handed to the input processor, as a stage's buttons get it. */
    public void click(float x, float y) {
        touchDown(x, y);
        // This goes straight to the processor without a render, so actions and animations do not
        // advance.
        input.processor.touchUp((int) x, (int) (800 - y), 0, 0);
    }

    public void touchDown(float x, float y) {
        input.processor.touchDown((int) x, (int) (800 - y), 0, 0);
    }

    public void press(int key) {
        input.key = key;
        game.render();
        // The key counts as just pressed only during that one render.
        input.key = -1;
    }

    /** What the game and its stand-ins print while the action runs. */
    public static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush puts the output in the buffer before it is read, and System.out is restored
        // even if the action throws.
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    /** The headless backend as a desktop: MyGame.onDesktop holds, and exit is only recorded. */
    public static class TestApplication extends HeadlessApplication {
        public boolean exited;

        TestApplication() {
            // The backend's own loop runs an empty listener, so the game renders only when the
            // harness calls it.
            super(new ApplicationAdapter() { }, new HeadlessApplicationConfiguration());
        }

        @Override
        public ApplicationType getType() {
            return ApplicationType.Desktop;
        }

        @Override
        public void exit() {
            // The exit is recorded, not performed, so a test can check that the game asked to exit
            // and still keep running.
            exited = true;
        }

        void stop() {
            // This is the real exit, which ends the headless loop when a test closes.
            super.exit();
        }
    }

    public static class TestInput extends MockInput {
        public InputProcessor processor;
        /**
         * justTouched and isTouched share one flag, so a tap is both down and just pressed in the
         * same frame.
         */
        boolean touched;
        int x, y;
        int key = -1;

        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public InputProcessor getInputProcessor() { return processor; }
        @Override public boolean justTouched() { return touched; }
        @Override public boolean isTouched() { return touched; }
        @Override public int getX() { return x; }
        @Override public int getY() { return y; }
        @Override public boolean isKeyJustPressed(int key) { return key == this.key; }
    }
}
