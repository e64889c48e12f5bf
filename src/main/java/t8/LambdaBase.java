package t8;

import kotlin.jvm.internal.Lambda;

/** Adapter: kotlin.jvm.internal.Lambda, the base of the code's function objects. */
public abstract class LambdaBase<R> extends Lambda<R> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
