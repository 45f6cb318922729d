/*
 * When run, calls EmvBinder.getInstance for the context, then stores an IExceptPANInterface proxy,
 * queried through the ExceptPAN helper, in EmvBinder's shared static field, which reconnection
 * re-queries once non-null.
 */
package emv.binder;

import android.content.Context;

import sdk4.jalrarix.libemvbinder.EmvBinder;
import sdk4.jalrarix.libemvbinder.ExceptPAN;

import jalrarix.sdk4.emv.IExceptPANInterface;

public class ExceptPanConnector implements Runnable {

    public final ExceptPAN exceptPan;
    public final Context context;

    public ExceptPanConnector(ExceptPAN exceptPAN, Context context) {
        this.exceptPan = exceptPAN;
        this.context = context;
    }

    @Override
    public void run() {
        EmvBinder.getInstance(context);
        EmvBinder.mIExceptPANInterface = IExceptPANInterface.Stub.asInterface(exceptPan.queryBinder(EmvBinder.BINDER_EXCEPT_PAN));
    }
}
