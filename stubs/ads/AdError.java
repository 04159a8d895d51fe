// Stands in for the Google Mobile Ads SDK's AdError (com.google.android.gms.ads.AdError).
package ads;

public class AdError {
}
