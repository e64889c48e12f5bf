/*
 * When invoked as a one-argument function, removes the given Runnable from the dispatcher's
 * handler; the Throwable argument is cast but otherwise ignored, and Unit is returned.
 */
package app.runtime;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class HandlerCallbackCanceller extends Lambda implements Function1 {
    public final HandlerDispatcher owner;
    public final Runnable callback;

    public HandlerCallbackCanceller(HandlerDispatcher dispatcher, Runnable callback) {
        super(1);
        this.owner = dispatcher;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.owner.handler.removeCallbacks(callback);
        return Unit.INSTANCE;
    }
}
