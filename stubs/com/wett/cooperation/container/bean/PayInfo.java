package com.wett.cooperation.container.bean;

import com.beldelin.stub.Bean;

/** Stand-in for the tt SDK's pay bean: each setter keeps its value under the property's name. */
public class PayInfo extends Bean {
    public void setBody(String v) { put("body", v); }
    public void setCpFee(double v) { put("cpFee", v); }
    public void setCpTradeNo(String v) { put("cpTradeNo", v); }
    public void setServerName(String v) { put("serverName", v); }
    public void setExInfo(String v) { put("exInfo", v); }
    public void setSubject(String v) { put("subject", v); }
    public void setPayMethod(String v) { put("payMethod", v); }
    public void setCpCallbackUrl(String v) { put("cpCallbackUrl", v); }
    public void setChargeDate(long v) { put("chargeDate", v); }
}
