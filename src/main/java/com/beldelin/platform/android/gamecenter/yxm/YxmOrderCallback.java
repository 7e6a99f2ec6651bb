/*
 * Runs once the Beldelin server has answered an order request. On success it hands the activity,
 * price, Beldelin order id, product name and listener to BeldelinProxyStubImpl4yxm.startPayment.
 * On refusal it closes the progress dialog, reports PURCHASE_FAILED with the server's status and
 * shows that status to the user.
 */
package com.beldelin.platform.android.gamecenter.yxm;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

/**
 * Places the server's order with the SDK, or tells the game the order was refused.
 */
class YxmOrderCallback implements Beldelin.OrderIDListener {
    private final BeldelinProxyStubImpl4yxm impl;
    private final Activity activity;
    private final int price;
    private final String productName;
    private final Beldelin.PurchaseDialogListener listener;

    YxmOrderCallback(BeldelinProxyStubImpl4yxm impl, Activity activity, int price, String productName,
                     Beldelin.PurchaseDialogListener listener) {
        this.impl = impl;
        this.activity = activity;
        this.price = price;
        this.productName = productName;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String beldelinOrderId, String channelOrderId, String zoneId, String roleId) {
        // Here the price comes before the order id, the opposite order to the yinhu adapter's
        // startPayment.
        BeldelinProxyStubImpl4yxm.startPayment(impl, activity, price, beldelinOrderId, productName, listener);
    }

    @Override
    public void onFailed(String status) {
        BeldelinToastUtil.dismissProgressDialog();
        listener.onComplete(Beldelin.PURCHASE_FAILED, status);
        BeldelinToastUtil.showMessage(activity, status);
    }
}
