// Stand-in: an unidentified media3-session Runnable that SwitchDispatcher kind 15 posts to the player (used by crypto/tink/aescmac only).
package androidx.lifecycle;

public final class c0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The merged body is not in the tree; nothing to hand on to.
    }
}
