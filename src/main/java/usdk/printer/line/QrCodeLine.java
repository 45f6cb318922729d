/*
 * Holds a QR code line: the code plus align, height and ecLevel, which default to 1, -1 and 1.
 * isEmpty is true for a null or zero-length code.
 */
package usdk.printer.line;

public class QrCodeLine extends Line {
  public String code;
  public int align = 1;
  public int height = -1;
  public int ecLevel = 1;

  public QrCodeLine(String code,int height){
    this.height=height;
    this.code=code;
  }
  public QrCodeLine(String code,int align,int height,int ecLevel){
    this.align=align;
    this.height=height;
    this.code=code;
    this.ecLevel=ecLevel;
  }

  @Override
  public boolean isEmpty() {
    return code == null||code.length() == 0;
  }
}
