// Stand-in for the terminal's GPIO driver (com.ctrl.gpio.Ioctl, JNI over ioctl): keeps the level last set on each
// pin (the 58 mm printer's power is pin 20) where a run can read it.
package com.ctrl.gpio;

import java.util.HashMap;
import java.util.Map;

public class Ioctl {
    private static final Map<Integer, Integer> levels = new HashMap<>();

    public static synchronized int activate(int pin, int level) {
        levels.put(pin, level);
        return 0;
    }

    /** The level last set on the pin, -1 when never set. */
    public static synchronized int level(int pin) {
        Integer level = levels.get(pin);
        return level == null ? -1 : level;
    }
}
