package l5;

import java.io.IOException;

/** Stand-in for OkHttp's DiskLruCache (internal names): the flags, counter and cleanup steps its cleanup task uses. */
public abstract class d_2 {
    public boolean t;
    public boolean u;
    public boolean v;
    public boolean w;
    public int q;
    public Object r;

    public abstract void L() throws IOException;

    public abstract void N() throws IOException;
}
