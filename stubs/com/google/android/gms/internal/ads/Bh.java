// Stand-in for an internal class of Google Mobile Ads (obfuscated name): only what Il uses.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class Bh {
    public Bh(Il owner, String key, JSONObject configuration, int kind) {}
}
