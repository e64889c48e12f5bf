/*
 * Posts usage statistics for the signed-in user as a form POST to a fixed stats endpoint. It
 * gathers identity and group fields from the repository's auth store, the app version from the
 * package manager and the device description from Build. invoke copies the lambda through create
 * and runs invokeSuspend at once; there is no suspension point, so the request blocks the calling
 * thread. When no user is signed in, it returns Unit without sending anything.
 */
package app.remote;

import android.content.Context;
import android.os.Build;

import app.playback.AuthStore;
import okhttp3.FormBody;
import okhttp3.Request;
import s5.MusicRepository;
import kotlin.ResultKt;

public final class ReportStatsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Sent as is_login ("1" or "0"); it does not decide whether to report, which depends only on
     * authStore.isLoggedIn.
     */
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
        // Outside the try block, so a failed incoming result is rethrown instead of being boxed.
        ResultKt.throwOnFailure(result);

        Object outcome;
        try {
            boolean signedIn = authStore.isLoggedIn();
            outcome = kotlin.Unit.INSTANCE;
            // Only signed-in users are reported
            if (!signedIn) {
                return app.lang.CallResult.box(outcome);
            }

            String username = app.dispatch.StringUtils.trim(authStore.getUsername()).toString();
            // A missing uid reads as 0 and is still sent, as "0".
            int uid = authStore.prefs.getInt("uid", 0);
            int groupId = authStore.gid();
            String storedGroupName = authStore.prefs.getString("groupname", "");
            // FormBody.add takes non-null values, so a null group name is replaced with an empty
            // string.
            String groupName = storedGroupName != null ? storedGroupName : "";
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null, in which case "1.0" is reported.
            String appVersion = versionName == null ? "1.0" : versionName;
            // For example, MANUFACTURER "Acme", MODEL "X1" and RELEASE "13" produce "Acme X1
            // (Android 13)".
            String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";

            FormBody.Builder params = new FormBody.Builder();
            params.add("uid", String.valueOf(uid));
            params.add("username", username);
            params.add("group_id", String.valueOf(groupId));
            params.add("group_name", groupName);
            params.add("app_version", appVersion);
            params.add("device_info", deviceInfo);
            params.add("is_login", this.loggedIn ? "1" : "0");
            FormBody form = params.build();

            Request.Builder builder = new Request.Builder();
            builder.url("https://api.example/uappapi/report_stats.php");
            builder.method("POST", form);
            Request request = builder.build();
            // The response is closed without reading its status or body, so any HTTP reply counts
            // as success; only thrown exceptions become failures.
            repo.httpClient.getValue().newCall(request).execute().close();
        } catch (Throwable e) {
            // This also catches NameNotFoundException from getPackageInfo, so a missing package
            // entry becomes a failed Result.
            outcome = ResultKt.createFailure(e);
        }

        return app.lang.CallResult.box(outcome);
    }
}
