/*
 * Renders a list of text, two-column and divider lines into one bitmap the width of the page and
 * sends it to the printer as BMP bytes. prepare runs createBitmap and the Bmp conversion on the
 * computation scheduler and stores the result in bmpBytes. push then passes those bytes to
 * UPrinter.addBmpImage, so push needs that Single to have completed first unless the bytes came in
 * through the constructor.
 */
package usdk.printer.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.RemoteException;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.usdk.apiservice.aidl.printer.UPrinter;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

import usdk.printer.Bmp;
import usdk.printer.VectorPrinting;
import usdk.printer.line.Line;
import usdk.printer.line.TextLine;
import usdk.printer.line.TwoColumnLine;
import usdk.printer.line.VectorLine;

public class VectorPage extends Page {
  public List<VectorLine> lines;

  public byte[] bmpBytes;

  public VectorPage(UPrinter printer) {
    super(printer);
    this.lines = new ArrayList<>();
  }

  /**
   * Create vector print page.
   * @param printer the printer
   * @param index the sequence number of page in print sheet
   * @param lines text and line list
   */
  public VectorPage(UPrinter printer, int index, List<VectorLine> lines) {
    super(printer);
    this.index = index;
    this.lines = lines;
  }

  /**
   * Leaves lines null. prepare keeps the supplied bmpBytes.
   */
  public VectorPage(UPrinter printer, int index, byte[] bmpBytes) {
    super(printer);
    this.index = index;
    this.bmpBytes = bmpBytes;
  }

  /**
   * Create vector print page.
   * @param printer the printer
   * @param lines text and line list
   */
  public VectorPage(UPrinter printer, List<VectorLine> lines) {
    super(printer);
    this.lines = lines;
  }

  private Bitmap createBitmap() {
    long now = Calendar.getInstance().getTimeInMillis();

    // Prepare containers
    List<Container> containers = new ArrayList<>();
    int lineSpace = 0;
    int height = 0;
    // Items of any other VectorLine type match no branch and are left out of the page.
    for (Line item : lines) {
      if (item instanceof TextLine) {
        TextLine textLine = (TextLine) item;
        lineSpace = textLine.format.lineSpace;
        height += addSingleLine(containers, textLine, lineSpace);
      } else if (item instanceof TwoColumnLine) {
        TwoColumnLine twc = (TwoColumnLine) item;
        lineSpace = Math.max(twc.leftFormat.lineSpace, twc.rightFormat.lineSpace);
        height += addTowColumnLine(containers, twc, lineSpace);
      } else if (item instanceof DivisionLine) {
        DivisionLine divisionLine = (DivisionLine) item;
        height += addSeparator(containers, divisionLine);
      }
    }

    // Create page bitmap
    Canvas canvas = new Canvas();
    // Subtracts the lineSpace of the last text or two-column item seen, so no spacing band follows
    // it. An empty list leaves height at 0, which Bitmap.createBitmap rejects with
    // IllegalArgumentException, and the Single from prepare then reports that error.
    Bitmap bitmap = Bitmap.createBitmap(VectorPrinting.getPaperWidth(), height - lineSpace, Bitmap.Config.ARGB_8888);
    canvas.setBitmap(bitmap);

    // set up paint style for rectangle
    TextPaint paint = new TextPaint();
    paint.setAntiAlias(false);
    paint.setColor(Color.BLACK);

    // write data into canvas
    for (Container container : containers) {
      if (container.layout != null) {
        container.layout.draw(canvas);
      } else {
        canvas.drawRect(container.rect, paint);
      }

      // The canvas is never saved or restored, so translations accumulate and each container is
      // drawn at the sum of all earlier containers' offsets.
      canvas.translate(container.x, container.y);
    }

    Timber.d("Bulk Printer: Create bitmap [" + (Calendar.getInstance().getTimeInMillis() - now) + "]");

    return bitmap;
  }

