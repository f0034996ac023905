// Stand-in for a library internal tap handler: only what PreviewTouchListener uses.
package support;

public class TapController {
    public long lastTapTime;
    public boolean tapPending;

    public void onTap() {}
}
