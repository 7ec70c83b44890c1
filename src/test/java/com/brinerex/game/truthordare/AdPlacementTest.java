/*
 * Runs the app's screens under Robolectric with ad settings written to shared preferences, then
 * reads back what each screen shows: the text in ad frames and the text of shown dialogs. Each
 * test writes its keys with set, opens a fresh screen so the settings are read anew, and advances
 * the main looper with idle so delayed loads finish. Counts from shown total all dialogs shown
 * during the test, so each assertion includes earlier ads.
 */
package com.brinerex.game.truthordare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import settingsserver.SettingsServer;

/** What the ad settings put on the app's screens, through the stand-in SDKs. */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears AdManager's static interstitial state so an ad loaded in one test is not shown in
        // another.
        AdManager.admobFullInstance = null;
        AdManager.admobFullLoading = AdManager.admobFullFailed = false;
        AppState.caseType = 0;
        // Two saved players and turn 1 let the game screen find its current player, Ann.
        AppUtils.players = List.of(new IndexedText(0, "Ann"), new IndexedText(1, "Bob"));
        AppUtils.saveState(app);
        PrefUtils.putInt(app, "PlayerTurn", 1);
        set("IsAdmobNativeShow", true, "isFbNativeShow", true, "isFbNativeBannerShow", true,
                "Admob_Native", "u-an", "Fb_Native", "u-fn", "FB_NativeBanner", "u-fb",
                "IsAdmobFullShow", true, "IsFbFullShow", true);
    }

    void set(Object... kv) {
        SharedPreferences.Editor e = app.getSharedPreferences(AppConstants.prefsName, 0).edit();
        for (int i = 0; i < kv.length; i += 2) {
            // Keys and values alternate; Booleans are stored as booleans and everything else is
            // cast to String, so an odd count throws ArrayIndexOutOfBoundsException.
            if (kv[i + 1] instanceof Boolean) e.putBoolean((String) kv[i], (Boolean) kv[i + 1]);
            else e.putString((String) kv[i], (String) kv[i + 1]);
        }
        // commit writes at once, so the screen opened next reads the new values.
        e.commit();
    }

    static void idle(int seconds) {
        // Runs the main-looper tasks due within that much simulated time, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        idle(1);
        return a;
    }

    /** What an ad frame shows: "GONE", or the text of what it holds ("" when empty). */
    static String ad(View v) {
        if (v.getVisibility() != View.VISIBLE) return "GONE";
        // A TextView's text is followed by a space, so a frame holding "unit u-an" gives "unit
        // u-an "; an empty frame gives "" and a hidden one GONE.
        String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += ad(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    /** How many shown dialogs say the given text. */
    static int shown(String text) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View m = d.findViewById(android.R.id.message);
            if (m instanceof TextView && ((TextView) m).getText().toString().contains(text)) n++;
        }
        return n;
    }

    static final List<Class<? extends Activity>> SCREENS = List.of(MainActivity.class, GameOjta.class,
            PlayGameActivity.class, StoreActivity.class, CategorySelectionActivity.class, DetailActivity.class);

    String banner(Class<? extends Activity> screen) {
        return ad(open(screen).findViewById(R.id.bannerContainer));
    }

    @Test
    public void nativeBannersFollowSearchNativeBanner() {
        for (Class<? extends Activity> screen : SCREENS) {
            set("Search_NativeBanner", "admob");
            assertTrue(banner(screen).contains("unit u-an"));
            set("Search_NativeBanner", "fb");
            assertTrue(banner(screen).contains("placement u-fb"));
            set("Search_NativeBanner", "none");
            assertEquals("", banner(screen));
            set("Search_NativeBanner", "both"); // Facebook first, then AdMob, then Facebook ...
            // Under both, the frame's text must hold both the fb placement and the AdMob unit.
            assertTrue(banner(screen).contains("placement u-fb"));
            assertTrue(banner(screen).contains("unit u-an"));
        }
    }

    @Test
    public void nativesInGameDialogsAndRateDialog() {
        for (String[] c : new String[][] {{"admob", "u-an", "u-an"}, {"fb", "u-fn", "u-fn"}, {"both", "u-fn", "u-an"}}) {
            set("Home_Native", c[0]);
            PlayGameActivity game = open(PlayGameActivity.class);
            // Each row gives the Home_Native value, then the unit expected in the choice dialog
            // and in the question dialog; under both, the choice dialog shows the fb unit and the
            // question dialog the AdMob one.
            assertTrue(c[0], ad(game.choiceDialog.findViewById(R.id.ad_container)).contains(c[1]));
            assertTrue(c[0], ad(game.questionDialog.findViewById(R.id.ad_container)).contains(c[2]));
        }
        // BackNative, Fb_Native, Admob_Native, isFailLoad -> the rate dialog's native frame
        for (Object[] c : new Object[][] {
                {"admob", "u-fn", "u-an", false, "unit u-an"},
                {"fb", "u-fn", "u-an", false, "placement u-fn"},
                {"fb", "", "u-an", true, "unit u-an"},
                {"fb", "", "u-an", false, "GONE"},
                {"admob", "u-fn", "", false, "GONE"}}) {
            set("BackNative", c[0], "Fb_Native", c[1], "Admob_Native", c[2], "isFailLoad", c[3]);
            MainActivity home = open(MainActivity.class);
            // Extra time lets the rate dialog's native ad load before the frame is read.
            idle(2);
            // With fb chosen but Fb_Native empty, the AdMob unit fills the frame only when
            // isFailLoad is set; without it the frame is GONE, as it is when the chosen AdMob unit
            // is empty.
            String frame = ad(home.rateDialog.findViewById(R.id.native_Ads));
            assertTrue(frame, frame.contains((String) c[4]));
        }
    }

    @Test
    public void interstitialsAtGameStartEveryFifthTurnAndOnItems() {
        set("Search_Full", "admob", "Admob_Full", "u-af");
        PlayGameActivity game = open(PlayGameActivity.class);
        assertEquals(1, shown("unit u-af"));
        for (int turn = 1; turn <= 5; turn++) {
            game.nextTurn();
            idle(1);
            // Opening the game showed one interstitial; turns 1 to 4 add none and turn 5 adds the
            // second.
            assertEquals("turn " + turn, turn < 5 ? 1 : 2, shown("unit u-af"));
        }

        // The ad loaded here uses Admob_Full u-af, set before the key changes below.
        new AdManager(app).loadAdmobFull(app); // what the splash preloads
        idle(1);
        set("IsAdmobPerload", true, "Admob_Full", "u-new");
        open(PlayGameActivity.class);
        // The count reaches 3 because the game shows the preloaded u-af ad instead of loading the
        // newly set u-new unit.
        assertEquals(3, shown("unit u-af"));
        assertEquals(0, shown("unit u-new"));

        set("Share_Full", "fb", "Fb_Full", "u-ff");
        open(DetailActivity.class);
        idle(2);
        // Share_Full chooses the network for the detail screen, here fb with placement u-ff.
        assertEquals(1, shown("placement u-ff"));
    }

    @Test
    public void splashShowsPreloadedAdAndMediationTakesOverFailedLoads() throws Exception {
        SettingsServer server = null; // its file sets IsSplash, IsAdmobPerload, Admob_Full
        // Retries binding port 8089 every 300 ms and gives up after about 100 tries, roughly 30
        // seconds.
        for (int tries = 0; server == null; tries++) {
            try {
                server = SettingsServer.start(8089, Paths.get("stubs/settings.properties"));
            } catch (java.net.BindException busy) { // another build's test holds the port
                if (tries > 100) throw busy;
                Thread.sleep(300);
            }
        }
        Activity splash = Robolectric.buildActivity(Game_Splash.class).setup().windowFocusChanged(true).get();
        Intent next = null;
        // Real sleeps give the server thread time to answer while idle runs the splash's looper;
        // up to 300 rounds, about 15 seconds of real time, wait for the splash to start its next
        // screen.
        for (int i = 0; next == null && i < 300; i++) {
            Thread.sleep(50);
            idle(1);
            next = shadowOf(splash).getNextStartedActivity();
        }
        server.stop();
        // Home is built from the splash's own intent, so whatever the splash passed on reaches it.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(1);
        assertEquals(1, shown("unit placeholder-admob-full"));

        set("Search_Full", "admob", "IsAdmobPerload", false, "Admob_Full", "");
        open(PlayGameActivity.class);
        // With preload off and Admob_Full empty, the interstitial must come from the
        // "iron-full-unit" placement.
        assertEquals(1, shown("placement iron-full-unit"));
    }

    @Test
    public void appOpenAdOnStartAndOnReturnFromBackgroundOnly() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1);
        String appOpen = "unit " + app.getString(R.string.AppOpen);
        // The first start of a screen counts as coming to the foreground and shows the app-open
        // ad.
        assertEquals(1, shown(appOpen));
        ShadowDialog.getLatestDialog().dismiss(); // the user closes it
        ActivityController<GameOjta> modes = Robolectric.buildActivity(GameOjta.class).setup();
        // GameOjta started before home stops, so the app never leaves the foreground and the count
        // stays at 1.
        home.pause().stop();
        idle(1);
        assertEquals(1, shown(appOpen));
        modes.pause().stop();
        idle(1);
        // Stopping the last screen sends the app to the background, and restarting it brings a
        // second ad, loaded after the first was dismissed.
        modes.restart().resume();
        idle(1);
        assertEquals(2, shown(appOpen));
    }
}
