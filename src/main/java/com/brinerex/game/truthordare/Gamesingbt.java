/*
 * Draws a bottle image scaled to fit and rotated about the view's centre, and animates it when
 * flung or when spin is called. rotate turns a start velocity into a total turn and a duration,
 * animates angle from where it stands over that turn, then wraps angle into 0 to 360 and tells the
 * stop listener. A new spin is refused while one runs, so each start is matched by one stop.
 */
package com.brinerex.game.truthordare;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Random;

/**
 * The spinning bottle. It turns with constant deceleration from a start velocity in degrees per
 * second, positive clockwise; its position is where the neck points, in degrees clockwise from
 * 12 o'clock.
 */
public class Gamesingbt extends View {

    public interface OnStartRotatingListener {
        void onStartRotating(float velocity);
    }

    public interface OnStopRotatingListener {
        void onStopRotating(float position, float velocity);
    }

    /** Degrees per second lost each second. */
    private static final float DECELERATION = 720f;

    private final Bitmap bottle;
    private final GestureDetector gestureDetector;
    private final Random random = new Random();
    private final RectF bounds = new RectF();
    private OnStartRotatingListener startListener;
    private OnStopRotatingListener stopListener;
    private float angle = 0f;
    private boolean rotating = false;

    public Gamesingbt(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottle = BitmapFactory.decodeResource(getResources(), R.drawable.bottle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector receive the rest of the gesture;
                // without it onFling is never called.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling's speed, turning the way it swept around the centre.
                float dx = e2.getX() - getWidth() / 2f;
                float dy = e2.getY() - getHeight() / 2f;
                // The sign of the cross product of the offset from centre and the fling velocity
                // gives the direction, with y pointing down: a touch right of centre moving down
                // gives a positive value, clockwise. A sweep straight through the centre gives 0
                // and counts as clockwise.
                float direction = Math.signum(dx * velocityY - dy * velocityX);
                // The fling's pixels per second are used unchanged as degrees per second.
                rotate((direction < 0 ? -1 : 1) * (float) Math.hypot(velocityX, velocityY));
                return true;
            }
        });
    }

    public void setOnStartRotatingListener(OnStartRotatingListener listener) {
        startListener = listener;
    }

    public void setOnStopRotatingListener(OnStopRotatingListener listener) {
        stopListener = listener;
    }

    /**
     * Gives the bottle a strong spin in a random direction.
     */
    public void spin() {
        // nextFloat is from 0 up to under 1, so with the threshold at 1000 the speed is from 2000
        // up to under 4000 degrees per second.
        float velocity = AppUtils.spinThreshold * (2 + 2 * random.nextFloat());
        rotate(random.nextBoolean() ? velocity : -velocity);
    }

    public float getPosition() {
        // Java's % keeps the sign of the angle, so adding 360 before a second % maps -30 to 330
        // and 725 to 5.
        return ((angle % 360f) + 360f) % 360f;
    }

    private void rotate(final float velocity) {
        if (rotating) {
            return;
        }
        rotating = true;
        if (startListener != null) {
            startListener.onStartRotating(velocity);
        }
        final float start = angle;
        // Braking at a constant rate gives a turn of v·|v|/(2·DECELERATION) with the sign of v,
        // taking |v|/DECELERATION seconds: 2880 gives 5760 degrees, sixteen turns, over 4000 ms.
        // The default DecelerateInterpolator, 1-(1-t)², follows exactly that braking curve.
        final float distance = velocity * Math.abs(velocity) / (2 * DECELERATION);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration((long) (Math.abs(velocity) * 1000 / DECELERATION));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = start + distance * (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Wrapping keeps angle small so floats keep their precision over many spins; the
                // bottle's drawn position is unchanged.
                angle = getPosition();
                rotating = false;
                if (stopListener != null) {
                    stopListener.onStopRotating(angle, velocity);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float scale = Math.min(getWidth() / (float) bottle.getWidth(), getHeight() / (float) bottle.getHeight());
        float halfWidth = bottle.getWidth() * scale / 2, halfHeight = bottle.getHeight() * scale / 2;
        bounds.set(getWidth() / 2f - halfWidth, getHeight() / 2f - halfHeight, getWidth() / 2f + halfWidth,
                getHeight() / 2f + halfHeight);
        canvas.save();
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bottle, null, bounds, null);
        canvas.restore();
    }
}
