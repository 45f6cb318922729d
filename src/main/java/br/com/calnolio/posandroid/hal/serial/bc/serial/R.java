package br.com.calnolio.posandroid.hal.serial.bc.serial;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131951666;

        public static final int btn0Tag = 2131951680;

        public static final int btn1Tag = 2131951681;

        public static final int btn2Tag = 2131951682;

        public static final int btn3Tag = 2131951683;

        public static final int btn4Tag = 2131951684;

        public static final int btn5Tag = 2131951685;

        public static final int btn6Tag = 2131951686;

        public static final int btn7Tag = 2131951687;

        public static final int btn8Tag = 2131951688;

        public static final int btn9Tag = 2131951689;

        public static final int btnCancelTag = 2131951690;

        public static final int btnClearTag = 2131951691;

        public static final int btnEnterTag = 2131951692;

        public static final int lblDigitsTag = 2131951873;
    }
}
