package usdk.printer.page;

import android.os.RemoteException;

import com.usdk.apiservice.aidl.printer.UPrinter;

import io.reactivex.Single;

/**
 * One page of a print sheet: prepare builds what is sent, push sends it to the printer.
 */
public abstract class Page {
  public UPrinter printer;

  /**
   * The sequence number of the page in the print sheet.
   */
  public int index;

  public Page(UPrinter printer) {
    this.printer = printer;
  }

  public abstract Single<? extends Page> prepare();

  public abstract void push() throws RemoteException;
}
