package app.remote;

import android.content.Context;
import android.os.Build;

import app.playback.AuthStore;
import data.MusicRepository;

/**
 * Posts usage stats for a signed-in user; the loggedIn flag is only sent as is_login and does not
 * decide whether to report.
 */
public final class ReportStatsCoroutine extends m8.j_2 implements s8.p_2 {
    public final boolean loggedIn;
    public final MusicRepository repository;

    public ReportStatsCoroutine(MusicRepository repository, boolean loggedIn, k8.d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.loggedIn = loggedIn;
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((ReportStatsCoroutine) this.a((b9.v_2) scope, (k8.d_2) continuation)).d(g8.i_2.a);
    }

    @Override
    public final k8.d_2 a(Object value, k8.d_2 continuation) {
        return new ReportStatsCoroutine(this.repository, this.loggedIn, continuation);
    }

    @Override
    public final Object d(Object result) {
        MusicRepository repo = this.repository;
        Context context = (Context) repo.context;
        AuthStore authStore = (AuthStore) repo.authStore;
        // Rethrows a failed resumed value before any stored account data is read.
        v4.w_2.U(result);

        Object outcome;
        try {
            boolean signedIn = authStore.isLoggedIn();
            outcome = g8.i_2.a;
            // Only signed-in users are reported
            if (!signedIn) {
                return new g8.f_2(outcome);
            }

            // The username is trimmed before it is sent.
            String username = a9.f_2.n0(authStore.getUsername()).toString();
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
            ((k9.u_2) ((g8.g_2) repo.httpClient).getValue()).a(request).e();
        } catch (Throwable e) {
            outcome = v4.w_2.n(e);
        }

        return new g8.f_2(outcome);
    }
}
