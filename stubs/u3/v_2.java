// Stand-in for a kotlinx.coroutines internal (obfuscated name): only what BarcodeScanCallback uses.
package u3;

public interface v_2 {
}
