// Stand-in: the unidentified input type of SwitchDispatcher.apply (a media3 factory type the copy does not name).
package common;

public interface SourceFactory {
}
