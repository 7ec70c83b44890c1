/*
 * Checks the home flow under Robolectric. The splash fetches remote settings from a local
 * SettingsServer, stores them in shared preferences and opens MainActivity. The home screen then
 * reacts to those stored settings, to network state, to back presses and to its buttons. The
 * server's port is taken from the app's own settings URI, so the app reaches it unchanged. Dialogs
 * are picked from everything ShadowDialog has recorded, because several may be showing at once,
 * and static ad flags and sound playback are cleared before each test.
 */
package com.brinerex.game.truthordare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import settingsserver.SettingsServer;

/** Splash, home offline, update offer, rate dialog, sound, share, privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Holds the files written by settingsFile; JUnit deletes them after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The web address of the app's store page, expected in the share text and as the fallback when
     * rating.
     */
    private final String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

    @Before
    public void reset() {
        SoundPlayer.stopPlayback();
        AdManager.fbFullLoading = AdManager.fbFullFailed = false;
        AdManager.admobFullLoading = AdManager.admobFullFailed = false;
    }

    private SharedPreferences settings() {
        // The preference file the splash fills; mode 0 is private.
        return app.getSharedPreferences(AppConstants.prefsName, 0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The showing dialog that matches (ad stand-ins show dialogs too), or null. */
    private static Dialog shown(Predicate<Dialog> match) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && match.test(d))
                .findFirst().orElse(null);
    }

    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the given text, ignoring case, and
        // the first match is clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Runs the splash against the settings server serving settingsFile (null: no server). */
    private String splashOpens(String settingsFile) throws Exception {
        int port = Uri.parse(app.getString(R.string.app_uri_id)).getPort();
        // With a null file no server runs, so the splash's request fails.
        SettingsServer server = settingsFile == null ? null : SettingsServer.start(port, Paths.get(settingsFile));
        try {
            Activity splash = Robolectric.buildActivity(Game_Splash.class).setup().windowFocusChanged(true).get();
            Intent next = null;
            // The splash works off the main thread, so the loop alternates advancing the main
            // looper with a real sleep until a screen starts or 20 seconds pass; if none starts,
            // next stays null and the return throws.
            for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
                idle(100);
                Thread.sleep(20);
                next = shadowOf(splash).getNextStartedActivity();
            }
            return next.getComponent().getClassName();
        } finally {
            // Stopped in finally so the port is free for the next case even when an assertion
            // fails.
            if (server != null) {
                server.stop();
            }
        }
    }

    private String settingsFile(String text) throws Exception {
        File file = tmp.newFile();
        Files.writeString(file.toPath(), text);
        return file.getPath();
    }

    @Test
    public void splashStoresServerSettingsAndOpensHome() throws Exception {
        // The stubs file makes the splash store each value, including isFailLoad as true.
        assertEquals(MainActivity.class.getName(), splashOpens("stubs/settings.properties"));
        assertEquals("1", settings().getString("VersionCode", null));
        assertEquals("placeholder-admob-full", settings().getString("Admob_Full", null));
        assertEquals("both", settings().getString("BackNative", null));
        assertTrue(settings().getBoolean("isFailLoad", false));
    }

    @Test
    public void splashOpensHomeAndStoresNothingWhenServerDownOrAnswerIncompleteOrEmpty() throws Exception {
        String pkg = app.getPackageName();
        // Two keys alone make the splash store nothing, keys for another package are ignored, and
        // null means no server at all; each case must still reach home with empty preferences.
        String incomplete = settingsFile(pkg + ".VersionCode=5\n" + pkg + ".Force_Update_PackageName=a.b\n");
        String unknownPackage = settingsFile("some.other.app.VersionCode=5\n");
        for (String file : new String[] {null, incomplete, unknownPackage}) {
            assertEquals(MainActivity.class.getName(), splashOpens(file));
            // The file path serves as the failure message, naming the failing case (null for no
            // server).
            assertTrue(file, settings().getAll().isEmpty());
        }
    }

    @Test
    public void offlineHomeShowsNoInternetDialogWhoseOkClosesHome() {
        // A null active network makes the app see no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity home = home();
        AlertDialog dialog = (AlertDialog) shown(d -> d instanceof AlertDialog
                && "No Internet Available".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs the work the OK click posted, after which home is finishing.
        idle(0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void newerStoredVersionOffersStorePageOfStoredPackage() {
        // A stored version code of 2 makes home offer an update, while 1 below offers none; commit
        // writes synchronously before the activity reads it.
        settings().edit().putString("VersionCode", "2").putString("Force_Update_PackageName", "com.example.newer").commit();
        MainActivity home = home();
        Dialog update = shown(d -> d.findViewById(R.id.btnupdate) != null);
        update.findViewById(R.id.btnupdate).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link uses the package named in the settings, not the app's own.
        assertTrue(intent.getDataString().endsWith("?id=com.example.newer"));
        // The offer is optional: back closes it.
        update.onBackPressed();
        assertFalse(update.isShowing());

        settings().edit().putString("VersionCode", "1").commit();
        home();
        assertNull(shown(d -> d.findViewById(R.id.btnupdate) != null));
    }

    @Test
    public void backShowsRateDialogAfterTwoSecondsWithRateShareAndExit() {
        MainActivity home = home();
        home.onBackPressed();
        // The first back press shows no rate dialog; a second one after 2.1 seconds of idle shows
        // it.
        assertNull(shown(d -> d.findViewById(R.id.btnrate) != null));
        idle(2100);
        home.onBackPressed();
        Dialog rate = shown(d -> d.findViewById(R.id.btnrate) != null);

        rate.findViewById(R.id.btnrate).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Rating first targets the market scheme for this package.
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        rate.findViewById(R.id.btnshare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        // Without a market app the store's web page opens.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
        rate.findViewById(R.id.btnrate).performClick();
        assertEquals(store, shadowOf(home).getNextStartedActivity().getDataString());

        rate.findViewById(R.id.btnexit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void soundButtonFlipsSettingAndIconAndSilencesSounds() {
        // Every media source reports a length of 1000 ms and no preparation delay, so click sounds
        // can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity home = home();
        Button sound = home.findViewById(R.id.imgSound);
        // Share plays a sound through SoundPlayer.player, so a non-null player shows that sound is
        // on.
        click(home, "Share");
        MediaPlayer playing = SoundPlayer.player;
        assertNotNull(playing);

        // Turning sound off stores the setting, swaps the background to soundoff and clears the
        // current player, and later clicks play nothing.
        sound.performClick();
        assertFalse(PrefUtils.isSoundOn(home));
        assertEquals(R.drawable.soundoff, shadowOf(sound.getBackground()).getCreatedFromResId());
        assertNull(SoundPlayer.player);
        click(home, "Share");
        assertNull(SoundPlayer.player);

        // Turning sound back on restores the setting and the soundon icon.
        sound.performClick();
        assertTrue(PrefUtils.isSoundOn(home));
        assertEquals(R.drawable.soundon, shadowOf(sound.getBackground()).getCreatedFromResId());
    }

    @Test
    public void shareButtonOffersChooserWithStoreLink() {
        MainActivity home = home();
        click(home, "Share");
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text carries the store address.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(store));
    }

    @Test
    public void privacyOpensBundledPolicyInWebView() throws Exception {
        MainActivity home = home();
        click(home, "Privacy Policy");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Privacy_Policy.class.getName(), next.getComponent().getClassName());
        Activity policy = Robolectric.buildActivity(Privacy_Policy.class, next).setup().get();
        // The policy activity's content view holds a WebView as its first child, which has loaded
        // the bundled asset.
        WebView web = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset shows the file is bundled; open throws if it is not.
        policy.getAssets().open("privacy_policy.html").close();
    }
}
