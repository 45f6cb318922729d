// Stand-in for the Stone payment SDK's stone.providers.BaseProvider (vendor SDK, not served): execute runs the
// provider's work (run()) at once and then tells the connection callback onSuccess or onError on the main thread;
// errors and throwables collected by the work stay readable through getListOfErrors/getThrowableList.
package stone.providers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import stone.application.enums.ErrorsEnum;
import stone.application.interfaces.StoneCallbackInterface;
import stone.database.transaction.TransactionRepository;

public class BaseProvider {

    protected TransactionRepository transactionRepository = TransactionRepository.getInstance();
    protected final List<ErrorsEnum> errorsList = new ArrayList<>();
    protected final List<Throwable> throwableList = new ArrayList<>();
    protected boolean success;
    private StoneCallbackInterface connectionCallback;

    public BaseProvider(Context context) {
    }

    public void setConnectionCallback(StoneCallbackInterface connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public StoneCallbackInterface getConnectionCallback() {
        return connectionCallback;
    }

    public void useDefaultUI(boolean useDefaultUI) {
    }

    public void setDialogMessage(String dialogMessage) {
    }

    public List<ErrorsEnum> getListOfErrors() {
        return errorsList;
    }

    public List<Throwable> getThrowableList() {
        return throwableList;
    }

    public boolean theListHasError(ErrorsEnum error) {
        return errorsList.contains(error);
    }

    /** The provider's work; true when it succeeded. */
    protected boolean run() {
        return true;
    }

    public void execute() {
        errorsList.clear();
        throwableList.clear();
        try {
            success = run() && errorsList.isEmpty();
        } catch (RuntimeException e) {
            throwableList.add(e);
            success = false;
        }
        final boolean ok = success;
        onMainThread(() -> {
            if (connectionCallback == null)
                return;
            if (ok)
                connectionCallback.onSuccess();
            else
                connectionCallback.onError();
        });
    }

    protected static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
