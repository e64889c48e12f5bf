// Stand-in for MediaControllerImplBase's package-private task interface (a command run against the controller).
package session;

public interface ControllerCommand {
    void execute(ControllerSession controllerSession);
}
