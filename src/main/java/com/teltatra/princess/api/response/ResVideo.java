/*
 * Reply payload with the video list; getVideos returns the stored list, null if unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.VideoEntity;

import java.util.List;

/**
 * 视频列表
 */
public class ResVideo {
    private List<VideoEntity> videos;

    public List<VideoEntity> getVideos() {
        return videos;
    }
}
