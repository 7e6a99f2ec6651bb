package cn.uc.gamesdk.open;

/** Stand-in for the UC (aligames) SDK's screen orientation. */
public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
