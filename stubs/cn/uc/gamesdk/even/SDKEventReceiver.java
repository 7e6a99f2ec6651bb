package cn.uc.gamesdk.even;

/**
 * Stand-in for the UC (aligames) SDK's event receiver (a sign-in and billing service that cannot
 * be had here): the SDK calls these on the registered receivers.
 */
public abstract class SDKEventReceiver {
    public void onInitSucc() {
    }

    public void onInitFailed(String msg) {
    }

    public void onLoginSucc(String sid) {
    }

    public void onLoginFailed(String desc) {
    }

    public void onLogoutSucc() {
    }

    public void onExit(String desc) {
    }

    public void onExitCanceled(String desc) {
    }

    /** The user closed the pay screen without paying. */
    public void onPayUserExit(String orderId) {
    }
}
