package t5;

/** Stand-in for coil's ViewTargetRequestManager (internal): the current request delegate. */
public final class u_2 {
    public t_2 l;
}
