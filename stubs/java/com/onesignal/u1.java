// Stand-in for the OneSignal push SDK, kept under its obfuscated names (not available here): plain placeholder behaviour.
package com.onesignal;

import android.content.Context;
import android.util.Log;

/** The push SDK's entry point: r1(context) gives an init builder, whose b() finishes init. */
public final class u1 {
    private u1() {
    }

    /** How a push received while the app is open is displayed. */
    public enum b0 { Notification }

    /** Starts init for this app. */
    public static p r1(Context context) {
        return new p(context.getPackageName());
    }

    /** Init builder. */
    public static final class p {
        private final String packageName;
        private b0 display = b0.Notification;
        private boolean flag;

        private p(String packageName) {
            this.packageName = packageName;
        }

        /** Display option; only logged here. */
        public p a(b0 option) {
            display = option;
            return this;
        }

        /** A boolean init option; only logged here. */
        public p c(boolean value) {
            flag = value;
            return this;
        }

        /** Finishes init: here it only logs. */
        public void b() {
            // This stub only logs and never registers the device, so no push ever arrives, unlike
            // OneSignal, whose init registers the device for pushes.
            Log.i("OneSignal", "stand-in initialised for " + packageName + " (display " + display
                    + ", option c " + flag + "); no pushes here");
        }
    }
}
