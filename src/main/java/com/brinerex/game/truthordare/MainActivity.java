/*
 * Home screen of the game. onCreate first checks connectivity, and when offline it shows a dialog
 * that can only close by finishing the activity. When online, it compares the "VersionCode" stored
 * in shared preferences with the installed version code. A higher stored value sends it down the
 * update path; otherwise it loads a native banner, builds the rate dialog two seconds later, and
 * shows the sound icon. Ad loaders pick their network from a preference string, and "both"
 * alternates between networks using a boolean flag saved back to preferences. The back key opens
 * the rate dialog, whose exit button is the route that finishes the activity.
 */
package com.brinerex.game.truthordare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.NativeBannerAdView;

import d.c.d.g0;

import java.util.Collections;

public class MainActivity extends BaseActivity {

    /**
     * Tag for Log.e in shareApp.
     */
    private static String logTag = MainActivity.class.getSimpleName();
    Button soundButton;
    AlertDialog.Builder noInternetDialogBuilder;
    ConnectivityManager connectivityManager;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Caches the last connectivity result, so a failed check returns the previous value, which
     * starts as false.
     */
    boolean isConnected = false;
    /**
     * Stays null until the delayed buildRateDialog runs, and it is only built on the online,
     * up-to-date path.
     */
    Dialog rateDialog;
    AdManager nativeAdManager;

    /**
     * Reads "BackNative" three times with default "none", and any value other than admob, fb or
     * both loads nothing. With "both" and flag "BackNativeAds" false (the default), Facebook loads
     * and the flag becomes true, so the next build loads AdMob and resets it to false. Relies on
     * preferencesEditor, which onCreate assigns only when online.
     */
    private void loadBackNativeAd(RelativeLayout relativeLayout) {
        if (preferences.getString("BackNative", "none").equals("admob")) {
            nativeAdManager.loadAdmobNative(getApplicationContext(), MainActivity.this, relativeLayout, false);
        } else if (preferences.getString("BackNative", "none").equals("fb")) {
            nativeAdManager.loadFbNative(getApplicationContext(), MainActivity.this, relativeLayout);
        } else if (preferences.getString("BackNative", "none").equals("both")) {
            if (preferences.getBoolean("BackNativeAds", false)) {
                nativeAdManager.loadAdmobNative(getApplicationContext(), MainActivity.this, relativeLayout, false);
                preferencesEditor.putBoolean("BackNativeAds", false);
            } else {
                nativeAdManager.loadFbNative(getApplicationContext(), MainActivity.this, relativeLayout);
                preferencesEditor.putBoolean("BackNativeAds", true);
            }
            preferencesEditor.commit();
            preferencesEditor.apply();
        }
    }

