/*
 * Builds the list of players for a new game and hands it on to the game screen. onCreate starts
 * AppUtils.players afresh, and the list view's adapter wraps that same list, so each added name
 * appears after notifyDataSetChanged. Starting needs two or more names; the players are then saved
 * to the database and PlayGameActivity opens in place of this screen.
 */
package com.brinerex.game.truthordare;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The players screen: names are added one by one, then the game starts with at least two.
 */
public class AddOjtGame extends BaseActivity {

    EditText nameInput;
    ArrayAdapter<IndexedText> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_players);
        // Must run before addPlayer, which reads AppUtils.wheelColors to cap the number of players
        // and would find it null otherwise.
        AppUtils.init(this);

        // Players of any earlier game are dropped here; the adapter below wraps this exact list,
        // so if AppUtils.players were replaced while the screen is open, the view would keep
        // showing the old one.
        AppUtils.players = new ArrayList<IndexedText>();
        nameInput = findViewById(R.id.et_player_name);
        adapter = new ArrayAdapter<IndexedText>(this, android.R.layout.simple_list_item_1, AppUtils.players);
        ((ListView) findViewById(R.id.lv_players)).setAdapter(adapter);

        findViewById(R.id.btn_add_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPlayer();
            }
        });
        findViewById(R.id.btn_start_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startGame();
            }
        });
    }

    void addPlayer() {
        String name = nameInput.getText().toString().trim();
        if (StringUtils.isBlank(name)) {
            Toast.makeText(this, "Type a name first", Toast.LENGTH_SHORT).show();
        } else if (AppUtils.players.size() >= AppUtils.wheelColors.size()) {
            Toast.makeText(this, "No more than " + AppUtils.wheelColors.size() + " players", Toast.LENGTH_SHORT).show();
        } else {
            // The index is the list size before the add, so it equals the player's position: Ann
            // added first gets 0, Bob next gets 1.
            AppUtils.players.add(new IndexedText(AppUtils.players.size(), name));
            adapter.notifyDataSetChanged();
            nameInput.setText("");
        }
    }

    void startGame() {
        if (AppUtils.players.size() < 2) {
            Toast.makeText(this, "Add at least two players", Toast.LENGTH_SHORT).show();
            return;
        }
        AppUtils.clickFeedback(this);
        AppUtils.saveState(this);
        AppUtils.openScreen(this, PlayGameActivity.class, true);
    }
}
