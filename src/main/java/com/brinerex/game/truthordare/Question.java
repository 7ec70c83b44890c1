/*
 * Holds one question: its text, truth-or-dare type, user-added flag and age mode. COLUMNS lists
 * database column names beginning with BaseColumns._ID; the constructor does not set rowId, so it
 * starts at 0.
 */
package com.brinerex.game.truthordare;

import android.provider.BaseColumns;

public class Question {

    public static final String[] COLUMNS = { BaseColumns._ID, "question", "question_type", "add_by_user", "_gameMode"};

    public int rowId;
    public String question;
    public QuestionType type;
    public Integer addByUser;
    public AgeMode gameMode;

 
    public Question(String question, QuestionType type, Integer addByUser, AgeMode gameMode) {
        this.question = question;
        this.type = type;
        this.addByUser = addByUser;
        this.gameMode = gameMode;
    }



}
