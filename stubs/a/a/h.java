// Stand-in for the permission helper's listener (obfuscated a.a.h): a() runs once every asked
// permission is granted.
package a.a;

public interface h {
    void a();
}
