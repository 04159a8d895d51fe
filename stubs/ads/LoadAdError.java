// Stands in for the Google Mobile Ads SDK's LoadAdError (com.google.android.gms.ads.LoadAdError).
package ads;

public class LoadAdError extends AdError {
}
