// Stand-in for the HTTP library's answer (obfuscated com.a.a.d.h): a holds the body.
package com.a.a.d;

public class h<T> {
    public T a;

    public h(T body) {
        a = body;
    }
}
