/*
 * Reply payload with the album list; getAlbums returns the stored list, null if unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.AlbumEntity;

import java.util.List;

/**
 * 专辑列表
 */
public class ResAlbum {
    private List<AlbumEntity> albums;

    public List<AlbumEntity> getAlbums() {
        return albums;
    }
}
