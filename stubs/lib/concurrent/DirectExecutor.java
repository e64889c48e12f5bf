// Stand-in for Guava's package-private com.google.common.util.concurrent.DirectExecutor.
package concurrent;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
