// Stand-in for Google Mobile Ads' AdSize: h is the banner size.
package e1;

public final class e_2 {
    public static final e_2 h = new e_2();
}
