// Stand-in for a Google Mobile Ads internal helper (obfuscated name): only what AdListenerAdapter uses.
package H1;

public final class A_2 {
    public static void c(String message) {}
}
