/*
 * Finishes a failed voice turn in AIChatActivity as a coroutine body, chosen by mode. Mode 0 finds
 * the chat message whose id equals text, replaces its content with a fixed marker text, refreshes
 * that row, appends a new fixed message and starts the activity's media player if one exists. Mode
 * 1 shows a long toast with text appended to an error prefix. Both reset the activity's voice
 * state first, and neither suspends, so one invokeSuspend call runs the whole body.
 */
package app.ui2;

import android.media.MediaPlayer;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selvemex.ting.appnew.ui.AIChatActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class VoiceRecognitionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final AIChatActivity activity;
    /**
     * A message id in mode 0, an error description in mode 1.
     */
    public final String text;

    public VoiceRecognitionTask(AIChatActivity activity, String text, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new VoiceRecognitionTask(this.activity, this.text, continuation, 0);
            default:
                return new VoiceRecognitionTask(this.activity, this.text, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        String str = this.text;
        AIChatActivity aIChatActivity = this.activity;
        switch (i) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure instead of a value.
                ResultKt.throwOnFailure(obj);
                AIChatActivity.resetVoiceState(aIChatActivity);
                ArrayList arrayList = aIChatActivity.messages;
                // Linear search; i2 ends as the first index whose id matches, or -1 when none
                // does, e.g. ids [a, b, c] with text b gives 1.
                int i2 = 0;
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        i2 = -1;
                        break;
                    }
                    Object next = it.next();
                    if (Intrinsics.areEqual(((ChatMessage) next).id, str)) {
                        break;
                    }
                    i2++;
                }
                // With no match the list is left as is, and only the new message below is added.
                if (i2 != -1) {
                    Object obj3 = arrayList.get(i2);
                    Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                    ChatMessage chatMessage = (ChatMessage) obj3;
                    arrayList.set(i2, ChatMessage.copy(chatMessage, "[语音未识别]", null, 125));
                    RecyclerView.Adapter recyclerViewAdapter = aIChatActivity.adapter;
                    // adapter is a late-initialised property; reaching here before it is set
                    // throws UninitializedPropertyAccessException.
                    if (recyclerViewAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    recyclerViewAdapter.notifyItemChanged(i2);
                }
                aIChatActivity.addMessage(new ChatMessage(null, "耳朵不太好使，没听清您刚才说啥，能再说一遍吗？", false, 0L, null, 0, 121));
                try {
                    MediaPlayer mediaPlayer = aIChatActivity.mediaPlayer;
                    if (mediaPlayer == null) {
                        return null;
                    }
                    // MediaPlayer.start throws IllegalStateException in an invalid state; the
                    // catch prints it, so the message changes above still stand.
                    mediaPlayer.start();
                    return unit;
                } catch (Exception e) {
                    e.printStackTrace();
                    return unit;
                }
            default:
                ResultKt.throwOnFailure(obj);
                AIChatActivity.resetVoiceState(aIChatActivity);
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(aIChatActivity, "语音识别失败: " + str, 1).show();
                return unit;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Each invoke builds a fresh copy through create and runs it; mode 0 returns that
                // body's result, and mode 1 returns Unit whatever the body gave.
                return ((VoiceRecognitionTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                VoiceRecognitionTask voiceRecognitionTask = (VoiceRecognitionTask) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                voiceRecognitionTask.invokeSuspend(unit);
                return unit;
        }
    }
}
