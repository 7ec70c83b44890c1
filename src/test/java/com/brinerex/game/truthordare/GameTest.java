/*
 * Plays the truth-or-dare game end to end under Robolectric: choosing an age mode, adding players,
 * spinning the bottle, drawing truths and dares, reading scores and leaving through the exit
 * dialog. Activities hand control to each other by intents. The open helper takes the last started
 * intent from the shadow application and builds it into the next activity, so the steps of
 * playsAWholeRound must run in this order. The bottle's stopping angle picks the player: with n
 * players the wheel is split into n equal slices of 360/n degrees, which spin and stopAt check.
 * Static state is reset before each test, and find is shared with CustomPromptTest.
 */
package com.brinerex.game.truthordare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Game modes, players, spin and turn, scores, exit. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * wheelColors is reloaded from resources because its size caps the player count; spinThreshold
     * gets a known value, and the other statics are cleared so nothing from an earlier game leaks
     * in.
     */
    @Before
    public void reset() {
        AppUtils.players = new ArrayList<>();
        AppUtils.wheelColors = Arrays.asList(app.getResources().getStringArray(R.array.wheel_colors));
        AppUtils.spinThreshold = 1000;
        PendingPrompt.hasCustomPrompt = false;
        SoundPlayer.player = null;
    }

    @Test
    public void playsAWholeRound() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, "Play");
        GameOjta modes = open(GameOjta.class);
        ListView modeList = modes.findViewById(R.id.lv_game_modes);
        assertEquals(3, modeList.getAdapter().getCount());
        // The mode list holds AgeMode values in order, with TEEN_MODE second.
        assertSame(AgeMode.TEEN_MODE, modeList.getAdapter().getItem(1));
        // populateItems creates the row views so the second row's button exists to click; the
        // choice is stored as the string TEEN.
        shadowOf(modeList).populateItems();
        modeList.getChildAt(1).findViewById(R.id.btn_game_mode).performClick();
        assertEquals("TEEN", PrefUtils.getString(app, "GameOjtm", null));

        AddOjtGame add = open(AddOjtGame.class);
        EditText name = add.findViewById(R.id.et_player_name);
        // Pressing add with an empty name is refused with a toast before the three players are
        // added.
        add.findViewById(R.id.btn_add_player).performClick();
        assertEquals("Type a name first", ShadowToast.getTextOfLatestToast());
        for (String n : new String[] {"Ann", "Bob", "Cid"}) {
            name.setText(n);
            add.findViewById(R.id.btn_add_player).performClick();
        }
        add.findViewById(R.id.btn_start_game).performClick();
        PlayGameActivity game = open(PlayGameActivity.class);
        assertEquals("[Ann, Bob, Cid]", AppUtils.players.toString());

        // scores holds the expected points per player index: Done after a truth gives the current
        // player one point, and Forfeit after a dare gives none.
        int[] scores = new int[3];
        int turn = spin(game);
        game.truthButton.performClick();
        assertTrue(game.questionDialog.isShowing());
        // Only TEEN_MODE prompts may appear, since that mode was chosen.
        assertTrue(texts(QuestionType.TRUTH).contains(game.questionText.getText().toString()));
        game.doneButton.performClick();
        scores[turn]++;
        turn = spin(game);
        game.dareButton.performClick();
        assertTrue(texts(QuestionType.DARE).contains(game.questionText.getText().toString()));
        game.forfeitButton.performClick();
        assertFalse(game.questionDialog.isShowing());

        click(game, "Scores");
        assertTrue(game.scoreDialog.isShowing());
        for (int i = 0; i < 3; i++) {
            // getView is called directly so rows are built without layout; row i must show player
            // i's name and expected score.
            View row = game.scoreList.getAdapter().getView(i, null, game.scoreList);
            assertEquals(AppUtils.players.get(i).text, text(row, R.id.playerName));
            assertEquals("" + scores[i], text(row, R.id.score));
        }
        game.scoreDialog.findViewById(R.id.btnBack).performClick();

        // Back opens the exit dialog; No closes it and keeps the game running, while Yes finishes
        // the game and starts the home screen.
        game.onBackPressed();
        assertTrue(game.exitDialog.isShowing());
        game.exitDialog.findViewById(R.id.backNo).performClick();
        assertFalse(game.exitDialog.isShowing() || game.isFinishing());
        game.onBackPressed();
        game.exitDialog.findViewById(R.id.backYes).performClick();
        open(MainActivity.class);
        assertTrue(game.isFinishing());
    }

    @Test
    public void weakFlingGivesNoTurnAndTheBottleGivesItToThePlayerOfItsSlice() throws Exception {
        PlayGameActivity game = startGame("A", "B", "C", "D");
        assertEquals(1, ((android.view.ViewGroup) game.findViewById(R.id.view1)).getChildCount()); // the wheel
        long t = SystemClock.uptimeMillis(); // a slow fling, 400 px/s
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Three events 100 ms apart, each moving 40 px, make the slow drag; that speed is
            // below the spinThreshold of 1000 set in reset, so no spin starts.
            game.bottleView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, actions[i], 100 + 40 * i, 10, 0));
        }
        // After half a second a Retry label is on screen, and after five more seconds no choice
        // dialog has opened: the weak fling gave nobody a turn.
        idle(500);
        assertNotNull(find(game.getWindow().getDecorView(), "Retry"));
        idle(5000);
        assertFalse(game.choiceDialog.isShowing());
        spin(game);

        // With four players each slice is 90 degrees: 10 falls in slice 0 (A), 100 in slice 1 (B)
        // and 359 in slice 3 (D).
        float[] positions = {10, 100, 359};
        String[] players = {"A", "B", "D"};
        for (int i = 0; i < positions.length; i++) {
            stopAt(game, positions[i]);
            assertEquals(players[i] + "'s turn", game.choiceTurnText.getText().toString());
        }
        game = startGame("1", "2", "3", "4", "5", "6", "7");
        // With seven players a slice is about 51.43 degrees; 307 / 51.43 is 5.97, so index 5, the
        // player named 6, and 0 gives index 0.
        stopAt(game, 307); // slice 6 spans 257.1 to 308.6 degrees
        assertEquals("6's turn", game.choiceTurnText.getText().toString());
        stopAt(game, 0);
        assertEquals("1's turn", game.choiceTurnText.getText().toString());
    }

    @Test
    public void newGameResetsScoresAndPromptsRepeatOnlyOnceThePoolIsUsedUp() {
        // A leftover score of 5 stored under KEY_PREFIX + "1" must be reset to 0 when a new game
        // starts.
        PrefUtils.putInt(app, AppUtils.KEY_PREFIX + "1", 5);
        PlayGameActivity game = startGame("A", "B");
        assertEquals(0, (int) PrefUtils.getInteger(app, AppUtils.KEY_PREFIX + "1"));
        // Setting the turn directly lets Truth be pressed without spinning first.
        PrefUtils.putInt(app, "PlayerTurn", 1);
        Set<String> pool = texts(QuestionType.TRUTH);
        // Each round draws as many truths as the pool holds. Getting the whole pool in that many
        // draws means no prompt repeated before the pool ran out, and the second round shows that
        // drawing starts over afterwards.
        for (int round = 0; round < 2; round++) {
            Set<String> drawn = new HashSet<>();
            for (int i = 0; i < pool.size(); i++) {
                game.truthButton.performClick();
                drawn.add(game.questionText.getText().toString());
            }
            assertEquals(pool, drawn);
        }
    }

    @Test
    public void gameNeedsTwoPlayersAndNoMoreThanTheWheelHasColours() {
        // A single player is refused with a toast, and no activity starts.
        AddOjtGame add = Robolectric.buildActivity(AddOjtGame.class).setup().get();
        EditText name = add.findViewById(R.id.et_player_name);
        name.setText("Solo");
        add.findViewById(R.id.btn_add_player).performClick();
        add.findViewById(R.id.btn_start_game).performClick();
        assertEquals("Add at least two players", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        int max = AppUtils.wheelColors.size();
        // Solo plus max more names is one attempt over the limit; the last one is refused, the
        // toast names the limit and the list stays at max.
        for (int i = 1; i <= max; i++) {
            name.setText("P" + i);
            add.findViewById(R.id.btn_add_player).performClick();
        }
        assertEquals("No more than " + max + " players", ShadowToast.getTextOfLatestToast());
        assertEquals(max, ((ListView) add.findViewById(R.id.lv_players)).getAdapter().getCount());
        add.findViewById(R.id.btn_start_game).performClick();
        open(PlayGameActivity.class);
        // Starting with a full list saves every player, as read back through PromptRepository.
        assertEquals(max, PromptRepository.loadPlayers(app).size());
    }

    /**
     * Saves the names with indices 0, 1, 2 and so on in order, then builds the game, which reads
     * its players from storage.
     */
    private PlayGameActivity startGame(String... names) {
        List<IndexedText> players = new ArrayList<>();
        for (String n : names) {
            players.add(new IndexedText(players.size(), n));
        }
        PromptRepository.savePlayers(app, players);
        return Robolectric.buildActivity(PlayGameActivity.class).setup().get();
    }

    /** Spins with the Spin button; returns the index of the player whose slice the bottle stopped on. */
    private int spin(PlayGameActivity game) {
        click(game, "Spin");
        idle(10000);
        // Ten seconds of idle lets the spin finish. The position times the player count over 360
        // gives the slice index: for example, 200 degrees with three players gives 600 / 360,
        // truncated to 1.
        int turn = (int) (game.bottleView.getPosition() * AppUtils.players.size() / 360);
        assertTrue(game.choiceDialog.isShowing());
        assertEquals(AppUtils.players.get(turn).text + "'s turn", game.choiceTurnText.getText().toString());
        return turn;
    }

    private static void stopAt(PlayGameActivity game, float position) throws Exception {
        // stopListener is private on Gamesingbt; calling it directly makes the bottle report a
        // stop at an exact angle without any animation.
        Field f = Gamesingbt.class.getDeclaredField("stopListener");
        f.setAccessible(true);
        ((Gamesingbt.OnStopRotatingListener) f.get(game.bottleView)).onStopRotating(position, 2000);
    }

    private Set<String> texts(QuestionType type) {
        Set<String> texts = new HashSet<>();
        // Uses the same loader the game uses, for TEEN_MODE, to build the set of prompts a draw
        // may show.
        for (Question q : PromptLoader.loadForMode(AgeMode.TEEN_MODE, type)) {
            texts.add(q.question);
        }
        return texts;
    }

    /**
     * Takes the intent the previous step started, checks that it targets the expected class and
     * builds that activity from it; if nothing was started, the intent is null and the test fails.
     */
    private <T extends Activity> T open(Class<T> type) {
        android.content.Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, String label) {
        find(activity.getWindow().getDecorView(), label).performClick();
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text equals label
     * exactly; it returns null when nothing matches.
     */
    static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Advances the paused main looper's clock, running any posted delays and animations that fall
     * due within that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
