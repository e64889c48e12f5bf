/*
 * Packs many unrelated callbacks into one class: HMAC key parsing and primitive construction,
 * Bundle decoding for session buttons, connection info, connection state, session results and
 * library params, plus small player, controller and session actions. The single kind field picks
 * which branch each interface method takes, so an instance only makes sense for the kinds its
 * consumer expects. Three methods ignore kind entirely, and three constructors fix kind to a
 * constant whatever their arguments. A kind with no case of its own falls to each method's default
 * branch instead of failing.
 */
package crypto.tink.aescmac;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import androidx.lifecycle.c0_2;

import crypto.tink.aescmac.SwitchDispatcherStandIns.ArrayBackedList;
import crypto.tink.aescmac.SwitchDispatcherStandIns.ImmutableSequence;
import crypto.tink.aescmac.SwitchDispatcherStandIns.ListCursor;

import builder.HmacKeyEntryBuilder;

import bytes.ByteSequence;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.r_2;

import common.FinishedEvent;
import common.ListenerEvent;
import common.MediaUtil;
import common.SourceFactory;
import common.ValueConsumer;

import compat.BundleHelper;

import config.FipsCompatibility;

import functional.Mapper;

import hmac.HmacComputation;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Objects;

import media.BundleConvertible;
import media.BundleReader;
import media.Flags;
import media.PlayerCommandSet;
import media.PlayerEvents;
import media.PlayerListener;

import crypto.tink.aescmac.SwitchDispatcherStandIns.PlaybackError;

import primitive.CryptoKey;

import proto.HmacKeyProto;
import com.google.crypto.tink.proto.OutputPrefixType;

import serialization.ProtoKeySerializationView;
import serialization.KeyParsingFunction;
import serialization.PrimitiveConstructorFunction;

import session.ConnectionInfo;
import session.ConnectionState;
import session.ControllerImpl;
import androidx.media3.session.MediaSession.ControllerInfo;
import session.Deferred;
import session.HistoryHolder;
import session.InProcessBinder;
import session.LibraryParams;
import session.PlayerSnapshot;
import crypto.tink.aescmac.SwitchDispatcherStandIns.PlayerState;
import session.RemoteTask;
import session.SecretKeyBytes;
import session.SessionBinder;
import session.SessionBinderProxy;
import session.SessionButton;
import session.SessionCommandInfo;
import session.SessionCommandSet;
import session.SessionHandler;
import session.SessionResult;
import crypto.tink.aescmac.SwitchDispatcherStandIns.SessionTask;
import session.SessionVersion;
import session.ToastUtil;

import support.HmacKeyBuilder;

import kotlin.NoWhenBranchMatchedException;

import wrapper.SourceAdapter;

