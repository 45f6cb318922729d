// Stand-in for the Stone POS SDK's br.com.calnolio.posandroid.providers.PosPrintReceiptProvider (vendor SDK, not
// served): prints the card receipt (client or merchant copy) of an approved TransactionObject as text lines through
// standin.PrintedOutput under printer "stone" (folder: system property "stubs.printer.dir", default target/printer;
// lines kept in memory). A transaction that is not approved gives PRINTER_GENERIC_ERROR; the system property
// "stubs.printer.semPapel"=true gives PRINTER_OUT_OF_PAPER_ERROR.
package br.com.calnolio.posandroid.providers;

import android.content.Context;

import java.util.Locale;

import standin.PrintedOutput;
import stone.application.enums.ErrorsEnum;
import stone.application.enums.ReceiptType;
import stone.application.enums.TransactionStatusEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.database.transaction.TransactionObject;
import stone.providers.BaseProvider;

public class PosPrintReceiptProvider extends BaseProvider {

    private final TransactionObject transactionObject;
    private final ReceiptType receiptType;

    public PosPrintReceiptProvider(Context context, TransactionObject transactionObject, ReceiptType receiptType) {
        super(context);
        this.transactionObject = transactionObject;
        this.receiptType = receiptType;
    }

    @Override
    protected boolean run() {
        if (Boolean.getBoolean("stubs.printer.semPapel")) {
            errorsList.add(ErrorsEnum.PRINTER_OUT_OF_PAPER_ERROR);
            return false;
        }
        if (transactionObject == null || transactionObject.getTransactionStatus() != TransactionStatusEnum.APPROVED) {
            errorsList.add(ErrorsEnum.PRINTER_GENERIC_ERROR);
            return false;
        }
        long centavos = Long.parseLong(transactionObject.getAmount());
        PrintedOutput.line("stone", receiptType == ReceiptType.CLIENT ? "VIA CLIENTE" : "VIA ESTABELECIMENTO");
        PrintedOutput.line("stone", (transactionObject.getTypeOfTransaction() == TypeOfTransactionEnum.DEBIT ? "DEBITO" : "CREDITO")
                + " " + transactionObject.getCardBrand());
        PrintedOutput.line("stone", String.format(Locale.ROOT, "VALOR %d,%02d", centavos / 100, centavos % 100));
        PrintedOutput.line("stone", "PARCELAS " + transactionObject.getInstalmentTransaction().getCount());
        PrintedOutput.line("stone", "AUT " + transactionObject.getAuthorizationCode()
                + " NSU " + transactionObject.getAcquirerTransactionKey());
        return true;
    }
}
