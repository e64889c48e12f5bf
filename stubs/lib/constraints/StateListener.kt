// Stand-in for the listener WorkManager's ConstraintController registers (internal): sends each state to the flow.
package constraints

import kotlinx.coroutines.channels.ProducerScope

class StateListener(private val controller: StateController, private val scope: ProducerScope<Any?>) {
    fun onStateChanged(state: Any?) {
        scope.channel.trySend(state)
    }
}
