package v5;

/** Stand-in for coil's ViewTarget (internal name): the request's target. */
public interface a_2 {
}
