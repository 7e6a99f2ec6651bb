/*
 * Ends a purchase when the SDK reports its pay result. Every answer first closes the progress
 * dialog and then reaches the game's purchase listener. A success reports PURCHASE_SUCCEEDED with
 * the SDK order id, and an error reports PURCHASE_FAILED with the SDK's message.
 */
package com.beldelin.platform.android.gamecenter.bbyx;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.game.sdk.OnPaymentListener;

/**
 * Hands the SDK's pay result to the game.
 */
class PayCallback implements OnPaymentListener {
    private final BeldelinProxyStubImpl4bbyx stub;
    private final Beldelin.PurchaseDialogListener listener;

    PayCallback(BeldelinProxyStubImpl4bbyx stub, Beldelin.PurchaseDialogListener listener) {
        this.stub = stub;
        this.listener = listener;
    }

    @Override
    public void paySuccess(String orderId) {
        BeldelinUtil.logd("BeldelinProxyStubImpl4bbyx", "paySuccess:" + orderId);
        BeldelinToastUtil.dismissProgressDialog();
        listener.onComplete(Beldelin.PURCHASE_SUCCEEDED, orderId);
    }

    @Override
    public void payError(int code, String msg) {
        BeldelinUtil.logd("BeldelinProxyStubImpl4bbyx", "payError:" + code + "," + msg);
        BeldelinToastUtil.dismissProgressDialog();
        // The error code appears only in the log; the game receives msg alone.
        listener.onComplete(Beldelin.PURCHASE_FAILED, msg);
    }
}
