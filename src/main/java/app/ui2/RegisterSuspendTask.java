package app.ui2;

import c4.RecyclerViewAdapter;
import s5.MusicRepository;

import com.selvemex.ting.appnew.ui.AIChatActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class RegisterSuspendTask extends m8.j_2 implements s8.p_2 {
    public final int kind;
    public final Object target;
    public final String username;
    public final String value;
    public final String key;

    public RegisterSuspendTask(AIChatActivity activity, String username, String value, String key, k8.d_2 continuation) {
        super(2, continuation);
        this.kind = 0;
        this.target = activity;
        this.username = username;
        this.value = value;
        this.key = key;
    }

    public RegisterSuspendTask(String username, String value, String key, MusicRepository musicRepository, k8.d_2 continuation) {
        super(2, continuation);
        this.kind = 1;
        this.username = username;
        this.value = value;
        this.key = key;
        this.target = musicRepository;
    }

    @Override
    public final k8.d_2 a(Object obj, k8.d_2 continuation) {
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
    public final Object d(Object obj) {
        Object result = g8.i_2.a;
        Object target = this.target;
        String key = this.key;
        String value = this.value;
        String username = this.username;
        int index = 0;
        switch (this.kind) {
            case 0: {
                v4.w_2.U(obj);
                AIChatActivity activity = (AIChatActivity) target;
                ArrayList list = activity.messages;
                int size = list.size();
                int position = 0;
                // Finds the message whose id matches the key
                while (true) {
                    if (position >= size) {
                        index = -1;
                        break;
                    }
                    Object item = list.get(position);
                    position++;
                    if (t8.g_2.a(((ChatMessage) item).id, key)) {
                        break;
                    }
                    index++;
                }
                if (index != -1) {
                    Object item = list.get(index);
                    t8.g_2.d(item, "get(...)");
                    ChatMessage message = (ChatMessage) item;
                    t8.g_2.d(value, "$audioUrl");
                    if (value.length() <= 0) {
                        value = ((ChatMessage) list.get(index)).audioUrl;
                    }
                    t8.g_2.b(value);
                    list.set(index, ChatMessage.copy(message, username, value, 93));
                    RecyclerViewAdapter recyclerViewAdapter = activity.adapter;
                    if (recyclerViewAdapter == null) {
                        t8.g_2.h("adapter");
                        throw null;
                    }
                    recyclerViewAdapter.a_3.d(index);
                    b9.x_2.j(androidx.lifecycle.n0_2.b(activity), null, new ChatReplyTask(activity, username, null, 1), 3);
                }
                return result;
            }
            default:
                v4.w_2.U(obj);
                try {
                    String url = a9.f_2.o0('/') + "/inc/regaction.php";
                    e5.r_2 params = new e5.r_2(7);
                    params.c("mode", "reg");
                    params.c("m_user", username);
                    params.c("m_pwd", value);
                    params.c("m_pwd2", key);
                    k9.j_2 formBody = params.f();
                    b8.b_2 requestBuilder = new b8.b_2(5);
                    requestBuilder.n(url);
                    requestBuilder.j("POST", formBody);
                    r7.p_2 request = requestBuilder.d();
                    k5.n_2 body = ((k9.u_2) ((g8.g_2) ((MusicRepository) target).client).getValue()).a(request).e().o;
                    String string = body != null ? body.v() : "";
                    JSONObject jSONObject = new JSONObject(string);
                    if (!jSONObject.optBoolean("success", false)) {
                        String error = jSONObject.optString("error", "注册失败");
                        g8.e_2 failure = v4.w_2.n(new IllegalStateException(error));
                        return new g8.f_2(failure);
                    }
                } catch (Throwable th) {
                    result = v4.w_2.n(th);
                }
                return new g8.f_2(result);
        }
    }

    @Override
    public final Object i(Object p0, Object p1) {
        b9.v_2 scope = (b9.v_2) p0;
        k8.d_2 continuation = (k8.d_2) p1;
        switch (this.kind) {
            case 0: {
                RegisterSuspendTask task = (RegisterSuspendTask) a(scope, continuation);
                g8.i_2 unit = g8.i_2.a;
                task.d(unit);
                return unit;
            }
            default:
                return ((RegisterSuspendTask) a(scope, continuation)).d(g8.i_2.a);
        }
    }
}
