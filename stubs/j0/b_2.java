// Stand-in for a library internal class (obfuscated name): only what DelayedTask uses.
package j0;

import java.io.Serializable;

public class b_2 {
    public void f(int index, Serializable value) {}
}
