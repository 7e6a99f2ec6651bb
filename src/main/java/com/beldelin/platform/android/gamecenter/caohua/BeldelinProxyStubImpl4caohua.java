/*
 * Bridges the Beldelin platform to the CHSdk channel SDK. init hands CHSdk the orientation and two
 * callback objects, and login and account switching go through CHSdk with callbacks that lead to
 * doThirdPartyLogin. purchase fetches an order before the static doPay opens the online pay
 * screen. doLogin raises needsEnterGame, so the next submitRoleInfo reports entering the game and
 * later ones only report level changes. proxy is set in init and read by doPay and
 * doThirdPartyLogin, so init must run before them.
 */
package com.beldelin.platform.android.gamecenter.caohua;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.chsdk.api.CHSdk;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.ArrayList;
import java.util.List;

public class BeldelinProxyStubImpl4caohua implements BeldelinProxyStub {
    BeldelinProxy proxy;
    /**
     * Set by doLogin and cleared by the first submitRoleInfo after it, so enterGame is chosen once
     * per login and updateLevel afterwards.
     */
    private boolean needsEnterGame;
    private boolean ready = false;

    // 调用SDK支付
    static void doPay(BeldelinProxyStubImpl4caohua stub, Activity activity, int amount, int rate, String orderId,
                      Beldelin.PurchaseDialogListener listener) {
        // The price is amount divided by 100, so 600 gives 6.0. The second amount uses integer
        // division, so a rate of 10 gives 60, and a rate of 0 throws ArithmeticException. The
        // extra field joins orderId and the CHSdk app id with a triple underscore.
        CHSdk.onlinePay(activity, orderId, amount / 100.0F, amount / rate,
                stub.proxy.getMetaData().getString("Beldelin.caohua.currencyName"), orderId + "___" + CHSdk.getAppId(),
                new PayCallback(stub, listener));
    }

    // 使用SDK登录结果进行第三方登录
    static void doThirdPartyLogin(BeldelinProxyStubImpl4caohua stub, String userName, String userId, String token,
                                  Activity activity, Beldelin.LoginListener listener) {
        List<String> list = new ArrayList<>();
        // Each entry is a key and its value already joined by a quote-colon-quote separator, so a
        // userId of 42 gives userid":"42. listToJson builds the login payload from these
        // fragments.
        list.add("appid\":\"" + stub.proxy.getMetaData().get("CH_AppID"));
        list.add("userid\":\"" + userId);
        list.add("token\":\"" + token);
        list.add("username\":\"" + userName);
        Beldelin.thirdPartyLogin(activity, BeldelinUtil.listToJson(list), "caohua",
                stub.proxy.getMetaData().getBoolean("Beldelin.debugMode"), new ThirdPartyLoginCallback(stub, listener));
    }

    @Override
    public void init(final Activity activity, final Beldelin.initCallback callback) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "init");

        proxy = BeldelinProxy.getInstance();
        // Portrait unless the metadata flag is true; the flag picks which Configuration
        // orientation constant CHSdk receives.
        boolean isPortrait = !proxy.getMetaData().getBoolean("Beldelin.baidu.isLandScape");
        CHSdk.init(activity, (isPortrait ? Configuration.ORIENTATION_PORTRAIT:
                        Configuration.ORIENTATION_LANDSCAPE),
                new InitCallback(this, callback), new SdkCallback(this));
    }

    @Override
    public void doLogin(Activity activity, Beldelin.LoginListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "login");

        needsEnterGame = true;
        // The flag is raised before the login call, so even a failed or cancelled login leaves it
        // set until the next submitRoleInfo.
        CHSdk.login(activity, new LoginCallback(this, activity, listener), true);
    }

    @Override
    public void exit(Activity activity, Beldelin.ExitCallback callback) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "exit");
        // Back handling is left to CHSdk, and BackActionCallback relays its result to the exit
        // callback.
        CHSdk.handleBackAction(activity, new BackActionCallback(this, callback));
    }

    @Override
    public void onCreate(Application application) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "onCreate");
    }

    @Override
    public void onRestart(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "onPause");
    }

    @Override
    public void onStop(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "onDestroy");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "onActivityResult: requestCode=" +
                requestCode + ",resultCode=" + resultCode + ",data=" + data);
    }

    @Override
    public void purchase(Activity activity, final String itemId, final int price, final int rate,
                         final String extraInfo, final Beldelin.PurchaseDialogListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "purchase:" + itemId + "," + price + "," + rate + "," + extraInfo);
        Beldelin.prepareSingleChannelPurchase(activity, extraInfo, listener);

        BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
        // rate takes the place of a count here and reaches doPay through OrderCallback as the
        // divisor.
        Beldelin.getOrder("caohua", new OrderCallback(this, activity, itemId,
                price, rate, listener));
    }

    @Override
    public void reLogin(Activity activity, Beldelin.LoginListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4caohua", "reLogin");

        // Unlike doLogin, this does not raise needsEnterGame.
        CHSdk.switchAccount(activity, new SwitchAccountCallback(this, activity, listener));
    }

    public void submitRoleInfo(Activity activity, Bundle bundle) {
        String serverId = Beldelin.getServerId();
        // The server name is derived from the id, so server 12 becomes "s12".
        String serverName = "s" + serverId;
        String roleId = bundle.getString("roleId");
        // roleLevel must be a numeric string; a missing or non-numeric value makes parseInt throw
        // before any report is sent.
        int roleLevel = Integer.parseInt(bundle.getString("roleLevel"));
        String roleName = bundle.getString("roleName");

        if(needsEnterGame) {
            needsEnterGame = false;
            CHSdk.enterGame(serverId, serverName, roleId, roleName,
                    roleLevel, new EnterGameCallback(this));
        } else {
            CHSdk.updateLevel(roleName, roleLevel, new UpdateLevelCallback(this));
        }
    }
}
