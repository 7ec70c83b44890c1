/*
 * Shows the category list for one game mode and places ads according to stored settings. onCreate
 * opens the SharedPreferences file and loads a native banner into bannerContainer. In about one
 * launch out of ten it also preloads and shows a full-screen ad. It then stores the "case" intent
 * extra in AppState.caseType for DetailActivity to read, and binds AppState.categoryItems to the
 * list. The helper methods use prefs, prefsEditor and adHelper, so they only work after onCreate
 * has set all three. onResume closes this screen once AppState.finishRequested is set.
 */
package com.brinerex.game.truthordare;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeBannerAdView;

import java.util.Random;

public class CategorySelectionActivity extends AppCompatActivity {

    ListView categoryListView;
    ImageView headerImage;

    /**
     * Opened in onCreate on AppConstants.prefsName; the ad helpers read network choices and toggle
     * flags from it.
     */
    public SharedPreferences prefs;
    /**
     * One editor for the whole activity; each "both" branch writes its toggle through it and
     * commits at once.
     */
    public SharedPreferences.Editor prefsEditor;

    AdManager adHelper;

    // Min and Max of Random No which we want
    int randomMin = 0, randomMax = 9;

    /**
     * Preloads for the network named by "Share_Full" only if that network's preload flag is on.
     * With "both", each flag is checked on its own, so either, both or neither may preload. Any
     * other value, including the "none" default, does nothing.
     */
    private void preloadFullAd() {
        if (prefs.getString("Share_Full", "none").equals("admob")) {
            if (prefs.getBoolean("IsAdmobPerload", false)) {
                adHelper.preloadAdmobFull(CategorySelectionActivity.this, this);
            }
        } else if (prefs.getString("Share_Full", "none").equals("fb")) {
            if (prefs.getBoolean("IsFbPerload", false)) {
                adHelper.preloadFbFull(CategorySelectionActivity.this, this);
            }
        } else if (prefs.getString("Share_Full", "none").equals("both")) {
            if (prefs.getBoolean("IsAdmobPerload", false)) {
                adHelper.preloadAdmobFull(CategorySelectionActivity.this, this);
            }
            if (prefs.getBoolean("IsFbPerload", false)) {
                adHelper.preloadFbFull(CategorySelectionActivity.this, this);
            }
        }
    }

    /**
     * With "both", the stored "Search_NativeBannerAds" flag picks the network and is flipped on
     * each call, so calls alternate. Unset or false gives the Facebook banner and stores true; the
     * next call gives the AdMob one and stores false.
     */
    private void loadNativeBanner() {
        if (prefs.getString("Search_NativeBanner", "none").equals("admob")) {
            adHelper.loadAdmobNative(getApplicationContext(), CategorySelectionActivity.this,
                    findViewById(R.id.bannerContainer), true);
        } else if (prefs.getString("Search_NativeBanner", "none").equals("fb")) {
            adHelper.loadFbNativeBanner(getApplicationContext(), this,
                    findViewById(R.id.bannerContainer),
                    NativeBannerAdView.Type.HEIGHT_100, false);
        } else if (prefs.getString("Search_NativeBanner", "none").equals("both")) {
            if (prefs.getBoolean("Search_NativeBannerAds", false)) {
                adHelper.loadAdmobNative(getApplicationContext(), CategorySelectionActivity.this,
                        findViewById(R.id.bannerContainer), true);
                prefsEditor.putBoolean("Search_NativeBannerAds", false);
            } else {
                adHelper.loadFbNativeBanner(getApplicationContext(), this,
                        findViewById(R.id.bannerContainer),
                        NativeBannerAdView.Type.HEIGHT_100, false);
                prefsEditor.putBoolean("Search_NativeBannerAds", true);
            }
            // Persisting the flipped flag lets the alternation carry over to later screens and
            // later launches.
            prefsEditor.commit();
            prefsEditor.apply();
        }
    }

    /**
     * For the "Share_Full" network, a set preload flag means only the schedule method is called,
     * which is why onCreate runs preloadFullAd just before; otherwise load-and-show is called.
     * With "both", "Share_FullAds" alternates networks like the banner toggle, starting with
     * Facebook when unset.
     */
    private void showFullAdToggled() {
        if (prefs.getString("Share_Full", "none").equals("admob")) {
            if (prefs.getBoolean("IsAdmobPerload", false)) {
                adHelper.scheduleAdmobShow();
            } else {
                adHelper.loadAdmobFullAndShow(this, CategorySelectionActivity.this);
            }
        } else if (prefs.getString("Share_Full", "none").equals("fb")) {
            if (prefs.getBoolean("IsFbPerload", false)) {
                adHelper.scheduleFbShow();
            } else {
                adHelper.loadFbFullAndShow(this, CategorySelectionActivity.this);
            }
        } else if (prefs.getString("Share_Full", "none").equals("both")) {
            if (prefs.getBoolean("Share_FullAds", false)) {
                if (prefs.getBoolean("IsAdmobPerload", false)) {
                    adHelper.scheduleAdmobShow();
                } else {
                    adHelper.loadAdmobFullAndShow(this, CategorySelectionActivity.this);
                }
                prefsEditor.putBoolean("Share_FullAds", false);
            } else {
                if (prefs.getBoolean("IsFbPerload", false)) {
                    adHelper.scheduleFbShow();
                } else {
                    adHelper.loadFbFullAndShow(this, CategorySelectionActivity.this);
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
        // Window features must be requested before setContentView, so these calls stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_category_selection);

        prefs = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        adHelper = new AdManager(getApplicationContext());

        loadNativeBanner();

        // nextInt(9 - 0 + 1) + 0 yields 0 to 9, so matching 7 fires the full-screen ad on roughly
        // one creation in ten.
        Random r = new Random();
        int randomtime = r.nextInt(randomMax - randomMin + 1) + randomMin;

        if (randomtime == 7) {
            preloadFullAd();
            showFullAdToggled();
        }

        // Kept in a static field so DetailActivity picks its list from it without an extra of its
        // own; a missing extra gives 0.
        AppState.caseType = getIntent().getIntExtra("case", 0);

        categoryListView = findViewById(R.id.categorylistview);

        headerImage = findViewById(R.id.header_img);
        // Only the dare case (1) gets its own header; every other case shows the truth header
        if (AppState.caseType != 1) {
            headerImage.setBackgroundResource(R.drawable.img_truthsection);
        } else {
            headerImage.setBackgroundResource(R.drawable.img_daresection);
        }

        CategoryAdapter adapter = new CategoryAdapter(getApplicationContext(), AppState.categoryItems);
        categoryListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // DetailActivity sets this when an entry is tapped, so this screen closes as soon as it
        // resumes after that.
        if (AppState.finishRequested) {
            finish();
        }
    }
}
