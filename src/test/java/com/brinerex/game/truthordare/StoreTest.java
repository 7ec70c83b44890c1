/*
 * Drives the app's screens under Robolectric from the game's truth/dare choice dialog, through the
 * store, its category list and its detail list, and checks that the item picked there comes back
 * as the game's prompt. Each helper hands the next one a controller. next() takes the latest
 * recorded activity start, checks its target class, builds that screen from the intent and runs
 * the main looper, so the chain follows the app's own navigation. setUp rewrites the static state
 * the screens share, so both tests start with two players and a zeroed disclaimer counter. The
 * second test counts disclaimer dialogs over twelve store visits.
 */
package com.brinerex.game.truthordare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** The prompt store, from the game's truth/dare dialog back to the game's prompt. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The shadow of this application records every activity start the screens make, which next()
     * and the bottle-box check read.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppState.finishRequested = false;
        // The disclaimer test relies on this starting at 0, because it then expects the dialog on
        // visits 6 and 12 only.
        AppState.disclaimerCounter = 0;
        PendingPrompt.hasCustomPrompt = false;
        // Wrapped in an ArrayList so the list stays modifiable, which List.of alone is not.
        AppUtils.players = new ArrayList<>(List.of(new IndexedText(0, "Ann"), new IndexedText(1, "Bob")));
        AppUtils.saveState(app);
        PrefUtils.putInt(app, "PlayerTurn", 1);
    }

    <T extends Activity> ActivityController<T> next(Class<T> screen) {
        // Takes and removes the next recorded start, so each call checks the screen opened since
        // the previous one; the class-name check fails at once if navigation went elsewhere.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so the screen sees the extras the app sent, which the
        // case and position checks below need.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        // Runs work the screen posted during setup, such as showing dialogs, before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(c.get().isFinishing());
        return c;
    }

    ActivityController<StoreActivity> openStore(PlayGameActivity game) {
        // nextTurn must come first, because it puts up choiceDialog, and the store button on that
        // dialog starts StoreActivity.
        game.nextTurn();
        game.choiceDialog.findViewById(R.id.btnStore).performClick();
        return next(StoreActivity.class);
    }

    ActivityController<CategorySelectionActivity> openBox(ActivityController<StoreActivity> store, int box, int kase) {
        store.get().findViewById(box).performClick();
        ActivityController<CategorySelectionActivity> cats = next(CategorySelectionActivity.class);
        // A default of -1 makes a missing extra fail; the tests expect 0 from the truth box and 1
        // from the dare box.
        assertEquals(kase, cats.getIntent().getIntExtra("case", -1));
        return cats;
    }

    ActivityController<DetailActivity> openSecondCategory(ActivityController<CategorySelectionActivity> cats) {
        ((ListView) cats.get().findViewById(R.id.categorylistview)).getChildAt(1).performClick();
        ActivityController<DetailActivity> detail = next(DetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("selected_category_pos", -1));
        return detail;
    }

    ListView shows(ActivityController<DetailActivity> detail, List<String> items) {
        ListView list = detail.get().findViewById(R.id.detailcategorylistview);
        // The count and every item must match, so a list with extra or reordered rows fails.
        assertEquals(items.size(), list.getAdapter().getCount());
        for (int i = 0; i < items.size(); i++) assertEquals(items.get(i), list.getAdapter().getItem(i));
        return list;
    }

    /** Picks the first item shown, then walks back through the store screens, which all close. */
    void pick(ActivityController<DetailActivity> detail, List<String> items, ActivityController<?>... back) {
        // Clicks position 0 with row id 0, which is the first item; the detail screen must finish
        // on the pick.
        shows(detail, items).performItemClick(null, 0, 0);
        assertTrue(detail.get().isFinishing());
        for (ActivityController<?> screen : back) {
            // A pause and resume gives each earlier screen its onResume, after which it must be
            // finishing; callers list the screens innermost first, for example cats and then
            // store.
            screen.pause().resume();
            assertTrue(screen.get().isFinishing());
        }
    }

    void assertPrompt(ActivityController<PlayGameActivity> game, String expected) {
        // Resuming the game must bring up the question dialog with the picked text; the done click
        // closes it before the next round opens the store again.
        game.pause().resume();
        assertTrue(game.get().questionDialog.isShowing());
        assertEquals(expected, game.get().questionText.getText().toString());
        game.get().doneButton.performClick();
    }

    @Test
    public void pickedStoreItemsBecomeTheGamesPrompt() {
        Robolectric.buildActivity(MainActivity.class).setup(); // home loads the wheel colours
        ActivityController<PlayGameActivity> game = Robolectric.buildActivity(PlayGameActivity.class).setup();

        ActivityController<StoreActivity> store = openStore(game.get());
        ActivityController<CategorySelectionActivity> cats = openBox(store, R.id.truthbox, 0);
        pick(openSecondCategory(cats), AppState.truthCategory2, cats, store);
        assertPrompt(game, AppState.truthCategory2.get(0));

        store = openStore(game.get());
        // The adult box skips the category screen and opens DetailActivity directly, so only the
        // store is walked back.
        store.get().findViewById(R.id.adultbox).performClick();
        pick(next(DetailActivity.class), AppState.adultItems, store);
        assertPrompt(game, AppState.adultItems.get(0));

        store = openStore(game.get());
        // The dare path is checked only for its list (case 1, second category), with no pick.
        shows(openSecondCategory(openBox(store, R.id.darebox, 1)), AppState.dareCategory2);
    }

    @Test
    public void disclaimerOnEverySixthStoreVisitAndBottleBoxIsComingSoon() {
        StoreActivity store = null;
        List<Dialog> disclaimers = new ArrayList<>();
        for (int visit = 1; visit <= 12; visit++) {
            // Each pass builds a new StoreActivity, so each pass is a separate visit toward the
            // disclaimer count.
            store = Robolectric.buildActivity(StoreActivity.class).setup().get();
            // getShownDialogs keeps dialogs from earlier visits. contains() therefore skips a
            // dialog already counted, so only a new disclaimer, found by its agree button, is
            // checked.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.findViewById(R.id.btnagree) != null && !disclaimers.contains(d)) {
                    assertEquals("visit " + visit, 0, visit % 6);
                    disclaimers.add(d);
                    // Agreeing must dismiss the dialog.
                    d.findViewById(R.id.btnagree).performClick();
                    assertFalse(d.isShowing());
                }
            }
        }
        // Two disclaimers in twelve visits: one on visit 6 and one on visit 12.
        assertEquals(2, disclaimers.size());

        store.findViewById(R.id.bottlebox).performClick();
        assertEquals("Coming Soon..", ShadowToast.getTextOfLatestToast());
        // The bottle box starts no screen, so no start is recorded.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
