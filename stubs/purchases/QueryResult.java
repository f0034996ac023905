// Stand-in for Google Play Billing's BillingResult: 0 is OK.
package purchases;

public final class QueryResult {
    public final int responseCode;

    public QueryResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
