// Stand-in for Google Mobile Ads' mediation AbstractAdViewAdapter: only what AdListenerAdapter uses.
package com.google.ads.mediation;

public class AbstractAdViewAdapter {
}
