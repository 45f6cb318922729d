// Stand-in for the Stone payment SDK's stone.application.interfaces.StoneCallbackInterface (vendor SDK, not served):
// the outcome of a provider's execute, delivered on the main thread.
package stone.application.interfaces;

public interface StoneCallbackInterface {
    void onSuccess();

    void onError();
}
