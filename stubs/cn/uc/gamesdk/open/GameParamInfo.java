package cn.uc.gamesdk.open;

import com.beldelin.stub.Bean;

/** Stand-in for the UC (aligames) SDK's game settings: each setter keeps its value under the property's name. */
public class GameParamInfo extends Bean {
    public void setGameId(int v) { put("gameId", v); }
    public void setEnablePayHistory(boolean v) { put("enablePayHistory", v); }
    public void setEnableUserChange(boolean v) { put("enableUserChange", v); }
    public void setOrientation(UCOrientation v) { put("orientation", v); }
}
