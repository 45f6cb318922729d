package br.com.priteto.library.readers.barcode;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * View drawn over the camera preview with the graphics of the codes being tracked.
 */
public class GraphicOverlay extends View {
    private final Set<TrackedGraphic<?>> graphics = new LinkedHashSet<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adding a graphic already shown keeps one copy.
     */
    public void add(TrackedGraphic<?> graphic) {
        synchronized (graphics) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(TrackedGraphic<?> graphic) {
        synchronized (graphics) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (graphics) {
            for (TrackedGraphic<?> graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