    /**
     * "VersionCode", stored by the splash, must hold an integer string. The empty default makes
     * parseInt throw, and that is only printed, so neither the dialog nor the toast appears.
     */
    public static void checkForUpdate(final Activity activity, SharedPreferences preferences) {
        try {
            String version = preferences.getString("VersionCode", "");
            // Returns 1 when the package lookup fails, so a stored value such as "2" still counts
            // as newer.
            int versionCode = getVersionCode(activity.getApplicationContext());
            // For example, a stored "12" against an installed 10 shows a cancelable update dialog,
            // and a stored "10" shows the toast.
            if (Integer.parseInt(version) > versionCode) {
                showUpdateDialog(activity, false, preferences);
            } else {
                Toast.makeText(activity, "Already you have updated version...!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getVersionCode(Context context) {
        int code;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Looks up this app's own package with flags 0 and reads the integer versionCode
            // field.
            code = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            code = 1;
        }
        return code;
    }

    /**
     * Works like loadBackNativeAd but uses the "Search_NativeBanner" and "Search_NativeBannerAds"
     * keys. It fills R.id.bannerContainer with an AdMob native (flag true) or a Facebook native
     * banner of type HEIGHT_100.
     */
    private void loadSearchBanner() {
        if (preferences.getString("Search_NativeBanner", "none").equals("admob")) {
            nativeAdManager.loadAdmobNative(getApplicationContext(), MainActivity.this, findViewById(R.id.bannerContainer), true);
        } else if (preferences.getString("Search_NativeBanner", "none").equals("fb")) {
            nativeAdManager.loadFbNativeBanner(getApplicationContext(), MainActivity.this, findViewById(R.id.bannerContainer), NativeBannerAdView.Type.HEIGHT_100, false);
        } else if (preferences.getString("Search_NativeBanner", "none").equals("both")) {
            if (preferences.getBoolean("Search_NativeBannerAds", false)) {
                nativeAdManager.loadAdmobNative(getApplicationContext(), MainActivity.this, findViewById(R.id.bannerContainer), true);
                preferencesEditor.putBoolean("Search_NativeBannerAds", false);
            } else {
                nativeAdManager.loadFbNativeBanner(getApplicationContext(), MainActivity.this, findViewById(R.id.bannerContainer), NativeBannerAdView.Type.HEIGHT_100, false);
                preferencesEditor.putBoolean("Search_NativeBannerAds", true);
            }
            preferencesEditor.commit();
            preferencesEditor.apply();
        }
    }

    /**
     * Uses the sound_on/sound_off drawables. The home screen button uses refreshHomeSoundIcon
     * instead.
     */
    public static void refreshGameSoundIcon(final Button soundButton) {
        soundButton.setBackgroundResource(PrefUtils.isSoundOn(soundButton.getContext()) ? R.drawable.sound_on : R.drawable.sound_off);
    }

    public static void toggleGameSoundButton(final Button soundButton) {
        // The preference is toggled before the icon is refreshed, so the icon reads the new state.
        PrefUtils.toggleSound(soundButton.getContext());
        AppUtils.applySoundSetting(soundButton.getContext());
        refreshGameSoundIcon(soundButton);
    }

    private void openPlayStore() {
        try {
            // Tries the market scheme first; ActivityNotFoundException means no app handles it, so
            // the web store URL is opened instead.
            startActivity(buildMarketIntent("market://details"));
        } catch (ActivityNotFoundException anfe) {
            startActivity(buildMarketIntent("https://play.google.com/store/apps/details"));
        }
    }

    private Intent buildMarketIntent(String schemeAndUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", schemeAndUrl, getPackageName())));
        // Opens the store as a separate document task and keeps it out of the history stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    private void shareLink() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "\n do you want to play truth or dare game with friends? \n\n" + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception ignored) {
        }
    }

    /**
     * The link uses "Force_Update_PackageName" from preferences, not this app's own package.
     */
    public static void showUpdateDialog(final Activity activity, boolean isRequired, SharedPreferences preferences) {
        final String packageName = preferences.getString("Force_Update_PackageName", "");
        // The dialog uses the CustomDialog style.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.CustomDialog);
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        // The content view is passed only for layout parameters; attachToRoot false leaves the
        // inflated view unattached until setView.
        View dialogView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.customview, viewGroup, false);
        builder.setView(dialogView);
        final View btnUpdate = dialogView.findViewById(R.id.btnupdate);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                activity.startActivity(intent);
            }
        });
        // The dialog is held only in a local variable, so nothing here can dismiss it later.
        Dialog dialog = builder.create();
        dialog.show();
        // This applies after show() too: only a required update keeps back presses and outside
        // taps from closing the dialog. The update button opens the store but leaves the dialog up.
        dialog.setCancelable(!isRequired);
    }

    /**
     * Same as refreshGameSoundIcon but with the soundon/soundoff drawables.
     */
    public static void refreshHomeSoundIcon(final Button soundButton) {
        soundButton.setBackgroundResource(PrefUtils.isSoundOn(soundButton.getContext()) ? R.drawable.soundon : R.drawable.soundoff);
    }

    public static void toggleHomeSoundButton(final Button soundButton) {
        PrefUtils.toggleSound(soundButton.getContext());
        AppUtils.applySoundSetting(soundButton.getContext());
        refreshHomeSoundIcon(soundButton);
    }

    /**
     * Does nothing while rateDialog is null, and any exception from show() is ignored.
     */
    public void showExistingRateDialog() {
        try {
            if (rateDialog != null) {
                rateDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    public void buildRateDialog() {
        rateDialog = new Dialog(this, R.style.Theme_AppCompat);
        rateDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        rateDialog.setContentView(R.layout.rate_dialog_withads);

        LayoutInflater inflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The second setContentView replaces the first layout, so the ad container and buttons
        // below all come from this inflated view.
        View view = inflate.inflate(R.layout.rate_dialog_withads, null);
        rateDialog.setContentView(view);

        RelativeLayout nativeAdContainer = view.findViewById(R.id.native_Ads);
        // The ad is requested when the dialog is built rather than when it is shown.
        loadBackNativeAd(nativeAdContainer);

        rateDialog.setTitle("Title :");
        rateDialog.setCancelable(true);

        ImageButton rateButton = rateDialog.findViewById(R.id.btnrate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayStore();
            }
        });
        ImageButton shareButton = rateDialog.findViewById(R.id.btnshare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareLink();
            }
        });

        ImageButton exitButton = rateDialog.findViewById(R.id.btnexit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the activity here is how the back-key flow leaves the home screen.
                finish();
            }
        });
    }

    public boolean isNetworkAvailable(Context context) {
        try {
            // The connectivity manager is stored in a field, and the result requires an active
            // network that is both available and connected.
            connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = activeNetworkInfo != null
                    && activeNetworkInfo.isAvailable()
                    && activeNetworkInfo.isConnected();

            return isConnected;
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return isConnected;
    }

    public void showNoInternetDialog() {
        // API 21 and later get the Material alert theme; older versions use the default.
        if (Build.VERSION.SDK_INT >= 21) {
            noInternetDialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            noInternetDialogBuilder = new AlertDialog.Builder(this);
        }
        // It cannot be cancelled by back or by tapping outside, so its only button dismisses it
        // and finishes the activity.
        noInternetDialogBuilder
                .setTitle("No Internet Available")
                .setMessage("Please Check Your Internet Connection! ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .show();
    }

    public void addDare(View view) {
        // AppState.type is set to 1 for dare and 0 for truth, alongside the matching QuestionType
        // extra under "GameQuse".
        AppState.type = 1;
        AppUtils.openActivityWithExtra(this, GameAddDTOjt.class, Collections.singletonMap("GameQuse", QuestionType.DARE));
    }

    public void addTruth(View view) {
        AppState.type = 0;
        AppUtils.openActivityWithExtra(this, GameAddDTOjt.class, Collections.singletonMap("GameQuse", QuestionType.TRUTH));
    }

    public void gotoprivacy(View view) {
        Intent intent = new Intent(MainActivity.this, Privacy_Policy.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        showExistingRateDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);

        nativeAdManager = new AdManager(getApplicationContext());
        preferences = getSharedPreferences(AppConstants.prefsName, Context.MODE_PRIVATE);
        // When offline, preferencesEditor is never assigned.
        if (isNetworkAvailable(getApplicationContext())) {
            if (preferences != null) {
                preferencesEditor = preferences.edit();
            }
            // The default is the installed code as a string, so a missing key compares equal and
            // takes the normal path.
            String version = preferences.getString("VersionCode", getVersionCode(getApplicationContext()) + "");
            int versionCode = getVersionCode(getApplicationContext());

            if (Integer.parseInt(version) > versionCode) {
                // checkForUpdate re-reads the key and shows a cancelable dialog, while banner,
                // rate dialog and sound setup are skipped.
                checkForUpdate(this, preferences);
            } else {
                loadSearchBanner();

                // The rate dialog and its native ad are built two seconds after creation on the
                // main thread's handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buildRateDialog();
                    }
                }, 2000);

                AppUtils.init(this);
                soundButton = findViewById(R.id.imgSound);
                refreshHomeSoundIcon(soundButton);
                System.gc();
            }
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        g0.d(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        g0.e(this);
        // Re-reads the sound preference on return, since the game screens toggle the same setting
        // through PrefUtils.
        refreshHomeSoundIcon(findViewById(R.id.imgSound));
    }

    public void openstore(View view) {
        // Opens the same screen as playGame.
        AppUtils.openActivity(this, GameOjta.class);
    }

    public void playGame(View view) {
        AppUtils.openActivity(this, GameOjta.class);
    }

    public void shareApp(View view) {
        // The button sound plays before sharing, and sharing failures are logged under logTag.
        SoundPlayer.playButtonSound(this);
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Truth or Dare" + getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "Wanna play " + getString(R.string.app_name) + " Bottle Game Virtually ? Let's Play Now..\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, "Choose one"));
        } catch (Exception e) {
            Log.e(logTag, "Exception occurred while sharing app.", e);
        }
    }

    public void toggleSound(View view) {
        // The clicked view is cast to Button, so binding this to any other view type throws
        // ClassCastException.
        toggleHomeSoundButton((Button) view);
    }
}
