package com.beldelin.platform.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * What every channel adapter (gamecenter/<ch>/BeldelinProxyStubImpl4<ch>) offers the proxy.
 */
public interface BeldelinProxyStub {
    /**
     * onStart, submitRoleInfo and the other calls the proxy finds by reflection are not part of
     * this interface.
     */
    void init(Activity activity, Beldelin.initCallback callback);

    void doLogin(Activity activity, Beldelin.LoginListener listener);

    void reLogin(Activity activity, Beldelin.LoginListener listener);

    /**
     * price is in fen; count is a count or a rate, as each adapter names it.
     */
    void purchase(Activity activity, String productName, int price, int count, String orderId,
                  Beldelin.PurchaseDialogListener listener);

    void exit(Activity activity, Beldelin.ExitCallback callback);

    /**
     * BeldelinProxy.onCreate calls this right after making the adapter.
     */
    void onCreate(Application application);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
