package com.solsavio.mobipix.onboard.sdk;

public final class R {
    private R() {
        // Hides the constructor and prevents instantiation.
    }

    public static final class xml {
        public static final int filter_nfc = 2132148225;

        private xml() {
            // Hides the constructor and prevents instantiation.
        }
    }
}
