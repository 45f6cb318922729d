package usdk.printer.line;

import usdk.printer.VectorFormat;

/**
 * A left text and a right text on the same row; VectorPage stacks them when they do not fit.
 */
public class TwoColumnLine extends VectorLine {
  public String left;

  public String right;

  public VectorFormat leftFormat;

  public VectorFormat rightFormat;

  public TwoColumnLine(String left, String right, VectorFormat leftFormat, VectorFormat rightFormat) {
    this.left = left;
    this.right = right;
    this.leftFormat = leftFormat;
    this.rightFormat = rightFormat;
  }

  public TwoColumnLine(String left, String right) {
    this(left, right, new VectorFormat(), new VectorFormat());
  }

  @Override
  public boolean isEmpty() {
    return (left == null || left.isEmpty()) && (right == null || right.isEmpty());
  }
}
