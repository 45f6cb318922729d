/*
 * Holds one Bitmap cut from a larger image, together with its index among the pieces.
 */
package com.eltevia;

import android.graphics.Bitmap;

class BitmapSlice {
    /**
     * Bitmap的序号
     */
    public int index;

    /**
     * 切割出来的图片
     */
    public Bitmap bitmap;

    public BitmapSlice(int index, Bitmap bitmap) {
        this.index = index;
        this.bitmap = bitmap;
    }
}
