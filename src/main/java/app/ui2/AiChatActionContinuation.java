/*
 * Carries five coroutine bodies for the AI chat screen in one SuspendLambda, and the kind field
 * picks which one runs. Kinds 0 and 1 leave for the onboarding screen, and kind 2 seeds a greeting
 * into an empty chat. Kind 3 opens the recording overlay and starts the recording and typing jobs,
 * and any other kind handles a server timeout. Kotlin's coroutine machinery calls invoke with a
 * scope and a continuation. invoke calls create to get a fresh instance bound to that
 * continuation, then runs invokeSuspend on it, which reads kind and activity to choose the branch.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.selvemex.ting.R;
import com.selvemex.ting.appnew.ui.AIChatActivity;
import com.selvemex.ting.appnew.ui.AIOnboardingActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * kind is fixed at construction and copied into every instance create makes, so an instance never
 * switches bodies.
 */
public final class AiChatActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final AIChatActivity activity;

    public AiChatActionContinuation(int kind, AIChatActivity aIChatActivity, Continuation continuation) {
        super(2, continuation);
        this.kind = kind;
        this.activity = aIChatActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int kind = this.kind;
        AIChatActivity aIChatActivity = this.activity;
        // A new instance is built for each coroutine run so a continuation is never shared. Kinds
        // 0 to 3 are kept, and any other value, negative or above 3, becomes 4, which
        // invokeSuspend handles in its default branch.
        switch (kind) {
            case 0:
                return new AiChatActionContinuation(0, aIChatActivity, continuation);
            case 1:
                return new AiChatActionContinuation(1, aIChatActivity, continuation);
            case 2:
                return new AiChatActionContinuation(2, aIChatActivity, continuation);
            case 3:
                return new AiChatActionContinuation(3, aIChatActivity, continuation);
            default:
                return new AiChatActionContinuation(4, aIChatActivity, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // No branch uses the scope. Every kind goes through create and then invokeSuspend with
        // Unit, and returns what the body returns, which is Unit here.
        switch (kind) {
            case 0:
                return ((AiChatActionContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((AiChatActionContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((AiChatActionContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((AiChatActionContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((AiChatActionContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        AIChatActivity aIChatActivity = this.activity;
        switch (kind) {
            case 0:
                // throwOnFailure rethrows the exception if the coroutine was resumed with a failed
                // result, so a body only runs on success; every branch begins with it.
                ResultKt.throwOnFailure(obj);
                aIChatActivity.startActivity(new Intent(aIChatActivity, (Class<?>) AIOnboardingActivity.class));
                // Calling finish after startActivity takes the chat screen off the back stack, so
                // going back from onboarding does not return to it.
                aIChatActivity.finish();
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                aIChatActivity.startActivity(new Intent(aIChatActivity, (Class<?>) AIOnboardingActivity.class));
                aIChatActivity.finish();
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                // The greeting is added only while the message list is empty, so running this
                // branch again once any message exists adds nothing.
                if (aIChatActivity.messages.isEmpty()) {
                    aIChatActivity.addMessage(new ChatMessage(null, "你好呀！我是你的老友，想聊点什么？今天听了哪出戏？", false, 0L, null, 0, 121));
                }
                return unit;
            case 3:
                ResultKt.throwOnFailure(obj);
                int requestCode = AIChatActivity.requestCode;
                try {
                    // With a null parent the view is inflated without parent layout params. The
                    // popup then wraps its content in both dimensions (-2) and is not focusable.
                    View inflate = LayoutInflater.from(aIChatActivity).inflate(R.layout.layout_recording_overlay, (ViewGroup) null);
                    aIChatActivity.recordingOverlay = new PopupWindow(inflate, -2, -2, false);
                    // The background is a ColorDrawable with colour 0, which is transparent.
                    aIChatActivity.recordingOverlay.setBackgroundDrawable(new ColorDrawable(0));
                    PopupWindow popupWindow2 = aIChatActivity.recordingOverlay;
                    if (popupWindow2 != null) {
                        popupWindow2.setOutsideTouchable(false);
                    }
                    PopupWindow popupWindow3 = aIChatActivity.recordingOverlay;
                    if (popupWindow3 != null) {
                        // Gravity 17 centres the popup over the activity's decor view with no
                        // offset.
                        popupWindow3.showAtLocation(aIChatActivity.getWindow().getDecorView(), 17, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both jobs run in the activity's lifecycle scope, so they are cancelled when the
                // activity is destroyed. Their handles are kept in recordingJob and typingJob.
                aIChatActivity.recordingJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(aIChatActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new androidx.lifecycle.g0_2(aIChatActivity, null, 2));
                aIChatActivity.typingJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(aIChatActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VoiceRecordCoroutine(4, aIChatActivity, null));
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                // The timeout handler runs first, then a short toast (duration 0) tells the user
                // the server did not respond.
                AIChatActivity.handleTimeout(aIChatActivity);
                Toast.makeText(aIChatActivity, "服务器无响应", 0).show();
                return unit;
        }
    }

    /** Runs the body at once, for Kotlin callers that are already on the main dispatcher. */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }
}
