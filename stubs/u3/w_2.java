// Stand-in for a kotlinx.coroutines internal (obfuscated name): only what BarcodeScanCallback uses.
package u3;

public class w_2 implements v_2 {
    public Object m() {
        return null;
    }
}
