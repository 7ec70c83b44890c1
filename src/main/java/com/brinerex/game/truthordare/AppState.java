/*
 * Holds values in static fields so that one screen can set them and another read them: the prompt
 * kind chosen on home, the list the store's detail screen shows, and the store's fixed prompt
 * lists. The six truth lists and the six dare lists follow the order of categoryItems, three
 * prompts each.
 */
package com.brinerex.game.truthordare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * State shared by the home, game and store screens, and the store's ready-made prompts.
 */
public class AppState {
    /** 0 for truth, 1 for dare: the kind of prompt home's add buttons open. */
    public static int type = 0;
    /** 0 truth, 1 dare, anything else adult: which list the store's detail screen shows. */
    public static int caseType = 0;
    public static boolean finishRequested = false;
    public static int disclaimerCounter = 0;

    /** The store's categories; category i has truthCategory(i + 1) and dareCategory(i + 1). */
    public static ArrayList<String> categoryItems = new ArrayList<String>(Arrays.asList(
            "Friends", "Family", "School", "Food", "Secrets", "Funny"));

    /**
     * Lists from Arrays.asList are fixed-size: replacing an entry works, but add or remove throws
     * UnsupportedOperationException, so these can't grow at run time, unlike categoryItems, which
     * is an ArrayList.
     */
    public static List<String> truthCategory1 = Arrays.asList(
            "Who is your oldest friend here?", "What secret have you kept for a friend?", "Which friend would you call first?");
    public static List<String> truthCategory2 = Arrays.asList(
            "What is your favourite family trip?", "Who in your family makes you laugh most?", "What family rule do you break?");
    public static List<String> truthCategory3 = Arrays.asList(
            "What was your worst grade?", "Who was your favourite teacher?", "Have you ever skipped a class?");
    public static List<String> truthCategory4 = Arrays.asList(
            "What food can't you stand?", "What is the strangest thing you have eaten?", "What would be your last meal?");
    public static List<String> truthCategory5 = Arrays.asList(
            "What have you never told anyone here?", "What is your biggest fear?", "What is your guilty pleasure?");
    public static List<String> truthCategory6 = Arrays.asList(
            "What is the silliest thing you have done?", "What is your most embarrassing moment?", "What makes you laugh every time?");

    /**
     * Dare lists line up with the truth lists by number, so dareCategory3 and truthCategory3 both
     * belong to categoryItems entry 2, "School".
     */
    public static List<String> dareCategory1 = Arrays.asList(
            "Call a friend and sing to them", "Let a friend post a status for you", "Swap a piece of clothing with a friend");
    public static List<String> dareCategory2 = Arrays.asList(
            "Imitate a family member", "Send a family member a funny photo", "Tell your best family story in one breath");
    public static List<String> dareCategory3 = Arrays.asList(
            "Recite the alphabet backwards", "Teach the group something in one minute", "Say ten words that start with S");
    public static List<String> dareCategory4 = Arrays.asList(
            "Eat a spoon of something sour", "Describe your lunch like a chef", "Drink a glass of water without hands");
    public static List<String> dareCategory5 = Arrays.asList(
            "Whisper a secret to the player on your left", "Show the last photo on your phone", "Read your last message aloud");
    public static List<String> dareCategory6 = Arrays.asList(
            "Dance with no music for thirty seconds", "Talk like a robot until your next turn", "Do your best animal impression");

    /**
     * Belongs to no entry of categoryItems and is fixed-size like the category lists.
     */
    public static List<String> adultItems = Arrays.asList(
            "Who here would you date?", "Describe your ideal date night", "Tell us about your first kiss");
}
