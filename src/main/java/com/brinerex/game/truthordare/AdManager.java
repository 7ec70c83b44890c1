/*
 * The class keeps two kinds of interstitial flow for each network. In the preload flow,
 * loadAdmobFull and loadFbFull park one ad in a static field, guarded by the loading and failed
 * flags, and the show methods display it, with a reload after dismissal. In the on-demand flow,
 * loadFbFullAndShow and loadAdmobFullAndShow fetch a fresh ad and show it as soon as it arrives.
 * Failures fall through from Facebook to AdMob to showOrLoadInterstitial. The schedule methods
 * post the retry task that the matching preload call last stored, so the preload call must come
 * first.
 */
package com.brinerex.game.truthordare;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import d.c.d.g0;

/**
 * Loads and shows AdMob and Facebook interstitials, natives and native banners, and the mediation
 * SDK's interstitials. Every loader first needs a network and a per-network enable flag in shared
 * preferences; when either is missing, native frames are hidden. Interstitial state lives in static
 * fields shared by all instances.
 */
public class AdManager {
    /**
     * Set to false by any AdMob native load failure on this instance and never set back, so later
     * successful AdMob native loads here hide their frame instead of showing the ad.
     */
    public boolean nativeAdVisible=true;
    /**
     * The Facebook pair: loading blocks a second loadFbFull while one is running, and failed is
     * set by the load error so that preloadFbFull or showFbFull clear both flags and reload. These
     * fields are static, so every AdManager instance shares them.
     */
    public static boolean fbFullLoading =false;
    public static boolean fbFullFailed =false;
    /**
     * The AdMob pair has the same roles as the Facebook pair. It is written by
     * AdmobFullLoadCallback and AdmobFullContentCallback as well as by this class.
     */
    public static boolean admobFullLoading=false;
    public static boolean admobFullFailed=false;
    /**
     * Every enable flag and ad unit id used below is read from this preferences file.
     */
    public AdManager(Context context){
        prefs = context.getSharedPreferences(AppConstants.prefsName, Context.MODE_PRIVATE);
    }
    /**
     * Holds only the latest dialog from showProgress, and dismissProgress closes that one.
     */
    ProgressDialog progressDialog;
    SharedPreferences prefs;
    /**
     * Each handler is created anew on every schedule call and posts the task that the matching
     * preload method stored.
     */
    private Handler admobHandler;
    private Runnable admobShowTask;
    private Handler fbHandler;
    private Runnable fbShowTask;
    /**
     * Holds the ad from loadAdmobFullAndShow, kept apart from the preloaded admobFullInstance.
     */
    private InterstitialAd admobFullAd;
    /**
     * Written by AdmobFullLoadCallback: it is the loaded ad after a success and null after a
     * failure.
     */
    static InterstitialAd admobFullInstance;
    /**
     * The last AdMob native ad shown through this instance; it is destroyed when a newer one
     * arrives.
     */
    private UnifiedNativeAd nativeAd;
    UnifiedNativeAdView nativeAdView;
    /**
     * The preloaded Facebook interstitial, replaced each time loadFbFull starts a load.
     */
    static com.facebook.ads.InterstitialAd fbFullAd;
    RelativeLayout adContainer;
    /*
    * Admob populate views
    * */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView,boolean isBanner) {
        // The banner layout has no media view.
        if(!isBanner){
            adView.setMediaView(adView.findViewById(R.id.ad_media));
        }
        // Each set*View call binds the child with that id, so the getters below return it. The
        // casts that follow assume both native layouts use TextView, Button, ImageView and
        // RatingBar for these ids.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The remaining assets may be missing, so check before trying to display them.
        if (nativeAd.getBody() == null) {
            // A missing body is hidden rather than left showing text from an earlier ad in a
            // reused layout.
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.GONE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());

        }
        adView.getStarRatingView().setVisibility(View.GONE);

        // The advertiser line is shown only when the ad supplies one.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registers the populated view with this native ad.
        adView.setNativeAd(nativeAd);

        nativeAd.getVideoController();
    }
    /*
    * Dismiss progress dialog
    * */
    public void dismissProgress(){
        // Any exception from dismiss is swallowed, so this can be called whether or not a dialog
        // is showing.
        try{
            if(progressDialog!=null)
                progressDialog.dismiss();
        }
        catch(Exception error){

        }
    }
    /*
    * Load admob full
    * */
    public void loadAdmobFull(Context context){
        ConnectivityChecker connectivityChecker= ConnectivityChecker.getInstance(context);
        if(connectivityChecker.isNetworkAvailable(context)){
            // Loads only with a network, the IsAdmobFullShow flag set (default false) and no load
            // already running.
            if(prefs.getBoolean("IsAdmobFullShow", false)) {
                if(!admobFullLoading){
                    // The flag is set before the request, so calls made while waiting return at
                    // once. It is cleared on load failure, or when the ad shows, fails to show or
                    // is dismissed.
                    admobFullLoading = true;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The unit id comes from the "Admob_Full" preference, falling back to
                    // R.string.AFull. The result reaches admobFullInstance through
                    // AdmobFullLoadCallback.
                    InterstitialAd.load(context,prefs.getString("Admob_Full",context.getResources().getString(R.string.AFull)), adRequest,new AdmobFullLoadCallback(this,context));
                }
            }
        }
    }
    /**
     * Stores a retry task for scheduleAdmobShow. It starts a load only after a failed one, by
     * clearing both flags first; the first load has to come from loadAdmobFull.
     */
    public void preloadAdmobFull(Activity activity, Context context)
    {
        try {
            ConnectivityChecker connectivityChecker = ConnectivityChecker.getInstance(context);
            if(connectivityChecker.isNetworkAvailable(context)){
                // The task is replaced on every call and holds the activity passed in here.
                admobShowTask=new AdmobFullRetryTask(this,activity,context);
                if(admobFullFailed){
                    admobFullLoading=false;
                    admobFullFailed=false;
                    loadAdmobFull(context);
                }
            }
        } catch(Exception error){

        }
    }
    /*
    * Load admob native
    * */
    public void loadAdmobNative(Context context, Activity activity, RelativeLayout adframe, boolean isBanner) {
        // Captured by this call's load callbacks, so each one acts on its own frame even when
        // another load starts before it answers.
        final RelativeLayout adContainer=adframe;
        ConnectivityChecker connectivityChecker= ConnectivityChecker.getInstance(context);
        // Without a network or the IsAdmobNativeShow flag, the frame is collapsed at once and no
        // request is made.
        if(connectivityChecker.isNetworkAvailable(context) && prefs.getBoolean("IsAdmobNativeShow", false)) {
            AdLoader.Builder builder = new AdLoader.Builder(context,prefs.getString("Admob_Native",context.getResources().getString(R.string.ANative)));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Only one native ad is kept per manager, so the previous one is destroyed
                    // before it is replaced.
                    if(nativeAd!=null){
                        nativeAd.destroy();
                    }
                    nativeAd=unifiedNativeAd;
                    // isBanner picks the layout and also tells populateNativeAd whether to bind a
                    // media view.
                    if(!isBanner){
                        nativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater()
                                .inflate(R.layout.native_full_ads, null);
                    }else{
                        nativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater()
                                .inflate(R.layout.native_banner_ads, null);
                    }
                    populateNativeAd(unifiedNativeAd, nativeAdView, isBanner);
                    // Clears earlier content, for example a Facebook ad from a failed attempt
                    // before this fallback.
                    adContainer.removeAllViews();
                    if(nativeAdVisible){
                        adContainer.addView(nativeAdView);
                    }else{
                        adContainer.setBackgroundColor(Color.TRANSPARENT);
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.GONE);
                    }
                }
            });
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    // Because this flag stays false, the failure also hides ads from later
                    // successful loads on this manager.
                    nativeAdVisible=false;
                    adContainer.setBackgroundColor(Color.TRANSPARENT);
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }else{
            adframe.removeAllViews();
            adframe.setBackgroundColor(Color.TRANSPARENT);
            adframe.setVisibility(View.GONE);
        }
    }
    /*
    Fb ads full
    */
    public void loadFbFull(Context context) {
        ConnectivityChecker connectivityChecker= ConnectivityChecker.getInstance(context);
        if(connectivityChecker.isNetworkAvailable(context)){
            // Same gates as loadAdmobFull, using the IsFbFullShow flag and fbFullLoading.
            if (prefs.getBoolean("IsFbFullShow", false)) {
                if(!fbFullLoading){
                    fbFullLoading=true;
                    // The unit id comes from "Fb_Full", falling back to R.string.FFull. The new ad
                    // replaces whatever fbFullAd held.
                    fbFullAd=new com.facebook.ads.InterstitialAd(context,prefs.getString("Fb_Full", context.getResources().getString(R.string.FFull)));
                    InterstitialAdListener interstitialAdListener=new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // After dismissal both flags are cleared and a new preload starts, so
                            // the next showFbFull has a ready ad.
                            fbFullLoading=false;
                            fbFullFailed=false;
                            loadFbFull(context);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // An error leaves fbFullLoading true, so loadFbFull stays blocked
                            // until preloadFbFull or showFbFull clear both flags.
                            fbFullFailed=true;
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            fbFullFailed=false;
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };
                    fbFullAd.loadAd(fbFullAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                }
            }
        } }
    /**
     * The Facebook twin of preloadAdmobFull: it stores the task for scheduleFbShow and reloads
     * only after a failure.
     */
    public void preloadFbFull(Activity activity, Context context)
    {
        try {
            ConnectivityChecker connectivityChecker = ConnectivityChecker.getInstance(context);
            if(connectivityChecker.isNetworkAvailable(context)){
                fbShowTask=new FbFullRetryTask(this,activity,context);
                if(fbFullFailed){
                    fbFullLoading=false;
                    fbFullFailed=false;
                    loadFbFull(context);
                }
            }
        } catch(Exception error){

        }
    }

    /*
    Fb ads Native
    */
    public void loadFbNative(Context context, Activity activity, RelativeLayout adFrame) {
        ConnectivityChecker connectivityChecker= ConnectivityChecker.getInstance(context);
        // The key here starts with a lowercase "isFbNativeShow", unlike the interstitial keys, and
        // the unit id comes from "Fb_Native".
        if(connectivityChecker.isNetworkAvailable(context) && prefs.getBoolean("isFbNativeShow", false)) {
            NativeAd fbNativeAd=new NativeAd(context, prefs.getString("Fb_Native", context.getResources().getString(R.string.FNative)));
            NativeAdListener nativeAdListener=new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // With "isFailLoad" set, the frame falls back to an AdMob full native, which
                    // still needs its own IsAdmobNativeShow flag. Otherwise the frame is
                    // collapsed.
                    if(prefs.getBoolean("isFailLoad",false)){
                        loadAdmobNative(context,activity,adFrame,false);
                    }else{
                        adFrame.setBackgroundColor(Color.TRANSPARENT);
                        adFrame.removeAllViews();
                        adFrame.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    adFrame.removeAllViews();
                    // The ad is rendered with the default template at full width and a fixed
                    // height of 800 pixels.
                    View adView= NativeAdView.render(activity, fbNativeAd);
                    adFrame.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            };
            fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }else{
            adFrame.setBackgroundColor(Color.TRANSPARENT);
            adFrame.removeAllViews();
            adFrame.setVisibility(View.GONE);
        }
    }
    /**
     * type picks the template height, and isTop aligns the banner to the top or the bottom of the
     * frame.
     */
    public void loadFbNativeBanner(Context context, Activity activity, RelativeLayout adFrame, NativeBannerAdView.Type type, boolean  isTop) {
        ConnectivityChecker connectivityChecker= ConnectivityChecker.getInstance(context);
        if(connectivityChecker.isNetworkAvailable(context) && prefs.getBoolean("isFbNativeBannerShow", false)) {
            NativeBannerAd fbNativeBannerAd=new NativeBannerAd(context, prefs.getString("FB_NativeBanner", context.getResources().getString(R.string.FNativeBanner)));
            NativeAdListener nativeAdListener=new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if(prefs.getBoolean("isFailLoad",false)){
                        // The fallback uses the AdMob banner layout, with no media view.
                        loadAdmobNative(context,activity,adFrame,true);
                    }else{
                        adFrame.removeAllViews();
                        adFrame.setBackgroundColor(Color.TRANSPARENT);
                        adFrame.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    adFrame.removeAllViews();
                    NativeAdViewAttributes attributes=new NativeAdViewAttributes(context).setBackgroundColor(Color.WHITE).setTitleTextColor(Color.BLACK).setDescriptionTextColor(Color.BLACK).setButtonColor(Color.BLUE).setButtonTextColor(Color.WHITE);
                    View adView= NativeBannerAdView.render(activity, fbNativeBannerAd, type,attributes);
                    adFrame.addView(adView);
                    // The cast relies on adding the view to a RelativeLayout, which gives it
                    // RelativeLayout params. setLayoutParams is then called again so the new
                    // alignment rule takes effect.
                    RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)adView.getLayoutParams();
                    if(isTop){
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }else{
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    adView.setLayoutParams(params);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            };
            fbNativeBannerAd.loadAd(fbNativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }else{
            adFrame.removeAllViews();
            adFrame.setBackgroundColor(Color.TRANSPARENT);
            adFrame.setVisibility(View.GONE);
        }
    }

    /*
   * Show ads
   * */
    public void showAdmobFull(Activity activity, Context context) {
        // Any exception, from the connectivity check through to show, is swallowed here.
        try {
            ConnectivityChecker connectivityChecker = ConnectivityChecker.getInstance(context);
            if (connectivityChecker.isNetworkAvailable(context)) {
                if (prefs.getBoolean("IsAdmobFullShow", false)) {
                    // Shows the preloaded AdMob ad if there is one, and starts a new load if the
                    // last one failed. Without a preloaded ad, showOrLoadInterstitial
                    // takes over.
                    if(admobFullInstance!=null){
                        admobFullInstance.show(activity);
                        if(admobFullFailed){
                            admobFullLoading=false;
                            admobFullFailed=false;
                            loadAdmobFull(context);
                        }
                    }else{
                        // With no preloaded AdMob ad, the call passes straight to
                        // showOrLoadInterstitial without trying to load one.
                        showOrLoadInterstitial(activity);
                    }
                }
            }
        }catch (Exception ignored){

        }
    }
    /**
     * Posts admobShowTask after 1 ms on the main looper. The task hops to its activity's UI thread
     * and calls showAdmobFull.
     */
    public void scheduleAdmobShow(){
        try{
            admobHandler=new Handler(Looper.getMainLooper());
            admobHandler.postDelayed(admobShowTask,1);
        }catch (Exception e){
            Log.e("AD_ERROR:",e.getLocalizedMessage());
        }
    }
    /*
  Fb ads full
  */
    public void loadFbFullAndShow(Context context,Activity activity) {
        ConnectivityChecker connectivityChecker= ConnectivityChecker.getInstance(context);
        if(connectivityChecker.isNetworkAvailable(context)){
            if (prefs.getBoolean("IsFbFullShow", false)) {
                try {
                    // A local ad that is separate from fbFullAd and from the static flags, so this
                    // path never blocks or resets the preload path.
                    com.facebook.ads.InterstitialAd fb_interstitialAd = new com.facebook.ads.InterstitialAd(context, prefs.getString("Fb_Full", context.getResources().getString(R.string.FFull)));
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // On failure the dialog is closed, then the AdMob preloaded ad is used
                            // if "IsAdmobPerload" is set, otherwise a fresh AdMob load and show.
                            dismissProgress();
                            Log.e("FB_FAILED:","");
                            if(prefs.getBoolean("IsAdmobPerload",false)){
                                showAdmobFull(activity,context);
                            }else{
                                loadAdmobFullAndShow(context,activity);
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            try {
                                // Shows "Loading Ads..." for 2000 ms, then shows the ad only if it
                                // still reports as loaded.
                                showProgress(context,"Loading Ads...");
                                // new Handler() uses the looper of the thread running this
                                // callback.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress();
                                        if(fb_interstitialAd.isAdLoaded()){
                                            fb_interstitialAd.show();
                                        }
                                    }
                                }, 2000);
                            }catch (Exception exception){
                                // If the dialog or the handler throws, the ad is shown straight
                                // away instead.
                                if(fb_interstitialAd.isAdLoaded()){
                                    fb_interstitialAd.show();
                                }
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    fb_interstitialAd.loadAd(fb_interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                }catch (Exception e){

                }
            }
        } }
    public void showFbFull(Context context,Activity activity) {
        try{
            ConnectivityChecker connectivityChecker= ConnectivityChecker.getInstance(context);
            if(connectivityChecker.isNetworkAvailable(context)){
                if(prefs.getBoolean("IsFbFullShow", false)) {
                    // Checking isAdLoaded covers both a missing ad and one still loading or
                    // failed. Either way the call falls through to the AdMob preloaded path and
                    // then to showOrLoadInterstitial.
                    if(fbFullAd!=null&&fbFullAd.isAdLoaded()){
                        fbFullAd.show();
                        if(fbFullFailed){
                            fbFullLoading=false;
                            fbFullFailed=false;
                            loadFbFull(context);
                        }
                    }else{
                        showAdmobFull(activity,context);
                    }
                }
            }
        }catch (Exception exception){

        }
    }
    /**
     * Same as scheduleAdmobShow, for the Facebook task; exceptions here are ignored rather than
     * logged.
     */
    public void scheduleFbShow(){
        try{
            fbHandler=new Handler(Looper.getMainLooper());
            fbHandler.postDelayed(fbShowTask,1);
        }catch (Exception ignored){

        }
    }
    public void showProgress(Context context,String message) {
        try {
            // A new dialog replaces the stored reference, and setCancelable(true) lets back
            // dismiss it. Any failure to show, for example with a context that has no window, is
            // swallowed.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }catch (Exception exception){

        }
    }
    /**
     * Loads a fresh AdMob interstitial and shows it on load, without touching admobFullInstance or
     * the flags. On failure showOrLoadInterstitial takes over.
     */
    public void loadAdmobFullAndShow(Context context, Activity activity){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context,prefs.getString("Admob_Full",context.getResources().getString(R.string.AFull)), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The ad is kept in admobFullAd and shown on this activity without any content
                // callback, so neither flag changes.
                admobFullAd = interstitialAd;
                if (admobFullAd != null) {
                    admobFullAd.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e("ADMOB_FAILED:","");
                admobFullAd = null;
                showOrLoadInterstitial(activity);
            }
        });

    }

    /**
     * Runs g0.a with the activity, the iron_appkey string and INTERSTITIAL, then g0.c, then
     * registers a listener. Only the listener's g callback acts.
     */
    public static void showInterstitial(final Activity activity) {
        g0.a(activity, activity.getResources().getString(R.string.iron_appkey), g0.a.INTERSTITIAL);

        g0.c();
        g0.f(new d.c.d.t1.l() {

            @Override
            public void k() {

            }

            @Override
            public void i() {

            }

            @Override
            public void h() {

            }

            @Override
            public void g() {
                // Calls showInterstitial again with the same activity, repeating the whole g0.a,
                // g0.c, g0.f sequence.
                showInterstitial(activity);
            }

            @Override
            public void f(d.c.d.q1.c_2 arg0) {

            }

            @Override
            public void c() {

            }

            @Override
            public void a(d.c.d.q1.c_2 arg0) {

            }

        });
    }


    public static void showOrLoadInterstitial(Activity a) {
        // When g0.b() returns true it calls g0.g with the iron_full string; otherwise it runs
        // showInterstitial.
        if (g0.b()) {
            g0.g(a.getResources().getString(R.string.iron_full));
        } else {
            showInterstitial(a);
        }
    }
}
