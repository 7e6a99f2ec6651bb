package com.rsdk.framework.controller.info;

import com.beldelin.stub.Bean;

/** Stand-in for the leishen SDK's AnalyticsInfo: each setter keeps its value under the property's name. */
public class AnalyticsInfo extends Bean {
    public void setOrderID(String v) { put("OrderID", v); }
    public void setPrice(String v) { put("Price", v); }
    public void setProductCount(String v) { put("ProductCount", v); }
    public void setCoinNum(String v) { put("CoinNum", v); }
    public void setProductType(String v) { put("ProductType", v); }
    public void setCurrency(String v) { put("Currency", v); }
    public void setPlatformUserID(String v) { put("PlatformUserID", v); }
    public void setGameUserID(String v) { put("GameUserID", v); }
    public void setGameUserName(String v) { put("GameUserName", v); }
    public void setRoleLevel(String v) { put("RoleLevel", v); }
    public void setRoleVipLevel(String v) { put("RoleVipLevel", v); }
    public void setZoneID(String v) { put("ZoneID", v); }
    public void setZoneName(String v) { put("ZoneName", v); }
    public void setRegistTimestamp(String v) { put("RegistTimestamp", v); }
}
