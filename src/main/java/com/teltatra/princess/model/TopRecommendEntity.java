/*
 * Holds one top recommendation entry: an image, a title, ordering and target ids, and a relative
 * page path. Its only logic is getHtmlUrl, which turns the stored path into a full page address
 * that carries the current token.
 */
package com.teltatra.princess.model;

import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.utils.TokenHelper;

public class TopRecommendEntity {
    private int id;
    private String imgUrl;
    private int wareId;
    private int businessId;
    private int toRecommendId;//目标推荐ID
    private String htmlUrl;//跳转页面path
    private int orderBy;
    private int recommendId;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the int wareId autoboxed to an Integer and typed as Object.
     */
    public Object getWareId() {
        return wareId;
    }

    public void setWareId(int wareId) {
        this.wareId = wareId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getToRecommendId() {
        return toRecommendId;
    }

    public void setToRecommendId(int toRecommendId) {
        this.toRecommendId = toRecommendId;
    }

    public String getHtmlUrl() {
        // Prefixes the path with ApiConstants.getAPIH5Prefix() and appends the token, joining with
        // & when the path already contains ? and with ? otherwise; e.g. "detail?id=3" gives prefix
        // + "detail?id=3&token=" + token, while "about" gives prefix + "about?token=" + token. The
        // token is read from TokenHelper on every call, not stored here, and a null htmlUrl makes
        // contains throw NullPointerException.
        return htmlUrl.contains("?") ? ApiConstants.getAPIH5Prefix() + htmlUrl + "&token=" + TokenHelper.getInstance().getToken() : ApiConstants.getAPIH5Prefix() + htmlUrl + "?token=" + TokenHelper.getInstance().getToken();
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints the raw stored htmlUrl, not the address that getHtmlUrl builds.
        return "TopRecommendEntity{" +
                "id=" + id +
                ", imgUrl='" + imgUrl + '\'' +
                ", wareId=" + wareId +
                ", businessId=" + businessId +
                ", toRecommendId=" + toRecommendId +
                ", htmlUrl=" + htmlUrl +
                ", orderBy=" + orderBy +
                ", recommendId=" + recommendId +
                ", title='" + title + '\'' +
                '}';
    }
}
