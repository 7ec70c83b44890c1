/*
 * Lists the entries of one category and hands the tapped entry back to the game. onCreate sets up
 * prefs and the ad helper, loads a native banner and shows a full-screen ad on every creation. It
 * then gathers AppState's six truth and six dare lists into arrays. AppState.caseType and the
 * "selected_category_pos" extra choose the list and header, and the click listener uses the same
 * two values to pick the tapped text. Tapping also sets AppState.finishRequested, so the category
 * screen closes when it next resumes.
 */
package com.brinerex.game.truthordare;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeBannerAdView;

import java.util.List;
import java.util.Random;

/**
 * Shows the items of one category. The tapped item is handed to the game through PendingPrompt
 * before the screen closes.
 */
public class DetailActivity extends AppCompatActivity {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Index i holds truthCategory(i+1) (dareCategory(i+1) for dareLists); the arrays hold
     * references to AppState's lists, not copies.
     */
    public List<String>[] truthLists;
    public List<String>[] dareLists;

    ListView categoryListView;
    DetailCategoryAdapter adapter;
    ImageView headerImage;
    /**
     * Index into truthLists or dareLists. It must be 0 to 5, or the array access throws; a missing
     * extra gives 0.
     */
    int selectedPos;

    int randomResult;
    // Min and Max of Random No which we want
    int randomMin = 1, randomMax = 10;
    AdManager adHelper;

    private void preloadFullAd() {
        if (prefs.getString("Share_Full", "none").equals("admob")) {
            if (prefs.getBoolean("IsAdmobPerload", false)) {
                adHelper.preloadAdmobFull(DetailActivity.this, this);
            }
        } else if (prefs.getString("Share_Full", "none").equals("fb")) {
            if (prefs.getBoolean("IsFbPerload", false)) {
                adHelper.preloadFbFull(DetailActivity.this, this);
            }
        } else if (prefs.getString("Share_Full", "none").equals("both")) {
            if (prefs.getBoolean("IsAdmobPerload", false)) {
                adHelper.preloadAdmobFull(DetailActivity.this, this);
            }
            if (prefs.getBoolean("IsFbPerload", false)) {
                adHelper.preloadFbFull(DetailActivity.this, this);
            }
        }
    }

    /**
     * Uses the same "Search_NativeBannerAds" key in the same prefs file as the category screen, so
     * the AdMob/Facebook alternation continues across both screens.
     */
    private void loadNativeBanner() {
        if (prefs.getString("Search_NativeBanner", "none").equals("admob")) {
            adHelper.loadAdmobNative(getApplicationContext(), DetailActivity.this,
                    findViewById(R.id.bannerContainer), true);
        } else if (prefs.getString("Search_NativeBanner", "none").equals("fb")) {
            adHelper.loadFbNativeBanner(getApplicationContext(), this,
                    findViewById(R.id.bannerContainer),
                    NativeBannerAdView.Type.HEIGHT_100, false);
        } else if (prefs.getString("Search_NativeBanner", "none").equals("both")) {
            if (prefs.getBoolean("Search_NativeBannerAds", false)) {
                adHelper.loadAdmobNative(getApplicationContext(), DetailActivity.this,
                        findViewById(R.id.bannerContainer), true);
                prefsEditor.putBoolean("Search_NativeBannerAds", false);
            } else {
                adHelper.loadFbNativeBanner(getApplicationContext(), this,
                        findViewById(R.id.bannerContainer),
                        NativeBannerAdView.Type.HEIGHT_100, false);
                prefsEditor.putBoolean("Search_NativeBannerAds", true);
            }
            // Committing here lets the next banner load, on either screen, see the flipped flag.
            prefsEditor.commit();
            prefsEditor.apply();
        }
    }

