/*
 * Marker interface that adds nothing to SuspendTask; TaskQueue implements it.
 */
package app.flow;

public interface ChannelProcessor extends SuspendTask {

}
