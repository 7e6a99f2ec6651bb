/*
 * Connects the Beldelin platform interface to the moge SDK. init may show a splash image, starts
 * the SDK, registers the logout and account-switch listeners, and then reports code 0 straight
 * away. doLogin runs the SDK login and passes the username and memkey on to Beldelin's third-party
 * login. reLogin sets reLoginPending and logs out of the SDK, so the shared logout listener calls
 * doLogin again with the stored loginListener instead of logging out of Beldelin. purchase gets a
 * Beldelin order and then pays through the SDK with the roleId that submitRoleInfo stored last.
 * The lifecycle methods that forward to the SDK rely on sdkManager, which init assigns.
 */
package com.beldelin.platform.android.gamecenter.moge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.leyou.sdk.download.DownloadControl;
import com.moge.sdk.MGSDKManager;
import com.moge.sdk.bean.RoleInfo;
import com.moge.sdk.listener.ExitGameListener;
import com.moge.sdk.listener.LoginResult;
import com.moge.sdk.listener.PaymentListener;
import com.moge.sdk.listener.SwitchAccountListener;
import com.moge.sdk.listener.UserLoginListener;
import com.moge.sdk.listener.UserLogoutListener;

import java.util.ArrayList;
import java.util.List;

public class BeldelinProxyStubImpl4moge implements BeldelinProxyStub {
    /**
     * Assigned only in init, so every method that calls the SDK depends on init having run first.
     */
    MGSDKManager sdkManager;
    BeldelinProxy proxy;
    /**
     * Role id from the latest submitRoleInfo call. It is an empty string if that bundle had no
     * roleId and null until submitRoleInfo first runs. startPay sends it with every payment.
     */
    String roleId;
    /**
     * Set by reLogin and cleared by the next logout callback, so one SDK logout is turned into a
     * fresh login instead of a full Beldelin logout.
     */
    private boolean reLoginPending = false;
    /**
     * Listener from the most recent doLogin or reLogin. The logout callback reuses it when a
     * relogin is pending.
     */
    Beldelin.LoginListener loginListener;

    public BeldelinProxyStubImpl4moge() {
    }

    @Override
    public void init(final Activity activity, final Beldelin.initCallback callback) {
        proxy = BeldelinProxy.getInstance();
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "init");

        //加载闪屏
        int splashId = activity.getResources().getIdentifier("mgsdk_sdk_splash_landscape", "drawable", activity.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, and the splashId > 0 check below
        // treats 0 as no splash.
        int splashId2 = activity
                .getResources()
                .getIdentifier("mgsdk_sdk_splash_portrait", "drawable",
                        activity.getPackageName());
        // Every orientation other than landscape, including portrait and undefined, uses the
        // portrait image.
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            splashId = splashId2;
        }

