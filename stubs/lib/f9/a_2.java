// Stand-in for kotlinx-coroutines' AbstractSharedFlow (internal): the base of the shared/state flow copies.
package f9;

public abstract class a_2 {
}
