/*
 * Turns a fixed array of prompt texts into new Question objects for the chosen mode and type,
 * marked with addByUser 0 as built-in ones. Each call builds fresh objects, so changes a caller
 * makes to the returned list never reach the arrays or later calls.
 */
package com.brinerex.game.truthordare;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's built-in prompts, a handful for each mode and type.
 */
public class PromptLoader {

    /**
     * The arrays are private and never handed out, so callers can't change the built-in texts.
     */
    private static final String[] KIDS_TRUTHS = { "What is your favourite cartoon?", "What is the funniest joke you know?",
            "What animal would you like to be?", "Who is your best friend?", "What do you want to be when you grow up?" };
    private static final String[] KIDS_DARES = { "Hop on one foot ten times", "Make a funny face for ten seconds",
            "Sing your favourite song", "Walk like a penguin", "Say the alphabet as fast as you can" };
    private static final String[] TEEN_TRUTHS = { "Who was your first crush?", "What is the last lie you told?",
            "What app do you use the most?", "What is your most embarrassing moment?", "Who here knows you best?" };
    private static final String[] TEEN_DARES = { "Show the group your last selfie", "Do twenty jumping jacks",
            "Let the group read your last text", "Speak in an accent until your next turn", "Dance for thirty seconds" };
    private static final String[] ADULT_TRUTHS = { "What is your biggest regret?", "What was your worst date?",
            "What is the wildest thing you have done?", "What do you find most attractive in a person?", "What is your secret talent?" };
    private static final String[] ADULT_DARES = { "Give someone a massage for one minute", "Tell the group your best pick-up line",
            "Let the player on your right style your hair", "Do your best runway walk", "Serenade the player on your left" };

    /**
     * @return a new list the caller may shuffle and remove from
     */
    public static List<Question> loadForMode(AgeMode mode, QuestionType type) {
        String[] texts;
        // Kids and adult modes are matched exactly; every other mode, null included, falls to the
        // teen arrays.
        if (mode == AgeMode.KIDS_MODE) {
            // Any type other than TRUTH, null included, picks the dares.
            texts = type == QuestionType.TRUTH ? KIDS_TRUTHS : KIDS_DARES;
        } else if (mode == AgeMode.ADULT_MODE) {
            texts = type == QuestionType.TRUTH ? ADULT_TRUTHS : ADULT_DARES;
        } else {
            texts = type == QuestionType.TRUTH ? TEEN_TRUTHS : TEEN_DARES;
        }
        // Every mode and type has five texts, so the list always holds five prompts in array
        // order.
        List<Question> questions = new ArrayList<Question>();
        for (String text : texts) {
            questions.add(new Question(text, type, 0, mode));
        }
        return questions;
    }
}
