/*
 * Runs one fingerprint check at a time through FingerprintManagerCompat, and the callback must be
 * set before startListening. startListening reports "unavailable" at once when there is no
 * hardware or no enrolled finger. Otherwise it cancels any earlier listening, resets the fail
 * count and starts authentication. It forwards success, each mismatch with its running count, and
 * errors to the callback. release cancels the current listening.
 */
package com.dalvilin.store.api.fingerprint;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * Fingerprint check through the device's fingerprint manager.
 */
public class FingerPrintHelper {
    private final FingerprintManagerCompat manager;
    private AuthCallback callback;
    private CancellationSignal cancellationSignal;
    /**
     * Reset to 0 by each startListening, so the count passed to onFailed starts again at 1.
     */
    private int failCount;

    public interface AuthCallback {
        void onSuccess();

        /**
         * A finger that did not match; failCount counts from 1 within one listening.
         */
        void onFailed(int reason, int failCount);

        /**
         * Listening stopped; code 7 means too many attempts.
         */
        void onError(int code);

        /**
         * Sent with false when there is no hardware or no enrolled finger.
         */
        void onStateChanged(boolean available);
    }

    public FingerPrintHelper(Context context) {
        manager = FingerprintManagerCompat.from(context);
    }

    public boolean isSupported() {
        return manager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return manager.hasEnrolledFingerprints();
    }

    public void setAuthCallback(AuthCallback callback) {
        this.callback = callback;
    }

    public void startListening() {
        if (!isSupported() || !hasEnrolledFingerprints()) {
            // callback is used without a null check, so setAuthCallback must come first.
            callback.onStateChanged(false);
            return;
        }
        // Cancelling the earlier signal first keeps a single authentication running.
        release();
        failCount = 0;
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                callback.onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                // Pre-increment makes the first mismatch report 1, the second 2; reason is 0 in
                // every call.
                callback.onFailed(0, ++failCount);
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                callback.onError(errMsgId);
            }
        }, null);
    }

    /**
     * Stops listening.
     */
    public void release() {
        if (cancellationSignal != null) {
            // Nulling the signal makes a further release, including the one inside startListening,
            // do nothing.
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
