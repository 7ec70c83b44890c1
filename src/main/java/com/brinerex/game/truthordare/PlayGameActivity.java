/*
 * Runs a spin-the-bottle truth-or-dare game: a wheel bitmap with one colored slice per player is
 * drawn behind a spinnable bottle view, and a strong enough spin's stop angle picks whose turn it
 * is. That turn is stored as a 1-based preference, then nextTurn shows the choice dialog, whose
 * truth or dare button calls showPrompt to draw a random question into the question dialog, and
 * done or forfeit adds 1 or 0 to that player's stored score. The spinning flag blocks spinning,
 * exiting and the scorecard while the bottle turns. Ad providers for full-screen, native and
 * banner slots come from shared preference strings, and "both" alternates providers by flipping a
 * stored boolean.
 */
package com.brinerex.game.truthordare;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAdView;
import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;
import java.util.List;

public class PlayGameActivity extends BaseActivity implements TextToSpeech.OnInitListener {
    /**
     * Only used as the tag when logging a sharing failure in shareapp.
     */
    private static String logTag = PlayGameActivity.class.getSimpleName();

    ImageButton doneButton;
    ImageButton forfeitButton;
    ImageButton truthButton;
    ImageButton dareButton;
    ImageButton storeButton;
    Button soundButton;
    TextView questionText;
    TextView choiceTurnText;
    TextView questionTurnText;
    Dialog scoreDialog;
    Dialog questionDialog;
    Dialog choiceDialog;
    Dialog exitDialog;
    ListView scoreList;

    /**
     * Prompts for the current mode, minus those in the matching used list at creation; showPrompt
     * reloads a list whole once it is empty.
     */
    List<Question> dares;
    List<Question> truths;
    /**
     * Loaded from the repository at creation; showPrompt draws from these first while they are
     * non-empty, removing each drawn question, so the fresh lists are only drawn from once these
     * run out.
     */
    List<Question> usedDares;
    List<Question> usedTruths;
    RelativeLayout container;
    Gamesingbt bottleView;
    AgeMode gameMode;
    AdManager ads;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Turns since the last full-screen ad; nextTurn counts 0 up to 4, and on the turn after
     * reaching 4 it shows an ad and resets, so an ad appears on every fifth turn.
     */
    int spinCount = 0;
    /**
     * Set true by the start-rotating listener and false by the stop-rotating listener;
     * changeBottle, onBackPressed and openScore do nothing while it is true.
     */
    boolean spinning = false;
    private TextToSpeech tts;

