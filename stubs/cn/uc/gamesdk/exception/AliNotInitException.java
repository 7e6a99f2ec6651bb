package cn.uc.gamesdk.exception;

/** Stand-in for the UC (aligames) SDK's exception (a sign-in and billing service that cannot be had here). */
public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}
