package com.rsdk.framework.controller.info;

import com.beldelin.stub.Bean;

/** Stand-in for the leishen SDK's ProductInfo: each setter keeps its value under the property's name. */
public class ProductInfo extends Bean {
    public void setPrice(String v) { put("Price", v); }
    public void setProductName(String v) { put("ProductName", v); }
    public void setProductId(String v) { put("ProductId", v); }
    public void setCoinNum(String v) { put("CoinNum", v); }
    public void setProductCount(String v) { put("ProductCount", v); }
    public void setProductType(String v) { put("ProductType", v); }
    public void setZoneId(String v) { put("ZoneId", v); }
    public void setGameUserId(String v) { put("GameUserId", v); }
    public void setRoleUserName(String v) { put("RoleUserName", v); }
    public void setRoleLevel(String v) { put("RoleLevel", v); }
    public void setRoleVipLevel(String v) { put("RoleVipLevel", v); }
    public void setCurrency(String v) { put("Currency", v); }
    public void setPrivateData(String v) { put("PrivateData", v); }
}