    /**
     * Builds a square bitmap, draws the wheel into it through a Canvas, adds it centered in the
     * container behind the bottle, and registers the spin listeners that drive turns.
     */
    private void setupBottle() {
        // get screen dimensions
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        int size = height > width ? width : height - (AppUtils.margin * 2);

        // setup refs
        container = findViewById(R.id.view1);
        bottleView = findViewById(R.id.brineRexView);

        // create wheel image
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ImageView imageWheel = new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        try {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            imageWheel.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageWheel.setLayoutParams(params);
            // The canvas wraps this same bitmap, so the slices drawn by drawWheel below appear in
            // the image view.
            imageWheel.setImageBitmap(bitmap);
            drawWheel(getApplicationContext(), size, canvas, paint);
            // add it to component
            container.addView(imageWheel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        bottleView.setOnStartRotatingListener(new Gamesingbt.OnStartRotatingListener() {
            @Override
            public void onStartRotating(float velocity) {
                spinning = true;
                // A weak spin only shows "Retry"; the stop listener applies the same threshold, so
                // a weak spin never assigns a turn.
                if (isStrongSpin(velocity)) {
                    AppUtils.handleSpinStart(getApplicationContext());
                } else {
                    Snackbar.make(bottleView, "Retry", 1000).show();
                }
            }
        });

        bottleView.setOnStopRotatingListener(new Gamesingbt.OnStopRotatingListener() {
            @Override
            public void onStopRotating(float position, float velocity) {
                try {
                    spinning = false;
                    // Playback is stopped on every stop, weak or strong.
                    SoundPlayer.stopPlayback();

                    if (isStrongSpin(velocity)) {
                        // Slice i (1-based) spans (i-1)*360/n up to i*360/n degrees. With 4
                        // players, position 135 gives floor(135/90) + 1 = 2, the second player.
                        Double turn = Math.floor(position/(360f/AppUtils.players.size())) + 1;
                        // Clamped in case rounding puts a position just under 360 past the last
                        // slice.
                        if (turn > AppUtils.players.size()) {
                            turn = new Double(AppUtils.players.size());
                        }
                        // Stored 1-based; getCurrentPlayer subtracts 1 to index the list.
                        PrefUtils.putInt(getApplicationContext(), "PlayerTurn", turn.intValue());

                        // The turn is saved first so the choice dialog is labeled with the player
                        // just chosen.
                        nextTurn();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        System.gc();
    }

    /**
     * Slices start at 270 degrees, the top in Canvas angles, which grow clockwise from the right,
     * and advance clockwise one per player in list order; slice colors are taken by index from
     * AppUtils.wheelColors, so it needs an entry per player.
     */
    public static void drawWheel(Context context, int size, Canvas canvas, Paint paint){
        // The oval is inset by the stroke width on each side so the slice outlines fit inside the
        // bitmap.
        int drawSize = size - AppUtils.strokeWidth;
        RectF wheelOval = new RectF(AppUtils.strokeWidth, AppUtils.strokeWidth, drawSize, drawSize);
        // Half the drawn size serves as both center coordinate and radius for placing names.
        int r = drawSize/2;
        double angle;
        // With 4 players each slice is 90 degrees; the first spans 270 to 360, so its middle is
        // 315.
        float sliceAngle = 360f/AppUtils.players.size();
        float angleLocation = 270f;
        int count = 0;
        for (IndexedText name : AppUtils.players)
        {
            float midAngle = angleLocation+(sliceAngle/2);
            angle = midAngle;
            angle -= 1.75;
            angle = (angle * Math.PI) / 180;
            // The name anchor lies 25 pixels inside the rim at the slice's middle angle; at angle
            // 0 it would be (2r - 25, r).
            Double textX = r + (r-25) * Math.cos(angle);
            Double textY = r + (r-25) * Math.sin(angle);
            paint.setColor(Color.parseColor(AppUtils.wheelColors.get(count)));
            paint.setStyle(Paint.Style.FILL);
            // text is drawn rotated so that it reads along the slice
            float textAngle = midAngle - 180f;

            // Filled, then outlined with the same arc; with useCenter true the outline also draws
            // the two radii, which form the dividers between slices.
            canvas.drawArc(wheelOval, angleLocation, sliceAngle, true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(AppUtils.strokeWidth);
            paint.setColor(AppUtils.strokeColor);
            canvas.drawArc(wheelOval, angleLocation, sliceAngle, true, paint);
            // Save and restore keep each name's rotation from carrying over to the next slice.
            canvas.save();
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(AppUtils.textScale * drawSize / AppUtils.textDivisor);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/SarySoftSemiBlod.otf");
            paint.setTypeface(typeface);
            paint.setColor(AppUtils.textColor);
            canvas.rotate(textAngle, textX.intValue(), textY.intValue());
            // Because the canvas is rotated about the anchor, the 50-pixel x offset moves the text
            // along its own reading direction.
            canvas.drawText(truncateText(name.text, 12), textX.intValue() + 50, textY.intValue(), paint);
            canvas.restore();
            // Next slice begins where this one ended; after the loop the angles have covered
            // exactly 360 degrees.
            angleLocation += sliceAngle;
            count++;
        }
    }

    /**
     * Dialogs are not cancelable, so back presses and outside touches do not close them; each one
     * closes only through its own buttons or key listener.
     */
    private Dialog createDialog(int layoutId) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(layoutId);
        dialog.getWindow ().setBackgroundDrawableResource(R.drawable.game_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }

    private static String truncateName(String name) {
        return truncateText(name, AppUtils.maxNameLength);
    }

    /**
     * Trims surrounding whitespace, and when the trimmed text is longer than
     * AppUtils.maxNameLength returns its first charactersToUse characters.
     */
    private static String truncateText(String name, int charactersToUse) {
        String trimmed = name.trim();
        if (trimmed.length() > AppUtils.maxNameLength) {
            return trimmed.substring(0, charactersToUse);
        }
        else {
            return trimmed;
        }
    }

    /**
     * Same setup as createDialog except for the exit background drawable.
     */
    private Dialog createExitDialog(int layoutId) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(layoutId);
        dialog.getWindow ().setBackgroundDrawableResource(R.drawable.exit_dialog_bg);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }

    /**
     * State is saved on both choices; with isMainMenu false the player simply stays in the game.
     */
    private void exitGame(boolean isMainMenu) {
        AppUtils.saveState(getApplicationContext());
        exitDialog.dismiss();
        if (isMainMenu) {
            AppUtils.openScreen(this, MainActivity.class, true);
        }
    }

    /**
     * Direction does not matter: a velocity counts if its magnitude reaches
     * AppUtils.spinThreshold, so with a threshold of T both T and -T qualify.
     */
    private static boolean isStrongSpin(float velocity) {
        return velocity >= AppUtils.spinThreshold || velocity <= -AppUtils.spinThreshold;
    }

    /**
     * Search_Full names the full-screen provider; a provider is preloaded only when its preload
     * flag is set, and "both" preloads each flagged provider, while "none" or any other value does
     * nothing.
     */
    private void preloadFullAd() {
        if (prefs.getString("Search_Full", "none").equals("admob")) {
            if (prefs.getBoolean("IsAdmobPerload", false)) {
                ads.preloadAdmobFull(this, this);
            }
        } else if (prefs.getString("Search_Full", "none").equals("fb")) {
            if (prefs.getBoolean("IsFbPerload", false)) {
                ads.preloadFbFull(this, this);
            }
        } else if (prefs.getString("Search_Full", "none").equals("both")) {
            if (prefs.getBoolean("IsAdmobPerload", false)) {
                ads.preloadAdmobFull(this, this);
            }
            if (prefs.getBoolean("IsFbPerload", false)) {
                ads.preloadFbFull(this, this);
            }
        }
    }

    /**
     * For "both", Home_NativeAds picks AdMob when true and is then flipped, so calls alternate;
     * with the flag false at start, onCreate's choice dialog gets Facebook and the question
     * dialog, set up next, gets AdMob.
     */
    private void loadHomeNativeAd(RelativeLayout bannerContainer) {
        if (prefs.getString("Home_Native", "none").equals("admob")) {
            ads.loadAdmobNative(getApplicationContext(), this, bannerContainer, false);
        } else if (prefs.getString("Home_Native", "none").equals("fb")) {
            ads.loadFbNative(getApplicationContext(), this, bannerContainer);
        } else if (prefs.getString("Home_Native", "none").equals("both")) {
            if (prefs.getBoolean("Home_NativeAds", false)) {
                ads.loadAdmobNative(getApplicationContext(), this, bannerContainer, false);
                prefsEditor.putBoolean("Home_NativeAds",false);
            } else {
                ads.loadFbNative(getApplicationContext(), this, bannerContainer);
                prefsEditor.putBoolean("Home_NativeAds",true);
            }
            prefsEditor.commit();
            prefsEditor.apply();
        }
    }

    /**
     * Same alternation as loadHomeNativeAd, using Search_NativeBanner and Search_NativeBannerAds
     * into the screen's banner container; called on every resume, so each resume may switch
     * provider.
     */
    private void loadBannerAd() {
        if (prefs.getString("Search_NativeBanner", "none").equals("admob")) {
            ads.loadAdmobNative(getApplicationContext(), this, findViewById(R.id.bannerContainer), true);
        } else if (prefs.getString("Search_NativeBanner", "none").equals("fb")) {
            ads.loadFbNativeBanner(getApplicationContext(), this, findViewById(R.id.bannerContainer), NativeBannerAdView.Type.HEIGHT_100, false);
        } else if (prefs.getString("Search_NativeBanner", "none").equals("both")) {
            if (prefs.getBoolean("Search_NativeBannerAds", false)) {
                ads.loadAdmobNative(getApplicationContext(), this, findViewById(R.id.bannerContainer), true);
                prefsEditor.putBoolean("Search_NativeBannerAds",false);
            } else {
                ads.loadFbNativeBanner(getApplicationContext(), this, findViewById(R.id.bannerContainer), NativeBannerAdView.Type.HEIGHT_100, false);
                prefsEditor.putBoolean("Search_NativeBannerAds",true);
            }
            prefsEditor.commit();
            prefsEditor.apply();
        }
    }

    /**
     * Closes the choice dialog, labels the question dialog with the current player, draws one
     * question and shows it.
     */
    private void showPrompt(QuestionType type) {
        AppUtils.saveState(getApplicationContext());
        choiceDialog.dismiss();
        questionTurnText.setText(truncateName(AppUtils.getCurrentPlayer(getApplicationContext()).text) + "'s turn");

        // reload prompt groups that have run out
        if (dares.isEmpty()) {
            dares = PromptLoader.loadForMode(gameMode, QuestionType.DARE);
        }
        if (truths.isEmpty()) {
            truths = PromptLoader.loadForMode(gameMode, QuestionType.TRUTH);
        }

        // select appropriate prompt group
        List<Question> prompts = type == QuestionType.DARE ? (usedDares.isEmpty() ? dares : usedDares) : (usedTruths.isEmpty() ? truths : usedTruths);
        // Shuffling then taking the first element gives a random pick; removing it keeps it from
        // coming up again until its list is refilled.
        Collections.shuffle(prompts);
        Question question = prompts.iterator().next();
        prompts.remove(question);

        // Set question
        if (PendingPrompt.hasCustomPrompt) {
            PendingPrompt.hasCustomPrompt = false;
            questionText.setText(PendingPrompt.customPrompt);
        } else {
            questionText.setText(question.question);
        }
        questionText.setTextColor(getResources().getColor(R.color.white));

        presentDialog(questionDialog);
    }

    /**
     * Both buttons go through exitGame, so state is saved before either leaves or stays.
     */
    private void setupExitDialog() {
        exitDialog = createExitDialog(R.layout.exit_dialog);
        ImageButton backYes = exitDialog.findViewById(R.id.backYes);
        View backNo = exitDialog.findViewById(R.id.backNo);

        backNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitGame(false);
            }
        });

        backYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitGame(true);
            }
        });
    }

    /**
     * Forfeit scores 0 and done scores 1; either way addScore closes the dialog and the next turn
     * starts only with another spin.
     */
    private void setupQuestionDialog() {
        questionDialog = createDialog(R.layout.question_answer_dialog);

        loadHomeNativeAd(questionDialog.findViewById(R.id.ad_container));

        questionTurnText = questionDialog.findViewById(R.id.tv_playerTurnName);
        questionText = questionDialog.findViewById(R.id.tv_question);
        forfeitButton = questionDialog.findViewById(R.id.btnForfeit);
        doneButton = questionDialog.findViewById(R.id.btnDone);
        forfeitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.playForfeit(getApplicationContext());
                addScore(0);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.playCompleted(getApplicationContext());
                addScore(1);

            }
        });
    }

    private void setupScoreDialog() {
        scoreDialog = createDialog(R.layout.scorecard_dialog);
        scoreList = scoreDialog.findViewById(R.id.lvScoreCard);
        ImageButton goBack = scoreDialog.findViewById(R.id.btnBack);
        // The adapter is bound to AppUtils.players as it is at setup, which onCreate has already
        // replaced with the loaded players.
        ListAdapter adapter = new ListAdapter(getApplicationContext(), ScoreViewHolder.class, R.layout.score_holder, AppUtils.players);
        scoreList.setAdapter(adapter);

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves state before closing, unlike the back key path below.
                AppUtils.saveState(getApplicationContext());
                scoreDialog.dismiss();
            }
        });
        scoreDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    scoreDialog.dismiss();
                }
                // Returning true for every key keeps all keys from reaching the activity while the
                // scorecard is open.
                return true;
            }
        });
    }

    private void setupChoiceDialog() {
        choiceDialog = createDialog(R.layout.truth_dare_dialog);

        loadHomeNativeAd(choiceDialog.findViewById(R.id.ad_container));

        choiceTurnText = choiceDialog.findViewById(R.id.tv_playerTurnName);
        truthButton = choiceDialog.findViewById(R.id.btnTruth);
        dareButton = choiceDialog.findViewById(R.id.btnDare);
        storeButton = choiceDialog.findViewById(R.id.btnStore);

        // Truth leaves PendingPrompt.hasCustomPrompt as it is, while dare and store clear it.
        truthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrompt(QuestionType.TRUTH);
            }
        });
        dareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PendingPrompt.hasCustomPrompt = false;
                showPrompt(QuestionType.DARE);
            }
        });
        // The choice dialog stays open while the store is shown; if a custom prompt is pending on
        // return, onResume shows it as a dare and showPrompt closes this dialog.
        storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PendingPrompt.hasCustomPrompt = false;
                Intent intent = new Intent(PlayGameActivity.this, StoreActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Showing a dialog for a finishing activity can fail with a window token error, so it is
     * skipped then.
     */
    private void presentDialog(Dialog dialog) {
        if (dialog != null && ! isFinishing()) {
            dialog.show();
        }
    }

    /**
     * A provider whose preload flag is set has its preloaded ad scheduled to show; otherwise an ad
     * is loaded and shown at once. For "both", Search_FullAds alternates the provider on each
     * call, and this runs once at creation and then every fifth turn.
     */
    private void showFullAd() {
        if (prefs.getString("Search_Full", "none").equals("admob")) {
            if (prefs.getBoolean("IsAdmobPerload", false)) {
                ads.scheduleAdmobShow();
            } else {
                ads.loadAdmobFullAndShow(this, this);
            }
        } else if (prefs.getString("Search_Full", "none").equals("fb")) {
            if (prefs.getBoolean("IsFbPerload", false)) {
                ads.scheduleFbShow();
            } else {
                ads.loadFbFullAndShow(this, this);
            }
        } else if (prefs.getString("Search_Full", "none").equals("both")) {
            if (prefs.getBoolean("Search_FullAds", false)) {
                if (prefs.getBoolean("IsAdmobPerload", false)) {
                    ads.scheduleAdmobShow();
                } else {
                    ads.loadAdmobFullAndShow(this, this);
                }
                prefsEditor.putBoolean("Search_FullAds",false);
            } else {
                if (prefs.getBoolean("IsFbPerload", false)) {
                    ads.scheduleFbShow();
                } else {
                    ads.loadFbFullAndShow(this, this);
                }
                prefsEditor.putBoolean("Search_FullAds",true);
            }
            prefsEditor.commit();
            prefsEditor.apply();
        }
    }

    /**
     * Reads the current player's stored score, adds value and writes it back under the player's
     * key; a player at 2 who taps done goes to 3, while forfeit writes 2 back unchanged.
     */
    public void addScore(int value) {
        String playerKey = AppUtils.getCurrentPlayer(getApplicationContext()).getKey();
        int score = PrefUtils.getInteger(getApplicationContext(), playerKey).intValue();
        score += value;
        PrefUtils.putInt(getApplicationContext(), playerKey, score);
        questionDialog.dismiss();
    }

    @SuppressLint("SetTextI18n")
    public void nextTurn() {
        try {

            if (spinCount == 4) {
                showFullAd();
                spinCount = 0;
            } else {
                spinCount++;
            }

            choiceTurnText.setText(truncateName(AppUtils.getCurrentPlayer(getApplicationContext()).text) + "'s turn");
            presentDialog(choiceDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored mid-spin so a running spin cannot be restarted; state is saved before the new spin.
     */
    public void changeBottle(View view) {
        if (! spinning) {
            AppUtils.saveState(getApplicationContext());
            bottleView.spin();
        }
    }

    @Override
    public void onBackPressed() {
        if (! spinning) {
            presentDialog(exitDialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.game_play_screen);

        prefs = getSharedPreferences(AppConstants.prefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        ads = new AdManager(getApplicationContext());
        preloadFullAd();
        showFullAd();

        AppUtils.players = PromptRepository.loadPlayers(getApplicationContext());

        tts = new TextToSpeech(this, this);

        setupChoiceDialog();
        setupQuestionDialog();
        setupExitDialog();
        setupScoreDialog();

        soundButton = findViewById(R.id.imgSound);
        MainActivity.refreshGameSoundIcon(soundButton);

        // Every player's score is reset to 0 each time this screen is created, so scores last for
        // one game.
        for (IndexedText player : AppUtils.players) {
            PrefUtils.putInt(getApplicationContext(), player.getKey(), 0);
        }

        setupBottle();

        // The age mode key is read from preferences, defaulting to teen mode, and selects which
        // prompt sets are loaded.
        String modeKey = PrefUtils.getString(getApplicationContext(), "GameOjtm", AgeMode.TEEN_MODE.getKey());
        gameMode = AgeMode.fromKey(modeKey);
        truths = PromptLoader.loadForMode(gameMode, QuestionType.TRUTH);
        dares = PromptLoader.loadForMode(gameMode, QuestionType.DARE);

        usedDares = PromptRepository.loadQuestions(getApplicationContext(),
                QuestionType.DARE, 1);
        usedTruths = PromptRepository.loadQuestions(getApplicationContext(),
                QuestionType.TRUTH, 1);
        // Relies on Question equality to drop the repository's questions from the fresh lists.
        truths.removeAll(usedTruths);
        dares.removeAll(usedDares);
    }

    @Override
    protected void onDestroy() {
        // Stops speech and releases the text-to-speech engine along with the activity.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {}

    @Override
    protected void onResume() {
        // The banner is reloaded on every resume, and a custom prompt set while away is shown as a
        // dare.
        super.onResume();
        loadBannerAd();

        if (PendingPrompt.hasCustomPrompt) {
            showPrompt(QuestionType.DARE);
        }
    }

    /**
     * Does nothing mid-spin; state is saved before the scorecard is shown.
     */
    public void openScore(View view) {
        if (! spinning) {
            AppUtils.saveState(getApplicationContext());
            presentDialog(scoreDialog);
        }
    }

    /**
     * Offers a plain-text share with the app name and a store listing link built from the package
     * name; any failure is logged, not rethrown.
     */
    public void shareapp(View view) {
        // Button Click Sound
        SoundPlayer.playButtonSound(this);

        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Truth or Dare" + getString(R.string.app_name));

            String shareText = "Wanna play "+ getString(R.string.app_name) +" Bottle Game Virtually ? Let's Play Now..\n\n";
            shareText = shareText +"https://play.google.com/store/apps/details?id="+getPackageName();

            i.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(i, "Choose one"));
        }
        catch (Exception e) {
            Log.e(logTag, "Exception occurred while sharing app.", e);
        }
    }

    public void toggleSound(View view) {
        // The view is cast to Button, so this handler must only be attached to a Button.
        MainActivity.toggleGameSoundButton((Button) view);
    }

    /**
     * Shows one player's name and the score stored under that player's key, read when the row is
     * bound.
     */
    public static class ScoreViewHolder extends ListAdapter.BindableHolder<IndexedText> {
        GameDt playerNameView;
        GameDt scoreView;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            playerNameView = itemView.findViewById(R.id.playerName);
            scoreView = itemView.findViewById(R.id.score);
        }

        @Override
        public void bind(Context context, IndexedText item) {
            playerNameView.setText(item.toString());
            // The score is turned into a string before passing through truncateName.
            scoreView.setText(truncateName(""+ PrefUtils.getInteger(context, item.getKey())));
        }
    }
}
