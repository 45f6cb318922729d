// Stand-in for Google Play services vision (com.google.android.gms.vision.barcode.Barcode), not served here: a
// detected code and its raw value.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public String rawValue;
}
