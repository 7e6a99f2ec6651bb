package com.moge.sdk.bean;

import com.beldelin.stub.Bean;

/** Stand-in for the moge SDK's role bean: each setter keeps its value under the property's name. */
public class RoleInfo extends Bean {
    public void setServerID(String v) { put("serverID", v); }
    public void setRoleID(String v) { put("roleID", v); }
    public void setRoleBalance(String v) { put("roleBalance", v); }
    public void setRoleLevel(String v) { put("roleLevel", v); }
    public void setRoleName(String v) { put("roleName", v); }
    public void setServerName(String v) { put("serverName", v); }
    public void setVipLevel(String v) { put("vipLevel", v); }
    public void setPartyName(String v) { put("partyName", v); }
    public void setRoleCreateTime(String v) { put("roleCreateTime", v); }
    public void setCreateRole(boolean v) { put("createRole", v); }
}
