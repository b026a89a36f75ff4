// Stand-in for the RongCloud IM library's client types (io.rong.imlib.RongIMClient): the callback
// and listener types the app uses. The in-memory store itself is in io.rong.imkit.RongIM.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {
    /** The in-memory stand-in never fails, so it has no error codes. */
    public enum ErrorCode {}

    public interface OnReceiveMessageListener {
        /** left: messages still waiting to be delivered (always 0 here). */
        boolean onReceived(Message message, int left);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }
}
