/*
 * Response model whose payload is one product, reusing every field of Products.Product through an
 * empty subclass.
 */
package model;

import api.ApiResponse;

public class ProductSet extends ApiResponse<ProductSet.Item> {
    public static class Item extends Products.Product {
    }
}
