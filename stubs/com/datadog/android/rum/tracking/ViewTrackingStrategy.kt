// Stand-in for the Datadog Android SDK v1 (com.datadog.android.rum.tracking.ViewTrackingStrategy), not served here.
package com.datadog.android.rum.tracking

interface ViewTrackingStrategy
