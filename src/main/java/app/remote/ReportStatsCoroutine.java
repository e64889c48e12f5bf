package app.remote;

import android.content.Context;
import android.os.Build;

import app.playback.AuthStore;
import s5.MusicRepository;

/**
 * Posts usage stats for a signed-in user; the loggedIn flag is only sent as is_login and does not
 * decide whether to report.
 */
public final class ReportStatsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean loggedIn;
    public final MusicRepository repository;

    public ReportStatsCoroutine(MusicRepository repository, boolean loggedIn, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.loggedIn = loggedIn;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReportStatsCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ReportStatsCoroutine(this.repository, this.loggedIn, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MusicRepository repo = this.repository;
        Context context = (Context) repo.context;
        AuthStore authStore = (AuthStore) repo.authStore;
        // Rethrows a failed resumed value before any stored account data is read.
        v4.w_2.U(result);

        Object outcome;
        try {
            boolean signedIn = authStore.isLoggedIn();
            outcome = kotlin.Unit.INSTANCE;
            // Only signed-in users are reported
            if (!signedIn) {
                return app.lang.CallResult.box(outcome);
            }

            // The username is trimmed before it is sent.
            String username = app.dispatch.StringUtils.trim(authStore.getUsername()).toString();
            int uid = authStore.prefs.getInt("uid", 0);
            int groupId = authStore.gid();
            String storedGroupName = authStore.prefs.getString("groupname", "");
            // Null-guards the stored group name so it is sent as an empty string.
            String groupName = storedGroupName != null ? storedGroupName : "";
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a versionName reports "1.0".
            String appVersion = versionName == null ? "1.0" : versionName;
            String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";

            e5.r_2 params = new e5.r_2(7);
            params.c("uid", String.valueOf(uid));
            params.c("username", username);
            params.c("group_id", String.valueOf(groupId));
            params.c("group_name", groupName);
            params.c("app_version", appVersion);
            params.c("device_info", deviceInfo);
            params.c("is_login", this.loggedIn ? "1" : "0");
            k9.j_2 form = params.f();

            b8.b_2 builder = new b8.b_2(5);
            // No Authorization header is added; identity is sent only through the form fields.
            builder.n("https://api.example/uappapi/report_stats.php");
            builder.j("POST", form);
            r7.p_2 request = builder.d();
            ((k9.u_2) ((kotlin.Lazy) repo.httpClient).getValue()).a(request).e().close();
        } catch (Throwable e) {
            outcome = v4.w_2.n(e);
        }

        return app.lang.CallResult.box(outcome);
    }
}
