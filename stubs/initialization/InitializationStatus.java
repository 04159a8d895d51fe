// Stands in for the Google Mobile Ads SDK's InitializationStatus: no adapters to report.
package initialization;

public class InitializationStatus {
}
