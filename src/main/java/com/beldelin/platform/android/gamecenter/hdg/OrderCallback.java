/*
 * Runs the second step of a purchase. Once the Beldelin server issues an order id, it goes with
 * the item id and price to BeldelinProxyStubImpl4hdg.doPay. A refusal closes the progress dialog,
 * reports PURCHASE_FAILED with the server's status, and shows that status to the user.
 */
package com.beldelin.platform.android.gamecenter.hdg;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Pays the server's order through the SDK, or tells the game the order was refused.
 */
class OrderCallback implements Beldelin.OrderIDListener {
    private final BeldelinProxyStubImpl4hdg stub;
    private final Activity activity;
    private final String itemId;
    private final int price;
    private final int count;
    private final Beldelin.PurchaseDialogListener listener;

    OrderCallback(BeldelinProxyStubImpl4hdg stub, Activity activity, String itemId, int price, int count,
                  Beldelin.PurchaseDialogListener listener) {
        this.stub = stub;
        this.activity = activity;
        this.itemId = itemId;
        this.price = price;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String beldelinOrderId, String channelOrderId, String zoneId, String roleId) {
        // Only the Beldelin order id is used; the channel order, zone and role ids are dropped.
        BeldelinProxyStubImpl4hdg.doPay(stub, activity, itemId, price, beldelinOrderId, listener);
    }

    @Override
    public void onFailed(String status) {
        BeldelinToastUtil.dismissProgressDialog();
        listener.onComplete(Beldelin.PURCHASE_FAILED, status);
        // The status text goes both to the game and onto the screen.
        BeldelinToastUtil.showMessage(activity, status);
    }
}
