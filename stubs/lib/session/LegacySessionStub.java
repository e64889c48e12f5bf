// Stand-in for androidx.media3.session.MediaSessionLegacyStub (package-private): its session.
package session;

public class LegacySessionStub {
    public final SessionImpl sessionImpl;

    public LegacySessionStub(SessionImpl sessionImpl) {
        this.sessionImpl = sessionImpl;
    }
}
