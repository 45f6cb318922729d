package common.strings.builder.outline;

/**
 * Outlined string concatenation: create(s) starts a builder holding s, the callers append and
 * call toString().
 */
public final class StringBuilderOutline {

    private StringBuilderOutline() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
