package com.eltevia;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

/**
 * Cuts a rendered page into horizontal slices the printer takes one at a time, each as PNG bytes.
 * Slices are encoded in parallel, so they come out of order; their index puts them back.
 */
public class PrintingDataGenerator {
    static final int SLICE_HEIGHT = 256;

    public static Observable<PrintingDataSlice> generatePrintingSlices(Bitmap bitmap) {
        int count = (bitmap.getHeight() + SLICE_HEIGHT - 1) / SLICE_HEIGHT;
        return Observable.range(0, count)
                .map(i -> {
                    int top = i * SLICE_HEIGHT;
                    int height = Math.min(SLICE_HEIGHT, bitmap.getHeight() - top);
                    return new BitmapSlice(i, Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), height));
                })
                .flatMap(slice -> Observable.fromCallable(() -> encode(slice)).subscribeOn(Schedulers.computation()))
                .doOnComplete(bitmap::recycle);
    }

    private static PrintingDataSlice encode(BitmapSlice slice) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        slice.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        slice.bitmap.recycle();
        return new PrintingDataSlice(slice.index, out.toByteArray());
    }
}
