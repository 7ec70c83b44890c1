/*
 * Fixed set of two question types, TRUTH and DARE, each with a key and label. The private
 * constructor allows no other instances, and fromKey looks a key up in values() through
 * KeyedItem.findByKey, returning null for an unknown key.
 */
package com.brinerex.game.truthordare;

public class QuestionType extends KeyedItem {
    public static final QuestionType TRUTH = new QuestionType("TRUTH", "TRUTH", "Truth");
    public static final QuestionType DARE = new QuestionType("DARE", "DARE", "Dare");

    private static final QuestionType[] ALL_TYPES = { TRUTH, DARE };

    public static QuestionType fromKey(String key) {
        return KeyedItem.findByKey(QuestionType.values(), key);
    }

    public static QuestionType[] values() {
        return ALL_TYPES;
    }

    private QuestionType(final String name, final String key, final String label) {
        super(name, key, label);
    }
}
