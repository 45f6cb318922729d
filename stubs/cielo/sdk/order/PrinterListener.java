// Stand-in for the Cielo LIO SDK's cielo.sdk.order.PrinterListener (vendor SDK, not served): outcome of one print.
package cielo.sdk.order;

public interface PrinterListener {
    void onPrintSuccess();

    void onError(Throwable throwable);

    void onWithoutPaper();
}
