// Adapter: kotlinx.coroutines.flow.FlowCollector under the name the flow copies use.
package app.flow;

public interface ClickListener<T> extends kotlinx.coroutines.flow.FlowCollector<T> {
}
