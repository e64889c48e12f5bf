/*
 * Builds the home screen: onViewCreated checks that every required child view exists, stores a
 * binding, shows a loading text and spinner, wires the search and AI chat entry points, and sets
 * up three lists. It then starts ContentLoadTask with the repository, the three adapters and the
 * binding to fill them. The AI chat entry goes through openAiChat, which opens the chat only for a
 * stored gid of 3 or more and otherwise shows an upgrade dialog. The binding lives from
 * onViewCreated to onDestroyView, and setLoadingText tolerates its absence.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.playback.UpgradeClickListener;
import databinding.HomeBinding;
import s5.MusicRepository;

import com.google.android.material.button.MaterialButton;
import com.selvemex.ting.appnew.ui.AIChatActivity;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class HomeFragment extends fragment.BaseFragment {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so code that may run after the view is
     * gone has to check for null.
     */
    public HomeBinding binding;
    /**
     * Registered in the constructor because the Activity Result API only accepts registration
     * before the fragment is started; the result goes to a2.b0_2 created with kind 4.
     */
    public final ActivityResultLauncher<Intent> permissionLauncher;

    public HomeFragment() {
        super(com.selvemex.ting.R.layout.fragment_home);
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new a2.b0_2(this, 4));
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // i names the view currently being checked, so the exception at the end reports the first
        // view that was missing.
        int i = com.selvemex.ting.R.id.bannerAI;
        // The AI banner, chat button, logo texts, tag and titles are only checked for presence;
        // the binding keeps just the search button, empty text, progress bar and the three lists.
        if (ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.bannerAI) != null) {
            if (ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.btnChatNow) != null) {
                i = com.selvemex.ting.R.id.btnSearch;
                MaterialButton btnSearch = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.btnSearch);
                if (btnSearch != null) {
                    i = com.selvemex.ting.R.id.emptyText;
                    TextView emptyText = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.emptyText);
                    if (emptyText != null) {
                        i = com.selvemex.ting.R.id.logoSubText;
                        if (ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.logoSubText) != null) {
                            i = com.selvemex.ting.R.id.logoText;
                            if (ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.logoText) != null) {
                                i = com.selvemex.ting.R.id.progress;
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.progress);
                                if (progressBar != null) {
                                    i = com.selvemex.ting.R.id.recyclerAlbums;
                                    RecyclerView recyclerAlbums = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.recyclerAlbums);
                                    if (recyclerAlbums != null) {
                                        i = com.selvemex.ting.R.id.recyclerTracks;
                                        RecyclerView recyclerTracks = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.recyclerTracks);
                                        if (recyclerTracks != null) {
                                            i = com.selvemex.ting.R.id.recyclerTrial;
                                            RecyclerView recyclerTrial = ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.recyclerTrial);
                                            if (recyclerTrial != null) {
                                                i = com.selvemex.ting.R.id.tvTag;
                                                if (ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.tvTag) != null) {
                                                    i = com.selvemex.ting.R.id.tvTitle1;
                                                    if (ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.tvTitle1) != null) {
                                                        i = com.selvemex.ting.R.id.tvTitle2;
                                                        if (ViewBindings.findChildViewById(view, com.selvemex.ting.R.id.tvTitle2) != null) {
                                                            // Built only after every lookup succeeded, so none
                                                            // of its fields is null here.
                                                            HomeBinding homeBinding = new HomeBinding((FrameLayout) view, btnSearch, emptyText, progressBar, recyclerAlbums, recyclerTracks, recyclerTrial);
                                                            this.binding = homeBinding;
                                                            // The loading text and spinner are shown before the
                                                            // content request starts.
                                                            setLoadingText("加载中…");
                                                            ProgressBar progressBar2 = null;
                                                            if (homeBinding != null) {
                                                                progressBar2 = (ProgressBar) homeBinding.progress;
                                                            }
                                                            if (progressBar2 != null) {
                                                                progressBar2.setVisibility(0);
                                                            }
                                                            // The search button uses listener kind 0, while the
                                                            // banner and the chat-now button share a single kind
                                                            // 1 listener.
                                                            btnSearch.setOnClickListener(new FragmentClickListener(this, 0));
                                                            FragmentClickListener chatListener = new FragmentClickListener(this, 1);
                                                            View bannerAi = view.findViewById(com.selvemex.ting.R.id.bannerAI);
                                                            if (bannerAi != null) {
                                                                bannerAi.setOnClickListener(chatListener);
                                                            }
                                                            View btnChatNow = view.findViewById(com.selvemex.ting.R.id.btnChatNow);
                                                            if (btnChatNow != null) {
                                                                btnChatNow.setOnClickListener(chatListener);
                                                            }
                                                            // Each list gets its own PlaylistItemHandler kind: 2
                                                            // for the trial row, 0 for albums and 1 for tracks.
                                                            PlaylistItemHandler trialCallback = new PlaylistItemHandler(this, 2);
                                                            ContentAdapter trialAdapter = new ContentAdapter(trialCallback);
                                                            G();
                                                            // Orientation 0 is horizontal, so the trial items
                                                            // scroll sideways in one row.
                                                            recyclerTrial.setLayoutManager(new LinearLayoutManager(G(), 0, false));
                                                            recyclerTrial.setAdapter(trialAdapter);
                                                            // Nested scrolling is turned off on each list so the
                                                            // enclosing scroll container moves the whole page
                                                            // instead of the list scrolling on its own.
                                                            recyclerTrial.setNestedScrollingEnabled(false);
                                                            PlaylistItemHandler albumCallback = new PlaylistItemHandler(this, 0);
                                                            ContentAdapter albumAdapter = new ContentAdapter((kotlin.jvm.functions.Function1) albumCallback);
                                                            G();
                                                            // Albums are laid out in a grid of two columns.
                                                            recyclerAlbums.setLayoutManager(new GridLayoutManager(G(), 2));
                                                            recyclerAlbums.setAdapter(albumAdapter);
                                                            recyclerAlbums.setNestedScrollingEnabled(false);
                                                            app.dispatch.DispatchLambda2 trackClick = new app.dispatch.DispatchLambda2(this, 3);
                                                            PlaylistItemHandler trackCallback = new PlaylistItemHandler(this, 1);
                                                            // The track adapter takes two callbacks:
                                                            // DispatchLambda2 kind 3 and PlaylistItemHandler
                                                            // kind 1.
                                                            TrackAdapter trackAdapter = new TrackAdapter(trackClick, trackCallback);
                                                            G();
                                                            // Orientation 1 is vertical, so tracks form a normal
                                                            // top-to-bottom list.
                                                            recyclerTracks.setLayoutManager(new LinearLayoutManager(G(), 1, false));
                                                            recyclerTracks.setAdapter(trackAdapter);
                                                            recyclerTracks.setNestedScrollingEnabled(false);
                                                            Context context = G();
                                                            MusicRepository musicRepository = new MusicRepository(context);
                                                            // Launched in the view lifecycle scope, so the load
                                                            // is cancelled together with the view rather than
                                                            // with the fragment.
                                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentLoadTask(musicRepository, trialAdapter, albumAdapter, trackAdapter, homeBinding, this, null));
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                i = com.selvemex.ting.R.id.btnChatNow;
            }
        }
        // Reached when any required view is missing; the message carries the resource name of the
        // id held in i, for example the btnChatNow entry when only that button is absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    public final void openAiChat() {
        if (!n()) {
            return;
        }
        Context context = G();
        SharedPreferences sharedPreferences;
        // The key helper has to be prepared before its key is read to open the encrypted
        // preferences, and a failure in either step lands in the fallback below.
        try {
            keystore.KeyStoreHelper keyBuilder = new keystore.KeyStoreHelper(context);
            keyBuilder.prepare();
            sharedPreferences = secureprefs.EncryptedPreferences.create(context, keyBuilder.getKey());
        } catch (Throwable th) {
            // Falls back to plain preferences when the encrypted store is unavailable
            sharedPreferences = context.getSharedPreferences("auth_store_plain", 0);
        }
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "run(...)");
        // gid defaults to 0 when absent, so a missing value counts as too low: gid 2 shows the
        // upgrade dialog, gid 3 or more opens the chat.
        if (sharedPreferences.getInt("gid", 0) < 3) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, 0).setTitle("权限不足");
            dialog.setMessage("AI老友聊天功能仅限包年或终身会员使用，请升级后体验。");
            // The upgrade button is handled by UpgradeClickListener kind 1 with the current
            // context; the cancel button has no listener and just closes the dialog.
            dialog.setPositiveButton("立即升级", new UpgradeClickListener(this, 1, context));
            dialog.setNegativeButton("取消", null);
            dialog.show();
            return;
        }
        context.getSharedPreferences("ai_prefs", 0);
        K(new Intent(context, AIChatActivity.class));
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding after the view is destroyed stops the fragment from holding the old
        // view tree; later calls then see null.
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Sets and shows the empty-state text, doing nothing when the binding is already cleared, for
     * example after onDestroyView.
     */
    public final void setLoadingText(String text) {
        HomeBinding homeBinding = this.binding;
        TextView textView = homeBinding == null ? null : (TextView) homeBinding.emptyText;
        if (textView != null) {
            textView.setText(text);
        }
        HomeBinding homeBinding2 = this.binding;
        TextView textView2 = homeBinding2 != null ? (TextView) homeBinding2.emptyText : null;
        if (textView2 == null) {
            return;
        }
        textView2.setVisibility(0);
    }
}
