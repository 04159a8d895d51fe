// Stands in for the Google Mobile Ads Consent SDK's ConsentInformation: a user outside the EEA.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** One per process; the status starts UNKNOWN and nothing here asks the user. */
public class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /** Reports the current status on the main looper. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Publisher ids are ignored; nothing is fetched and failure is never reported, unlike the
        // SDK, which asks its server.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(consentStatus));
    }

    /** False: the request is not taken to come from the EEA. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return false;
    }

    /** Forgets the stored consent. */
    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
    }
}
