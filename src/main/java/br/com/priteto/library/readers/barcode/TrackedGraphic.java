package br.com.priteto.library.readers.barcode;

import android.graphics.Canvas;

/**
 * Graphic of one tracked item on a GraphicOverlay; updateItem gives it the item's latest state.
 */
public abstract class TrackedGraphic<T> {
    private final GraphicOverlay overlay;

    protected TrackedGraphic(GraphicOverlay overlay) {
        this.overlay = overlay;
    }

    public abstract void draw(Canvas canvas);

    public abstract void updateItem(T item);

    /** Redraws the overlay after the item changed. */
    protected void postInvalidate() {
        overlay.postInvalidate();
    }
}
