package l5;

/** Stand-in for OkHttp's DiskLruCache journal state (internal): the I/O-error flag the code sets. */
public class RequestState {
    public boolean hasIoError;
}
