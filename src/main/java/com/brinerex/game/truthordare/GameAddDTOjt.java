/*
 * Saves prompts typed by the players for one question type and keeps a list of those saved in
 * view. The type comes from the launching intent; each save writes a row through PromptRepository,
 * then refreshList reloads all player-typed rows of that type into the list the adapter shows. The
 * "GameQuse" extra must be present, since a missing one fails when its key is read.
 */
package com.brinerex.game.truthordare;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the players type their own truths or dares (the "GameQuse" extra) and lists those saved.
 */
public class GameAddDTOjt extends BaseActivity {

    QuestionType type;
    EditText promptInput;
    ArrayAdapter<String> adapter;
    /**
     * Backing list of the adapter; refreshList refills it in place rather than replacing it, so
     * the adapter keeps showing it.
     */
    final List<String> prompts = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_prompt);

        // The extra is a copy of the constant, so it is matched by key.
        type = QuestionType.fromKey(((QuestionType) getIntent().getSerializableExtra("GameQuse")).getKey());
        ((TextView) findViewById(R.id.tv_prompt_title)).setText("Add " + type.getLabel());
        promptInput = findViewById(R.id.et_prompt);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, prompts);
        ((ListView) findViewById(R.id.lv_prompts)).setAdapter(adapter);
        refreshList();

        findViewById(R.id.btn_save_prompt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePrompt();
            }
        });
    }

    void savePrompt() {
        String text = promptInput.getText().toString().trim();
        if (StringUtils.isBlank(text)) {
            Toast.makeText(this, "Type a " + type.getLabel().toLowerCase() + " first", Toast.LENGTH_SHORT).show();
            return;
        }
        // The prompt is tagged with the mode saved under "GameOjtm", or teen mode when none is
        // stored; addByUser 1 marks it as player-typed.
        AgeMode mode = AgeMode.fromKey(PrefUtils.getString(this, "GameOjtm", AgeMode.TEEN_MODE.getKey()));
        PromptRepository.saveQuestion(this, new Question(text, type, 1, mode));
        promptInput.setText("");
        refreshList();
    }

    private void refreshList() {
        prompts.clear();
        // Reading back from the database rather than appending the typed text keeps the list in
        // stored order, oldest first.
        for (Question question : PromptRepository.loadQuestions(this, type, 1)) {
            prompts.add(question.question);
        }
        adapter.notifyDataSetChanged();
    }
}
