// Stand-in for Google Mobile Ads' AdView (banner): a plain "Ad" placeholder.
package e1;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class f extends TextView {
    public f(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(e_2 size) {
    }

    /**
     * Only shows the text Ad; no request is sent.
     */
    public void b(d_2 request) {
        setText("Ad");
    }

    public void destroy() {
        setText("");
    }
}
