// Stands in for the Google Mobile Ads Consent SDK's ConsentForm: nothing is shown.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    /** Reports the form loaded, on the main looper. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormLoaded);
    }

    /** Reports the form opened; as nothing is shown, it never closes by itself. */
    public void show() {
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormOpened);
    }

    public static class Builder {
        private ConsentFormListener listener;

        /**
         * The context and privacy policy URL are ignored here; the real builder uses them to load
         * the form.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** The form would offer personalised ads; nothing is shown here. */
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        /** The form would offer non-personalised ads; nothing is shown here. */
        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
