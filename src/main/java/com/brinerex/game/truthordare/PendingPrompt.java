/*
 * hasCustomPrompt tells whether customPrompt holds a prompt still to show.
 */
package com.brinerex.game.truthordare;

/**
 * A prompt picked in the store, waiting for the game to show it on its next resume.
 */
public class PendingPrompt {
    public static boolean hasCustomPrompt = false;
    public static String customPrompt;
}
