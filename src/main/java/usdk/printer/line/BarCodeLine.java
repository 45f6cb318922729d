/*
 * Holds a barcode line: the code string plus align, with and height, where height stays -1 unless
 * a constructor sets it. isEmpty is true for a null or empty code.
 */
package usdk.printer.line;

public class BarCodeLine extends Line {
  public String code;
  public int align = 1;
  public int with = 2;
  public int height = -1;
  public BarCodeLine(String code){
    this.code=code;
  }
  public BarCodeLine(String code,int height){
    this.height=height;
    this.code=code;
  }
  public BarCodeLine(String code,int align,int with,int height){
    this.align=align;
    this.with=with;
    this.height=height;
    this.code=code;
  }
  @Override
  public boolean isEmpty() {
    return code==null||"".equals(code);
  }
}
