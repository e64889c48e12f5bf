package runtime;

import kotlin.NoWhenBranchMatchedException;

/** Adapter: kotlin.NoWhenBranchMatchedException under the name the code throws it by. */
public class StopSignal extends NoWhenBranchMatchedException {
    public StopSignal() {
        super();
    }

    public StopSignal(String message) {
        super(message);
    }
}
