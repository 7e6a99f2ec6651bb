/*
 * Maps the SDK's three pay outcomes to the purchase listener held on the BeldelinProxyStubImpl4yxm
 * instance and closes the progress dialog first each time. Success passes the SDK's order id,
 * failure the SDK's message and cancel a fixed "cancel" text.
 */
package com.beldelin.platform.android.gamecenter.yxm;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.youximao.sdk.gamecatsdk.listener.GamePayListener;

/**
 * Hands the SDK's pay result to the game's listener of the latest purchase.
 */
class YxmGamePayListener implements GamePayListener {
    private final BeldelinProxyStubImpl4yxm impl;

    YxmGamePayListener(BeldelinProxyStubImpl4yxm impl) {
        this.impl = impl;
    }

    @Override
    public void onPaySuccess(String orderId) {
        BeldelinToastUtil.dismissProgressDialog();
        // The listener is read from impl when the answer arrives; it is not captured when the
        // payment began.
        impl.purchaseDialogListener.onComplete(Beldelin.PURCHASE_SUCCEEDED, orderId);
    }

    @Override
    public void onPayFail(String msg) {
        BeldelinToastUtil.dismissProgressDialog();
        impl.purchaseDialogListener.onComplete(Beldelin.PURCHASE_FAILED, msg);
    }

    @Override
    public void onPayCancel() {
        BeldelinToastUtil.dismissProgressDialog();
        impl.purchaseDialogListener.onComplete(Beldelin.PURCHASE_CANCELED, "cancel");
    }
}
