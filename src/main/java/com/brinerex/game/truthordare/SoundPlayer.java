/*
 * Plays one short raw sound at a time through a shared static MediaPlayer. Each play call first
 * releases any current player; then, if PrefUtils reports sound on, it creates a player for the
 * resource and sets its listeners. When the player reports prepared, a PlayTask sets the volume
 * and starts it, and completion or an error ends in stopPlayback. Because player and playTask are
 * static, starting a new sound stops the old one and cancels its task.
 */
package com.brinerex.game.truthordare;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

public class SoundPlayer {

    public static String TAG = "l";
    public static PlayTask playTask;
    public static MediaPlayer player;

    public static void playCompleted(Context context) {
        play(context, R.raw.completed);
    }

    public static void playForfeit(Context context) {
        play(context, R.raw.forfeit);
    }

    public static void playButtonSound(Context context) {
        play(context, R.raw.buttonsound);
    }

    /**
     * With no player this does nothing. A player is released whether or not it is playing, and the
     * field is cleared so later calls see no player.
     */
    public static void stopPlayback() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                player.reset();
            }
            player.release();
            player = null;
        }
    }

    /**
     * @param volume volume passed to MediaPlayer.setVolume once the player is prepared
     */
    private static void preparePlayer(final int volume) {
        // MediaPlayer.create returns null when the resource can't be set up, in which case no
        // listeners are set and nothing plays.
        if (player != null) {
            // Now we can start
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    // Cancelling the previous task keeps an older start from running alongside the
                    // newest one.
                    if (playTask != null)
                        playTask.cancel(true);
                    playTask = new PlayTask(p, volume);
                    playTask.execute();
                }
            });

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    // Releasing on completion leaves the static field null once the sound has
                    // ended.
                    stopPlayback();
                    return;
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer p, int what, int extra) {
                    // Returning false from onError makes MediaPlayer call the completion listener,
                    // so errors not matched here still end in stopPlayback.
                    switch (what) {
                        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        case -19:
                            // Report the error and release the player
                            Log.e(TAG, "Error   >   " + what);
                            stopPlayback();
                            return false;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Keeps its own reference to the player it was made for, so it starts that player even if the
     * static field has since changed.
     */
    public static class PlayTask extends AsyncTask<Void, Void, Void> {
        private MediaPlayer player;
        private int volume;

        public PlayTask(MediaPlayer player, int volume) {
            this.player = player;
            this.volume = volume;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                this.player.setVolume(this.volume, this.volume);
                this.player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static void play(Context context, final int sound_id) {
        // Plain play uses a fixed volume of 50 for both channels.
        playWithVolume(context, sound_id, 50);
    }

    /**
     * @param context
     * @param sound_id
     * @param volume   volume passed to MediaPlayer.setVolume for both channels
     */
    public static void playWithVolume(Context context, final int sound_id, final int volume) {
        try {
            // Stopping first means a new request cuts off the previous sound even when sound is
            // turned off.
            stopPlayback();
            if (PrefUtils.isSoundOn(context)) {
                player = MediaPlayer.create(context, sound_id);
                preparePlayer(volume);
            }
        } catch (Exception e) {
            // Failures from creating the player are printed and swallowed, so callers never see an
            // exception.
            e.printStackTrace();
        }
    }


}
