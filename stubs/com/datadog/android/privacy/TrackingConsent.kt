// Stand-in for the Datadog Android SDK v1 (com.datadog.android.privacy.TrackingConsent), not served here.
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED
}
