// Stands in for the Google Mobile Ads SDK's AdRequest (com.google.android.gms.ads.AdRequest).
package ads;

import android.os.Bundle;

import adbuilder.AdRequestBuilder;

public class AdRequest {
    private final Bundle extras;

    public AdRequest(AdRequestBuilder builder) {
        this.extras = builder.extras;
    }

    /** The extras the builder was given ("npa" = "1" asks for non-personalised ads). */
    public Bundle getExtras() {
        return extras;
    }
}
