/*
 * Row callback for the cache screen, invoked with a DownloadRow. Kind 0 starts a coroutine task
 * with the row's track and download URL, or shows a short message if the URL is blank. Any other
 * kind launches a different coroutine with the whole row. Both always return Unit.
 */
package app.ui2;

import android.os.Handler;

import app.dispatch.CharSequenceExt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.model.TrackItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.task.CoroutineTask;

import com.selvemex.ting.appnew.ui.MyCacheActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class CacheRowAction extends Lambda implements Function1 {
    public final int kind;
    public final MyCacheActivity activity;

    public CacheRowAction(MyCacheActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit u = Unit.INSTANCE;
        int i = this.kind;
        MyCacheActivity ma = this.activity;
        switch (i) {
            case 0:
                DownloadRow row = (DownloadRow) obj;
                Intrinsics.checkNotNullParameter(row, "row");
                TrackItem track = row.track;
                String url = row.downloadUrl;
                // isBlank rejects empty and whitespace-only URLs, so no task is launched without a
                // usable address.
                if (CharSequenceExt.isBlank(url)) {
                    Handler h = MessageDialogs.handler;
                    MessageDialogs.show(ma, "缓存信息不完整", 1600L);
                } else {
                    // Runs in the activity's lifecycle scope, so it is cancelled if the activity
                    // is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ma), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(ma, track, url, null, 9));
                }
                break;
            default:
                DownloadRow row2 = (DownloadRow) obj;
                Intrinsics.checkNotNullParameter(row2, "row");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ma), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.o_2(ma, row2, null, 3));
                break;
        }
        return u;
    }
}
