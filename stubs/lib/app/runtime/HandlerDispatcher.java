// Stand-in for kotlinx-coroutines-android's HandlerContext (internal; its handler is private): the handler and its real dispatcher.
package app.runtime;

import android.os.Handler;

import kotlinx.coroutines.android.HandlerDispatcherKt;

public class HandlerDispatcher {
    public final Handler handler;
    public final kotlinx.coroutines.android.HandlerDispatcher dispatcher;

    public HandlerDispatcher(Handler handler) {
        this(handler, false);
    }

    public HandlerDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        kotlinx.coroutines.android.HandlerDispatcher real = HandlerDispatcherKt.from(handler);
        this.dispatcher = invokeImmediately ? real.getImmediate() : real;
    }
}
