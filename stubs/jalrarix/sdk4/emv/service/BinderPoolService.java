// Stand-in for the terminal's EMV service (app jalrarix.sdk4.emv, action
// jalrarix.sdk4.emv.service.BinderPoolService): on bind it hands out the binder pool; the pool
// answers each query code with the matching object (fresh field records for the configuration
// objects, the one kernel for code 5). The contact-less reader is the card set with presentCard.
package jalrarix.sdk4.emv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.LinkedHashMap;
import java.util.Map;

import jalrarix.sdk4.emv.IBinderPool;

public class BinderPoolService extends Service {
    public final EmvKernel kernel = new EmvKernel();

    private final IBinderPool.Stub pool = new IBinderPool.Stub() {
        @Override
        public IBinder queryBinder(int binderCode) {
            switch (binderCode) {
                case 0:
                    return new AppListRecord();
                case 1:
                    return new CapkRecord();
                case 2:
                    return new CapkRevokeRecord();
                case 3:
                    return new ParamRecord();
                case 4:
                    return new ExceptPanRecord();
                case 5:
                    return kernel;
                case 7:
                    return new PayPassPreProcInterInfoRecord();
                case 8:
                    return new PayPassTermConfigRecord();
                default:
                    return null;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return pool;
    }

    /**
     * Puts a card in the reader field: its data objects by tag (4F AID, 5A PAN, 57 track 2
     * equivalent, 5F24 expiry, 8F CA key index, 9F6B/56 mag-stripe tracks ...). null takes it away.
     */
    public void presentCard(Map<Integer, byte[]> tags) {
        kernel.card = tags == null ? null : new LinkedHashMap<>(tags);
    }
}
