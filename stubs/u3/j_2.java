// Stand-in for a kotlinx.coroutines internal (obfuscated name): only what BarcodeScanCallback uses.
package u3;

public class j_2 {
    public Throwable a;
}
