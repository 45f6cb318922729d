package sdk4.jalrarix.libemvbinder;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import jalrarix.sdk4.emv.service.BinderPoolService;

/**
 * Test plumbing: registers the EMV service stand-in as what bindService connects to, and runs the
 * calls that wait for the bind (EmvBinder's latch) off the main thread while the main looper,
 * which delivers onServiceConnected, is idled.
 */
public final class EmvServiceBinding {

    private EmvServiceBinding() {
    }

    public static BinderPoolService registerService() {
        EmvBinder.mBinderPool = null;
        EmvBinder.mInstance = null;
        BinderPoolService service = Robolectric.setupService(BinderPoolService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("jalrarix.sdk4.emv", BinderPoolService.class.getName()), service.onBind(null));
        return service;
    }

    public static <T> T offMainThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task, "emv-bind").start();
        long deadline = System.currentTimeMillis() + 10000;
        while (!task.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return task.get(1, TimeUnit.SECONDS);
    }
}
