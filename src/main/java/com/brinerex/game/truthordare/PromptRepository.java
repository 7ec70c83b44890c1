/*
 * Stores player-typed prompts and the current players in a SQLite file opened through
 * SQLiteOpenHelper. Every static method builds a helper on the application context, does one piece
 * of work and closes it, so no connection is held between calls. Both tables are created on the
 * first open; savePlayers and loadPlayers round-trip the player list so a saved game keeps its
 * players and their order.
 */
package com.brinerex.game.truthordare;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite store: prompts typed by the players (columns Question.COLUMNS) and the players
 * of the current game.
 */
public class PromptRepository extends SQLiteOpenHelper {

    private static final String QUESTIONS = "questions";
    private static final String PLAYERS = "players";
    private static final String SCHEMA_QUESTIONS = "CREATE TABLE " + QUESTIONS + " (" + Question.COLUMNS[0]
            + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Question.COLUMNS[1] + " TEXT NOT NULL, " + Question.COLUMNS[2]
            + " TEXT NOT NULL, " + Question.COLUMNS[3] + " INTEGER NOT NULL, " + Question.COLUMNS[4] + " TEXT)";
    private static final String SCHEMA_PLAYERS = "CREATE TABLE " + PLAYERS + " (_id INTEGER PRIMARY KEY, name TEXT NOT NULL)";

    private PromptRepository(Context context) {
        // The helper holds the application context, never the calling screen; at version 1,
        // onCreate builds both tables when the file is new.
        super(context.getApplicationContext(), "truthordare.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCHEMA_QUESTIONS);
        db.execSQL(SCHEMA_PLAYERS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void saveQuestion(Context context, Question question) {
        ContentValues values = new ContentValues();
        values.put(Question.COLUMNS[1], question.question);
        values.put(Question.COLUMNS[2], question.type.getKey());
        values.put(Question.COLUMNS[3], question.addByUser);
        // A null gameMode is stored as SQL NULL, which the schema allows since the mode column is
        // the only one without NOT NULL.
        values.put(Question.COLUMNS[4], question.gameMode == null ? null : question.gameMode.getKey());
        PromptRepository repository = new PromptRepository(context);
        try {
            // insertOrThrow raises SQLException on failure rather than returning -1, and the new
            // row id is copied onto the question.
            question.rowId = (int) repository.getWritableDatabase().insertOrThrow(QUESTIONS, null, values);
        } finally {
            repository.close();
        }
    }

    /**
     * @return the prompts of that type and addByUser flag, oldest first
     */
    public static List<Question> loadQuestions(Context context, QuestionType type, int addByUser) {
        List<Question> questions = new ArrayList<Question>();
        PromptRepository repository = new PromptRepository(context);
        try {
            Cursor cursor = repository.getReadableDatabase().query(QUESTIONS, Question.COLUMNS,
                    Question.COLUMNS[2] + " = ? AND " + Question.COLUMNS[3] + " = ?",
                    new String[] { type.getKey(), String.valueOf(addByUser) }, null, null, Question.COLUMNS[0]);
            while (cursor.moveToNext()) {
                // Cursor indexes 0 to 4 follow Question.COLUMNS because that array is the query's
                // projection.
                Question question = new Question(cursor.getString(1), QuestionType.fromKey(cursor.getString(2)),
                        cursor.getInt(3), AgeMode.fromKey(cursor.getString(4)));
                question.rowId = cursor.getInt(0);
                questions.add(question);
            }
            cursor.close();
        } finally {
            repository.close();
        }
        return questions;
    }

    /**
     * Replaces the stored players with the given ones, keeping their order.
     */
    public static void savePlayers(Context context, List<IndexedText> players) {
        PromptRepository repository = new PromptRepository(context);
        SQLiteDatabase db = repository.getWritableDatabase();
        // Delete and inserts run as one transaction: if an insert throws, setTransactionSuccessful
        // is skipped, endTransaction rolls back and the old players stay.
        db.beginTransaction();
        try {
            // An empty list leaves the table empty.
            db.delete(PLAYERS, null, null);
            for (int i = 0; i < players.size(); i++) {
                ContentValues values = new ContentValues();
                // Using the position as _id lets loadPlayers, sorted by _id, rebuild the same
                // order with ids 0, 1, 2, matching the indexes AddOjtGame gives.
                values.put("_id", i);
                values.put("name", players.get(i).text);
                db.insertOrThrow(PLAYERS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            repository.close();
        }
    }

    /**
     * @return the saved players in the order they were added; each one's index is its position
     */
    public static List<IndexedText> loadPlayers(Context context) {
        List<IndexedText> players = new ArrayList<IndexedText>();
        PromptRepository repository = new PromptRepository(context);
        try {
            Cursor cursor = repository.getReadableDatabase().query(PLAYERS, new String[] { "_id", "name" },
                    null, null, null, null, "_id");
            while (cursor.moveToNext()) {
                players.add(new IndexedText(cursor.getInt(0), cursor.getString(1)));
            }
            cursor.close();
        } finally {
            repository.close();
        }
        return players;
    }
}
