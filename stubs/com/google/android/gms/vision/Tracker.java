// Stand-in for Google Play services vision (com.google.android.gms.vision.Tracker), not served here: receives the
// updates of one detected item.
package com.google.android.gms.vision;

public class Tracker<T> {
    public void onUpdate(Detector.Detections<T> detections, T item) {
    }
}
