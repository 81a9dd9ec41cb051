// Stand-in for the Leonids particle library (plattysoft): emits images from the centre of a view over the activity's window; each flies off at a random angle and speed, scaled at random, and is removed when its time to live ends.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Random;

/**
 * Each emit adds its particles as ImageViews on the decor view, spaces their start delays evenly
 * over emittingTime, and removes each when its animation ends.
 */
public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles, drawableRes;
    private final long timeToLive;
    private final Random random = new Random();
    private float speedMin, speedMax, scaleMin = 1, scaleMax = 1;
    private int angleMin, angleMax;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRedId;
        this.timeToLive = timeToLive;
    }

    /** Speeds in dp per millisecond, angles in degrees. */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.angleMin = minAngle;
        this.angleMax = maxAngle;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        scaleMin = minScale;
        scaleMax = maxScale;
        return this;
    }

    public void emit(View emitter, int particlesPerSecond, int emittingTime) {
        final ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        int[] at = new int[2];
        emitter.getLocationInWindow(at);
        float x = at[0] + emitter.getWidth() / 2f, y = at[1] + emitter.getHeight() / 2f;
        float density = activity.getResources().getDisplayMetrics().density;
        // Here maxParticles caps the burst's total, e.g. 100 per second for 2000 ms with a cap of
        // 50 gives 50, whereas Leonids reuses a pool of that many particles.
        int count = Math.min(maxParticles, particlesPerSecond * emittingTime / 1000);
        for (int i = 0; i < count; i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableRes);
            window.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            particle.setX(x);
            particle.setY(y);
            float scale = scaleMin + random.nextFloat() * (scaleMax - scaleMin);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            double angle = Math.toRadians(angleMin + random.nextInt(Math.max(angleMax - angleMin, 0) + 1));
            float distance = (speedMin + random.nextFloat() * (speedMax - speedMin)) * timeToLive * density;
            particle.animate().translationXBy((float) (Math.cos(angle) * distance)).translationYBy((float) (Math.sin(angle) * distance))
                    .alpha(0).setStartDelay((long) i * emittingTime / Math.max(count, 1)).setDuration(timeToLive)
                    .withEndAction(new Runnable() {
                        @Override public void run() { window.removeView(particle); }
                    });
        }
    }
}