        // Example: in landscape with no landscape drawable, splashId stays 0 and no dialog opens,
        // even if a portrait drawable exists.
        if(splashId > 0){
            final Dialog splashDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            splashDialog.setOwnerActivity(activity);
            ImageView splashBackground = new ImageView(activity);
            splashBackground.setBackgroundResource(splashId);
            splashDialog.setContentView(splashBackground);
            splashDialog.show();
            //5秒后关闭闪屏
            @SuppressLint("HandlerLeak") Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    splashDialog.dismiss();
                }
            };
            // The anonymous Handler is bound to the calling thread's Looper, so init must run on a
            // thread that has one, such as the main thread. The dialog closes 5000 ms after it is
            // shown.
            handler.sendEmptyMessageDelayed(0, 5000);

        }
        sdkManager = MGSDKManager.getInstance(activity);
        sdkManager.init(activity);
        sdkManager.onCreate();
        sdkManager.setUserLogoutListener(new UserLogoutListener() {
            @Override
            public void logoutSuccess() {
                BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "UserLogoutListener:logoutSuccess");
                //重新登录时，登出后再次登录
                if (reLoginPending) {
                    reLoginPending = false;
                    doLogin(activity, loginListener);
                    return;
                }
                sdkManager.logout();
                Beldelin.logout();
            }

        });
        sdkManager.setSwitchAccountListener(new SwitchAccountListener() {
            @Override
            public void switchSuccess(LoginResult data) {
                //cp接受切换账号回调之后正式开始切换账号操作
                BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "SwitchAccountListener:switchSuccess");
                // The switch is handed back to the SDK first, then the Beldelin session is dropped
                // so the game sees a logout.
                sdkManager.startswitchAccount(data);
                Beldelin.logout();
            }
        });
        // Success is reported with code 0 and an empty message right after the setup calls return,
        // without waiting for any SDK result.
        callback.onComplete(0, "");
    }

    /**
     * Stores the listener for later relogins, reads the quick-login flag from metadata and starts
     * the SDK login. SDK failure and cancel go straight to the listener as RESULT_LOGIN_ERROR and
     * RESULT_LOGIN_CANCEL with empty bundles. Success continues to beldelinLogin.
     */
    @Override
    public void doLogin(final Activity activity, final Beldelin.LoginListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "doLogin");
        loginListener = listener;
        boolean quickLogin = proxy.getMetaData().getBoolean("Beldelin.mg.isQuick");
        sdkManager.login(activity, quickLogin, new UserLoginListener() {
            @Override
            public void userLoginSuccess(LoginResult result) {
                BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "login success:");
                BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
                // The progress dialog opened here is closed when the Beldelin login returns.
                beldelinLogin(result, activity, listener);
            }

            @Override
            public void userLoginFailure() {
                BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "login failure:");
                listener.onComplete(Beldelin.RESULT_LOGIN_ERROR, new Bundle());
            }

            @Override
            public void userLoginCancel() {
                BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "login cancel:");
                listener.onComplete(Beldelin.RESULT_LOGIN_CANCEL, new Bundle());
                //取消登录
            }
        });
    }

    /**
     * Sends username, memkey as token and the configured app id to the Beldelin server under the
     * "moge" channel.
     */
    private void beldelinLogin(LoginResult result, Activity activity, final Beldelin.LoginListener listener) {
        // Example: username u, memkey m and app id 5 give the entries username":"u, token":"m and
        // appid":"5, which listToJson turns into the login payload.
        List<String> argument = new ArrayList<String>();
        String username = result.username;
        String memkey = result.memkey;
        int appId = proxy.getMetaData().getInt("MG_APPID");
        argument.add("username\":\"" + username);
        argument.add("token\":\"" + memkey);
        argument.add("appid\":\"" + appId);
        Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(argument), "moge", Beldelin.isDebug(), new Beldelin.LoginListener() {
            @Override
            public void onComplete(int code, final Bundle data) {
                BeldelinToastUtil.dismissProgressDialog();
                // Success and cancel pass Beldelin's code and bundle to the listener unchanged.
                if (code == Beldelin.RESULT_LOGIN_SUCCESS) {
                    BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "beldelin login success:");
                    listener.onComplete(code, data);
                } else if (code == Beldelin.RESULT_LOGIN_CANCEL) {
                    listener.onComplete(code, data);
                } else {
                    // Any result other than success or cancel logs out of the SDK and does not
                    // call the listener; the logout callback then logs out of Beldelin too.
                    sdkManager.logout();
                }
            }
        });
    }

    @Override
    public void onCreate(Application application) {
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "onCreate");
        // Sets up the download controller with the application. It does not touch sdkManager,
        // which is assigned only in init.
        DownloadControl.getImpl().init(application);
    }

    /**
     * This method and the lifecycle methods below forward to the matching SDK call through
     * sdkManager, so init must have set it first.
     */
    @Override
    public void onResume(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "onResume");
        sdkManager.onResume();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling",
                "onActivityResult: requestCode=" + requestCode + ",resultCode="
                        + resultCode + ",data=" + data);
        sdkManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        sdkManager.onNewIntent(intent);
    }

    public void onStart(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "onStart");
        sdkManager.onStart();
    }

    @Override
    public void onPause(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "onPause");
        sdkManager.onPause();
    }

    @Override
    public void onStop(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "onStop");
        sdkManager.onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "onDestroy");
        sdkManager.onDestroy();
    }

    @Override
    public void onRestart(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "onRestart");
        sdkManager.onRestart();
    }

    /**
     * Registers the caller's order id and listener with Beldelin, shows a progress dialog and then
     * requests a moge order. The dialog is closed either here when the order fails or in startPay.
     * count appears only in the log line.
     */
    @Override
    public void purchase(final Activity activity, final String productID, final int price,
                         int count, String orderID, final Beldelin.PurchaseDialogListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "purchase:" + productID + "," + price + "," + count + "," + orderID);
        Beldelin.prepareSingleChannelPurchase(activity, orderID, listener);
        BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
        // The Beldelin order id from this request becomes the order id passed to the SDK.
        Beldelin.getOrder("moge", new Beldelin.OrderIDListener() {
            @Override
            public void onSuccess(String beldelinOrderID, String channelOrderID,
                                  String zoneID, String roleID) {
                // An exception thrown while starting the payment is reported as PURCHASE_FAILED
                // with its message, and the progress dialog is closed too.
                try {
                    startPay(activity, price, productID, beldelinOrderID, listener);
                } catch (Exception e) {
                    BeldelinToastUtil.dismissProgressDialog();
                    listener.onComplete(Beldelin.PURCHASE_FAILED, e.getMessage());
                }
            }

            @Override
            public void onFailed(String status) {
                BeldelinToastUtil.dismissProgressDialog();
                listener.onComplete(Beldelin.PURCHASE_FAILED, status);
                BeldelinToastUtil.showMessage(activity, status);
            }
        });
    }

    /**
     * Calls the SDK with the stored roleId, the price as text, the current server id, productID as
     * both product name and description, and the Beldelin order id. Each SDK result closes the
     * progress dialog and maps to one Beldelin purchase code.
     */
    private void startPay(Activity activity, int price, String productID, String orderID,
                          final Beldelin.PurchaseDialogListener listener) {
        // price is passed as String.valueOf(price) with no unit change, so 600 is sent as "600".
        sdkManager.pay(activity, roleId, String.valueOf(price), Beldelin.getServerId(), productID, productID, orderID,
                new PaymentListener() {
                    @Override
                    public void paymentSuccess(String orderID) {
                        BeldelinToastUtil.dismissProgressDialog();
                        listener.onComplete(Beldelin.PURCHASE_SUCCEEDED, "success");
                    }

                    @Override
                    public void paymentCancel() {
                        BeldelinToastUtil.dismissProgressDialog();
                        listener.onComplete(Beldelin.PURCHASE_CANCELED, "cancel");
                    }

                    @Override
                    public void paymentFailure(int code, String message) {
                        BeldelinToastUtil.dismissProgressDialog();
                        listener.onComplete(Beldelin.PURCHASE_FAILED, message);
                    }
                });
    }

    /**
     * Copies the role bundle into an SDK RoleInfo and sends it to the SDK. A missing field becomes
     * an empty string, a missing zoneName becomes "s" plus the server id, and a missing
     * roleIsNewCreate becomes false. The role id is also kept for later payments.
     */
    public void submitRoleInfo(Activity activity, Bundle roleData) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServerID(Beldelin.getServerId());
        // roleId is reset on every call, so a bundle without roleId replaces any earlier id with
        // an empty string.
        roleId = "";
        if (roleData.containsKey("roleId")) {
            roleId = roleData.getString("roleId");
        }
        roleInfo.setRoleID(roleId);
        roleInfo.setRoleBalance(roleData.containsKey("roleBalance") ? roleData.getString("roleBalance") : "");
        roleInfo.setRoleLevel(roleData.containsKey("roleLevel") ? roleData.getString("roleLevel") : "");
        roleInfo.setRoleName(roleData.containsKey("roleName") ? roleData.getString("roleName") : "");
        // Example: server id 12 and no zoneName give the server name s12.
        String serverName = "s" + Beldelin.getServerId();
        roleInfo.setServerName(roleData.containsKey("zoneName") ? roleData.getString("zoneName") : serverName);
        roleInfo.setVipLevel(roleData.containsKey("vipLevel") ? roleData.getString("vipLevel") : "");
        roleInfo.setPartyName(roleData.containsKey("remark") ? roleData.getString("remark") : "");
        // roleCTime is read with getLong and turned into decimal text, so 1500 becomes "1500". A
        // value stored under another type reads as 0.
        roleInfo.setRoleCreateTime(
                roleData.containsKey("roleCTime") ? roleData.getLong("roleCTime") + "" : "");
        if (roleData.containsKey("roleIsNewCreate")) {
            roleInfo.setCreateRole(roleData.getBoolean("roleIsNewCreate"));
        } else {
            roleInfo.setCreateRole(false);
        }
        sdkManager.updateGameRoleData(activity, roleInfo);
    }

    /**
     * Does not log in directly. It sets reLoginPending, stores the listener and logs out of the
     * SDK; the logout listener registered in init then calls doLogin with that listener.
     */
    @Override
    public void reLogin(Activity activity, Beldelin.LoginListener listener) {
        //MG用户系统logout
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "relogin");
        this.reLoginPending = true;
        loginListener = listener;
        sdkManager.logout();
    }

    /**
     * The SDK shows its own exit flow. Confirming logs out through the Beldelin proxy, and
     * cancelling calls Beldelin.exitCancel.
     */
    @Override
    public void exit(Activity activity, Beldelin.ExitCallback callback) {
        BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling","exit");
        sdkManager.exit(activity, new ExitGameListener() {
            @Override
            public void exitSuccess() {
                BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "exitSuccess");
                //游戏退出
                BeldelinProxy.getInstance().logout();
            }

            @Override
            public void exitCancel() {
                BeldelinUtil.logd("KunlunProxyStubImpl4mmbilling", "exitCancel");
                Beldelin.exitCancel();
            }
        });
    }

}
