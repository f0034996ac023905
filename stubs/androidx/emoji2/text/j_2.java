// Stand-in for an AndroidX emoji2 internal loader (obfuscated name): only what ArgTask uses.
package androidx.emoji2.text;

public class j_2 {
    public void a(l_2 callback) {}
}
