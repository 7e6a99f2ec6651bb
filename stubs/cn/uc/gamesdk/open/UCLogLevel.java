package cn.uc.gamesdk.open;

/** Stand-in for the UC (aligames) SDK's log level. */
public enum UCLogLevel {
    DEBUG, ERROR
}
