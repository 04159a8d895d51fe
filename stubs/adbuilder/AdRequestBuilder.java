// Stands in for the Google Mobile Ads SDK's AdRequest.Builder.
package adbuilder;

import android.os.Bundle;

public class AdRequestBuilder {
    /** Read by ads.AdRequest. */
    public final Bundle extras = new Bundle();

    /** The number is the request kind the built code passed; nothing here depends on it. */
    public AdRequestBuilder(int kind) {
    }

    /** Adds network extras, such as "npa" for non-personalised ads. */
    public void addExtras(Bundle bundle) {
        extras.putAll(bundle);
    }
}
