/*
 * Ends a purchase. Each SDK answer closes the progress dialog and reaches the game's purchase
 * listener. The listener gets PURCHASE_SUCCEEDED with the order id, PURCHASE_FAILED with the
 * message, or PURCHASE_CANCELED with "cancel".
 */
package com.beldelin.platform.android.gamecenter.hdg;

import android.app.Activity;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.hdsdk.PayCallBack;

/**
 * Hands the SDK's pay result to the game.
 */
class PayCallback implements PayCallBack {
    private final BeldelinProxyStubImpl4hdg stub;
    private final Beldelin.PurchaseDialogListener listener;
    /**
     * Held only so the failure message can be shown on screen.
     */
    private final Activity activity;

    PayCallback(BeldelinProxyStubImpl4hdg stub, Beldelin.PurchaseDialogListener listener, Activity activity) {
        this.stub = stub;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String orderId) {
        BeldelinToastUtil.dismissProgressDialog();
        listener.onComplete(Beldelin.PURCHASE_SUCCEEDED, orderId);
    }

    @Override
    public void onFailed(String msg) {
        BeldelinToastUtil.dismissProgressDialog();
        listener.onComplete(Beldelin.PURCHASE_FAILED, msg);
        // Shown after the game is told, so the user sees the same text the game received.
        BeldelinToastUtil.showMessage(activity, msg);
    }

    @Override
    public void onCancel() {
        BeldelinToastUtil.dismissProgressDialog();
        listener.onComplete(Beldelin.PURCHASE_CANCELED, "cancel");
    }
}
