// Stand-in for an interstitial mediation SDK, kept under its obfuscated names (not available here): plain placeholder behaviour.
package d.c.d;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import d.c.d.q1.c_2;
import d.c.d.t1.l;

/**
 * The mediation SDK's entry point, all static. a() inits with an app key, c() loads (answering on a
 * later main-looper turn: ready, or load failed for an empty app key), b() tells whether an ad is
 * ready, g() shows it as a plain dialog on the current activity (the one last given to a() or e(),
 * until d() pauses it) and closing the dialog reports closed and makes the SDK not ready.
 */
public final class g0 {
    /** Ad units. */
    public enum a { INTERSTITIAL }

    private static String appKey;
    private static Activity activity;
    private static l listener;
    private static boolean ready;

    private g0() {
    }

    /** Init. */
    public static void a(Activity act, String key, a... adUnits) {
        activity = act;
        appKey = key;
    }

    /** Whether an interstitial is ready to show. */
    public static boolean b() {
        return ready;
    }

    /** Loads an interstitial. */
    public static void c() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Loading never uses the network: any non-empty app key is ready at once, and only a
            // missing or empty key fails, unlike a real mediation SDK, which fetches an ad
            // remotely and can fail for other reasons.
            ready = appKey != null && !appKey.isEmpty();
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.k();
            } else {
                listener.a(new c_2(508, "Load failed: empty app key"));
            }
        });
    }

    /** The activity pauses. */
    public static void d(Activity act) {
        if (activity == act) {
            activity = null;
        }
    }

    /** The activity resumes. */
    public static void e(Activity act) {
        activity = act;
    }

    /** Sets the listener. */
    public static void f(l newListener) {
        listener = newListener;
    }

    /** Shows the interstitial at a placement; does nothing when none is ready. */
    public static void g(String placement) {
        if (!ready) {
            return;
        }
        final l current = listener;
        String problem = (activity == null || activity.isDestroyed()) ? "No resumed activity" : null;
        if (problem == null) {
            try {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle("Interstitial ad (stand-in)")
                        .setMessage("Placeholder mediation interstitial for app key " + appKey
                                + ", placement " + placement)
                        .setPositiveButton("Close", null)
                        .create();
                dialog.setOnDismissListener(d -> {
                    if (current != null) {
                        current.g();
                    }
                });
                dialog.show();
                ready = false;
            } catch (RuntimeException e) {
                problem = "Could not show: " + e;
            }
        }
        Log.i("g0", problem == null ? "showing " + placement : problem);
        if (current != null) {
            if (problem == null) {
                current.i();
                current.h();
            } else {
                current.f(new c_2(509, problem));
            }
        }
    }
}
