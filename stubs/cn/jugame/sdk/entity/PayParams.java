package cn.jugame.sdk.entity;

import com.beldelin.stub.Bean;

/** Stand-in for the ju SDK's pay parameters: each setter keeps its value under the property's name. */
public class PayParams extends Bean {
    public void setAmount(double v) { put("amount", v); }
    public void setPayInfo(String v) { put("payInfo", v); }
    public void setRoleId(String v) { put("roleId", v); }
    public void setServerId(int v) { put("serverId", v); }
    public void setExt(String v) { put("ext", v); }
}
