package br.com.calnolio.posandroid.hal.api.bc;

/**
 * What the pinpad asks the application to show: events and messages, the PIN echo, menus, and the
 * notice that an abort went through.
 */
public interface PinpadCallbacks {

    void onEvent(int event, String message);

    void onShowPinEntry(String text, int x, int y);

    void onShowMenu(int type, String title, MenuItem[] items, MenuResult menuResult);

    void onAbort();

    /**
     * Receives the user's choice for a menu shown with onShowMenu.
     */
    interface MenuResult {
        void setResult(int result, int selectedItem);
    }

    class MenuItem {
        private final String text;
        private final String value;

        public MenuItem(String text, String value) {
            this.text = text;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
