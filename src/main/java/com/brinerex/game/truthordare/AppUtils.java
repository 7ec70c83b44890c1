/*
 * Keeps the state and helpers that every screen shares in static fields, so values set on one
 * screen are seen on the next. init must run on a screen before wheelColors is read, since it
 * stays null until then; the font is loaded there too, or lazily by applyTypeface. All navigation
 * goes through launchActivity, which the three open methods call with fixed choices of flags and
 * extras.
 */
package com.brinerex.game.truthordare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Helpers and settings shared by the screens: the game's players, the wheel's look, sounds,
 * navigation and the app's font.
 */
public class AppUtils {
    public static final String KEY_PREFIX = "PlayerScore_";

    /** The players of the current game, in the order they were added. */
    public static List<IndexedText> players = new ArrayList<IndexedText>();
    /** One colour string per wheel slice; its size caps the number of players. */
    public static List<String> wheelColors;

    public static int margin = 20;
    public static int strokeWidth = 4;
    public static int strokeColor = Color.WHITE;
    public static float textScale = 1f;
    public static int textDivisor = 16;
    public static int textColor = Color.BLACK;
    public static int maxNameLength = 12;
    /** Spin velocity, in degrees per second, that counts as a real spin. */
    public static int spinThreshold = 1000;

    /**
     * Cached across screens so the font asset is read once rather than once for each styled view.
     */
    private static Typeface typeface;

    /**
     * Loads the font and the wheel colours.
     */
    public static void init(Activity activity) {
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/SarySoftSemiBlod.otf");
        wheelColors = Arrays.asList(activity.getResources().getStringArray(R.array.wheel_colors));
    }

    public static void applyTypeface(TextView view) {
        // Covers views styled before any screen has called init.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/SarySoftSemiBlod.otf");
        }
        view.setTypeface(typeface);
    }

    public static void styleView(TextView view) {
        applyTypeface(view);
        view.setTextColor(Color.WHITE);
    }

    /**
     * Stops what is playing once sound has been turned off.
     */
    public static void applySoundSetting(Context context) {
        if (!PrefUtils.isSoundOn(context)) {
            SoundPlayer.stopPlayback();
        }
    }

    public static void clickFeedback(Context context) {
        SoundPlayer.playButtonSound(context);
    }

    public static void handleSpinStart(Context context) {
        SoundPlayer.play(context, R.raw.spin);
    }

    /**
     * The player whose turn it is; "PlayerTurn" holds a 1-based position in players.
     */
    public static IndexedText getCurrentPlayer(Context context) {
        // PlayerTurn must lie between 1 and players.size(): a turn of 2 with Ann and Bob gives
        // Bob, while 0 or a value past the end throws IndexOutOfBoundsException.
        return players.get(PrefUtils.getInteger(context, "PlayerTurn") - 1);
    }

    /**
     * Keeps the game's players where PromptRepository.loadPlayers reads them.
     */
    public static void saveState(Context context) {
        PromptRepository.savePlayers(context, players);
    }

    /**
     * @param current       the screen to close when finishCurrent is set, or null
     * @param finishCurrent close current once the new screen is started
     * @param clearTop      bring an open instance of target to the front, closing the screens above it
     * @param extras        extras for the new screen, or null
     */
    public static void launchActivity(Context context, Activity current, Class<?> target, boolean finishCurrent,
                                      boolean clearTop, Map<String, ? extends Serializable> extras) {
        Intent intent = new Intent(context, target);
        // Starting a screen from a context that is not an Activity, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (clearTop) {
            // With both flags, an instance of target already in the task has the screens above it
            // closed and receives onNewIntent, rather than a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (extras != null) {
            for (Map.Entry<String, ? extends Serializable> extra : extras.entrySet()) {
                intent.putExtra(extra.getKey(), extra.getValue());
            }
        }
        context.startActivity(intent);
        // Finishing only after the start keeps a screen on display during the switch; current may
        // be null when the caller has no screen to close.
        if (finishCurrent && current != null) {
            current.finish();
        }
    }

    public static void openActivity(Activity activity, Class<?> target) {
        // Keeps the calling screen open beneath the new one and adds no flags.
        launchActivity(activity, activity, target, false, false, null);
    }

    public static void openActivityWithExtra(Activity activity, Class<?> target, Map<String, ? extends Serializable> extras) {
        launchActivity(activity, activity, target, false, false, extras);
    }

    /**
     * Opens target, an open instance of it coming to the front; close finishes the current screen.
     */
    public static void openScreen(Activity activity, Class<?> target, boolean close) {
        launchActivity(activity, activity, target, close, true, null);
    }
}
