// Stand-in for a Google Mobile Ads mediation listener (obfuscated name): only what AdListenerAdapter uses.
package r1;

public interface j_2 {
}
