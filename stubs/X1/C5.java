// Stand-in for an AndroidX emoji2 internal callback (obfuscated name): only what ArgTask uses.
package X1;

public class C5 {
    public void a(Throwable error) {}
}
