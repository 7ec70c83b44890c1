/*
 * Runs the app the way a device starts it and reports what happens. The settings server is started
 * with the stubs file on the port taken from the app's URI, and the package's launch intent is
 * built into its activity. The main looper is then driven until that activity starts another one
 * or 15 seconds pass. The stored settings are printed; the next activity is then built and given
 * three seconds to settle, and its visible views are printed. Nothing is asserted.
 */
package com.brinerex.game.truthordare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settingsserver.SettingsServer;

/**
 * The app's host here (the README's start command, mvn -q test -Dtest=Launcher): starts the
 * remote-settings replacement from stubs/ on this machine, launches the app's launcher activity
 * under Robolectric, follows it to the next screen and prints what it stored and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port = Uri.parse(app.getString(R.string.app_uri_id)).getPort();
        SettingsServer server = SettingsServer.start(port, Paths.get("stubs/settings.properties"));
        try {
            // Using the manifest's launch intent rather than a named class starts whichever
            // activity is declared as the launcher.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().windowFocusChanged(true).get();
            Intent next = null;
            // Alternating looper idling with real sleeps lets background work finish and post its
            // results back to the main thread.
            for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(splash).getNextStartedActivity();
            }
            SharedPreferences settings = app.getSharedPreferences(AppConstants.prefsName, 0);
            System.out.println("Settings stored: " + settings.getAll());
            // When no screen was started, the run ends after the settings are printed; the server
            // is still stopped in finally.
            if (next == null) {
                System.out.println("The splash opened no screen.");
                return;
            }
            Activity home = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().windowFocusChanged(true).get();
            // Three seconds of idle lets delayed dialogs and posted work appear before printing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("Now showing " + home.getClass().getSimpleName() + ":");
            print(home.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the package id Android gives the app's own resources,
        // are named; framework ids and NO_ID are skipped, so getResourceEntryName is only asked
        // about app ids.
        boolean own = view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f;
        String id = own ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an app id nor text are not printed, but their children still are, all
        // at the same indent; an invisible or gone view is skipped together with its whole
        // subtree.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
