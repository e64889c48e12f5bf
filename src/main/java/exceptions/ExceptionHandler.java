// Adapter: kotlinx.coroutines.CoroutineExceptionHandler in the one-argument form, without the context, that PreHandlerExceptionHandler implements (its handler may throw reflection errors).
package exceptions;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public interface ExceptionHandler extends CoroutineExceptionHandler {
    void handleException(Throwable exception) throws ReflectiveOperationException;

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        try {
            handleException(exception);
        } catch (ReflectiveOperationException e) {
            // The two-argument form cannot throw checked exceptions, so a reflection failure is
            // rethrown unchecked with the original as its cause.
            throw new IllegalStateException(e);
        }
    }
}
