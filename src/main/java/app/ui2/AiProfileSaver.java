/*
 * Saves the AI companion profile chosen during onboarding and then ends onboarding on the chat
 * activity, as a coroutine body. The constructor captures the preferences and five profile
 * strings. create copies them into a new instance for each continuation, and invoke runs
 * invokeSuspend on that instance.
 */
package app.ui2;

import android.content.SharedPreferences;

import com.selvemex.ting.appnew.ui.AIChatActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AiProfileSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedPreferences prefs;
    public final String nickname;
    public final String age;
    public final String gender;
    public final String personality;
    public final String avatarResName;
    public final AIChatActivity activity;

    public AiProfileSaver(SharedPreferences sharedPreferences, String nickname, String age, String gender, String personality, String avatarResName, AIChatActivity aIChatActivity, Continuation continuation) {
        super(2, continuation);
        this.prefs = sharedPreferences;
        this.nickname = nickname;
        this.age = age;
        this.gender = gender;
        this.personality = personality;
        this.avatarResName = avatarResName;
        this.activity = aIChatActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AiProfileSaver(this.prefs, this.nickname, this.age, this.gender, this.personality, this.avatarResName, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AiProfileSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // All six values go through one editor and a single apply, so they reach memory together
        // while the disk write happens in the background. has_onboarded is set to true alongside
        // the profile fields.
        this.prefs.edit().putBoolean("has_onboarded", true).putString("ai_nickname", this.nickname).putString("ai_age", this.age).putString("ai_gender", this.gender).putString("ai_personality", this.personality).putString("ai_avatar_res_name", this.avatarResName).apply();
        int requestCode = AIChatActivity.requestCode;
        // finishOnboarding runs after apply, so anything it triggers that reads these preferences
        // already sees the new values in memory.
        this.activity.finishOnboarding();
        return Unit.INSTANCE;
    }

    /** Runs the body at once, for Kotlin callers that are already on the main dispatcher. */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }
}
