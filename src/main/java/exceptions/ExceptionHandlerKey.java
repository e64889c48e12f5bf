// Adapter: kotlinx.coroutines.CoroutineExceptionHandler.Key under the name the coroutine copies use.
package exceptions;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlerKey {
    public static final CoroutineExceptionHandler.Key INSTANCE = CoroutineExceptionHandler.Key;

    private ExceptionHandlerKey() {
    }
}
