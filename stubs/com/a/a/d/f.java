// Stand-in for the HTTP library's request parameters (obfuscated com.a.a.d.f):
// a(name, value) adds a query parameter, b(name, value) a form-body parameter.
package com.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class f {
    public final List<String[]> query = new ArrayList<>();
    public final List<String[]> body = new ArrayList<>();

    public void a(String name, String value) {
        query.add(new String[]{name, value});
    }

    public void b(String name, String value) {
        body.add(new String[]{name, value});
    }
}