  /**
   * Puts the right text beside the last line of the left text when it fits on one line in the
   * space left over; otherwise it goes below the left text at full width. The method returns the
   * vertical space used, and the right container's x offset of -offsetX brings the origin back to
   * x 0 for the next line.
   */
  private int addTowColumnLine(
    List<Container> containers,
    TwoColumnLine twc,
    int lineSpace
  ) {
    // Create left container
    TextPaint leftPaint = VectorPrinting.createTextPaint(twc.leftFormat);
    StaticLayout leftContainer = VectorPrinting
      .buildStaticLayout(twc.left, twc.leftFormat, VectorPrinting.getPaperWidth(), leftPaint);
    // Only the width of the left text's last line matters, because the right text may follow on
    // that same line.
    int leftContainerWidth = (int) leftContainer.getLineWidth(leftContainer.getLineCount() - 1);

    // Create right container
    TextPaint rightPaint = VectorPrinting.createTextPaint(twc.rightFormat);
    int rightContainerWidth = VectorPrinting.getPaperWidth() - leftContainerWidth - twc.leftFormat.size;
    StaticLayout rightContainerTmp = null;
    // rightContainerTmp is only built for a positive width, and the one-line check tests the width
    // first, so a null layout is never read.
    if (rightContainerWidth > 0) {
      rightContainerTmp = VectorPrinting
        .buildStaticLayout(twc.right, twc.rightFormat, rightContainerWidth, rightPaint);
    }

    int offsetX = 0;
    int offsetY = 0;
    int height;
    StaticLayout rightContainer;

    // Check case one line
    if (rightContainerWidth > 0 && rightContainerTmp.getLineCount() <= 1) {
      // Generate right container with fixed width
      rightContainer = VectorPrinting
        .buildStaticLayout(twc.right, twc.rightFormat, rightContainerWidth, rightPaint);

      // set offset x
      offsetX = leftContainerWidth + twc.leftFormat.size;

      // set top left container offset y line
      offsetY = leftContainer.getLineTop(leftContainer.getLineCount() - 1);

      // set children line height
      int sizeDiff = 0;
      // A larger right font makes the shared line taller than the left layout alone; left size 24
      // with right size 30 adds 6 pixels.
      if (twc.rightFormat.size > twc.leftFormat.size) {
        sizeDiff = twc.rightFormat.size - twc.leftFormat.size;
      }

      height = leftContainer.getHeight() + sizeDiff + lineSpace;

    } else {
      rightContainer = VectorPrinting.buildStaticLayout(twc.right, twc.rightFormat, VectorPrinting
        .getPaperWidth(), rightPaint);

      // In the stacked case the canvas moves down past the left layout plus one lineSpace, and the
      // right layout starts there at x 0.
      offsetY = leftContainer.getHeight() + lineSpace;
      height = leftContainer.getHeight() + rightContainer.getHeight() + lineSpace * 2;
    }

    // Add left container to container list
    containers.add(new Container(leftContainer, offsetX, offsetY));

    // Add right container to container list
    containers.add(new Container(rightContainer, -offsetX, rightContainer.getHeight() + lineSpace));

    return height;
  }

  /**
   * The returned advance, layout height plus lineSpace, is both the container's downward
   * translation and this line's share of the page height; a 30-pixel layout with lineSpace 4
   * advances 34.
   */
  private int addSingleLine(List<Container> containers, TextLine textLine, int lineSpace) {

    TextPaint textPaint = VectorPrinting.createTextPaint(textLine.format);

    StaticLayout layout = VectorPrinting
      .buildStaticLayout(textLine.text, textLine.format, VectorPrinting.getPaperWidth(), textPaint);

    lineSpace += layout.getHeight();

    containers.add(new Container(layout, 0, lineSpace));

    return lineSpace;
  }

  private int addSeparator(List<Container> containers, DivisionLine divisionLine) {
    // The bar is drawn from the top of its slot rather than centered, and the canvas then moves
    // down by the full slot height.
    Rect rect = new Rect(0, 0, VectorPrinting.getPaperWidth(), divisionLine.thickness);
    containers.add(new Container(rect, 0, divisionLine.height));
    return divisionLine.height;
  }

  /**
   * Stores the converted bytes in bmpBytes and emits this page; the bitmap is recycled even if the
   * conversion throws.
   */
  private Single<VectorPage> generateBmpBytes() {
    return Single
      .fromCallable(() -> {
        long now = Calendar.getInstance().getTimeInMillis();
        Bitmap bitmap = createBitmap();
        try {
          bmpBytes = new Bmp(bitmap).toBytes();
        } finally {
          VectorPrinting.recycleBitmap(bitmap);
        }
        Timber.d("Bulk Printer: Generate page bytes[" + (Calendar.getInstance().getTimeInMillis() - now) + "]");
        return this;
      })
      .subscribeOn(Schedulers.computation());
  }

  @Override
  public Single<VectorPage> prepare() {
    // A page built from ready-made bytes has null lines and keeps those bytes unchanged.
    if (lines == null) {
      return Single.just(this);
    }
    return generateBmpBytes();
  }

  @Override
  public void push() throws RemoteException {
    // For a page built from lines, bmpBytes stays null until the Single from prepare has
    // completed.
    printer.addBmpImage(0, 1, bmpBytes);
  }

  /**
   * Holds either a text layout or a rectangle. createBitmap draws the layout when it is non-null
   * and the rectangle otherwise. x and y are the canvas offset to the next item's origin, not this
   * item's own position.
   */
  static class Container {
    public Rect rect;

    public StaticLayout layout;

    public int x;

    public int y;

    Container(StaticLayout layout, int x, int y) {
      this.layout = layout;
      this.x = x;
      this.y = y;
    }

    public Container(Rect rect, int x, int y) {
      this.rect = rect;
      this.x = x;
      this.y = y;
    }
  }
}
