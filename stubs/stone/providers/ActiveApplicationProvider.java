// Stand-in for the Stone payment SDK's stone.providers.ActiveApplicationProvider (vendor SDK, not served): activates
// and deactivates a stone code in the SDK session (stone.utils.Stone); a code that is not all digits, one already
// active (activate) or one not active (deactivate) ends in onError with TRANSACTION_NOT_FOUND in the error list.
package stone.providers;

import android.content.Context;

import java.util.Iterator;

import stone.application.enums.ErrorsEnum;
import stone.user.UserModel;
import stone.utils.Stone;

public class ActiveApplicationProvider extends BaseProvider {

    private String stoneCode;
    private boolean ativar;

    public ActiveApplicationProvider(Context context) {
        super(context);
    }

    public void activate(String stoneCode) {
        this.stoneCode = stoneCode;
        this.ativar = true;
        execute();
    }

    public void deactivate(String stoneCode) {
        this.stoneCode = stoneCode;
        this.ativar = false;
        execute();
    }

    @Override
    protected boolean run() {
        if (stoneCode == null || !stoneCode.matches("\\d+")) {
            errorsList.add(ErrorsEnum.TRANSACTION_NOT_FOUND);
            return false;
        }
        synchronized (Stone.class) {
            Iterator<UserModel> it = Stone.sessionApplication.getUserModelList().iterator();
            while (it.hasNext()) {
                if (it.next().getStoneCode().equals(stoneCode)) {
                    if (ativar) {
                        errorsList.add(ErrorsEnum.TRANSACTION_NOT_FOUND);
                        return false;
                    }
                    it.remove();
                    Stone.registrarAtivacao(stoneCode, false);
                    return true;
                }
            }
            if (!ativar) {
                errorsList.add(ErrorsEnum.TRANSACTION_NOT_FOUND);
                return false;
            }
            Stone.sessionApplication.getUserModelList().add(new UserModel(stoneCode));
            Stone.registrarAtivacao(stoneCode, true);
            return true;
        }
    }
}
