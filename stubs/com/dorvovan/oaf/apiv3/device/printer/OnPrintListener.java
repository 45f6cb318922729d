// Stand-in for the Dorvovan OAF terminal SDK's com.dorvovan.oaf.apiv3.device.printer.OnPrintListener (vendor SDK,
// not served): the print result, 0 when printed.
package com.dorvovan.oaf.apiv3.device.printer;

public interface OnPrintListener {
    void onPrintResult(int retCode);
}
