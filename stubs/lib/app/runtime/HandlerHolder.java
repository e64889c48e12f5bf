// Stand-in for kotlinx-coroutines-android's HandlerContext(handler, name, invokeImmediately) as HandlerDispatcherKt.Main builds it.
package app.runtime;

import android.os.Handler;

public final class HandlerHolder extends HandlerDispatcher {
    /**
     * No name is taken; the dispatcher from HandlerDispatcherKt.from has none, unlike a named
     * HandlerContext.
     */
    public HandlerHolder(Handler handler, boolean invokeImmediately) {
        super(handler, invokeImmediately);
    }
}
