// Stand-in for Google Play services vision (com.google.android.gms.vision.Detector), not served here: only the
// Detections type a Tracker receives.
package com.google.android.gms.vision;

public abstract class Detector<T> {

    public static class Detections<T> {
    }
}
