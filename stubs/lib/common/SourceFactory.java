// Stand-in: the unidentified input type of SwitchDispatcher.apply (an R8-merged media3 factory type).
package common;

public interface SourceFactory {
}
