// Stand-in for AndroidX concurrent-futures' completer (obfuscated name): only what BarcodeScanCallback and ArgTask use.
package r;

public class h_2 {
    /**
     * These empty bodies settle nothing, whereas AndroidX's Completer completes its future.
     */
    public void b(Object value) {}

    public void c() {}

    public void d(Throwable error) {}
}