    /**
     * Called on every creation of this screen, unlike the random one-in-ten on the category
     * screen. "Share_FullAds" is shared with that screen, so with "both" the network alternates
     * across the two screens.
     */
    private void showFullAdToggled() {
        if (prefs.getString("Share_Full", "none").equals("admob")) {
            if (prefs.getBoolean("IsAdmobPerload", false)) {
                adHelper.scheduleAdmobShow();
            } else {
                adHelper.loadAdmobFullAndShow(this, DetailActivity.this);
            }
        } else if (prefs.getString("Share_Full", "none").equals("fb")) {
            if (prefs.getBoolean("IsFbPerload", false)) {
                adHelper.scheduleFbShow();
            } else {
                adHelper.loadFbFullAndShow(this, DetailActivity.this);
            }
        } else if (prefs.getString("Share_Full", "none").equals("both")) {
            if (prefs.getBoolean("Share_FullAds", false)) {
                if (prefs.getBoolean("IsAdmobPerload", false)) {
                    adHelper.scheduleAdmobShow();
                } else {
                    adHelper.loadAdmobFullAndShow(this, DetailActivity.this);
                }
                prefsEditor.putBoolean("Share_FullAds", false);
            } else {
                if (prefs.getBoolean("IsFbPerload", false)) {
                    adHelper.scheduleFbShow();
                } else {
                    adHelper.loadFbFullAndShow(this, DetailActivity.this);
                }
                prefsEditor.putBoolean("Share_FullAds", true);
            }
            prefsEditor.commit();
            prefsEditor.apply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_detail);

        prefs = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        adHelper = new AdManager(getApplicationContext());

        loadNativeBanner();
        // Preload comes first because, with a preload flag set, showFullAdToggled calls only the
        // schedule method and no load method.
        preloadFullAd();
        showFullAdToggled();

        Random r = new Random();
        randomResult = r.nextInt(randomMax - randomMin + 1) + randomMin;

        // Raw arrays, since Java cannot create arrays of List<String>; the assignments are
        // unchecked.
        truthLists = new List[6];
        dareLists = new List[6];

        truthLists[0] = AppState.truthCategory1;
        truthLists[1] = AppState.truthCategory2;
        truthLists[2] = AppState.truthCategory3;
        truthLists[3] = AppState.truthCategory4;
        truthLists[4] = AppState.truthCategory5;
        truthLists[5] = AppState.truthCategory6;

        dareLists[0] = AppState.dareCategory1;
        dareLists[1] = AppState.dareCategory2;
        dareLists[2] = AppState.dareCategory3;
        dareLists[3] = AppState.dareCategory4;
        dareLists[4] = AppState.dareCategory5;
        dareLists[5] = AppState.dareCategory6;

        selectedPos = getIntent().getIntExtra("selected_category_pos", 0);

        categoryListView = findViewById(R.id.detailcategorylistview);
        headerImage = findViewById(R.id.header_img);
        // caseType 0 shows a truth list and 1 a dare list; any other value shows the single adult
        // list and ignores selectedPos.
        if (AppState.caseType == 0) {
            headerImage.setBackgroundResource(R.drawable.img_truthsection);
            adapter = new DetailCategoryAdapter(getApplicationContext(), truthLists[selectedPos]);
        } else if (AppState.caseType == 1) {
            headerImage.setBackgroundResource(R.drawable.img_daresection);
            adapter = new DetailCategoryAdapter(getApplicationContext(), dareLists[selectedPos]);
        } else {
            headerImage.setBackgroundResource(R.drawable.img_adultsection);
            adapter = new DetailCategoryAdapter(getApplicationContext(), AppState.adultItems);
        }

        categoryListView.setAdapter(adapter);
        // Position i is read straight from the list the adapter was built on, so adapter positions
        // must match list indices.
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Set before finish so CategorySelectionActivity closes itself in its next
                // onResume.
                AppState.finishRequested = true;
                // Both fields are static, so the chosen text outlives this activity after finish.
                PendingPrompt.hasCustomPrompt = true;
                if (AppState.caseType == 1) {
                    PendingPrompt.customPrompt = dareLists[selectedPos].get(i);
                } else if (AppState.caseType == 2) {
                    PendingPrompt.customPrompt = AppState.adultItems.get(i);
                } else {
                    PendingPrompt.customPrompt = truthLists[selectedPos].get(i);
                }
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
