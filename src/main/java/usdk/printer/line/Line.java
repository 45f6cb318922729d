package usdk.printer.line;

/**
 * One item of a print sheet. Empty items are left out.
 */
public abstract class Line {
  public abstract boolean isEmpty();
}
