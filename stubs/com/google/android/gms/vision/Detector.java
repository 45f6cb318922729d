// Stand-in for Google Play services vision (com.google.android.gms.vision.Detector), not served here: only the
// Detections type a Tracker receives.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
