// Stand-in for the Stone payment SDK's stone.application.interfaces.StoneActionCallback (vendor SDK, not served):
// a provider callback that is also told each transaction step.
package stone.application.interfaces;

import stone.application.enums.Action;

public interface StoneActionCallback extends StoneCallbackInterface {
    void onStatusChanged(Action action);
}
