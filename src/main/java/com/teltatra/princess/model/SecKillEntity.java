/*
 * Read-only holder of a ProductEntity, an int seckillMoney and a url string. product is null and
 * seckillMoney is 0 until filled.
 */
package com.teltatra.princess.model;

/**
 * 秒杀
 */
public class SecKillEntity {
    private ProductEntity product;
    private int seckillMoney;
    private String url;

    public ProductEntity getProduct() {
        return product;
    }

    public int getSeckillMoney() {
        return seckillMoney;
    }

    public String getUrl() {
        return url;
    }
}
