package com.prilelor.elrorio.model.billing;

import com.prilelor.elrorio.model.bean.ItemProduct;

/**
 * A way to pay for a product. type 1 is Google Play (product is the store product); other
 * channels are charged on a web page with productId and price. discount, when set, is shown
 * next to the channel.
 */
public class BillingChannel {
    private String id;
    private String name;
    private String iconUrl;
    private int type;
    private String productId;
    private String price;
    private ItemProduct product;
    public String discount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getType() {
        return type;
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

    public ItemProduct getProduct() {
        return product;
    }

    public void setProduct(ItemProduct product) {
        this.product = product;
    }
}
