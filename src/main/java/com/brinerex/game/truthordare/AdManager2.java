package com.brinerex.game.truthordare;

import android.app.Activity;

import d.c.d.g0;

public class AdManager2 {

	/**
	 * Each call registers a new listener, and that listener's g() callback calls this method
	 * again.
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
		// Falls back to showInterstitial whenever g0.b() is false.
		if (g0.b()) {
			g0.g(a.getResources().getString(R.string.iron_full));
		} else {
			showInterstitial(a);
		}
	}
}
