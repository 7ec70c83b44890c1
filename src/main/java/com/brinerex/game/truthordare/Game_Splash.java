/*
 * Splash screen that fetches ad settings from a remote endpoint, stores them in shared
 * preferences, then moves on to MainActivity. onCreate sets up preferences, the AdManager and the
 * delayed navigation task, then calls fetchRemoteConfig, which posts the package name and passes a
 * successful reply to saveRemoteConfig. No network, a failed request, an unparseable reply and a
 * completed save all end in scheduleNavigation, which runs the task one second later. The task
 * navigates only if the window has focus; otherwise it sets splashTimeUp, and onWindowFocusChanged
 * posts a retry once focus returns.
 */
package com.brinerex.game.truthordare;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class Game_Splash extends BaseActivity {
	
	ConnectivityManager connectivityManager;
	boolean isConnected = false;
	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	AdManager adHelper;
	Handler handler;
	Runnable delayedStartTask;
	boolean splashTimeUp = false;
	boolean hasWindowFocus = false;

	/**
	 * Reuses the single task built in onCreate, so handler and delayedStartTask must exist before
	 * the fetch starts.
	 */
	private void scheduleNavigation() {
		handler.postDelayed(delayedStartTask, 1000);
	}

	/**
	 * Falls back to 1 when the package manager cannot find this app's own package. Used as the
	 * stored VersionCode when the server sends an empty one.
	 */
	public static int getVersionCode(Context context){
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 1;
		}
	}
	 
	/**
	 * Expects a JSON object whose "result" array holds the settings object at index 0. getString
	 * throws for any missing key, which sends control to the catch. In that case commit is never
	 * reached in this method, so none of this reply's values are saved here.
	 */
	private void saveRemoteConfig(String response) {

		try {
			JSONObject jsonobject = new JSONObject(response);
			JSONArray jsonarray = jsonobject.getJSONArray("result");
			JSONObject json = jsonarray.getJSONObject(0);

			Log.e("RESPONSE :", "" + jsonarray.toString());

			// An empty string means "not set". For VersionCode the installed app's own code is
			// stored instead: an empty value with installed code 7 stores "7".
			if (!json.getString("VersionCode").equals("")) {
				editor.putString("VersionCode", json.getString("VersionCode"));
			} else {
				editor.putString("VersionCode", "" + getVersionCode(getApplicationContext()));
			}
			// When the package name is empty, any previously stored value is kept rather than
			// cleared.
			if (!json.getString("Force_Update_PackageName").equals("")) {
				editor.putString("Force_Update_PackageName",
						json.getString("Force_Update_PackageName"));
			}

			// Admob Ads Keys...
			editor.putString("Admob_Banner",
					(!json.getString("Admob_Banner").equals(""))
							? json.getString("Admob_Banner")
							: getResources().getString(R.string.ABanner));
			// The ad unit IDs fall back to the bundled string resources when empty, so each ID key
			// is written whenever parsing reaches it.
			editor.putString("Admob_Full",
					(!json.getString("Admob_Full").equals(""))
							? json.getString("Admob_Full")
							: getResources().getString(R.string.AFull));
			editor.putString("Admob_Native",
					(!json.getString("Admob_Native").equals(""))
							? json.getString("Admob_Native")
							: getResources().getString(R.string.ANative));

			// The display flags are written only when non-empty, which keeps any earlier stored
			// value. Boolean.parseBoolean returns true only for "true" in any letter case, so "1"
			// or "yes" store false.
			if (!json.getString("IsAdmobBannerShow").equals("")) {
				editor.putBoolean("IsAdmobBannerShow",
						Boolean.parseBoolean(json.getString("IsAdmobBannerShow")));
			}
			if (!json.getString("IsAdmobFullShow").equals("")) {
				editor.putBoolean("IsAdmobFullShow",
						Boolean.parseBoolean(json.getString("IsAdmobFullShow")));
			}
			if (!json.getString("IsAdmobNativeShow").equals("")) {
				editor.putBoolean("IsAdmobNativeShow",
						Boolean.parseBoolean(json.getString("IsAdmobNativeShow")));
			}
			if (!json.getString("IsAdmobPerload").equals("")) {
				editor.putBoolean("IsAdmobPerload",
						Boolean.parseBoolean(json.getString("IsAdmobPerload")));
			}
			if (!json.getString("IsFbPerload").equals("")) {
				editor.putBoolean("IsFbPerload", Boolean.parseBoolean(json.getString("IsFbPerload")));
			}

			// Facebook Ads Keys...
			editor.putString("Fb_Banner",
					(!json.getString("Fb_Banner").equals("")) ? json.getString("Fb_Banner")
							: getResources().getString(R.string.FBanner));
			editor.putString("Fb_Full",
					(!json.getString("Fb_Full").equals("")) ? json.getString("Fb_Full")
							: getResources().getString(R.string.FFull));
			editor.putString("Fb_Native",
					(!json.getString("Fb_Native").equals("")) ? json.getString("Fb_Native")
							: getResources().getString(R.string.FNative));

			if (!json.getString("IsFbBannerShow").equals("")) {
				editor.putBoolean("IsFbBannerShow",
						Boolean.parseBoolean(json.getString("IsFbBannerShow")));
			}
			if (!json.getString("IsFbFullShow").equals("")) {
				editor.putBoolean("IsFbFullShow",
						Boolean.parseBoolean(json.getString("IsFbFullShow")));
			}
			// These two keys start with lowercase "is", unlike their neighbours. SharedPreferences
			// keys are case-sensitive, so readers must match this spelling.
			if (!json.getString("isFbNativeShow").equals("")) {
				editor.putBoolean("isFbNativeShow",
						Boolean.parseBoolean(json.getString("isFbNativeShow")));
			}
			if (!json.getString("isFbNativeBannerShow").equals("")) {
				editor.putBoolean("isFbNativeBannerShow",
						Boolean.parseBoolean(json.getString("isFbNativeBannerShow")));
			}
			if (!json.getString("IsSplash").equals("")) {
				editor.putBoolean("IsSplash",
						Boolean.parseBoolean(json.getString("IsSplash")));
			}

			// The server field IsFailloadFb is stored under the local key isFailLoad.
			if (!json.getString("IsFailloadFb").equals("")) {
				editor.putBoolean("isFailLoad",
						Boolean.parseBoolean(json.getString("IsFailloadFb")));
			}
			// Ads Display Mode Keys...
			editor.putString("Home_Native", (!json.getString("Home_Native").equals("")) ? json.getString("Home_Native") : "none");
			// Placement modes default to "none" when empty. GameOjta, for example, loads no banner
			// when Search_NativeBanner is "none".
			editor.putString("Home_Full",   (!json.getString("Home_Full").equals(""))   ? json.getString("Home_Full")   : "none");
			editor.putString("Cat_Banner",  (!json.getString("Cat_Banner").equals(""))  ? json.getString("Cat_Banner")  : "none");
			editor.putString("Search_NativeBanner", (!json.getString("Search_NativeBanner").equals("")) ? json.getString("Search_NativeBanner") : "none");
			editor.putString("Search_Full", (!json.getString("Search_Full").equals("")) ? json.getString("Search_Full") : "none");
			editor.putString("Share_Native",(!json.getString("Share_Native").equals("")) ? json.getString("Share_Native") : "none");
			editor.putString("Share_Full",  (!json.getString("Share_Full").equals(""))  ? json.getString("Share_Full")  : "none");

			// These custom ad settings also default to the string "none" rather than being left
			// unset.
			editor.putString("Home_custam_Ads",       (!json.getString("Home_custam_Ads").equals(""))       ? json.getString("Home_custam_Ads")       : "none");
			editor.putString("Custam_Image_Link",     (!json.getString("Custam_Image_Link").equals(""))     ? json.getString("Custam_Image_Link")     : "none");
			editor.putString("Save_GIF_Banner",       (!json.getString("Save_GIF_Banner").equals(""))       ? json.getString("Save_GIF_Banner")       : "none");
			editor.putString("Perview_GIF_NAtiveBanner", (!json.getString("Perview_GIF_NAtiveBanner").equals("")) ? json.getString("Perview_GIF_NAtiveBanner") : "none");
			editor.putString("BackNative",            (!json.getString("BackNative").equals(""))            ? json.getString("BackNative")            : "none");

			editor.commit();
			editor.apply();

			// These reads happen after commit, so they see the values just stored, or earlier
			// values for flags the reply left empty.
			if (preferences.getBoolean("IsAdmobPerload", false)) {
				adHelper.loadAdmobFull(getApplicationContext());
			}
			if (preferences.getBoolean("IsFbPerload", false)) {
				adHelper.loadFbFull(getApplicationContext());
			}

			// IsSplash gates both this preload and the scheduleAdmobShow call made when navigation
			// runs.
			if (preferences.getBoolean("IsSplash", false)) {
				adHelper.preloadAdmobFull(this,this);
			}

			scheduleNavigation();

		} catch (Exception e) {
			// Bad or incomplete response: continue to the next screen.
			scheduleNavigation();
		}
	}

	/**
	 * Without a network the request is skipped and navigation follows the usual delay. Settings
	 * stored on an earlier launch stay in place.
	 */
	void fetchRemoteConfig(){
		/* If Internet Connection is Available then send request to get ADS data from server. */
		if(isNetworkAvailable(getApplicationContext()))
		{
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("PName", getPackageName());

			// Sends the package name as the PName form field to the URL held in the app_uri_id
			// string resource.
			client.post(getResources().getString(R.string.app_uri_id), params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					// Decodes the body with the platform default charset before it is parsed as
					// JSON.
					String responseString = new String(response);
					saveRemoteConfig(responseString);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
					scheduleNavigation();
				}

			});
		}else{
			scheduleNavigation();
		}
	}
	        
	/**
	 * Reports connected only when an active network exists and is both available and connected. On
	 * an exception it returns the isConnected field unchanged, which is the result of the last
	 * check, or false on first use.
	 */
	public boolean isNetworkAvailable(Context context)
	{
		try
		{
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo connectivityManagerNetworkInfo = connectivityManager.getActiveNetworkInfo();
			isConnected = (connectivityManagerNetworkInfo != null && connectivityManagerNetworkInfo.isAvailable() && connectivityManagerNetworkInfo.isConnected());

			return isConnected;
		}
		catch(Exception e)
		{
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return isConnected;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_splash);

		preferences = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
		editor      = preferences.edit();
		adHelper    = new AdManager(getApplicationContext());

		AdManager.showInterstitial(this);

		handler = new Handler();

		/* Delayed task — navigates to MainActivity when the window has focus.
		   Scheduled 1000ms after the remote config request completes or fails. */
		delayedStartTask = new Runnable() {
			@Override public void run() {
				// When focus is missing, navigation is skipped here and splashTimeUp lets
				// onWindowFocusChanged retry later.
				if (hasWindowFocus) {
					Intent intent = new Intent(Game_Splash.this, MainActivity.class);
					startActivity(intent);
					finish();
					// On the success path this read sees the IsSplash value just committed.
					// Otherwise it sees the value from an earlier launch, or false.
					if (preferences.getBoolean("IsSplash", false)) {
						adHelper.scheduleAdmobShow();
					}
				}
				// Set whether or not navigation happened; onWindowFocusChanged acts on it only
				// when focus returns as true.
				splashTimeUp = true;
			}
		};

		System.gc();
		
	    fetchRemoteConfig();		
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		hasWindowFocus = hasFocus;
		// Covers a timer that fired while focus was lost. Navigation restarts with another
		// one-second delay and does not recheck focus; later focus gains post no more.
		if (splashTimeUp && hasFocus) {
			splashTimeUp = false;
			handler = new Handler();
			delayedStartTask = new Runnable() {
				@Override public void run() {
					Intent intent = new Intent(Game_Splash.this, MainActivity.class);
					startActivity(intent);
					finish();
					if (preferences.getBoolean("IsSplash", false)) {
						adHelper.scheduleAdmobShow();
					}
				}
			};
			// The retry replaces both the handler and delayedStartTask fields, so any later
			// scheduleNavigation call would post this retry task, which has no focus check.
			handler.postDelayed(delayedStartTask, 1000);
		}
	}

}
