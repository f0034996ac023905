// Stand-in for Google Mobile Ads' LoadAdError: o is the message.
package e1;

public final class i_2 {
    public String o;
}
