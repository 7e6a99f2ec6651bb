/*
 * Receives the server's answer to an order request for the aligames adapter. On success it stores
 * the channel order id on the adapter as sign and passes the Beldelin order id and fen2yuan on to
 * doPay; on failure it ends the purchase with PURCHASE_FAILED and shows the reason as a toast.
 * Either way the progress dialog is closed first.
 */
package com.beldelin.platform.android.gamecenter.aligames;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Keeps the server's channel order id as the pay sign, then starts the UC payment.
 */
class OrderCallback implements Beldelin.OrderIDListener {
    private final BeldelinProxyStubImpl4aligames impl;
    private final Activity activity;
    private final String fen2yuan;
    private final Beldelin.PurchaseDialogListener callback;

    OrderCallback(BeldelinProxyStubImpl4aligames impl, Activity activity, String fen2yuan,
                  Beldelin.PurchaseDialogListener callback) {
        this.impl = impl;
        this.activity = activity;
        this.fen2yuan = fen2yuan;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String beldelinOrderId, String channelOrderId, String zoneId, String roleId) {
        BeldelinToastUtil.dismissProgressDialog();
        // Stored on the adapter before doPay runs.
        impl.sign = channelOrderId;
        BeldelinProxyStubImpl4aligames.doPay(impl, beldelinOrderId, fen2yuan, callback);
    }

    @Override
    public void onFailed(String status) {
        BeldelinToastUtil.dismissProgressDialog();
        // The game's listener hears the failure before the toast; status is the server's retmsg or
        // the network error text from Beldelin.request.
        callback.onComplete(Beldelin.PURCHASE_FAILED, status);
        BeldelinToastUtil.showMessage(activity, status);
    }
}
