/*
 * Runs one of two coroutine jobs chosen by kind. Kind 0, built with the chat activity, replaces
 * the chat message whose id equals key with a copy built from username and value, refreshes that
 * row and starts a ChatReplyTask. Kind 1, built with the music repository, posts a registration
 * form and returns a boxed result that is Unit on success or a failure. create makes a fresh task
 * of the same kind for each start, and invoke runs it at once.
 */
package app.ui2;

import recycler.RecyclerViewAdapter;
import s5.MusicRepository;

import com.selvemex.ting.appnew.ui.AIChatActivity;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class RegisterSuspendTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * 0 from the chat activity constructor, 1 from the repository constructor; create, invoke and
     * invokeSuspend all branch on it.
     */
    public final int kind;
    public final Object target;
    public final String username;
    /**
     * In kind 0 the new audio URL, where empty means keep the old one; in kind 1 it is sent as
     * m_pwd.
     */
    public final String value;
    /**
     * In kind 0 the id of the message to update; in kind 1 it is sent as m_pwd2.
     */
    public final String key;

    public RegisterSuspendTask(AIChatActivity activity, String username, String value, String key, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.target = activity;
        this.username = username;
        this.value = value;
        this.key = key;
    }

    public RegisterSuspendTask(String username, String value, String key, MusicRepository musicRepository, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.username = username;
        this.value = value;
        this.key = key;
        this.target = musicRepository;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0: {
                AIChatActivity activity = (AIChatActivity) this.target;
                String str = this.value;
                String str2 = this.key;
                return new RegisterSuspendTask(activity, this.username, str, str2, continuation);
            }
            default: {
                MusicRepository musicRepository = (MusicRepository) this.target;
                return new RegisterSuspendTask(this.username, this.value, this.key, musicRepository, continuation);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = kotlin.Unit.INSTANCE;
        Object target = this.target;
        String key = this.key;
        String value = this.value;
        String username = this.username;
        int index = 0;
        switch (this.kind) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                AIChatActivity activity = (AIChatActivity) target;
                ArrayList list = activity.messages;
                int size = list.size();
                int position = 0;
                // Finds the message whose id matches the key
                while (true) {
                    // index advances in step with position and becomes -1 when the list ends
                    // without a match; with ids a, b, c and key b the loop breaks with index 1.
                    if (position >= size) {
                        index = -1;
                        break;
                    }
                    Object item = list.get(position);
                    position++;
                    if (Intrinsics.areEqual(((ChatMessage) item).id, key)) {
                        break;
                    }
                    index++;
                }
                // An unknown id changes nothing and starts no reply.
                if (index != -1) {
                    Object item = list.get(index);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    ChatMessage message = (ChatMessage) item;
                    Intrinsics.checkNotNullExpressionValue(value, "$audioUrl");
                    // An empty new URL keeps the stored one: value "" takes the audioUrl already
                    // on the message, and a null stored URL then fails the check below.
                    if (value.length() <= 0) {
                        value = ((ChatMessage) list.get(index)).audioUrl;
                    }
                    Intrinsics.checkNotNull(value);
                    list.set(index, ChatMessage.copy(message, username, value, 93));
                    RecyclerViewAdapter recyclerViewAdapter = activity.adapter;
                    if (recyclerViewAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Only the changed row is redrawn.
                    recyclerViewAdapter.notifyItemChanged(index);
                    // The reply task runs in the activity's lifecycle scope and receives username.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatReplyTask(activity, username, null, 1));
                }
                return result;
            }
            default:
                ResultKt.throwOnFailure(obj);
                try {
                    String url = app.dispatch.StringUtils.trimEnd('/') + "/inc/regaction.php";
                    FormBody.Builder params = new FormBody.Builder();
                    params.add("mode", "reg");
                    params.add("m_user", username);
                    params.add("m_pwd", value);
                    params.add("m_pwd2", key);
                    FormBody formBody = params.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    requestBuilder.method("POST", formBody);
                    Request request = requestBuilder.build();
                    // execute() blocks until the server answers, so this step occupies its thread
                    // for the whole request; with no body the text is empty and the JSON parse
                    // below throws, which turns into a failure.
                    ResponseBody body = ((MusicRepository) target).client.getValue().newCall(request).execute().body();
                    String string = body != null ? body.string() : "";
                    JSONObject jSONObject = new JSONObject(string);
                    // A missing or false success flag is a failure carrying the server's error
                    // text, or a default message when none is sent.
                    if (!jSONObject.optBoolean("success", false)) {
                        String error = jSONObject.optString("error", "注册失败");
                        Object failure = ResultKt.createFailure(new IllegalStateException(error));
                        return app.lang.CallResult.box(failure);
                    }
                } catch (Throwable th) {
                    // Network and JSON errors become a failure value instead of propagating.
                    result = ResultKt.createFailure(th);
                }
                return app.lang.CallResult.box(result);
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) p0;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p1;
        // Kind 0 returns Unit whatever the body returned, while kind 1 hands back the boxed
        // result.
        switch (this.kind) {
            case 0: {
                RegisterSuspendTask task = (RegisterSuspendTask) create(scope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            default:
                return ((RegisterSuspendTask) create(scope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }
}
