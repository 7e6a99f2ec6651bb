/*
 * Runs the second step of a purchase. When the Beldelin server issues an order id, onSuccess calls
 * BeldelinProxyStubImpl4caohua.doPay with the price, the rate and that id. A refusal closes the
 * progress dialog, reports PURCHASE_FAILED with the server's status, and shows the status as a
 * message.
 */
package com.beldelin.platform.android.gamecenter.caohua;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Pays the server's order through the SDK, or tells the game the order was refused.
 */
class OrderCallback implements Beldelin.OrderIDListener {
    private final BeldelinProxyStubImpl4caohua stub;
    private final Activity activity;
    private final String itemId;
    private final int price;
    /**
     * Passed unchanged to doPay together with price.
     */
    private final int rate;
    private final Beldelin.PurchaseDialogListener listener;

    OrderCallback(BeldelinProxyStubImpl4caohua stub, Activity activity, String itemId, int price, int rate,
                  Beldelin.PurchaseDialogListener listener) {
        this.stub = stub;
        this.activity = activity;
        this.itemId = itemId;
        this.price = price;
        this.rate = rate;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String beldelinOrderId, String channelOrderId, String zoneId, String roleId) {
        // Only price, rate and the Beldelin order id reach doPay; the channel order, zone and role
        // ids are dropped.
        BeldelinProxyStubImpl4caohua.doPay(stub, activity, price, rate, beldelinOrderId, listener);
    }

    @Override
    public void onFailed(String status) {
        BeldelinToastUtil.dismissProgressDialog();
        listener.onComplete(Beldelin.PURCHASE_FAILED, status);
        BeldelinToastUtil.showMessage(activity, status);
    }
}
