// Stand-in for the Datadog Android SDK v1 (com.datadog.android.rum.tracking.ActivityViewTrackingStrategy), not
// served here: each activity is a view (with or without its intent extras: taken and not kept).
package com.datadog.android.rum.tracking

class ActivityViewTrackingStrategy(trackExtras: Boolean) : ViewTrackingStrategy
