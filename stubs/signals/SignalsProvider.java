// Stand-in for an internal signals class of Google Mobile Ads: only what Il uses.
package signals;

public class SignalsProvider {
}
