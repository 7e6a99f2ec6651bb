package com.beldelin.sns.core.channel;

/**
 * How one SNS command is handled: a caller hands a request to execute, run does the work and
 * onSdkSuccess hands the answer back to that caller.
 */
public abstract class PublisherHandleStrategy<Req, Resp> {
    public interface Callback<Resp> {
        void onSuccess(Resp respond);
    }

    protected Req requestBean;
    private Callback<Resp> callback;

    /**
     * One request at a time: a second execute before the answer replaces requestBean and callback.
     */
    public void execute(Req request, Callback<Resp> callback) {
        this.requestBean = request;
        this.callback = callback;
        run();
    }

    public abstract void run();

    /**
     * This must follow execute; before it, callback is null and this throws.
     */
    protected void onSdkSuccess(Resp respond) {
        callback.onSuccess(respond);
    }
}
