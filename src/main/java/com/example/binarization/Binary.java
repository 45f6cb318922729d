/*
 * Binds a native ARGB-to-binary image conversion and loads library BinaryC when the class
 * initializes.
 */
package com.example.binarization;

public class Binary {
  /**
   * 灰度转换、二值化
   */
  public static native byte[] convertArgbToGrayscale(int[] pixels, int width, int height, int thresholdType);

  static
  {
    System.loadLibrary("BinaryC");
  }

}
