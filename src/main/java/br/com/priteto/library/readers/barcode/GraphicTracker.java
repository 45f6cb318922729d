/*
 * Forwards each detection update to the callback as the barcode's raw value, then adds the tracked
 * graphic to the overlay and hands it the new item so it can redraw.
 */
package br.com.priteto.library.readers.barcode;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

class GraphicTracker<T> extends Tracker<T> {
    private GraphicOverlay mOverlay;
    private TrackedGraphic<T> mGraphic;
    private Callback mCallback;

    public interface Callback {
        void onFound(String codeFound);
    }

    GraphicTracker(GraphicOverlay overlay, TrackedGraphic<T> graphic, Callback callback) {
        mOverlay = overlay;
        mGraphic = graphic;
        mCallback = callback;
    }

    @Override
    public void onUpdate(Detector.Detections<T> detections, T item) {
        // The item is read as a Barcode, so T must be Barcode at runtime or this cast throws
        // ClassCastException.
        mCallback.onFound(((Barcode)item).rawValue);
        mOverlay.add(mGraphic);
        mGraphic.updateItem(item);
    }
}
