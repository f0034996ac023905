// Stand-in for Google Mobile Ads' AdRequest.
package e1;

public final class d_2 {
    public d_2(B0.a_2 builder) {
    }
}
