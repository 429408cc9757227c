// Stand-in for the picture loader's "loaded from" value (obfuscated com.a.a.a.a.b).
package com.a.a.a.a;

public enum b {
    NETWORK
}
