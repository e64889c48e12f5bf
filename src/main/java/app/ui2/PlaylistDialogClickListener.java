/*
 * Click handler for the add-to-playlist flow, with mode fixed by the constructor used. Mode 1
 * handles a pick from the playlist list: the last position opens a create dialog whose confirm
 * button is a mode 0 listener, and any other position passes the track and the chosen playlist's
 * id on. Mode 0 reads the new title and, if it is non-blank, launches a coroutine in the
 * activity's lifecycle scope with the repository, title, public checkbox, activity and track.
 */
package app.ui2;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selvemex.ting.R;

import java.util.ArrayList;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleScopedCoroutine;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.dispatch.CharSequenceExt;
import app.dispatch.StringUtils;
import app.model.PlaylistItem2;
import app.model.TrackItem;
import s5.MusicRepository;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class PlaylistDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * input and extra change type with mode: the title EditText and public CheckBox for mode 0,
     * and two ArrayLists for mode 1.
     */
    public final Object input;
    public final AppCompatActivity activity;
    public final Object extra;
    public final TrackItem track;

    public PlaylistDialogClickListener(EditText et, AppCompatActivity baseActivity, CheckBox cb, TrackItem trackItem) {
        this.mode = 0;
        this.input = et;
        this.activity = baseActivity;
        this.track = trackItem;
        this.extra = cb;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                EditText editText = (EditText) this.input;
                CheckBox checkBox = (CheckBox) this.extra;
                AppCompatActivity baseActivity = this.activity;
                TrackItem trackItem = this.track;
                Intrinsics.checkNotNullParameter(baseActivity, "$activity");
                Intrinsics.checkNotNullParameter(trackItem, "$track");
                Editable text = editText.getText();
                // The text is trimmed first, so a title of only spaces counts as blank and shows a
                // message instead of launching anything.
                String title = CharSequenceExt.trim(text != null ? text.toString() : "").toString();
                if (StringUtils.isBlank(title)) {
                    Snackbar.make(baseActivity.findViewById(android.R.id.content), "请输入戏单名称", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                MusicRepository musicRepository = new MusicRepository(baseActivity);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(baseActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new LifecycleScopedCoroutine(musicRepository, title, checkBox, baseActivity, trackItem, null, 1));
                return;
            default:
                ArrayList arrayList = (ArrayList) this.input;
                ArrayList arrayList2 = (ArrayList) this.extra;
                // The last entry opens the "new playlist" dialog
                if (i == arrayList.size() - 1) {
                    View inflate = LayoutInflater.from(this.activity).inflate(R.layout.dialog_create_playlist, null);
                    EditText editText2 = (EditText) inflate.findViewById(R.id.playlistTitle);
                    CheckBox checkBox2 = (CheckBox) inflate.findViewById(R.id.publicCheck);
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.activity, 0).setTitle("新建戏单").setView(inflate);
                    // The confirm button gets a mode 0 listener built from the new dialog's views
                    // plus this activity and track.
                    dialogBuilder.setPositiveButton("创建", new PlaylistDialogClickListener(editText2, this.activity, checkBox2, this.track));
                    dialogBuilder.setNegativeButton("取消", (DialogInterface.OnClickListener) null);
                    dialogBuilder.show();
                    return;
                }
                // The chosen playlist's id is passed to showTrackDialog along with the track.
                ActivityDialogs.showTrackDialog(this.activity, this.track, ((PlaylistItem2) arrayList2.get(i)).id);
                return;
        }
    }

    public PlaylistDialogClickListener(ArrayList arrayList, AppCompatActivity baseActivity, TrackItem trackItem, ArrayList arrayList2) {
        this.mode = 1;
        this.input = arrayList;
        this.activity = baseActivity;
        this.track = trackItem;
        this.extra = arrayList2;
    }
}
