package cn.jugame.sdk.entity;

import com.beldelin.stub.Bean;

/** Stand-in for the ju SDK's game settings: each setter keeps its value under the property's name. */
public class GameParams extends Bean {
    public void setCpId(int v) { put("cpId", v); }
    public void setGameId(int v) { put("gameId", v); }
}
