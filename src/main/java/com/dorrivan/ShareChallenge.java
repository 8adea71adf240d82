package com.dorrivan;

/**
 * The host's way of sharing a challenge with friends. MyGame only keeps the one it is handed; no
 * member of it is called.
 */
public interface ShareChallenge {
}
