package com.teltatra.princess.library.picker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 媒体数据数据
 * <p/>
 * <br/>
 */
public class MediaData<T> implements Serializable {
    /**
     * 媒体数据大小
     */
    public int count;

    /**
     * 媒体数据名称
     */
    public String mediaName;

    /**
     * 当前正在查询的媒体数据的封面
     */
    public String mediaCover;

    /**
     * 通过查询媒体数据
     * 获取到的媒体数据文件列表
     */
    public ArrayList<T> mediaList;

}
