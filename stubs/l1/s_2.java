// Stand-in for Google Mobile Ads' wrapper of a FullScreenContentCallback.
package l1;

public final class s_2 {
    public final e1.p callback;

    public s_2(e1.p callback) {
        this.callback = callback;
    }
}
