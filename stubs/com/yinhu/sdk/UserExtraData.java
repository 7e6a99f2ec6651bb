package com.yinhu.sdk;

import com.beldelin.stub.Bean;

/** Stand-in for the yinhu SDK's role data: each setter keeps its value under the property's name. */
public class UserExtraData extends Bean {
    public void setServerID(int v) { put("serverID", v); }
    public void setServerName(String v) { put("serverName", v); }
    public void setRoleID(String v) { put("roleID", v); }
    public void setRoleName(String v) { put("roleName", v); }
    public void setRoleLevel(String v) { put("roleLevel", v); }
    public void setMoneyNum(int v) { put("moneyNum", v); }
    public void setOthers(String v) { put("others", v); }
    public void setGameName(String v) { put("gameName", v); }
    public void setRoleGameName(String v) { put("roleGameName", v); }
    public void setDataType(int v) { put("dataType", v); }
}
