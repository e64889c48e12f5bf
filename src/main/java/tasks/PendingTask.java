// Adapter: the Runnable block that kotlinx-coroutines-android's HandlerContext posts, under the name the copy uses.
package tasks;

public interface PendingTask extends Runnable {
}
