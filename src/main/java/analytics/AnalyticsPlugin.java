/*
 * Keeps a FirebaseAnalytics instance in a public, mutable field.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsPlugin {
    public FirebaseAnalytics analytics;
}
