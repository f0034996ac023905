// Stand-in for Google Mobile Ads' FullScreenContentCallback: a() dismissed, c() failed to show, e() shown.
package e1;

import com.google.android.gms.internal.ads.dc;

public abstract class p {
    public abstract void a();

    public abstract void c(dc error);

    public abstract void e();
}
