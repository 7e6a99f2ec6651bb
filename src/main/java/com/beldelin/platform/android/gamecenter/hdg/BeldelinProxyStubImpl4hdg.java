/*
 * Bridges the Beldelin platform to the static HDSDK channel API. The init, login, account change,
 * exit and pay calls each pass a callback object that reports back to the Beldelin listener, and
 * the Activity lifecycle hooks forward to matching HDSDK calls after logging. purchase asks
 * Beldelin for an order, and the static doPay then places it through HDSDK.Order with the pay
 * interface URL. submitRoleInfo records roleName for later orders and sends login, create-role,
 * level-up and role data reports.
 */
package com.beldelin.platform.android.gamecenter.hdg;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.hdsdk.HDSDK;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinProxyStub;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

public class BeldelinProxyStubImpl4hdg implements BeldelinProxyStub {
    /**
     * Assigned in init. reLogin reads its logout listener, so init must run first.
     */
    BeldelinProxy proxy;
    /**
     * Starts empty, so doPay passes a string even before submitRoleInfo records a name.
     */
    String roleName = "";
    /**
     * Appended to the order id after a triple underscore, so order 123 with an empty value becomes
     * 123___.
     */
    String extraData = "";

    // 调用SDK下单支付
    static void doPay(BeldelinProxyStubImpl4hdg stub, Activity activity, String productName, int amount,
                      String orderId, Beldelin.PurchaseDialogListener listener) {
        // amount goes to HDSDK unconverted, and the callback URL is built from the hdg pay
        // interface path.
        HDSDK.Order(amount, productName, productName, orderId + "___" + stub.extraData,
                Beldelin.getPayInterfaceUrl("hdg/payinterface.php"), Beldelin.getServerId(), stub.roleName, null,
                new PayCallback(stub, listener, activity));
    }

    @Override
    public void init(final Activity activity, final Beldelin.initCallback callback) {
        proxy = BeldelinProxy.getInstance();

        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "init");

        InitCallback listener = new InitCallback(this, callback);
        HDSDK.init(activity, listener);
    }

    @Override
    public void doLogin(Activity activity, Beldelin.LoginListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "login");

        HDSDK.Login(new LoginCallback(this, activity, listener));
    }

    @Override
    public void exit(Activity activity, Beldelin.ExitCallback callback) {
        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "exit");

        HDSDK.Exit(new ExitListener(this, callback));
    }

    @Override
    public void onCreate(Application application) {
        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "onCreate");
    }

    @Override
    public void onRestart(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "onRestart");

        HDSDK.ReStart();
    }

    @Override
    public void onResume(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "onResume");

        HDSDK.Resume();
    }

    @Override
    public void onPause(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "onPause");

        HDSDK.Pause();
    }

    @Override
    public void onStop(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "onStop");

        HDSDK.Stop();
    }

    @Override
    public void onDestroy(Activity activity) {
        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "onDestroy");

        HDSDK.Destroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent data) {
        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "onActivityResult: requestCode=" +
                requestCode + ",resultCode=" + resultCode + ",data=" + data);

        // Every result is forwarded to HDSDK, whatever its request code.
        HDSDK.ActivityResult(requestCode, resultCode, data);
    }

    protected void onStart() {

        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "onStart");

        HDSDK.Start();
    }

    protected void onNewIntent(Intent intent) {

        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "onNewIntent");

        HDSDK.NewInstance(intent);
    }

    @Override
    public void purchase(Activity activity, final String itemId, final int price, final int count,
                         final String extraInfo, final Beldelin.PurchaseDialogListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "purchase:" + itemId + "," + price + "," + count + "," + extraInfo);
        Beldelin.prepareSingleChannelPurchase(activity, extraInfo, listener);

        BeldelinToastUtil.showProgressDialog(activity, "", "加载中……");
        Beldelin.getOrder("hdg", new OrderCallback(this, activity,
                itemId, price, count, listener));
    }

    @Override
    public void reLogin(Activity activity, Beldelin.LoginListener listener) {
        BeldelinUtil.logd("KunlunProxyStubImpl4hdg", "relogin");

        // Any logout listener is told first. Then HDSDK changes the account, and
        // ChangeAccountCallback reports the new login.
        if (proxy.logoutListener != null) {
            proxy.logoutListener.onLogout("reLogin");
        }

        HDSDK.ChangeAccount(new ChangeAccountCallback(this, activity, listener));
    }

    public void submitRoleInfo(Activity activity, Bundle bundle) {
        String userId = Beldelin.getUserId();
        String zoneId = Beldelin.getServerId();

        // Without the roleIsNewCreate key, the call is only a login report, and no role fields are
        // read or stored.
        if (!bundle.containsKey("roleIsNewCreate")) {
            HDSDK.LoginReport(Beldelin.getUserId(), Beldelin.getServerId());
            return;
        }

        // Defaults fill the gaps: the zone name comes from the server id, so server 7 gives "s7",
        // and the level defaults to "1".
        String zoneName = "s" + zoneId;
        if (bundle.containsKey("zoneName")) {
            zoneName = bundle.getString("zoneName");
        }

        // roleName persists across calls and is replaced only when the bundle carries a name.
        if (bundle.containsKey("roleName")) {
            roleName = bundle.getString("roleName");
        }

        String roleLevel = "1";
        if (bundle.containsKey("roleLevel")) {
            roleLevel = bundle.getString("roleLevel");
        }

        // The flag decides between a create report and a level-up report, and the user id fills
        // both of the first two arguments.
        if (bundle.getBoolean("roleIsNewCreate")) {
            // true为创建角色上传;
            HDSDK.CreateRoleReport(userId, userId, zoneName, roleName);
        } else {
            //false为升级上报
            HDSDK.UpGradeReport(userId, userId, roleLevel);
        }

        String roleCreateTime = "";
        if (bundle.containsKey("roleCTime")) {
            // The long is turned into its decimal text and parsed back below, so 1500 becomes
            // "1500". With no roleCTime, the empty string maps to 0.
            roleCreateTime = roleCreateTime + bundle.getLong("roleCTime");
        }

        String roleId = "";
        if (bundle.containsKey("roleId")) {
            roleId = bundle.getString("roleId");
        }

        // roleLevel must parse as a long; a non-numeric value throws here after the create or
        // level-up report has already been sent.
        HDSDK.SubmitData(roleId, roleName,
                Long.parseLong(roleLevel), roleCreateTime.isEmpty() ? 0L : Long.parseLong(roleCreateTime),
                zoneId, zoneName);
    }
}
