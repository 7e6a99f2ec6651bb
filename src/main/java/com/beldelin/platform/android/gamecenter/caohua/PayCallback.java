/*
 * Ends a purchase. Each SDK answer closes the progress dialog and reaches the game's purchase
 * listener. The listener gets PURCHASE_SUCCEEDED with the SDK order id, PURCHASE_FAILED with the
 * SDK message, or PURCHASE_CANCELED with the text "cancel".
 */
package com.beldelin.platform.android.gamecenter.caohua;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.chsdk.api.PayCallBack;

/**
 * Hands the SDK's pay result to the game.
 */
class PayCallback implements PayCallBack {
    private final BeldelinProxyStubImpl4caohua stub;
    private final Beldelin.PurchaseDialogListener listener;

    PayCallback(BeldelinProxyStubImpl4caohua stub, Beldelin.PurchaseDialogListener listener) {
        this.stub = stub;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String orderId) {
        BeldelinToastUtil.dismissProgressDialog();
        listener.onComplete(Beldelin.PURCHASE_SUCCEEDED, orderId);
    }

    @Override
    public void onFailed(int code, String msg) {
        BeldelinToastUtil.dismissProgressDialog();
        // The SDK error code is dropped; only msg reaches the game.
        listener.onComplete(Beldelin.PURCHASE_FAILED, msg);
    }

    @Override
    public void onCancel() {
        BeldelinToastUtil.dismissProgressDialog();
        listener.onComplete(Beldelin.PURCHASE_CANCELED, "cancel");
    }
}
