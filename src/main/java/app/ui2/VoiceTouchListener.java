/*
 * Handles press-and-hold touches on the chat screen's talk button. A press changes the button's
 * label and colour, clears the activity's voiceCancelled flag and launches a coroutine on the IO
 * dispatcher. A release or a cancelled gesture either just clears the flag, if it was set, or
 * restores the label and colour and launches a coroutine in the lifecycle scope, tagged 1 for a
 * release and 2 for a cancel.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.selvemex.ting.appnew.ui.AIChatActivity;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class VoiceTouchListener implements View.OnTouchListener {
    public final AIChatActivity activity;
    public final TextView talkButton;

    public VoiceTouchListener(TextView textView, AIChatActivity aIChatActivity) {
        this.talkButton = textView;
        this.activity = aIChatActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = AIChatActivity.STATE_VERSION;
        int action = motionEvent.getAction();
        TextView textView = this.talkButton;
        AIChatActivity aIChatActivity = this.activity;
        // 0 is MotionEvent.ACTION_DOWN. The flag is reset here, so a value left over from an
        // earlier press cannot affect this press's release.
        if (action == 0) {
            textView.setText("\u677e\u5f00 \u53d1\u9001");
            textView.setBackgroundColor(-10602651);
            aIChatActivity.voiceCancelled = false;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(aIChatActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VoiceRecordCoroutine(5, aIChatActivity, null));
        } else if (action == 1) {
            // 1 is ACTION_UP. When voiceCancelled is set, the release only clears the flag and
            // leaves the label and colour as they are.
            if (aIChatActivity.voiceCancelled) {
                aIChatActivity.voiceCancelled = false;
            } else {
                textView.setText("按住 说话");
                textView.setBackgroundColor(-12703931);
                // EmptyCoroutineContext adds nothing, so this coroutine runs on the lifecycle
                // scope's own dispatcher rather than on IO.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(aIChatActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VoiceRecordCoroutine(1, aIChatActivity, null));
                aIChatActivity.voiceCancelled = false;
            }
        } else if (action == 3) {
            if (aIChatActivity.voiceCancelled) {
                aIChatActivity.voiceCancelled = false;
            } else {
                textView.setText("按住 说话");
                textView.setBackgroundColor(-12703931);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(aIChatActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VoiceRecordCoroutine(2, aIChatActivity, null));
                aIChatActivity.voiceCancelled = false;
            }
        }
        // Returning true for every event, including the down event, makes the view keep delivering
        // the rest of the gesture to this listener.
        return true;
    }
}
