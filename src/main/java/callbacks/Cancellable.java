/*
 * Declares an operation that can be cancelled or given a timeout in milliseconds.
 */
package callbacks;

public interface Cancellable {
    void cancel();
    void setTimeoutMillis(long timeoutMillis);
}
