/*
 * Shows the account page: user name, membership group, points, an upgrade prompt and the combined
 * cache size, plus rows that open other screens. onViewCreated binds the layout by hand, wires the
 * click listeners and fills the UI. onResume refreshes the same UI and, when an access token is
 * stored, makes sure a device id exists and launches a throttled coroutine. The binding field is
 * the shared state: onViewCreated sets it, onDestroyView clears it, and both refresh methods
 * return early while it is null. The static helpers measure and delete cache directories by
 * walking them recursively.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.selvemex.ting.R;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import app.playback.AuthStore;
import databinding.MeBinding;
import fragment.BaseFragment;
import keystore.KeyStoreHelper;
import kotlin.Result.Failure;
import secureprefs.EncryptedPreferences;
import app.dispatch.CharSequenceExt;
import app.dispatch.StringUtils;
import kotlin.ResultKt;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.functions.Function2;

public final class MeFragment extends BaseFragment {
    /**
     * Null before onViewCreated and after onDestroyView; it holds only the views the refresh
     * methods touch, not the rows that just get listeners.
     */
    public MeBinding binding;

    /**
     * Wall-clock millis of the last coroutine launch in onResume; because it starts at 0, the
     * first resume always launches.
     */
    public long lastPromptTime;

    @Override
    public final void onViewCreated(View view) {
        // Each lookup stores its id first, so when a view is missing the exception below names
        // exactly that id; the nested ifs stop at the first miss.
        int id = R.id.avatar;
        ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(view, R.id.avatar);
        if (shapeableImageView != null) {
            id = R.id.btnLogin;
            MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.btnLogin);
            if (materialButton != null) {
                id = R.id.btnUpgradeVip;
                MaterialButton materialButton2 = ViewBindings.findChildViewById(view, R.id.btnUpgradeVip);
                if (materialButton2 != null) {
                    id = R.id.ivLogout;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivLogout);
                    if (imageView != null) {
                        id = R.id.rowAbout;
                        MaterialCardView materialCardView = ViewBindings.findChildViewById(view, R.id.rowAbout);
                        if (materialCardView != null) {
                            id = R.id.rowClear;
                            MaterialCardView materialCardView2 = ViewBindings.findChildViewById(view, R.id.rowClear);
                            if (materialCardView2 != null) {
                                id = R.id.rowFav;
                                MaterialCardView materialCardView3 = ViewBindings.findChildViewById(view, R.id.rowFav);
                                if (materialCardView3 != null) {
                                    id = R.id.rowFeedback;
                                    MaterialCardView materialCardView4 = ViewBindings.findChildViewById(view, R.id.rowFeedback);
                                    if (materialCardView4 != null) {
                                        id = R.id.rowHistory;
                                        MaterialCardView materialCardView5 = ViewBindings.findChildViewById(view, R.id.rowHistory);
                                        if (materialCardView5 != null) {
                                            id = R.id.rowLogout;
                                            MaterialCardView materialCardView6 = ViewBindings.findChildViewById(view, R.id.rowLogout);
                                            if (materialCardView6 != null) {
                                                id = R.id.rowMyPlaylists;
                                                MaterialCardView materialCardView7 = ViewBindings.findChildViewById(view, R.id.rowMyPlaylists);
                                                if (materialCardView7 != null) {
                                                    id = R.id.tvCache;
                                                    TextView textView = ViewBindings.findChildViewById(view, R.id.tvCache);
                                                    if (textView != null) {
                                                        id = R.id.tvLogout;
                                                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvLogout);
                                                        if (textView2 != null) {
                                                            id = R.id.tvMemberIntro;
                                                            TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvMemberIntro);
                                                            if (textView3 != null) {
                                                                id = R.id.tvSub;
                                                                TextView textView4 = ViewBindings.findChildViewById(view, R.id.tvSub);
                                                                if (textView4 != null) {
                                                                    id = R.id.tvUpgradeHint;
                                                                    TextView textView5 = ViewBindings.findChildViewById(view, R.id.tvUpgradeHint);
                                                                    if (textView5 != null) {
                                                                        id = R.id.tvUsername;
                                                                        TextView textView6 = ViewBindings.findChildViewById(view, R.id.tvUsername);
                                                                        if (textView6 != null) {
                                                                            // The root is cast to NestedScrollView, so this line
                                                                            // fails if the layout's root changes type.
                                                                            MeBinding meBinding = new MeBinding(0);
                                                                            meBinding.view = meBinding.root = (NestedScrollView) view;
                                                                            meBinding.avatar = shapeableImageView;
                                                                            meBinding.btnLogin = materialButton;
                                                                            meBinding.btnUpgradeVip = materialButton2;
                                                                            meBinding.ivLogout = imageView;
                                                                            meBinding.rowLogout = materialCardView6;
                                                                            meBinding.tvCache = textView;
                                                                            meBinding.tvLogout = textView2;
                                                                            meBinding.tvMemberIntro = textView3;
                                                                            meBinding.tvSub = textView4;
                                                                            meBinding.tvUpgradeHint = textView5;
                                                                            meBinding.tvUsername = textView6;
                                                                            this.binding = meBinding;
                                                                            // Each of these seven views gets its own
                                                                            // MainMenuClickListener index, 0 for the login
                                                                            // button through 6 for the about row.
                                                                            materialButton.setOnClickListener(new MainMenuClickListener(this, 0));
                                                                            materialButton2.setOnClickListener(new MainMenuClickListener(this, 1));
                                                                            materialCardView3.setOnClickListener(new MainMenuClickListener(this, 2));
                                                                            materialCardView7.setOnClickListener(new MainMenuClickListener(this, 3));
                                                                            materialCardView4.setOnClickListener(new MainMenuClickListener(this, 4));
                                                                            materialCardView5.setOnClickListener(new MainMenuClickListener(this, 5));
                                                                            materialCardView.setOnClickListener(new MainMenuClickListener(this, 6));
                                                                            // The logout row and the clear row share one
                                                                            // listener class, told apart by 0 and 1; both
                                                                            // listeners receive the binding as well as the
                                                                            // fragment.
                                                                            materialCardView6.setOnClickListener(new AccountClickListener(this, meBinding, 0));
                                                                            materialCardView2.setOnClickListener(new AccountClickListener(this, meBinding, 1));
                                                                            // The UI is filled here on creation and again in
                                                                            // every onResume.
                                                                            refreshMembershipUi();
                                                                            updateCacheSize();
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void updateCacheSize() {
        MeBinding meBinding = this.binding;
        if (meBinding == null) {
            return;
        }
        Context context = requireContext();
        // The total is the internal cache plus the external cache when one exists; a null external
        // directory adds 0.
        File cacheDir = context.getCacheDir();
        long sizeOf = sizeOf(cacheDir);
        File externalCacheDir = context.getExternalCacheDir();
        // The total is shown in the largest unit it reaches, with two decimals and steps of 1024.
        // For example, 3,500,000 bytes is at least 1,048,576, so it shows 3500000/1048576 =
        // "3.34MB". A total of 500 shows "500B", and 0 or less shows "0B".
        long sizeOf2 = sizeOf + (externalCacheDir != null ? sizeOf(externalCacheDir) : 0L);
        ((TextView) meBinding.tvCache).setText(sizeOf2 <= 0 ? "0B" : sizeOf2 >= 1073741824 ? String.format("%.2fGB", Arrays.copyOf(new Object[]{Double.valueOf(((double) sizeOf2) / ((double) 1073741824))}, 1)) : sizeOf2 >= 1048576 ? String.format("%.2fMB", Arrays.copyOf(new Object[]{Double.valueOf(((double) sizeOf2) / ((double) 1048576))}, 1)) : ((double) sizeOf2) >= 1024.0d ? String.format("%.2fKB", Arrays.copyOf(new Object[]{Double.valueOf(((double) sizeOf2) / 1024.0d)}, 1)) : sizeOf2 + "B");
    }

    public final void refreshMembershipUi() {
        MeBinding meBinding = this.binding;
        if (meBinding == null) {
            return;
        }
        TextView textView = (TextView) meBinding.tvUpgradeHint;
        MaterialCardView materialCardView = (MaterialCardView) meBinding.rowLogout;
        // Login state, gid and username come from AuthStore methods, while groupname and points
        // are read straight from its prefs field.
        AuthStore authStore = new AuthStore(requireContext());
        boolean isLoggedIn = authStore.isLoggedIn();
        ((ShapeableImageView) meBinding.avatar).setImageResource(R.mipmap.userhead);
        SharedPreferences prefs = authStore.prefs;
        String groupName = "";
        // A missing or blank group name falls back to "会员", so the subtitle never shows an empty
        // group.
        String storedGroupName = prefs.getString("groupname", "");
        if (storedGroupName != null) {
            groupName = storedGroupName;
        }
        if (CharSequenceExt.isBlank(groupName)) {
            groupName = "会员";
        }
        int gid = authStore.getGid();
        int points = prefs.getInt("points", 0);
        String username;
        // A logged-in user with a blank username is shown "已登录" instead; logged-out users see
        // "未登录".
        if (isLoggedIn) {
            username = authStore.getUsername();
            if (CharSequenceExt.isBlank(username)) {
                username = "已登录";
            }
        } else {
            username = "未登录";
        }
        ((TextView) meBinding.tvUsername).setText(username);
        ((TextView) meBinding.tvSub).setText(isLoggedIn ? groupName + " · 积分 " + points : "登录享受更多服务！");
        ((MaterialButton) meBinding.btnLogin).setVisibility(isLoggedIn ? 8 : 0);
        // The login button and the logout row are opposites: exactly one of them is visible.
        materialCardView.setVisibility(isLoggedIn ? 0 : 8);
        if (isLoggedIn) {
            // Colors are only set while logged in; when logged out the row is hidden, so its
            // colors are not reset.
            materialCardView.setCardBackgroundColor(-8761814);
            ((TextView) meBinding.tvLogout).setTextColor(-16777216);
            ((ImageView) meBinding.ivLogout).setColorFilter(-16777216);
        }
        // z2 marks a lifetime member: a group name containing "终身", or a gid of 4 or more. z3
        // marks a yearly group, one containing "包年" or "年费". The upgrade hint and button only show
        // for logged-in users who are not lifetime members.
        boolean z2 = isLoggedIn && (StringUtils.contains(groupName, "终身", false) || gid >= 4);
        boolean z3 = isLoggedIn && (StringUtils.contains(groupName, "包年", false) || StringUtils.contains(groupName, "年费", false));
        boolean z4 = isLoggedIn && !z2;
        textView.setVisibility(z4 ? 0 : 8);
        ((MaterialButton) meBinding.btnUpgradeVip).setVisibility(z4 ? 0 : 8);
        if (z4) {
            // Example: a group named "包年会员" with gid 2 gives z2 false and z3 true, so the button
            // shows and the hint suggests only the lifetime tier; a gid of 4 would hide both.
            textView.setText(z3 ? "推荐升级终身会员，畅享全端！" : "推荐升级包年/终身会员，畅享全端！");
        }
        ((TextView) meBinding.tvMemberIntro).setText("注册会员只可试听免费音频；体验/包年/终身会员可收听全部；包年/终身会员可缓存所有音频到本地。");
    }

    /** The name AccountClickListener calls after a logout. */
    public final void refreshAccount() {
        refreshMembershipUi();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onResume() {
        SharedPreferences preferences;
        super.onResume();
        // Both refreshes run before the isAdded check; each returns early on its own when binding
        // is null.
        refreshMembershipUi();
        updateCacheSize();
        if (!isAdded()) {
            return;
        }
        Context context = requireContext();
        // Any failure while preparing the key or opening the encrypted preferences falls back to
        // the plain auth_store_plain file, so the token check below still runs.
        try {
            KeyStoreHelper keyStoreHelper = new KeyStoreHelper(context);
            keyStoreHelper.prepare();
            preferences = EncryptedPreferences.create(context, keyStoreHelper.getKey());
        } catch (Throwable unused) {
            preferences = context.getSharedPreferences("auth_store_plain", 0);
        }
        String accessToken = preferences.getString("access_token", "");
        // Nothing further happens unless a non-blank access token is stored.
        if (!CharSequenceExt.isBlank(accessToken == null ? "" : accessToken)) {
            String str = "";
            String storedDeviceId = preferences.getString("device_id", "");
            if (storedDeviceId != null) {
                str = storedDeviceId;
            }
            // A missing device id is created once as a random UUID and saved, so later resumes
            // reuse it.
            if (CharSequenceExt.isBlank(str)) {
                str = UUID.randomUUID().toString();
                preferences.edit().putString("device_id", str).apply();
            }
            if (!CharSequenceExt.isBlank(str)) {
                // At most one refresh every five seconds
                long currentTimeMillis = System.currentTimeMillis();
                // Example: resumes at t=10,000 ms and t=13,000 ms launch only once, because 3,000
                // < 5,000; a resume at t=15,000 ms launches again, because 5,000 ms have passed.
                if (currentTimeMillis - this.lastPromptTime >= 5000) {
                    this.lastPromptTime = currentTimeMillis;
                    // The coroutine runs in the view lifecycle scope, so it is cancelled when the
                    // view is destroyed; its body is the g0_2 instance built from the context and
                    // this fragment.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new androidx.lifecycle.g0_2(context, this, null, 4));
                }
            }
        }
    }

    // Deletes everything inside the directory; true only if every entry was deleted
    public static final boolean clearDir(MeFragment meFragment, File file) {
        // A null, missing or non-directory path counts as already cleared and returns true; so
        // does a directory whose listing fails.
        if (file == null || !file.exists() || !file.isDirectory()) {
            return true;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return true;
        }
        boolean z = true;
        for (File file2 : listFiles) {
            // deleteRecursively is called before the &&, so every entry is still tried after an
            // earlier one failed; writing z && ... would stop deleting at the first failure.
            z = deleteRecursively(file2) && z;
        }
        return z;
    }

    /**
     * Deletes children depth first, because File.delete fails on a non-empty directory. The child
     * results are discarded; only the final delete of this file decides the result, and that
     * delete returns false if any child remained.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    deleteRecursively(file2);
                }
            }
        }
        Object valueOf;
        // An exception from delete, such as a SecurityException, is caught as a Result failure and
        // turned into false instead of being thrown.
        try {
            valueOf = Boolean.valueOf(file.delete());
        } catch (Throwable th) {
            valueOf = ResultKt.createFailure(th);
        }
        if (valueOf instanceof Failure) {
            valueOf = Boolean.FALSE;
        }
        return (Boolean) valueOf;
    }

    /**
     * Returns the byte count of a file, or of all regular files under a directory, recursing into
     * subdirectories; missing paths and directories whose listing fails count as 0.
     */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return 0;
        }
        long j = 0;
        for (File file2 : listFiles) {
            j += sizeOf(file2);
        }
        return j;
    }

    public MeFragment() {
        super(R.layout.fragment_me);
    }
}
