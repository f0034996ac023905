// Stand-in for an AndroidX emoji2 internal config (obfuscated name): only what ArgTask uses.
package androidx.emoji2.text;

public class g {
    public Object b;
}
