/*
 * Registers under the CoroutineExceptionHandler key and passes coroutine exceptions to the
 * platform pre-handler, which it finds through reflection on Thread. The result of the lookup,
 * whether a method or null, is cached in a volatile field, so later calls skip the reflection. On
 * other API levels, or when no usable handler is found, this class does nothing with the
 * exception.
 */
package app.runtime;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;
import exceptions.ExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
    // Holds this until the reflective lookup has run, then the found method or null.
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    // Forwards the exception to the platform's uncaught-exception pre-handler on API 26 and 27.
    @Override
    public final void handleException(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method method;
        // On SDK levels below 26, or at 28 and above, the whole body is skipped.
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Object cached = this._preHandler;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // A method that is not both public and static is rejected and cached as null,
                    // so the lookup is not tried again.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                this._preHandler = method;
            }
            // The call uses a null receiver because the method is static; a null method or a
            // return value that is not a handler means nothing is forwarded.
            Object handlerObject = method != null ? method.invoke((Object) null, new Object[0]) : null;
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = handlerObject instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) handlerObject : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
