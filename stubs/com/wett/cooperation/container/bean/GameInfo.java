package com.wett.cooperation.container.bean;

import com.beldelin.stub.Bean;

/** Stand-in for the tt SDK's game settings. */
public class GameInfo extends Bean {
}
