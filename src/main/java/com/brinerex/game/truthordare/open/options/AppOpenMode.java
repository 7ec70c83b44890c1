/*
 * Single value; AppOpenManager shows ads only in DEFAULT mode.
 */
package com.brinerex.game.truthordare.open.options;

/**
 * When the app-open ad is shown: DEFAULT shows it each time the app comes to the foreground.
 */
public enum AppOpenMode {
    DEFAULT
}
