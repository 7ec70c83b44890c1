/*
 * Shows the visible AgeMode entries as a list of image buttons, with a native banner ad loaded
 * into bannerContainer. onCreate creates the preferences editor before setupNativeBanner reads and
 * flips its flag, then binds the list through ListAdapter using GameModeHolder. Tapping a mode
 * plays click feedback, opens AddOjtGame and saves the mode's key under "GameOjtm".
 */
package com.brinerex.game.truthordare;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.facebook.ads.NativeBannerAdView;

public class GameOjta extends BaseActivity {

	public SharedPreferences preferences;
	public SharedPreferences.Editor editor;
	AdManager adHelper;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_levels);

		adHelper   = new AdManager(getApplicationContext());
		preferences = getSharedPreferences(AppConstants.prefsName, MODE_PRIVATE);
		editor      = preferences.edit();

		setupNativeBanner();
		ListView lvGameModes = findViewById(R.id.lv_game_modes);
		lvGameModes.setAdapter(new ListAdapter(getApplicationContext(), GameModeHolder.class, R.layout.obj_game,
				AgeMode.visibleModes(getApplication())));

		System.gc();

	}

	/** Load native banner based on preferences, with dual AdMob/Facebook alternation. */
	private void setupNativeBanner() {
		// The splash screen stores this value in the same preferences file; "none" or any unknown
		// value loads no banner.
		String pref = preferences.getString("Search_NativeBanner", "none");

		if (pref.equals("admob")) {
			adHelper.loadAdmobNative(getApplicationContext(), this,
					findViewById(R.id.bannerContainer), true);

		} else if (pref.equals("fb")) {
			adHelper.loadFbNativeBanner(getApplicationContext(), this,
					findViewById(R.id.bannerContainer),
					NativeBannerAdView.Type.HEIGHT_100, false);

		} else if (pref.equals("both")) {
			// In "both" mode the flag alternates providers on each visit. True loads AdMob and
			// stores false; false, which is also the default when unset, loads Facebook and stores
			// true. So the first visit shows Facebook.
			if (preferences.getBoolean("Search_NativeBannerAds", false)) {
				adHelper.loadAdmobNative(getApplicationContext(), this,
						findViewById(R.id.bannerContainer), true);
				editor.putBoolean("Search_NativeBannerAds", false);
			} else {
				adHelper.loadFbNativeBanner(getApplicationContext(), this,
						findViewById(R.id.bannerContainer),
						NativeBannerAdView.Type.HEIGHT_100, false);
				editor.putBoolean("Search_NativeBannerAds", true);
			}

			// Persists the flipped flag so the next opening of this screen uses the other
			// provider.
			editor.commit();
			editor.apply();
		}
	}

	@Override protected void onResume() {
		super.onResume();

	}

	public static class GameModeHolder extends ListAdapter.BindableHolder<AgeMode> {
		private ImageButton gameModeButton;

		public GameModeHolder(View root) {
			super(root);
			gameModeButton = root.findViewById(R.id.btn_game_mode);
		}

		/**
		 * Runs for each row as ListView recycles holders, so the listener is replaced every time
		 * to carry the row's current mode.
		 */
		@Override public void bind(final Context context, final AgeMode mode) {
			gameModeButton.setImageResource(mode.iconRes);

			gameModeButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					AppUtils.clickFeedback(context);
					AppUtils.launchActivity(context, null, AddOjtGame.class, false, false, null);
					// Records which mode was picked under "GameOjtm" in shared preferences.
					PrefUtils.putString(context, "GameOjtm", mode.getKey());
				}
			});
		}
	}

}
