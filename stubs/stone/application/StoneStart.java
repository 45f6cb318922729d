// Stand-in for the Stone payment SDK's stone.application.StoneStart (vendor SDK, not served): init starts the
// SDK session with the merchants (stone codes) activated on this terminal, see stone.utils.Stone.
package stone.application;

import android.content.Context;

import java.util.List;

import stone.user.UserModel;
import stone.utils.Stone;

public final class StoneStart {

    public interface OnInitializeListener {
        void onSuccess();

        void onError();
    }

    public static List<UserModel> init(Context context) {
        return Stone.iniciarSessao(context);
    }
}
