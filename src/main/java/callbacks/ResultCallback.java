/*
 * Declares a callback that is handed a Google Play services Result object.
 */
package callbacks;

import com.google.android.gms.common.api.Result;

public interface ResultCallback {
    void onResult(Result result);
}
