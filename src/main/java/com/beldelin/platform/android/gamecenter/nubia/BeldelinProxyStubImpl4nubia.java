/*
 * Connects the Beldelin platform interface to the nubia game SDK. init reads orientation, the
 * adjunct flag, the app id and the app key from metadata into the SDK setup, and keeps the id and
 * key in fields for later requests. Login and account switching both end in doBeldelinLogin, which
 * reads the SDK's uid, game id and session id and passes them to Beldelin's third-party login.
 * purchase converts the price to a decimal amount, records a timestamp in dataTimestamp and
 * registers the same fields as order extras. Once Beldelin returns an order, startPay reuses that
 * timestamp and the channel order id. The lifecycle hooks only log, and exit tells the caller to
 * continue without a dialog.
 */
package com.beldelin.platform.android.gamecenter.nubia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.nubia.nbgame.sdk.GameSdk;
import cn.nubia.nbgame.sdk.entities.AppInfo;
import cn.nubia.nbgame.sdk.interfaces.AdjunctSwitchListener;
import cn.nubia.nbgame.sdk.interfaces.CheckPayListener;
import cn.nubia.nbgame.sdk.interfaces.InitListener;
import cn.nubia.nbgame.sdk.interfaces.LoginListener;
import cn.nubia.nbgame.sdk.interfaces.PayListener;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeldelinProxyStubImpl4nubia implements BeldelinProxyStub {
    BeldelinProxy proxy;
    /**
     * Set in purchase and read in startPay, so the timestamp sent to the SDK matches the one in
     * the order extras. It holds the value from the most recent purchase call.
     */
    String dataTimestamp;//时间戳
    /**
     * Filled from metadata in init and used in both the login arguments and the payment
     * parameters, so both need init to have run.
     */
    int appId;//应用id
    /**
     * Sent to the SDK at init and again as app_key in each payment request.
     */
    String appKey;//密钥

    public BeldelinProxyStubImpl4nubia() {
    }

    @Override
    public void init(final Activity activity, final Beldelin.initCallback callback) {
        proxy = BeldelinProxy.getInstance();
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "init");
        //sdk初始化
        AppInfo appInfo = new AppInfo();
        // Only the metadata flag decides the direction, not the activity's current orientation:
        // true gives 0 and false gives 1.
        int direction = 0;
        // 0 横屏  1 竖屏
        boolean isLandScape = proxy.getMetaData().getBoolean("Beldelin.nubia.isLandScape");
        if(isLandScape) {
            direction = 0;
        }else{
            direction = 1;
        }
        boolean canUseAdjunct = proxy.getMetaData().getBoolean("Beldelin.nubia.canUseAdjunct");
        appId = proxy.getMetaData().getInt("Beldelin.nubia.appId");
        appKey = proxy.getMetaData().getString("Beldelin.nubia.appKey");
        appInfo.setOrientation(direction);
        appInfo.setCanUseAdjunct(canUseAdjunct);
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);
        // The init callback is called from the SDK listener, so success is reported only after the
        // SDK confirms it and failure carries the SDK's own code.
        GameSdk.initSdk(activity, appInfo , new InitListener(){
            @Override
            public void onSuccess() {
                BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "InitSDK success. ");
                callback.onComplete(Beldelin.RESULT_SUCCESS,"");
                //初始化成功, 之后可调用其他接口
            }
            @Override
            public void onError(String errMsg, int code) {
                BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "InitSDK error. errMsg=" + errMsg);
                // The caller gets RESULT_ERROR with the SDK's error message and code.
                callback.onComplete(Beldelin.RESULT_ERROR, errMsg + ",code=" + code);
            }
        });

    }

    /**
     * Every successful path ends in doBeldelinLogin. A failed SDK login shows a toast and returns
     * RESULT_LOGIN_ERROR with the message under "msg". A cancel shows a toast and returns
     * RESULT_LOGIN_CANCEL with an empty bundle.
     */
    @Override
    public void doLogin(final Activity activity, final Beldelin.LoginListener listener) {
        //nubia SDK登录，获取LoginAuthInfo,调用kunlun登录
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "login");
        // If the SDK already holds a session, the Beldelin login runs without showing the login
        // screen.
        if (GameSdk.isLogined()) {
            doBeldelinLogin(activity, listener);
        } else {
            GameSdk.openLoginActivity(activity, new LoginListener() {
                @Override
                public void onLoginSuccess(String loginGameId, String nickName) {
                    // The uid and nickname in this text are read back from GameSdk, not from the
                    // callback arguments, and the text is only logged.
                    String result = String.format("账号:%s \t昵称:%s \t登录成功", GameSdk.getLoginUid(), GameSdk.getNickName());
                    BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "nubia login sucess: username=" + GameSdk.getNickName() + ",uid=" + GameSdk.getLoginUid()
                            + ",result=" + result);
                    //登录成功在这里写具体操作
                    doBeldelinLogin(activity, listener);
                }

                @Override
                public void onLoginFailed(String loginGameId, String nickName, int errorCode) {
                    String result = String.format("登录失败,loginGameId：:%s \t nickName:%s \terrorCode×:%s", loginGameId, nickName, errorCode);
                    BeldelinToastUtil.showMessage(activity, result);
                    Bundle data = new Bundle();
                    data.putString("msg", result);
                    listener.onComplete(Beldelin.RESULT_LOGIN_ERROR, data);
                }

                @Override
                public void onLoginCancel() {
                    //登录取消
                    BeldelinToastUtil.showMessage(activity, "取消登录");
                    listener.onComplete(Beldelin.RESULT_LOGIN_CANCEL, new Bundle());
                }
            });
        }
    }

    /**
     * Reads the current session from GameSdk, so the SDK must already be logged in. It builds the
     * entries appid, uid, game_id and session_id: app id 7 and uid 42 give appid":"7 and uid":"42.
     * Beldelin's result code and bundle go back to the listener unchanged.
     */
    public void doBeldelinLogin(Activity activity, final Beldelin.LoginListener listener) {
        String loginUid = GameSdk.getLoginUid();
        String loginGameId = GameSdk.getLoginGameId();
        String sessionId = GameSdk.getSessionId();
        List<String> argument = new ArrayList<String>();
        argument.add("appid\":\"" + appId);
        argument.add("uid\":\"" + loginUid);
        argument.add("game_id\":\"" + loginGameId);
        argument.add("session_id\":\"" + sessionId);
        String loginAuthInfo = BeldelinUtil.listToJson(argument);
        // The dialog is closed when the Beldelin login completes.
        BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
        // 调用Kunlun登录
        Beldelin.thirdPartyLogin(activity, loginAuthInfo, "nubia", Beldelin.isDebug(),
                new Beldelin.LoginListener() {
                    @Override
                    public void onComplete(int result, Bundle data) {
                        BeldelinToastUtil.dismissProgressDialog();
                        listener.onComplete(result, data);
                    }
                });
    }

    /**
     * This hook and the lifecycle hooks below only log; the nubia SDK gets no lifecycle calls from
     * this class.
     */
    @Override
    public void onCreate(Application application) {
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "onCreate");
    }

    @Override
    public void onResume(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "onResume");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia",
                "onActivityResult: requestCode=" + requestCode + ",resultCode="
                        + resultCode + ",data=" + data);
    }

    @Override
    public void onPause(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "onPause");
    }

    @Override
    public void onStop(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "onDestroy");
    }

    @Override
    public void onRestart(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "onRestart");
    }

    /**
     * Builds the order extras before requesting the order, so Beldelin gets them together with the
     * getOrder call. count appears only in the log line, and the number field is set to 1 in both
     * the extras and the pay parameters.
     */
    @Override
    public void purchase(final Activity activity, final String productID, int price,
                         int count, String orderID, final Beldelin.PurchaseDialogListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "purchase:" + productID + "," + price + "," + count + "," + orderID);
        Beldelin.prepareSingleChannelPurchase(activity, orderID, listener);
        BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
        // price is divided by 100 as a double and turned into text: 600 gives "6.0", 650 gives
        // "6.5" and 1 gives "0.01".
        final String amount = String.valueOf((double)price/100);
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "amount:" + amount);
        // 组装自定义支付参数(商户可根据自己的订单数据进行参数设置)
        List<String> argument = new ArrayList<String>();
        // Milliseconds since the epoch, kept in the field so startPay sends exactly the same
        // value.
        dataTimestamp = String.valueOf(System.currentTimeMillis());
        argument.add("app_id\":\"" + appId);//应用ID
        argument.add("uid\":\"" + GameSdk.getLoginUid());//用户ID:
        argument.add("amount\":\"" + amount);//充值价格
        argument.add("product_name\":\"" + productID);//商品名称
        argument.add("product_des\":\"" + productID);//商品描述
        argument.add("number\":\"1" );//商品数量
        argument.add("data_timestamp\":\"" + dataTimestamp);
        Beldelin.setPayOrderExt(argument);
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "argument:" + argument.toString());
        Beldelin.getOrder("nubia", new Beldelin.OrderIDListener() {
            @Override
            public void onSuccess(String beldelinOrderID, String channelOrderID,
                                  String zoneID, String roleID) {
                // The channel order id from the Beldelin order is sent to the SDK as cp_order_sign.
                startPay(activity, productID, amount, beldelinOrderID, channelOrderID, listener);
            }
            public void onFailed(String status) {
                BeldelinToastUtil.dismissProgressDialog();
                listener.onComplete(Beldelin.PURCHASE_FAILED, status);
                BeldelinToastUtil.showMessage(activity, status);
            }
        });

    }

    /**
     * Fills the SDK pay map from the session state, the stored app id and key, and the purchase
     * values. amount is used as both amount and price, productName as both name and description,
     * and the Beldelin order id as cp_order_id. Each outcome closes the progress dialog and calls
     * the listener.
     */
    private void startPay(final Activity activity, String productName, String amount, String cpOrderId,
                          String cpOrderSign, final Beldelin.PurchaseDialogListener listener) {
        HashMap<String, String> payParams = new HashMap<String, String>();
        payParams.put("token_id", GameSdk.getSessionId());
        payParams.put("uid", GameSdk.getLoginUid());
        payParams.put("app_id", "" + appId);
        payParams.put("amount", amount);
        payParams.put("price", amount);
        payParams.put("number", "1");
        payParams.put("product_name", productName);
        payParams.put("product_des", productName);
        payParams.put("cp_order_id", cpOrderId);
        payParams.put("app_key", appKey);
        payParams.put("cp_order_sign", cpOrderSign);
        // Reuses the timestamp set by purchase for this order, so it matches the data_timestamp
        // registered in the order extras.
        payParams.put("data_timestamp", dataTimestamp);
        payParams.put("game_id", GameSdk.getLoginGameId());
        //************** 开始充值 **************
        GameSdk.doPay(activity, payParams, new PayListener() {
            @Override
            public void onCancel() {
                // 支付取消
                BeldelinToastUtil.dismissProgressDialog();
                BeldelinToastUtil.showMessage(activity, "取消支付成功");
                listener.onComplete(Beldelin.PURCHASE_CANCELED, "取消支付成功");
            }

            @Override
            public void onFailed(String orderId, int code) {
                // The toast and log show the SDK order id and error code. The listener gets the
                // game id and order id but not the code.
                String result = String.format("支付出错。orderID:%s ,errorCode:%s", orderId, code);
                BeldelinUtil.logd("KunlunProxyStubImpl4nubia","pay onFailed"+result);
                // 支付出错
                BeldelinToastUtil.dismissProgressDialog();
                BeldelinToastUtil.showMessage(activity, result);
                listener.onComplete(Beldelin.PURCHASE_FAILED, "loginGameId:" + GameSdk.getLoginGameId() + "\torderId:" + orderId);
            }

            // A payment that is still processing is reported to the listener as PURCHASE_FAILED,
            // not as a success or a separate pending state.
            @Override
            public void onPaying(String orderId) {
                // 支付处理中
                BeldelinToastUtil.dismissProgressDialog();
                BeldelinToastUtil.showMessage(activity, "支付处理中");
                listener.onComplete(Beldelin.PURCHASE_FAILED, "支付处理中");
            }

            @Override
            public void onSuccess(String orderId) {
                // Success is reported only after checkPayState confirms it; a failed check is
                // reported as PURCHASE_FAILED.
                GameSdk.checkPayState(activity, orderId, new CheckPayListener() {
                    @Override
                    public void onCheckFailed(int errorCode) {
                        //检查补单失败, 之后可使用orderId调用补单
                        BeldelinToastUtil.dismissProgressDialog();
                        BeldelinToastUtil.showMessage(activity, "检查补单失败, 之后可使用orderId调用补单");
                        listener.onComplete(Beldelin.PURCHASE_FAILED, "检查补单失败");
                    }

                    @Override
                    public void onCheckSuccess(final String orderId) {
                        BeldelinUtil.logd("KunlunProxyStubImpl4nubia","pay onSuccess"+orderId);
                        BeldelinToastUtil.dismissProgressDialog();
                        BeldelinToastUtil.showMessage(activity, "支付成功");
                        listener.onComplete(Beldelin.PURCHASE_SUCCEEDED, "支付成功");
                        //支付成功
                    }
                });
            }
        });
    }

    /**
     * The listener hears back only after onSwitchSuccess, through doBeldelinLogin with the newly
     * active session.
     */
    @Override
    public void reLogin(final Activity activity, final Beldelin.LoginListener listener) {
        //nubia SDK reLogin()
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "relogin");
        //账号切换, 该方法用于切换账号
        GameSdk.changeAdjunctAccount(activity, new AdjunctSwitchListener() {
            @Override
            public void onSwitchSuccess() {
                BeldelinUtil.logd("KunlunProxyStubImpl4nubia", "切换账号, 成功");
                //切换账号
                doBeldelinLogin(activity, listener);
            }
        });
    }

    /**
     * No SDK exit flow runs here; the callback is told at once to continue without an exit dialog.
     */
    @Override
    public void exit(final Activity activity, final Beldelin.ExitCallback callback) {
        BeldelinUtil.logd("KunlunProxyStubImpl4nubia","exit");
        callback.onNodialog();
    }

}
