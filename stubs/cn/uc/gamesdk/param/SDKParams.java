package cn.uc.gamesdk.param;

import java.util.HashMap;

/** Stand-in for the UC (aligames) SDK's call parameters: a map. */
public class SDKParams extends HashMap<String, Object> {
}
