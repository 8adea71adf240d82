/*
 * Round-trips a Scorer through BinSerializer into a byte array and back into a second Scorer. It
 * then checks that loading refuses a save whose first byte or version field has been changed.
 */
package com.dorrivan.serializer;

import com.dorrivan.GameHarness;
import com.dorrivan.game.GameLayout;
import com.dorrivan.game.Scorer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import static org.junit.jupiter.api.Assertions.*;

/** Saving and loading the game's Scorer, on the game as the launcher builds it. */
class BinSerializerTest {
    /**
     * JUnit makes a new instance for each test method by default, so each test gets its own
     * harness, which is closed after it.
     */
    GameHarness harness = new GameHarness();

    @AfterEach
    void stop() {
        harness.close();
    }

    @Test
    void scorerComesBackFromItsSaveAndABadHeaderOrVersionIsRefused() throws IOException {
        Scorer scorer = new Scorer(harness.game, new GameLayout());
        // 77 + 33 = 110 must come back in the loaded scorer.
        scorer.addScore(77);
        scorer.addScore(33);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BinSerializer.serialize(scorer, out);
        byte[] save = out.toByteArray();

        Scorer loaded = new Scorer(harness.game, new GameLayout());
        BinSerializer.deserialize(loaded, new ByteArrayInputStream(save));
        assertEquals(110, loaded.getCurrentScore());

        byte[] badHeader = save.clone();
        // Only copies are changed, so the intact save stays usable for each case.
        badHeader[0]++;
        assertThrows(IOException.class, () -> BinSerializer.deserialize(loaded, new ByteArrayInputStream(badHeader)));

        // The version is the four bytes after the seven of the header.
        byte[] badVersion = save.clone();
        // ByteBuffer writes big-endian, so bytes 7 to 10 become 0, 0, 0, 9.
        ByteBuffer.wrap(badVersion).putInt(7, 9);
        assertThrows(IOException.class, () -> BinSerializer.deserialize(loaded, new ByteArrayInputStream(badVersion)));
    }
}
