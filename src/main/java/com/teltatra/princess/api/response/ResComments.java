/*
 * Reply payload with the user's comments; getComments returns the stored list, null if unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.CommentEntity;

import java.util.List;

/**
 * 我的评论
 */
public class ResComments {
    private List<CommentEntity> comments;

    public List<CommentEntity> getComments() {
        return comments;
    }
}
