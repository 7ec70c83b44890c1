/*
 * The store screen loads one native banner into bannerContainer, with the network chosen by the
 * "Search_NativeBanner" preference. It also counts visits in AppState.disclaimerCounter to decide
 * when the disclaimer appears. Taps on the mode boxes open CategorySelectionActivity or
 * DetailActivity, and onResume closes the screen when AppState.finishRequested is set.
 */
package com.brinerex.game.truthordare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.facebook.ads.NativeBannerAdView;

/**
 * Store screen with one box per game mode. Each box records its mode in AppState.caseType
 * before opening the next screen.
 */
public class StoreActivity extends Activity {
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    ImageView truthBox,dareBox,bottleBox,adultBox;
    AdManager adManager;

    /*
     showing 100 dp native
    */
    private void loadBannerAd() {
        // The accepted values are "admob", "fb" and "both". Any other value, including the default
        // "none", loads nothing and leaves the frame as laid out.
        if (prefs.getString("Search_NativeBanner", "none").equals("admob")) {
            adManager.loadAdmobNative(getApplicationContext(), StoreActivity.this, findViewById(R.id.bannerContainer), true);
        } else if (prefs.getString("Search_NativeBanner", "none").equals("fb")) {
            // A 100-high Facebook banner template, aligned to the bottom of the frame because
            // isTop is false.
            adManager.loadFbNativeBanner(getApplicationContext(), StoreActivity.this, findViewById(R.id.bannerContainer), NativeBannerAdView.Type.HEIGHT_100, false);
        } else if (prefs.getString("Search_NativeBanner", "none").equals("both")) {
            // Alternate between AdMob and Facebook on each visit
            if (prefs.getBoolean("Search_NativeBannerAds", false)) {
                adManager.loadAdmobNative(getApplicationContext(), StoreActivity.this, findViewById(R.id.bannerContainer), true);
                // The toggle is stored so the next visit loads from the other network. For
                // example, true gives AdMob now and Facebook next time.
                prefsEditor.putBoolean("Search_NativeBannerAds", false);
            } else {
                adManager.loadFbNativeBanner(getApplicationContext(), StoreActivity.this, findViewById(R.id.bannerContainer), NativeBannerAdView.Type.HEIGHT_100, false);
                prefsEditor.putBoolean("Search_NativeBannerAds", true);
            }
            // The toggle is written out before the method returns.
            prefsEditor.commit();
            prefsEditor.apply();
        }
    }
    public void showDisclaimer(){
        // The dialog's background is made transparent so only the layout's own shape shows, and
        // the agree button simply dismisses it.
        final Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.disclaimer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageButton ok=dialog.findViewById(R.id.btnagree);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_store);
       adManager = new AdManager(getApplicationContext());
       // prefs and prefsEditor must be set before loadBannerAd, which reads and writes them.
       prefs=getSharedPreferences(AppConstants.prefsName,MODE_PRIVATE);
       prefsEditor=prefs.edit();
        loadBannerAd();
        // Show the disclaimer on every sixth visit
        if(AppState.disclaimerCounter==5){
            showDisclaimer();
            AppState.disclaimerCounter=0;
        }else{
            // Worked example: after a showing the counter is 0, and the next five visits take it
            // to 5. The sixth visit then shows the dialog and resets the counter.
            AppState.disclaimerCounter++;
        }
       truthBox=findViewById(R.id.truthbox);
        dareBox=findViewById(R.id.darebox);
        bottleBox=findViewById(R.id.bottlebox);
        adultBox=findViewById(R.id.adultbox);

        truthBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppState.caseType=0;
                Intent intent=new Intent(StoreActivity.this,CategorySelectionActivity.class);
                // Only the truth box adds FLAG_ACTIVITY_NEW_TASK; the dare box starts the same
                // activity without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The "case" extra carries the same value as AppState.caseType.
                intent.putExtra("case",0);
                startActivity(intent);
            }
        });
       dareBox.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               AppState.caseType=1;
               Intent intent=new Intent(StoreActivity.this,CategorySelectionActivity.class);
               intent.putExtra("case",1);
               startActivity(intent);
           }
       });
       bottleBox.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The bottle box opens nothing and only shows a toast.
               Toast.makeText(getApplicationContext(),"Coming Soon..",Toast.LENGTH_SHORT).show();
           }
       });
        adultBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             AppState.caseType=2;
             // The adult box goes straight to DetailActivity with no extra, so AppState.caseType =
             // 2 is the only mode it passes on.
             Intent intent=new Intent(StoreActivity.this,DetailActivity.class);
               startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A pick in DetailActivity sets AppState.finishRequested. The store is the last of the
        // store screens to close, so it clears the flag for the next visit.
        if(AppState.finishRequested){
        AppState.finishRequested=false;
        finish();}
    }
}
