package br.com.calnolio.sdk.android.auth;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131951666;

        private string() {
        }
    }
}
