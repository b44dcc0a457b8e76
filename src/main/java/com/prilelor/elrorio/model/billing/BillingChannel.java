package com.prilelor.elrorio.model.billing;

import com.prilelor.elrorio.model.bean.ItemProduct;

/**
 * A way to pay for a product: type 1 is the store's billing, other types are paid on the web.
 * discount is a label shown on the channel, if any.
 */
public class BillingChannel {

    private String id;
    private int type;
    private String name;
    private String iconUrl;
    private ItemProduct product;
    private String productId;
    private String price;
    public String discount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public ItemProduct getProduct() {
        return product;
    }

    public void setProduct(ItemProduct product) {
        this.product = product;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
