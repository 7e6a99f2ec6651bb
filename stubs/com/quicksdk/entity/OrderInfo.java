package com.quicksdk.entity;

import com.beldelin.stub.Bean;

/** Stand-in for the quick SDK's order bean: each setter keeps its value under the property's name. */
public class OrderInfo extends Bean {
    public void setCpOrderID(String v) { put("CpOrderID", v); }
    public void setGoodsName(String v) { put("GoodsName", v); }
    public void setGoodsID(String v) { put("GoodsID", v); }
    public void setCount(int v) { put("Count", v); }
    public void setAmount(double v) { put("Amount", v); }
    public void setExtrasParams(String v) { put("ExtrasParams", v); }
}
