/*
 * Holds both store_id and stores_id as separate strings; setting one leaves the other null, since
 * neither setter touches the other field.
 */
package com.syrizo.kkshop.model.param;

public class StoreIndexParam {
    private String store_id ;
    private String stores_id;

    public String getStores_id() {
        return stores_id;
    }

    public void setStores_id(String stores_id) {
        this.stores_id = stores_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
