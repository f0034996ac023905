// Stand-in for Google Mobile Ads' AdRequest builder.
package B0;

public final class a_2 {
    public a_2(int kind) {
    }
}
