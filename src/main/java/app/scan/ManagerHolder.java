package app.scan;

/**
 * Wraps the AdManager that is passed to MobileAds.a as its listener.
 */
public final class ManagerHolder {
    public final AdManager manager;

    public ManagerHolder(AdManager manager) {
        this.manager = manager;
    }
}
