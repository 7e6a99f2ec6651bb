package com.quicksdk.entity;

import com.beldelin.stub.Bean;

/** Stand-in for the quick SDK's role bean: each setter keeps its value under the property's name. */
public class GameRoleInfo extends Bean {
    public void setServerID(String v) { put("ServerID", v); }
    public void setServerName(String v) { put("ServerName", v); }
    public void setGameRoleName(String v) { put("GameRoleName", v); }
    public void setGameRoleID(String v) { put("GameRoleID", v); }
    public void setGameUserLevel(String v) { put("GameUserLevel", v); }
    public void setVipLevel(String v) { put("VipLevel", v); }
    public void setGameBalance(String v) { put("GameBalance", v); }
    public void setPartyName(String v) { put("PartyName", v); }
    public void setRoleCreateTime(String v) { put("RoleCreateTime", v); }
    public void setPartyId(String v) { put("PartyId", v); }
    public void setGameRoleGender(String v) { put("GameRoleGender", v); }
    public void setGameRolePower(String v) { put("GameRolePower", v); }
    public void setPartyRoleId(String v) { put("PartyRoleId", v); }
    public void setPartyRoleName(String v) { put("PartyRoleName", v); }
    public void setProfessionId(String v) { put("ProfessionId", v); }
    public void setProfession(String v) { put("Profession", v); }
    public void setFriendlist(String v) { put("Friendlist", v); }
}
