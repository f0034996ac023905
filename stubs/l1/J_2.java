// Stand-in for Google Mobile Ads' interstitial client: q0 attaches the full-screen callback.
package l1;

public final class J_2 {
    public s_2 listener;

    public void q0(s_2 listener) {
        this.listener = listener;
    }
}