// Groups several small callbacks; kind selects which one runs.
public final class SwitchDispatcher implements KeyParsingFunction, PrimitiveConstructorFunction, Mapper, ListenerEvent,
        ValueConsumer, BundleReader, RemoteTask, HistoryHolder, SessionTask, FinishedEvent {
    /**
     * Set at construction and never changed. Each switch reads it, and any value without its own
     * case takes that method's default branch.
     */
    public final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void run(Deferred deferred, int sequence) throws RemoteException {
        // Kinds 20 and 21 only null-check the deferred value, which throws NullPointerException
        // when it is null. Every other kind completes it with the given sequence.
        switch (this.kind) {
            case 20:
                deferred.getClass();
                return;
            case 21:
                deferred.getClass();
                return;
            default:
                deferred.complete(sequence);
                return;
        }
    }

    @Override
    public void accept(Object value) {
        ControllerImpl controller = (ControllerImpl) value;
        // Kinds 25, 26 and 27 play, pause and prepare. Every other kind, including unrelated ones,
        // stops the controller.
        switch (this.kind) {
            case 25:
                controller.play();
                return;
            case 26:
                controller.pause();
                return;
            case 27:
                controller.prepare();
                return;
            default:
                controller.stop();
                return;
        }
    }

    @Override
    public Object apply(Object input) {
        // Ignores kind and wraps the input, which must be a SourceFactory or the cast throws.
        return new SourceAdapter((SourceFactory) input);
    }

    @Override
    public void invoke(Object target) {
        PlayerListener listener = (PlayerListener) target;
        // Kind 3 reports a release timeout as a player error built around the exception below.
        // Kind 5 is the dispatcher that runOn kind 14 queues through the session listeners, so
        // that event ends in onCleared. Every other kind reports state 1.
        switch (this.kind) {
            case 3: {
                NoWhenBranchMatchedException timeout = new NoWhenBranchMatchedException("Player release timed out.");
                listener.onPlayerError(new PlaybackError(2, timeout, 1003));
                return;
            }
            case 5:
                listener.onCleared();
                return;
            default:
                listener.onStateChanged(1);
                return;
        }
    }

    @Override
    public Object constructPrimitive(CryptoKey key) throws GeneralSecurityException {
        // Ignores kind. The key must be an HmacKeyEntry or the cast throws ClassCastException.
        HmacKeyEntry hmacKey = (HmacKeyEntry) key;
        HmacComputation hmac = new HmacComputation(hmacKey);
        // The computation is built before the FIPS check, so its constructor runs, and may throw,
        // even when the check would reject the key. On rejection the built object is dropped.
        if (!FipsCompatibility.isCompatible(2)) {
            throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
        return hmac;
    }

    @Override
    public BundleConvertible fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 6: {
                Bundle commandBundle = bundle.getBundle(SessionButton.KEY_SESSION_COMMAND);
                SessionCommandInfo sessionCommand;
                // A missing command bundle leaves sessionCommand null rather than failing.
                if (commandBundle == null) {
                    sessionCommand = null;
                } else {
                    sessionCommand = (SessionCommandInfo) SessionCommandInfo.FROM_BUNDLE.fromBundle(commandBundle);
                }
                // -1 marks an absent player command and is also the default when the key is
                // missing.
                int playerCommand = bundle.getInt(SessionButton.KEY_PLAYER_COMMAND, -1);
                int iconResId = bundle.getInt(SessionButton.KEY_ICON_RES_ID, 0);
                CharSequence displayName = bundle.getCharSequence(SessionButton.KEY_DISPLAY_NAME, "");
                Bundle extras = bundle.getBundle(SessionButton.KEY_EXTRAS);
                boolean enabled = bundle.getBoolean(SessionButton.KEY_ENABLED, false);
                Bundle emptyExtras = Bundle.EMPTY;
                if (sessionCommand == null) {
                    sessionCommand = null;
                }
                // A present player command forbids a session command. The state check below then
                // also rejects the case where neither is present.
                if (playerCommand != -1) {
                    MediaUtil.checkArgumentWithMessage(
                            "sessionCommand is already set. Only one of sessionCommand and playerCommand should be set.",
                            sessionCommand == null);
                } else {
                    playerCommand = -1;
                }
                Bundle sourceExtras = extras == null ? emptyExtras : extras;
                // The extras, or an empty bundle when they are absent, go through the Bundle copy
                // constructor, so the button holds its own top-level mapping.
                Bundle extrasCopy = new Bundle(sourceExtras);
                // Example: no command bundle and player command -1 gives true != true, which is
                // false and fails. A player command of 5 with no session command gives true !=
                // false and passes.
                MediaUtil.checkStateWithMessage("Exactly one of sessionCommand and playerCommand should be set",
                        (sessionCommand == null) != (playerCommand == -1));
                return new SessionButton(sessionCommand, playerCommand, iconResId, displayName, extrasCopy, enabled);
            }
            case 7: {
                int libraryVersion = bundle.getInt(ConnectionInfo.KEY_LIBRARY_VERSION, 0);
                int interfaceVersion = bundle.getInt(ConnectionInfo.KEY_INTERFACE_VERSION, 0);
                String packageName = bundle.getString(ConnectionInfo.KEY_PACKAGE_NAME);
                // The package name is required. getClass throws NullPointerException when its key
                // is missing.
                packageName.getClass();
                String pidKey = ConnectionInfo.KEY_PID;
                // The pid has no default. A missing key fails this argument check before getInt
                // could return 0.
                MediaUtil.checkArgument(bundle.containsKey(pidKey));
                int pid = bundle.getInt(pidKey);
                Bundle hints = bundle.getBundle(ConnectionInfo.KEY_CONNECTION_HINTS);
                // Absent connection hints become Bundle.EMPTY, so the result never holds a null
                // hints bundle.
                Bundle connectionHints = hints == null ? Bundle.EMPTY : hints;
                return new ConnectionInfo(libraryVersion, interfaceVersion, packageName, pid, connectionHints);
            }
            case 8: {
                IBinder inProcessBinder = MediaUtil.getBinder(bundle, ConnectionState.KEY_IN_PROCESS_BINDER);
                ConnectionState state;
                // A binder from the same process carries the state object directly.
                if (inProcessBinder instanceof InProcessBinder) {
                    // Within one process this skips decoding every other key.
                    state = ((InProcessBinder) inProcessBinder).state;
                } else {
                    int libraryVersion = bundle.getInt(ConnectionState.KEY_LIBRARY_VERSION, 0);
                    int interfaceVersion = bundle.getInt(ConnectionState.KEY_INTERFACE_VERSION, 0);
                    IBinder sessionBinder = BundleHelper.getBinder(bundle, ConnectionState.KEY_SESSION_BINDER);
                    // The session binder is required. getClass throws NullPointerException if it
                    // is absent, before any optional field is read.
                    sessionBinder.getClass();
                    PendingIntent sessionActivity = (PendingIntent) bundle.getParcelable(ConnectionState.KEY_SESSION_ACTIVITY);
                    ArrayList buttonBundles = bundle.getParcelableArrayList(ConnectionState.KEY_CUSTOM_LAYOUT);
                    ArrayBackedList customLayout;
                    // A missing custom layout becomes the empty list. When present, each entry is
                    // decoded with SessionButton.FROM_BUNDLE.
                    if (buttonBundles != null) {
                        customLayout = MediaUtil.fromBundleList(SessionButton.FROM_BUNDLE, buttonBundles);
                    } else {
                        ListCursor emptyCursor = ImmutableSequence.EMPTY_CURSOR;
                        customLayout = ArrayBackedList.EMPTY;
                    }
                    Bundle commandsBundle = bundle.getBundle(ConnectionState.KEY_SESSION_COMMANDS);
                    // From here on, each optional sub-bundle is decoded only when present.
                    // Otherwise a shared empty command set or the default player snapshot is used.
                    SessionCommandSet sessionCommands = commandsBundle == null
                            ? SessionCommandSet.EMPTY
                            : (SessionCommandSet) SessionCommandSet.FROM_BUNDLE.fromBundle(commandsBundle);
                    Bundle sessionPlayerCommandsBundle = bundle.getBundle(ConnectionState.KEY_SESSION_PLAYER_COMMANDS);
                    PlayerCommandSet sessionPlayerCommands = sessionPlayerCommandsBundle == null
                            ? PlayerCommandSet.EMPTY
                            : (PlayerCommandSet) PlayerCommandSet.FROM_BUNDLE.fromBundle(sessionPlayerCommandsBundle);
                    Bundle playerCommandsBundle = bundle.getBundle(ConnectionState.KEY_PLAYER_COMMANDS);
                    PlayerCommandSet playerCommands = playerCommandsBundle == null
                            ? PlayerCommandSet.EMPTY
                            : (PlayerCommandSet) PlayerCommandSet.FROM_BUNDLE.fromBundle(playerCommandsBundle);
                    Bundle tokenExtras = bundle.getBundle(ConnectionState.KEY_TOKEN_EXTRAS);
                    Bundle sessionExtras = bundle.getBundle(ConnectionState.KEY_SESSION_EXTRAS);
                    Bundle playerInfoBundle = bundle.getBundle(ConnectionState.KEY_PLAYER_INFO);
                    PlayerSnapshot playerInfo = playerInfoBundle == null
                            ? PlayerSnapshot.DEFAULT
                            : (PlayerSnapshot) PlayerSnapshot.FROM_BUNDLE.fromBundle(playerInfoBundle);
                    int sessionVersion = SessionVersion.VERSION;
                    // queryLocalInterface returns the local implementation when the binder lives
                    // in this process. Otherwise a proxy is created around the remote binder, and
                    // calls go through it.
                    IInterface localInterface = sessionBinder.queryLocalInterface("androidx.media3.session.IMediaSession");
                    SessionBinder session;
                    if (localInterface != null && localInterface instanceof SessionBinder) {
                        session = (SessionBinder) localInterface;
                    } else {
                        SessionBinderProxy proxy = new SessionBinderProxy();
                        session = proxy;
                        proxy.remote = sessionBinder;
                    }
                    // Missing token and session extras become Bundle.EMPTY.
                    Bundle tokenExtrasOrEmpty = tokenExtras == null ? Bundle.EMPTY : tokenExtras;
                    Bundle sessionExtrasOrEmpty = sessionExtras == null ? Bundle.EMPTY : sessionExtras;
                    state = new ConnectionState(libraryVersion, interfaceVersion, session, sessionActivity, customLayout,
                            sessionCommands, playerCommands, sessionPlayerCommands, tokenExtrasOrEmpty,
                            sessionExtrasOrEmpty, playerInfo);
                }
                return state;
            }
            case 10:
                // Kind 10 delegates to SessionResult with a null second argument.
                return SessionResult.fromBundle(bundle, null);
            default: {
                // Every kind not listed above decodes library params. The three flags default to
                // false, and missing extras become Bundle.EMPTY.
                Bundle extras = bundle.getBundle(LibraryParams.KEY_EXTRAS);
                boolean recent = bundle.getBoolean(LibraryParams.KEY_RECENT, false);
                boolean offline = bundle.getBoolean(LibraryParams.KEY_OFFLINE, false);
                boolean suggested = bundle.getBoolean(LibraryParams.KEY_SUGGESTED, false);
                Bundle extrasOrEmpty = extras == null ? Bundle.EMPTY : extras;
                return new LibraryParams(extrasOrEmpty, recent, offline, suggested);
            }
        }
    }

    @Override
    public Object perform(SessionHandler handler, ControllerInfo controller, int sequence) {
        // Every kind except 23 and 24 returns the handler's result for the controller. The
        // sequence argument is not read.
        switch (this.kind) {
            case 23:
                handler.getClass();
                throw new ClassCastException();
            case 24:
                handler.getClass();
                throw new ClassCastException();
            default:
                return handler.handle(controller);
        }
    }

    @Override
    public void onFinished(Object target, Flags flags) {
        PlayerListener listener = (PlayerListener) target;
        // Kinds 4 and 12 and the default branch all send the same PlayerEvents built from the
        // flags, so kind does not change the outcome here.
        switch (this.kind) {
            case 4:
                listener.onEvents(new PlayerEvents(flags));
                return;
            case 12:
                listener.onEvents(new PlayerEvents(flags));
                return;
            default:
                listener.onEvents(new PlayerEvents(flags));
                return;
        }
    }

    @Override
    public void runOn(ToastUtil session) {
        switch (this.kind) {
            case 14:
                // Queues listener event 26 with a kind 5 dispatcher, whose invoke calls onCleared
                // on the listener it is given.
                session.listeners.sendEvent(26, new SwitchDispatcher(5));
                return;
            case 15: {
                PlayerState player = session.player;
                // requireNonNull makes a missing player fail here rather than inside post.
                Objects.requireNonNull(player);
                player.post(new c0_2(player, 23));
                return;
            }
            case 16:
                // Kind 16 is the kind fixed by the three-argument constructor.
                throw new ClassCastException();
            case 17: {
                PlayerState player = session.player;
                // Kind 17 and the default branch behave the same. Only while the session is active
                // do they check that the call runs on the player's handler looper thread and
                // null-check the listener. An inactive session returns without any check.
                if (session.isActive()) {
                    player.getClass();
                    MediaUtil.checkState(Looper.myLooper() == player.handler.getLooper());
                    player.listener.getClass();
                }
                return;
            }
            default: {
                PlayerState player = session.player;
                if (session.isActive()) {
                    player.getClass();
                    MediaUtil.checkState(Looper.myLooper() == player.handler.getLooper());
                    player.listener.getClass();
                }
                return;
            }
        }
    }

    @Override
    public CryptoKey parseKey(ProtoKeySerializationView request) throws GeneralSecurityException {
        // The type URL is checked before the try block, so a wrong URL escapes as
        // IllegalArgumentException instead of becoming a GeneralSecurityException.
        if (!((String) request.typeUrl).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            // Parse failures and IllegalArgumentException inside the try are rethrown as a
            // GeneralSecurityException without the original cause. The version check and the enum
            // lookups already throw GeneralSecurityException and pass through unchanged.
            HmacKeyProto keyProto = HmacKeyProto.parseFrom((ByteString) request.value, r_2.a());
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            HmacKeyBuilder builder = new HmacKeyBuilder();
            // The builder is reset and its variant defaulted to no prefix, but each field is then
            // overwritten from the proto and the request.
            builder.keySize = null;
            builder.tagSize = null;
            builder.hashType = null;
            builder.variant = MacOption.HMAC_NO_PREFIX;
            // Key size comes from the length of the key bytes, so a 32-byte key value gives
            // keySize 32. The tag size and hash come from the proto params.
            builder.keySize = keyProto.getKeyValue().size();
            builder.tagSize = keyProto.getParams().getTagSize();
            builder.hashType = HmacProtoSerialization.toHashType(keyProto.getParams().getHash());
            // The variant comes from the request's output prefix type, not from the proto key
            // body.
            builder.variant = HmacProtoSerialization.toVariant((OutputPrefixType) request.outputPrefixType);
            HmacKey parameters = builder.build();
            HmacKeyEntryBuilder entryBuilder = new HmacKeyEntryBuilder();
            entryBuilder.store = null;
            entryBuilder.cache = null;
            entryBuilder.holder = parameters;
            byte[] keyBytes = keyProto.getKeyValue().toByteArray();
            // The raw key bytes go into the entry's store as SecretKeyBytes, and the request's id
            // requirement goes into cache.
            entryBuilder.store = new SecretKeyBytes(ByteSequence.copyOf(keyBytes));
            entryBuilder.cache = (Integer) request.idRequirement;
            return entryBuilder.buildHmacKey();
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    /**
     * Both arguments are ignored. This constructor always yields kind 17, which runOn handles like
     * its default branch.
     */
    public SwitchDispatcher(int code, PendingIntent intent) {
        this.kind = 17;
    }

    /**
     * The target is not stored; only kind is kept.
     */
    public SwitchDispatcher(Object target, int kind) {
        this.kind = kind;
    }

    /**
     * Fixes kind 16 and discards the action, code and extras.
     */
    public SwitchDispatcher(String action, int code, Bundle extras) {
        this.kind = 16;
    }

    /**
     * Fixes kind 29, which has no case in any switch here, so every method falls to its default
     * branch. The command and the arguments are not stored.
     */
    public SwitchDispatcher(SessionCommandInfo command, Bundle args) {
        this.kind = 29;
    }
}
