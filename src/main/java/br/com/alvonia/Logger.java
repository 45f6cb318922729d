package br.com.alvonia;

import android.util.Log;

/**
 * Small logger over android.util.Log. Messages given as a format with "{}" placeholders get the
 * arguments filled in order.
 */
public class Logger {

    private final String tag;

    private Logger(String name) {
        // Log tags longer than 23 characters are rejected on older Android versions.
        int dot = name.lastIndexOf('.');
        String shortName = dot >= 0 ? name.substring(dot + 1) : name;
        this.tag = shortName.length() > 23 ? shortName.substring(0, 23) : shortName;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public void error(String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    static String format(String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int argIndex = 0;
        int at;
        while ((at = format.indexOf("{}", from)) >= 0 && argIndex < args.length) {
            sb.append(format, from, at).append(args[argIndex++]);
            from = at + 2;
        }
        sb.append(format.substring(from));
        return sb.toString();
    }
}
