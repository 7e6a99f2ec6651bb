package cn.nubia.nbgame.sdk.entities;

import com.beldelin.stub.Bean;

/** Stand-in for the nubia SDK's app settings: each setter keeps its value under the property's name. */
public class AppInfo extends Bean {
    public void setOrientation(int v) { put("orientation", v); }
    public void setCanUseAdjunct(boolean v) { put("canUseAdjunct", v); }
    public void setAppId(int v) { put("appId", v); }
    public void setAppKey(String v) { put("appKey", v); }
}
