// Stand-in for the HTTP library's request method (obfuscated com.a.a.d.b.d).
package com.a.a.d.b;

public enum d {
    GET, POST
}
