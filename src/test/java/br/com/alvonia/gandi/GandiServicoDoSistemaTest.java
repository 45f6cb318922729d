/*
 * Checks that a reset asked through Gandi reaches the terminal's system service bound in the same
 * process. The service and its action filter are registered with Robolectric's package manager and
 * given the service's binder. SystemReset then runs on a worker thread while the test pumps the
 * main looper, and the test finally reads the resets the service recorded.
 */
package br.com.alvonia.gandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.alvonia.service.SystemService;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class GandiServicoDoSistemaTest {

    @Test
    public void reinicioPedidoChegaAoServicoDoTerminal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The terminal's system service, found by its action and bound in process.
        ComponentName servico = new ComponentName(app, SystemService.class);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(servico);
        shadowOf(app.getPackageManager()).addIntentFilterForService(servico,
                new IntentFilter("br.com.alvonia.service.SystemService"));
        // Binding to this component returns the service's own binder, so calls run in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(servico, new SystemService().onBind(null));

        final IGandi gandi = Gandi.getInstance(app);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Off the main thread Gandi waits for the connection, which arrives on the main thread.
            Future<Integer> reinicio = executor.submit(() -> gandi.SystemReset(2));
            // At most 500 rounds of about 10 ms each, roughly 5 s; without idling the main looper
            // the connection never arrives and the worker waits forever.
            for (int i = 0; i < 500 && !reinicio.isDone(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // get() rethrows any worker failure wrapped in ExecutionException.
            assertEquals(0, (int) reinicio.get());
        } finally {
            // shutdownNow interrupts the worker if it is still waiting.
            executor.shutdownNow();
        }
        List<Integer> pedidos = SystemService.getResets();
        assertTrue(!pedidos.isEmpty());
        // The last recorded reset must carry the same argument, 2, that was passed.
        assertEquals(2, (int) pedidos.get(pedidos.size() - 1));
    }
}
