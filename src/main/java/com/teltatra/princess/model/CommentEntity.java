/*
 * Read-only review: the reviewed ProductEntity, a float score, text and a long time. product is
 * null and score is 0 when they were never filled.
 */
package com.teltatra.princess.model;

/**
 * 评论. time is unix seconds.
 */
public class CommentEntity {
    private ProductEntity product;
    private float score;
    private String content;
    private long time;

    public ProductEntity getProduct() {
        return product;
    }

    public float getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
