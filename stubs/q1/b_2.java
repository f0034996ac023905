// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: b() failed, d(ad) loaded.
package q1;

public abstract class b_2 {
    public abstract void b(e1.i_2 error);

    public abstract void d(Object ad);
}
