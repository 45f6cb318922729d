// Stand-in for the Stone payment SDK's stone.utils.Stone (vendor SDK, not served): the SDK session. The stone codes
// activated on the terminal are the comma-separated system property "stubs.stone.codes" (default "100200300");
// plus those activated through ActiveApplicationProvider and minus those deactivated there, which the terminal keeps;
// the session is initialized when StoneStart.init finds at least one, and a listener set before that is told.
package stone.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stone.application.StoneStart;
import stone.user.UserModel;

public final class Stone {

    public static final class SessionApplication {
        private final List<UserModel> userModels = new ArrayList<>();

        public List<UserModel> getUserModelList() {
            return userModels;
        }
    }

    public static final SessionApplication sessionApplication = new SessionApplication();

    private static boolean initialized = false;
    private static StoneStart.OnInitializeListener onInitializeListener;

    /** Codes activated (true) or deactivated (false) on the terminal through ActiveApplicationProvider; kept across inits. */
    private static final Map<String, Boolean> ativacoes = new LinkedHashMap<>();

    public static synchronized void registrarAtivacao(String code, boolean ativo) {
        ativacoes.put(code, ativo);
    }

    public static synchronized List<UserModel> iniciarSessao(Context context) {
        sessionApplication.userModels.clear();
        Set<String> codes = new LinkedHashSet<>();
        for (String code : System.getProperty("stubs.stone.codes", "100200300").split(",")) {
            if (!code.trim().isEmpty())
                codes.add(code.trim());
        }
        for (Map.Entry<String, Boolean> a : ativacoes.entrySet()) {
            if (a.getValue())
                codes.add(a.getKey());
            else
                codes.remove(a.getKey());
        }
        for (String code : codes)
            sessionApplication.userModels.add(new UserModel(code));
        initialized = !sessionApplication.userModels.isEmpty();
        if (onInitializeListener != null) {
            if (initialized)
                onInitializeListener.onSuccess();
            else
                onInitializeListener.onError();
        }
        return new ArrayList<>(sessionApplication.userModels);
    }

    public static synchronized void encerrarSessao() {
        sessionApplication.userModels.clear();
        initialized = false;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setOnInitializeListener(StoneStart.OnInitializeListener listener) {
        onInitializeListener = listener;
    }

    /** The user model at that position of the session list, or null when there is none. */
    public static UserModel getUserModel(int position) {
        List<UserModel> list = sessionApplication.userModels;
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public static void setAppName(String name) {
    }
}
