// Stand-in for the HTTP library's failure (obfuscated com.a.a.c.b): a() is the HTTP status, 0 when
// no connection was made.
package com.a.a.c;

public class b extends Exception {
    private final int status;

    public b(int status, String message) {
        super(message);
        this.status = status;
    }

    public int a() {
        return status;
    }
}
