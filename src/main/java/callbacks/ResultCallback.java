package callbacks;

import results.Result;

/**
 * Receives a single Result.
 */
public interface ResultCallback {
    void onResult(Result result);
}
