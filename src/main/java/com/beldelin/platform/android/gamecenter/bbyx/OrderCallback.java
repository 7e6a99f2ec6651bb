/*
 * Runs the second step of a purchase once the Beldelin server has answered the order request. A
 * granted order id goes with the item id and price to BeldelinProxyStubImpl4bbyx.doPay. A refusal
 * closes the progress dialog, reports PURCHASE_FAILED with the server's status, and shows that
 * status to the user.
 */
package com.beldelin.platform.android.gamecenter.bbyx;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Pays the server's order through the SDK, or tells the game the order was refused.
 */
class OrderCallback implements Beldelin.OrderIDListener {
    private final BeldelinProxyStubImpl4bbyx stub;
    private final Activity activity;
    private final int price;
    private final String itemId;
    private final int count;
    private final Beldelin.PurchaseDialogListener listener;

    OrderCallback(BeldelinProxyStubImpl4bbyx stub, Activity activity, int price, String itemId, int count,
                  Beldelin.PurchaseDialogListener listener) {
        this.stub = stub;
        this.activity = activity;
        this.price = price;
        this.itemId = itemId;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String beldelinOrderId, String channelOrderId, String zoneId, String roleId) {
        // Only the Beldelin order id goes on; the channel order, zone and role ids are not passed
        // to doPay.
        BeldelinProxyStubImpl4bbyx.doPay(stub, activity, itemId, price, beldelinOrderId, listener);
    }

    @Override
    public void onFailed(String status) {
        BeldelinToastUtil.dismissProgressDialog();
        listener.onComplete(Beldelin.PURCHASE_FAILED, status);
        // The same status text is both handed to the game and shown on screen.
        BeldelinToastUtil.showMessage(activity, status);
    }
}
