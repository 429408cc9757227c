// Stand-in for the HTTP library's request callback (obfuscated com.a.a.d.a.d), called on the main
// thread: a(h) with the answer, a(b, String) on failure, a(long, long, boolean) for progress.
package com.a.a.d.a;

import com.a.a.d.h;

public abstract class d<T> {
    public abstract void a(h<T> response);

    public abstract void a(com.a.a.c.b error, String msg);

    public void a(long total, long current, boolean uploading) {
    }
}
