package usdk.printer.line;

/**
 * A line drawn by the app itself into a page bitmap (text, two columns, separator), as opposed to
 * codes and images the printer renders.
 */
public abstract class VectorLine extends Line {
}
