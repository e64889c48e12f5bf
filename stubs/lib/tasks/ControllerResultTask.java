// Stand-in for MediaControllerImplBase.sendControllerResultWhenReady's private lambda.
package tasks;

import androidx.media3.session.SessionResult;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import session.ControllerSession;

public final class ControllerResultTask implements Runnable {
    public final ControllerSession session;
    public final Future<SessionResult> future;
    public final int sequence;
    public final int kind;

    public ControllerResultTask(ControllerSession session, Future<SessionResult> future, int sequence, int kind) {
        this.session = session;
        this.future = future;
        this.sequence = sequence;
        this.kind = kind;
    }

    @Override
    public void run() {
        SessionResult result;
        try {
            result = future.get();
            if (result == null) {
                throw new NullPointerException("SessionResult must not be null");
            }
        } catch (CancellationException e) {
            // Cancellation and failure map to results here without the warning media3 logs.
            result = new SessionResult(SessionResult.RESULT_INFO_SKIPPED);
        } catch (ExecutionException | InterruptedException e) {
            result = new SessionResult(SessionResult.RESULT_ERROR_UNKNOWN);
        }
        session.sendControllerResult(sequence, result);
    }
}
