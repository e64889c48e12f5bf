/*
 * Carries ExportAudioWorker.doExport across a suspension by keeping the worker, a state label and
 * the last result, and it re-enters doExport with itself when resumed.
 */
package app.download;

import com.selvemex.ting.appnew.download.ExportAudioWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Resumes the worker's suspended export with the delivered result.
public final class ExportAudioContinuation extends ContinuationImpl {
    public final ExportAudioWorker worker;
    public int label;
    public Object result;

    public ExportAudioContinuation(ExportAudioWorker exportAudioWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = exportAudioWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so the state number held in the low
        // bits survives.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doExport(this);
    }
}
