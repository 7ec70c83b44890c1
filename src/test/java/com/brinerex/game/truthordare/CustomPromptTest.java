/*
 * Drives the screens for adding a player's own truth or dare under Robolectric. It checks that
 * blank input is refused with a toast, that a saved prompt is listed and survives reopening the
 * screen, and that a game draws it. It also checks that PromptRepository stores such prompts and
 * filters them by type and flag. Static game state in AppUtils, PendingPrompt and SoundPlayer
 * outlives a test, so reset restores it first. The add screen is always reached through the intent
 * the home button starts, and that intent decides which kind of prompt is added, as the title
 * check shows.
 */
package com.brinerex.game.truthordare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The players' own truths and dares. */
@RunWith(RobolectricTestRunner.class)
public class CustomPromptTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static fields live across tests, so each one is put back: an empty player list, a spin
     * threshold of 1000, no pending custom prompt and no sound player left from a previous test.
     */
    @Before
    public void reset() {
        AppUtils.players = new ArrayList<>();
        AppUtils.spinThreshold = 1000;
        PendingPrompt.hasCustomPrompt = false;
        SoundPlayer.player = null;
    }

    @Test
    public void savedTruthIsListedKeptAndDrawnFirstInTheGame() {
        // Going through the home button rather than a hand-built intent also checks that the "Add
        // Truth" button leads to GameAddDTOjt.
        Intent intent = openAddScreen("Add Truth");
        GameAddDTOjt add = Robolectric.buildActivity(GameAddDTOjt.class, intent).setup().get();
        assertEquals("Add Truth", ((TextView) add.findViewById(R.id.tv_prompt_title)).getText().toString());
        EditText input = add.findViewById(R.id.et_prompt);
        // Whitespace alone counts as empty: the save is refused with a toast and nothing is
        // listed.
        input.setText("   ");
        add.findViewById(R.id.btn_save_prompt).performClick();
        assertEquals("Type a truth first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, listed(add).size());
        input.setText("Who do you admire most?");
        add.findViewById(R.id.btn_save_prompt).performClick();
        assertEquals(Arrays.asList("Who do you admire most?"), listed(add));

        // A fresh activity built from the same intent must read the prompt back from storage,
        // which shows it was persisted and not only held by the first screen.
        GameAddDTOjt reopened = Robolectric.buildActivity(GameAddDTOjt.class, intent).setup().get();
        assertEquals(Arrays.asList("Who do you admire most?"), listed(reopened));

        // Two players are saved so a game can start; idling ten seconds after Spin lets the bottle
        // stop and the choice dialog open before Truth is pressed.
        PromptRepository.savePlayers(app, Arrays.asList(new IndexedText(0, "Ann"), new IndexedText(1, "Bob")));
        PlayGameActivity game = Robolectric.buildActivity(PlayGameActivity.class).setup().get();
        GameTest.find(game.getWindow().getDecorView(), "Spin").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        game.truthButton.performClick();
        // The saved prompt is the first one drawn, ahead of the built-in truths.
        assertEquals("Who do you admire most?", game.questionText.getText().toString());
    }

    @Test
    public void loadQuestionsFiltersByTypeAndUserFlagAndFillsRowIds() {
        // A user dare saved through the screen shares the store with the questions saved below, so
        // the type filter has a row to leave out.
        GameAddDTOjt add = Robolectric.buildActivity(GameAddDTOjt.class, openAddScreen("Add Dare")).setup().get();
        ((EditText) add.findViewById(R.id.et_prompt)).setText("Hop on one leg");
        add.findViewById(R.id.btn_save_prompt).performClick();
        // The third constructor argument is the flag that loadQuestions filters on and addByUser
        // reports: 1 for the two user truths and 0 for the built-in one. The age modes differ so
        // that loaded fields can be told apart.
        Question first = new Question("First truth", QuestionType.TRUTH, 1, AgeMode.KIDS_MODE);
        Question builtIn = new Question("Built-in truth", QuestionType.TRUTH, 0, AgeMode.KIDS_MODE);
        Question second = new Question("Second truth", QuestionType.TRUTH, 1, AgeMode.ADULT_MODE);
        for (Question q : Arrays.asList(first, builtIn, second)) {
            // saveQuestion fills in each Question's rowId, which the checks below compare against
            // the loaded copies.
            PromptRepository.saveQuestion(app, q);
        }

        // Only TRUTH rows with flag 1 come back, in insertion order (First, then Second); the
        // built-in truth and the dare are left out.
        List<Question> truths = PromptRepository.loadQuestions(app, QuestionType.TRUTH, 1);
        assertEquals(2, truths.size());
        assertEquals("First truth", truths.get(0).question);
        assertEquals(first.rowId, truths.get(0).rowId);
        assertSame(AgeMode.KIDS_MODE, truths.get(0).gameMode);
        assertEquals(second.rowId, truths.get(1).rowId);
        assertSame(QuestionType.TRUTH, truths.get(1).type);
        // Row ids are positive and rise in insertion order.
        assertTrue(first.rowId > 0 && second.rowId > first.rowId);

        List<Question> dares = PromptRepository.loadQuestions(app, QuestionType.DARE, 1);
        assertEquals(1, dares.size());
        assertEquals("Hop on one leg", dares.get(0).question);
        assertEquals(1, (int) dares.get(0).addByUser);
        // Flag 0 returns the built-in truth, so the flag filters in both directions.
        assertEquals(builtIn.rowId, PromptRepository.loadQuestions(app, QuestionType.TRUTH, 0).get(0).rowId);
    }

    /** Clicks the home button with that label and returns the intent it started. */
    private Intent openAddScreen(String label) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameTest.find(home.getWindow().getDecorView(), label).performClick();
        // getNextStartedActivity removes the recorded intent, so each call sees the screen started
        // by this click.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GameAddDTOjt.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads every adapter item rather than the visible rows, so the result does not depend on
     * layout; items are expected to be plain strings.
     */
    private static List<String> listed(GameAddDTOjt screen) {
        ListView list = screen.findViewById(R.id.lv_prompts);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((String) list.getAdapter().getItem(i));
        }
        return items;
    }
}
