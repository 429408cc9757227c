// Stand-in for the picture loader's display settings (obfuscated com.a.a.a.c_2), handed to the
// callbacks as is; no setting is used.
package com.a.a.a;

public class c_2 {
}
