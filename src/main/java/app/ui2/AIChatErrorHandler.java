/*
 * Shows a short toast when an AI chat action fails, and runs as a coroutine body. Type 0 reports
 * that recording could not start. Any other type first tells the activity its request has
 * finished, then reports a send failure. The message is a fixed prefix followed by the exception's
 * getMessage(). create copies the activity, exception and type into a new instance bound to the
 * given continuation, and invoke builds one and runs invokeSuspend straight away.
 */
package app.ui2;

import android.widget.Toast;

import com.selvemex.ting.appnew.ui.AIChatActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class AIChatErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0: recording could not be started, 1: sending failed
    public final int type;
    public final AIChatActivity activity;
    public final Exception error;

    public AIChatErrorHandler(AIChatActivity aIChatActivity, Exception exc, Continuation continuation, int i) {
        super(2, continuation);
        this.type = i;
        this.activity = aIChatActivity;
        this.error = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create maps type 0 to 0 and every other value to 1, so a handler built with type 5 acts
        // like type 1 once copied.
        switch (this.type) {
            case 0:
                return new AIChatErrorHandler(this.activity, this.error, continuation, 0);
            default:
                return new AIChatErrorHandler(this.activity, this.error, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AIChatErrorHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                // throwOnFailure rethrows when the resumed value is a failed Result, so no toast
                // is shown in that case.
                ResultKt.throwOnFailure(obj);
                AIChatActivity activity = this.activity;
                // The 0 passed to makeText is Toast.LENGTH_SHORT. A null exception message is
                // shown as the text null after the prefix.
                Toast.makeText(activity, "录音启动失败: " + this.error.getMessage(), 0).show();
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                AIChatActivity activity2 = this.activity;
                // Only the send-failure branch tells the activity its request has ended, and it
                // does so before the toast is shown.
                AIChatActivity.onRequestFinished(activity2);
                Toast.makeText(activity2, "发送失败: " + this.error.getMessage(), 0).show();
                return unit;
        }
    }

    /** Runs the body at once, for Kotlin callers that are already on the main dispatcher. */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }
}
