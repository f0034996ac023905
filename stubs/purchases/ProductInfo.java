// Stand-in for Google Play Billing's ProductDetails.
package purchases;

/**
 * Holds only an id and a name, whereas ProductDetails also carries the product type, description
 * and offer details.
 */
public final class ProductInfo {
    public final String productId;
    public final String name;

    public ProductInfo(String productId, String name) {
        this.productId = productId;
        this.name = name;
    }
}
