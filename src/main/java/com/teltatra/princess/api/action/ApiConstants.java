/*
 * Builds the address of each server endpoint and web page the app uses, mostly by joining a fixed
 * path onto a prefix chosen at call time. Service paths go through getAPIPrefix, which gives
 * BASE_URL plus "app/". Page paths go through getAPIH5Prefix, which gives BASE_URL plus "h5/".
 * Many page builders also append the current token from the TokenHelper singleton. BASE_URL and
 * the image prefixes are read from system properties once, when the class is initialized, so those
 * properties must be set before any member here is first touched. No method keeps state between
 * calls.
 */
package com.teltatra.princess.api.action;

import com.teltatra.princess.utils.Env;
import com.teltatra.princess.utils.TokenHelper;

/**
 * @class ApiConstants
 * @description 提供参数
 */
public class ApiConstants {

    // The server address comes from the system property "princess.baseUrl"; without it, the address below.
    private static String BASE_URL = System.getProperty("princess.baseUrl", "http://app.example:10001/");

    /**
     * Static initializers run in declaration order, so BASE_URL must stay above these derived
     * prefixes; referring to it by simple name before its declaration would not compile. The value
     * is fixed at class initialization, and nothing in this class reassigns BASE_URL afterwards,
     * so each prefix holds BASE_URL followed by "app/".
     */
    private static String API_PREFIX_INNER_DEV = BASE_URL + "app/";

    /**
     * Built from the same text as the inner-dev prefix, so the two are equal. The Env check in
     * getAPIPrefix only has an effect if one of these initializers is changed.
     */
    private static String API_PREFIX_PROD = BASE_URL + "app/";

    /**
     * Page prefix for the inner-dev case: BASE_URL followed by "h5/", selected by getAPIH5Prefix.
     */
    private static String API_PREFIX_H5_INNER_DEV_URL = BASE_URL + "h5/";

    /**
     * Same text as the inner-dev page prefix, so both branches of getAPIH5Prefix currently return
     * equal strings.
     */
    private static String API_PREFIX_H5_PROD_URL = BASE_URL + "h5/";

    // The image prefix likewise comes from the system property "princess.imgUrl" when it is set.
    private static String API_PREFIX_IMG_INNER_DEV_URL = System.getProperty("princess.imgUrl", "http://192.168.199.234/");

    /**
     * Reads the same property name as the inner-dev image prefix, so once princess.imgUrl is set
     * both image prefixes hold that one value. Only the fallbacks used when it is absent differ.
     */
    private static String API_PREFIX_IMG_PROD_URL = System.getProperty("princess.imgUrl", "http://img.example/");

    /**
     * 获取API Key
     * @return String
     */
    public static String getApiKey() {
        // Returns a fixed literal. Unlike BASE_URL, it has no system-property override, so the
        // value can only be changed by editing this method.
        return "YOUR_API_KEY";
    }

    /**
     * Also a fixed literal with no property override, the same as getApiKey.
     */
    public static String getApiSecret() {
        return "YOUR_API_SECRET";
    }

    /**
     * The prefix is resolved on every call rather than cached, so the result follows whatever
     * getAPIPrefix returns at that moment. With no properties set, the result is BASE_URL followed
     * by "app/authorize".
     */
    public static String getAuthorizeUrl() {
        return getAPIPrefix() + "authorize";
    }

    /**
     * Same pattern as getAuthorizeUrl: prefix plus the literal "refresh_token", giving BASE_URL
     * followed by "app/refresh_token".
     */
    public static String getRefreshTokenUrl() {
        return getAPIPrefix() + "refresh_token";
    }
    //用户注册
    public static String getRegUrl() {
        return getAPIPrefix() + "register";
    }
    //用户第一登陆
    public static String getLoginUrl() {
        return getAPIPrefix() + "login";
    }
    //退出登录
    public static String getLoginOffUrl() {
        return getAPIPrefix() + "loginOff";
    }
    //修改密码
    public static String getChangePwdUrl() {
        // The path "changePwd" is also returned by getFindPwd, so both methods address the same
        // route. Changing the path here does not change getFindPwd.
        return getAPIPrefix() + "changePwd";
    }
    //意见反馈
    public static String getFeedbackUrl() {
        return getAPIPrefix() + "submitFeedback";
    }
    //获取省市列表
    public static String getAreasUrl() {
        return getAPIPrefix() + "getAreas";
    }
    //Vision
    public static String getCurrVisionUrl() {
        return getAPIPrefix() + "getVision";
    }
    //urls
    public static String getUrls() {
        return getAPIPrefix() + "getUrls";
    }
    //integrationMoneyRat
    public static String getintegrationMoneyRat() {
        // The name differs from getIntegrationMoneyRat only in the case of one letter, yet the
        // paths differ: this one ends in "getintegrationMoneyRat", the other in
        // "getUserIntegrationRecord". Check which one a caller means before editing either.
        return getAPIPrefix() + "getintegrationMoneyRat";
    }
    //getHistoryPush
    public static String getHistoryPush() {
        return getAPIPrefix() + "getHistoryPush";
    }
    //注册验证码
    public static String getDoVerifyCodeUrl() {
        // The path is "ValidCode". The registration and password-recovery code methods further
        // down use "getValidCode", which is a separate route.
        return getAPIPrefix() + "ValidCode";
    }
    //首页搜索
    public static String getKeyWords() {
        return getAPIPrefix() + "getKeyWords";
    }
    //修改个人信息
    public static String getUpdateUserUrl() {
        return getAPIPrefix() + "updateUser";
    }
    //我的收藏
    public static String getFavProductUrl() {
        return getAPIPrefix() + "getFavProduct";
    }
    //我的关注
    public static String getFavBrandUrl() {
        return getAPIPrefix() + "getFavBrand";
    }
    //我的关注商家
    public static String getFavBiz() {
        return getAPIPrefix() + "getFavBiz";
    }
    //获取我的评论
    public static String getCommentsUrl() {
        return getAPIPrefix() + "getComments";
    }
    //获取地址
    public static String getAddressUrl() {
        return getAPIPrefix() + "getAddress";
    }
    //获取添加地址URL
    public static String getAddAddressUrl() {
        return getAPIPrefix() + "addAddress";
    }
    //获取删除地址URL
    public static String getDeleteAddressUrl() {
        return getAPIPrefix() + "deleteAddress";
    }
    //获取优惠券列表
    public static String getCoupons() {
        return getAPIPrefix() + "getCoupons";
    }
    //获取积分列表
    public static String getIntegrationMoneyRat() {
        // Despite the shared name stem with getintegrationMoneyRat, this builds the
        // "getUserIntegrationRecord" path.
        return getAPIPrefix() + "getUserIntegrationRecord";
    }

    public static String getFreeTrans() {
        return getAPIPrefix() + "getFreeTrans";
    }
    //创建订单号接口
    public static String createMemberOrder() {
        return getAPIPrefix() + "createMemberOrder";
    }
    //设置默认地址
    public static String getSetDefaultAddressUrl() {
        // Appends "setDefaultAddress". setDefaultAddress() further down builds a different route,
        // "app/user/address/default/set", so the two are not interchangeable.
        return getAPIPrefix() + "setDefaultAddress";
    }
    //添加邀请码
    public static String getAddInviteCodeUrl() {
        return getAPIPrefix() + "addInviteCode";
    }

    public static String getInviteCodeUrl() {
        return getAPIPrefix() + "getInviteCode";
    }

    public static String getIntegrationRecordUrl() {
        return getAPIPrefix() + "getIntegrationRecord";
    }

    /**
     * The method name and the path differ: this returns the "getMarketHeads" route.
     */
    public static String getTopRecommend() {
        return getAPIPrefix() + "getMarketHeads";
    }

    public static String getDailyPreference() {
        return getAPIPrefix() + "getDailyPreference";
    }

    public static String getHotBuyWares() {
        return getAPIPrefix() + "getHotBuyWares";
    }

    public static String getHotViewWares() {
        return getAPIPrefix() + "getHotViewWares";
    }

    /**
     * Returns the "getRecommendCategory" route, not a path named after the method.
     */
    public static String getMarketCategorys() {
        return getAPIPrefix() + "getRecommendCategory";
    }

    public static String getRemCategory() {
        return getAPIPrefix() + "getRemCategory";
    }

    public static String getSubjects() {
        return getAPIPrefix() + "getSubjects";
    }

    public static String getSubjectsNew() {
        return  getAPIPrefix() + "getSubjectsNew";
    }

    public static String getRecommendPdsMore() {
        return  getAPIPrefix() + "getRecommendPdsMore";
    }

    public static String getSecKills() {
        return getAPIPrefix() + "getSecKills";
    }

    public static String getAlbums() {
        return getAPIPrefix() + "getAlbums";
    }

    public static String getVideos() {
        return getAPIPrefix() + "getVideos";
    }

    public static String getLevelOneCategory() {
        return getAPIPrefix() + "getLevelOneCategory";
    }

    /**
     * The path text is "getCategoryChildren", in the reverse word order of the method name.
     */
    public static String getChildCategory() {
        return getAPIPrefix() + "getCategoryChildren";
    }

    public static String getProductsByCategory() {
        return getAPIPrefix() + "getProductsByCategory";
    }

    public static String getAddComment() {
        return getAPIPrefix() + "addComment";
    }

    public static String getBrands() {
        return getAPIPrefix() + "getBrands";
    }

    public static String getFlagshipHeads() {
        return getAPIPrefix() + "getFlagshipHeads";
    }

    public static String getFlagshipBusiness() {
        return getAPIPrefix() + "getFlagshipBusiness";
    }

    public static String getBizStreet() {
        return getAPIPrefix() + "getBizStreet";
    }

    public static String getSecials() {
        return getAPIPrefix() + "getSecials";
    }

    public static String getShoporders() {
        return getAPIPrefix() + "getShoporders";
    }

    public static String getTransTypes() {
        return getAPIPrefix() + "getTransTypes";
    }

    public static String getTransCost() {
        return getAPIPrefix() + "getTransCost";
    }

    public static String getSubmitOrder() {
        return getAPIPrefix() + "submitOrder";
    }

    public static String getCancleOrder() {
        return getAPIPrefix() + "cancleOrder";
    }

    public static String getReceiveOrder() {

        return getAPIPrefix() + "receiveOrder";
    }

    public static String getOrderByState() {
        return getAPIPrefix() + "getOrderByState";
    }

    public static String getCouponCost() {
        return getAPIPrefix() + "getCouponCost";
    }

    public static String getDeleteCart() {
        return getAPIPrefix() + "deleteCart";
    }

    public static String getServerTimeUrl() {
        return getAPIPrefix() + "blank";
    }

    public static String getTopicTypeUrl() {
        return getAPIPrefix() + "topic_type_list";
    }

    public static String getLiveShowUrl() {
        // This path already begins with "app/", and the prefix also ends in "app/". The result is
        // therefore BASE_URL followed by "app/app/live/session/first". The same doubled segment
        // appears in every "app/..." path built through getAPIPrefix.
        return getAPIPrefix() + "app/live/session/first";
    }

    public static String getMapRegionUrl() {
        return getAPIPrefix() + "app/live/region/num";
    }

    public static String getMapComment() {
        return getAPIPrefix() + "app/live/reccomment/page";
    }

    public static String getSessionComment() {
        return getAPIPrefix() + "app/live/comment/page";
    }

    public static String getProjectCommentsPageUrl() {
        return getAPIPrefix() + "app/project/comments/page/new";
    }

    public static String getFindPwd() {
        // Builds exactly the same URL as getChangePwdUrl, "changePwd" after the prefix.
        return getAPIPrefix() + "changePwd";
    }

    public static String getResetPwdUrl() {
        // Identical result to getPasswordResetUrl, "password/reset" after the prefix. Editing one
        // does not update the other.
        return getAPIPrefix() + "password/reset";
    }

    public static String getFollowUserPageUrl() {
        return getAPIPrefix() + "app/follow/user/page";
    }

    public static String getIsPraise() {
        return getAPIPrefix() + "app/live/isPraise";
    }

    public static String getFollowProjectPageUrl() {
        return getAPIPrefix() + "app/follow/session/page";
    }

    public static String getFollowUserUrl() {
        return getAPIPrefix() + "app/follow/user";
    }
    public static String getunFollowUserUrl() {
        return getAPIPrefix() + "app/follow/user/cancel";
    }

    public static String getPointRecordsUrl() {
        // Same path as getPointsAccountLogUrl, "points/account/log".
        return getAPIPrefix() + "points/account/log";
    }

    public static String getCashAuditUrl() {
        return getAPIPrefix() + "cash_audit";
    }

    public static String getCashAuditLogUrl() {
        return getAPIPrefix() + "cash_audit_log";
    }

    public static String getPointCount() {
        // Same path as getPointsBalanceUrl, "points/balance".
        return getAPIPrefix() + "points/balance";
    }

    public static String getUserComment() {
        return getAPIPrefix() + "app/user/comments/page";
    }

    public static String getCommentCommit() {
        return getAPIPrefix() + "app/user/comment";
    }

    public static String getHistoryShow() {
        return getAPIPrefix() + "app/live/session/history/page";
    }

    public static String getHopeShow() {
        return getAPIPrefix() + "app/live/session/hope/page";
    }

    public static String getCityList() {
        return getAPIPrefix() + "app/show/region/list";
    }

    public static String getRecommendOtherList() {
        return getAPIPrefix() + "recommend_other_list";
    }

    public static String getPersonalStatisticsUrl() {
        return getAPIPrefix() + "personal_statistics";
    }

    public static String getRecommendProjectList() {
        // Returns the same URL as getRecommListUrl, prefix plus "recommend_project_list".
        return getAPIPrefix() + "recommend_project_list";
    }

    public static String getLiveChipShare() {
        return getAPIPrefix() + "live/chip/share";
    }

    public static String getAppShowRegion() {
        return getAPIPrefix() + "app/show/region/lat/lng";
    }

    public static String getLiveSessionShareSet() {
        return getAPIPrefix() + "live/session/share/set";
    }

    public static String getLiveHistoryShareSet() {
        return getAPIPrefix() + "live/history/share/set";
    }

    public static String getSessionDetail() {
        // Differs from getSessionDetailUrl, which has no "app/live/" segment. With the prefix,
        // this one becomes BASE_URL followed by "app/app/live/session/detail", while the other
        // becomes BASE_URL followed by "app/session/detail".
        return getAPIPrefix() + "app/live/session/detail";
    }

    public static String getSessionDetailUrl() {
        return getAPIPrefix() + "session/detail";
    }

    public static String getSenderChipVoUrl() {
        return getAPIPrefix() + "app/senderChipVO";
    }

    public static String getProjectDetail() {
        return getAPIPrefix() + "app/live/project/detail";
    }

    public static String getCommonExpUrl() {
        return getAPIPrefix() + "app/live/commonexp/page";
    }

    public static String getChipListIdsUrl() {
        return getAPIPrefix() + "chip_list_ids";
    }

    public static String getCompereRevokedUrl() {
        return getAPIPrefix() + "compere_revoked";
    }

    public static String getAddCollectionUrl() {
        // Adding and cancelling collections use sibling paths "add_collection" and
        // "cancel_collection". The cancelling method's name spells the word differently from its
        // path.
        return getAPIPrefix() + "add_collection";
    }

    public static String getCollectionListUrl() {
        return getAPIPrefix() + "collection_list";
    }

    public static String getCancleCollectionUrl() {
        return getAPIPrefix() + "cancel_collection";
    }

    public static String getFollolwProjectUrl() {
        return getAPIPrefix() + "app/live/follow";
    }

    public static String getcancleFollowProjectUrl() {
        return getAPIPrefix() + "app/live/follow/cancel";
    }

    public static String getHelpDocUrl() {
        // Same URL as getDocumentListUrl, prefix plus "document_list".
        return getAPIPrefix() + "document_list";
    }

    public static String getRegisterCodeUrl() {
        // getBackPsdCodeUrl returns this same "getValidCode" path, so registration codes and
        // password-recovery codes share one route.
        return getAPIPrefix() + "getValidCode";
    }

    public static String getBindCodeUrl() {
        return getAPIPrefix() + "bind/code";
    }

    public static String getBackPsdCodeUrl() {
        return getAPIPrefix() + "getValidCode";
    }

    public static String getUpdatePhoneCodeUrl() {

        return getAPIPrefix() + "update_phone/code";
    }

    public static String getUpdatePhoneCodeNewUrl() {

        return getAPIPrefix() + "update_phone/code/new";
    }

    public static String addBrowseShow() {
        // Identical to getLiveBrowseUrl, both prefix plus "app/live/browse".
        return getAPIPrefix() + "app/live/browse";
    }

    public static String getBrowseList() {
        return getAPIPrefix() + "app/live/histroy/page";
    }

    public static String getProjectTypeListUrl() {
        return getAPIPrefix() + "app/project/type/list";
    }

    public static String getChipPacketLogUrl() {
        return getAPIPrefix() + "chip_packet_log";
    }

    public static String getBarrageSessionListUrl() {
        return getAPIPrefix() + "barrage_session_list";
    }

    public static String getBarrageListUrl() {
        return getAPIPrefix() + "barrage_list";
    }

    public static String getChipPacketLogUserIdUrl() {
        return getAPIPrefix() + "chip_packet_log_user_id";
    }

    /**
     * 找回密码URL
     *
     * @return String
     */
    public static String getPasswordGetBackUrl() {
        return getAPIPrefix() + "password/getback";
    }

    /**
     * 重置密码
     *
     * @return String
     */
    public static String getPasswordResetUrl() {
        return getAPIPrefix() + "password/reset";
    }

    /**
     * 重置手机号
     *
     * @return String
     */
    public static String getPhoneResetUrl() {
        return getAPIPrefix() + "phone/reset";
    }

    /**
     * 设置头像URL
     *
     * @return String
     */
    public static String getPersonImgUrl() {
        // Unlike most service paths here, this one carries a ".do" suffix while still going
        // through the "app/" prefix, giving BASE_URL followed by "app/uploadIcon.do".
        return getAPIPrefix() + "uploadIcon.do";
    }

    /**
     * 设置背景URL
     *
     * @return String
     */
    public static String getPersonBackgroundUrl() {
        return getAPIPrefix() + "personBackground";
    }

    /**
     * 个人中心筹码上传URL
     *
     * @return String
     */
    public static String getChipUploadUrl() {
        return getAPIPrefix() + "app/live/chip/upload";
    }

    public static String getLiveBrowseUrl() {
        return getAPIPrefix() + "app/live/browse";
    }

    /**
     * 第三方登录
     *
     * @return String
     */
    public static String getThirdLoginUrl() {
        return getAPIPrefix() + "otherLogin";
    }

    /**
     * 绑定手机号
     *
     * @return String
     */
    public static String getBindPhone() {
        return getAPIPrefix() + "bind_phone";
    }

    /**
     * 点赞
     *
     * @return String
     */
    public static String getPraiseUrl() {
        return getAPIPrefix() + "app/live/praise";
    }

    public static String getUserOtherUrl() {
        return getAPIPrefix() + "user/other";
    }

    /**
     * 个人信息URL
     *
     * @return string
     */
    public static String getPersonStatusUrl() {
        return getAPIPrefix() + "personStatus";
    }

    /**
     * 个人信息-职业列表URL
     *
     * @return string
     */
    public static String getJobUrl() {
        return getAPIPrefix() + "job";
    }

    /**
     * 个人信息-收入列表URL
     *
     * @return string
     */
    public static String getIncomeUrl() {
        return getAPIPrefix() + "income";
    }

    /**
     * 个人信息-喜好列表URL
     *
     * @return string
     */
    public static String getPreferenceUrl() {
        return getAPIPrefix() + "preference";
    }

    /**
     * 星座列表
     *
     * @return string
     */
    public static String getConstellationListUrl() {
        return getAPIPrefix() + "constellation_list";
    }

    /**
     * 管理地址列表URL
     *
     * @return string
     */
    public static String getContactListUrl() {
        return getAPIPrefix() + "contact_list";
    }

    /**
     * 新增联系人URL
     *
     * @return string
     */
    public static String getContactPostUrl() {
        return getAPIPrefix() + "contact_post";
    }

    /**
     * 修改联系人URL
     *
     * @return String
     */
    public static String getContactUpdateUrl() {
        return getAPIPrefix() + "contact_update";
    }

    public static String getContactDelUrl() {
        return getAPIPrefix() + "contact_del";
    }
    public static String getUpdateOrderAddressUrl() {
        return getAPIPrefix() + "updte_order_address";
    }
    public static String getAreaProvinceUrl() {
        // Returns the same text as getProvinceUrl, prefix plus "area/province".
        return getAPIPrefix() + "area/province";
    }
    public static String getAreNextLevelUrl() {
        // Same URL as getProvinceNextLevelUrl, prefix plus "area/next/level".
        return getAPIPrefix() + "area/next/level";
    }

    /**
     *"帮助文档"获取文档列表URL
     * @return string
     */
    public static String getDocumentListUrl() {
        return getAPIPrefix() + "document_list";
    }

    /**
     *"意见反馈"发表意见
     * @return string
     */
    public static String getAdvicePostUrl() {
        return getAPIPrefix() + "advice_post";
    }

    /**
     * 积分余额URL
     *
     * @return string
     */
    public static String getPointsBalanceUrl() {
        return getAPIPrefix() + "points/balance";
    }

    /**
     * "我的积分"获取积分记录URL
     *
     * @return String
     */
    public static String getPointsAccountLogUrl() {
        return getAPIPrefix() + "points/account/log";
    }

    /**
     * "获取关注的艺人"获取关注的艺人列表
     *
     * @return String
     */
    public static String getFollowedArtistPageUrl() {
        return getAPIPrefix() + "followed/artist/page";
    }

    /**
     * "获取关注项目列表" 获取关注项目列表
     *
     * @return String
     */
    public static String getFollowedProjectPageUrl() {
        return getAPIPrefix() + "followed/project/page";
    }

    /**
     * "获取项目列表"
     *
     * @return String
     */
    public static String getProjectPageUrl() {
        return getAPIPrefix() + "project/page";
    }

    /**
     * "项目详情"项目详细界面
     *
     * @return String
     */
    public static String getProjectUrl() {
        return getAPIPrefix() + "project";
    }

    /**
     * "获取场次详情"获取一个场次详细信息
     *
     * @return String
     */
    public static String getSessionInfoUrl() {
        return getAPIPrefix() + "session/info";
    }

    /**
     * "关注项目"
     *
     * @return String
     */
    public static String getFollowProjectUrl() {
        return getAPIPrefix() + "follow/project";
    }

    /**
     * "取消关注项目"
     *
     * @return String
     */
    public static String getUnFollowProjectUrl() {
        return getAPIPrefix() + "unfollow/project";
    }

    /**
     * "项目花絮/项目快讯"
     *
     * @return String
     */
    public static String getSideLightsListUrl() {
        return getAPIPrefix() + "sidelights/list";
    }

    /**
     * "获取节目单资料"
     *
     * @return String
     */
    public static String getProgramBillUrl() {
        return getAPIPrefix() + "program/bill";
    }

    /**
     * "获取艺人详情信息"
     *
     * @return String
     */
    public static String getArtistUrl() {
        return getAPIPrefix() + "artist";
    }

    /**
     * "关注艺人"
     *
     * @return String
     */
    public static String getFollowArtistUrl() {
        return getAPIPrefix() + "follow/artist";
    }

    /**
     * "取消关注艺人"
     *
     * @return String
     */
    public static String getUnFollowArtistUrl() {
        return getAPIPrefix() + "unfollow/artist";
    }

    /**
     * "根据项目获取场馆区域和面额"
     *
     * @return String
     */
    public static String getSelectProjectRegionUrl() {
        return getAPIPrefix() + "select/project/region";
    }

    /**
     * "获取所有场馆"
     *
     * @return String
     */
    public static String getSelectAreaUrl() {
        return getAPIPrefix() + "select/area";
    }

    /**
     * "查找场地示例图"
     *
     * @return String
     */
    public static String getAreImageUrl() {
        return getAPIPrefix() + "area/image";
    }

    /**
     * "场次、用户票品购买数、可购买数量"
     *
     * @return String
     */
    public static String getSessionUserTicketNumUrl() {
        return getAPIPrefix() + "session/user/ticket/num";
    }

    /**
     * "加锁票品"
     *
     * @return String
     */
    public static String getLockTicketUrl() {
        return getAPIPrefix() + "lock/ticket";
    }

    /**
     * "取消锁票品"
     *
     * @return String
     */
    public static String getUnlockTicketUrl() {
        return getAPIPrefix() + "unlock/ticket";
    }

    /**
     * "下单接口"
     *
     * @return String
     */
    public static String getPlaceOrderUrl() {
        return getAPIPrefix() + "place/order";
    }

    /**
     * "票品快捷选择"
     *
     * @return String
     */
    public static String getQuickSelectionUrl() {
        return getAPIPrefix() + "quick/selection";
    }

    /**
     * "获取排序用户票品"
     *
     * @return String
     */
    public static String getUserTicketUrl() {
        return getAPIPrefix() + "user/ticket";
    }

    /**
     * "系统选座"
     *
     * @return String
     */
    public static String getSystemSelectionUrl() {
        return getAPIPrefix() + "system/selection";
    }

    /**
     * "区域运费信息"
     *
     * @return String
     */
    public static String getAreaFreightUrl() {
        return getAPIPrefix() + "area/freight";
    }

    /**
     * "获取已购买节目单"
     *
     * @return String
     */
    public static String getPurchasedProgramBillUrl() {
        return getAPIPrefix() + "purchased/program/bill";
    }

    /**
     * "获取场次、票品数量和用户已购买的票数"
     *
     * @return String
     */
    public static String getUserTicketProjectSessionUrl() {
        return getAPIPrefix() + "user/ticket/project/session";
    }

    /**
     * "我要开座"
     *
     * @return String
     */
    public static String getOpenSeatUrl() {
        return getAPIPrefix() + "open/seat";
    }

    /**
     * "可拓座的座位"
     *
     * @return String
     */
    public static String getCanExpansionUrl() {
        return getAPIPrefix() + "can/expansion";
    }

    /**
     * "用户拓座"
     *
     * @return String
     */
    public static String getUserExpansionUrl() {
        return getAPIPrefix() + "user/expansion";
    }

    /**
     * "获取订单信息"
     *
     * @return String
     */
    public static String getOrderUrl() {
        return getAPIPrefix() + "order";
    }

    /**
     *"可使用的红包"
     *
     * @return string
     */
    public static String getRedPacketUrl() {
        // Same path, "red/packet", as getRedPacketGetUrl further down.
        return getAPIPrefix()+"red/packet";
    }

    /**
     * 为用户重新选择座位
     *
     * @return string
     */
    public static String getOrderUserTicketUrl() {
        return getAPIPrefix() + "order/user/ticket";
    }

    /**
     * 微信支付
     *
     * @return string
     */
    public static String getWeiXinPaymentUrl() {
        return getAPIPrefix() + "weixin/payment";
    }

    /**
     * 查询微信支付状态
     *
     * @return string
     */
    public static String getIsWeixinPaymentSuccessUrl() {
        // A separate route from getWechatPayStatusUrl, whose path has an extra leading "payment/"
        // segment.
        return getAPIPrefix() + "is/weixin/payment/success";
    }

    /**
     * 手机支付宝支付回调接口URL
     *
     * @return String
     */
    public static String getAlipayReturnUrl() {
        return getAPIPrefix() + "alipay/return/url";
    }

    /**
     * 注册协议
     *
     * @return string
     */
    public static String getRegisterNote() {
        // Goes through the page prefix rather than the service prefix, so it resolves to BASE_URL
        // followed by "h5/register/note.do".
        return getAPIH5Prefix() + "register/note.do";
    }

    public static String getDianGuide() {
        return getAPIH5Prefix() + "dian/guide.do";
    }

    /**
     * 获取订单列表
     *
     * @return string
     */
    public static String getOrderPageUrl() {
        return getAPIPrefix() + "order/page";
    }

    /**
     * 获取消息列表
     *
     * @return string
     */
    public static String getMessageListUrl() {
        return getAPIPrefix() + "message_list";
    }

    /**
     * 根据唯一ID获取用户
     * @return String
     */
    public static String getRelationUserPageUrl(){
        return  getAPIPrefix()+ "relation/user/page";
    }
    /**
     * 获取新消息
     *
     * @return string
     */
    public static String getSessionMessageUrl() {
        return getAPIPrefix() + "session/message";
    }

    /**
     * 发送消息
     *
     * @return string
     */
    public static String getSendMessageUrl() {
        return getAPIPrefix() + "send/message";
    }

    /**
     * 删除消息
     *
     * @return string
     */
    public static String getMessageDelUrl() {
        return getAPIPrefix() + "message_del";
    }

    /**
     * 批量删除消息
     *
     * @return string
     */
    public static String getMessageDelBatchUrl() {
        return getAPIPrefix() + "message_del/batch";
    }

    /**
     * 单个消息标识已读
     *
     * @return string
     */
    public static String getMessageUpdateUrl() {
        return getAPIPrefix() + "message_update";
    }

    /**
     * 批量消息标识已读
     *
     * @return string
     */
    public static String getMsgUpdateBatchUrl() {
        return getAPIPrefix() + "msg_update/batch";
    }

    /**
     * 分享落地页URL
     *
     * @return string
     */
    public static String getShareSetUrl() {
        // Shares the "share/set" stem with getShareSetRedPacketUrl, which appends "/redPacket".
        // These are distinct routes.
        return getAPIPrefix() + "share/set";
    }

    /**
     * "选座"
     *
     * @return string
     */
    public static String getH5SelectStadiumAreaUrl() {
        // Ends with an open query parameter, so the caller must append the session id as text. For
        // example, appending 42 gives BASE_URL followed by
        // "h5/select_stadium_area.do?sessionId=42". Appending nothing leaves the parameter empty.
        return getAPIH5Prefix() + "select_stadium_area.do?sessionId=";
    }

    /**
     * 获取推荐项目列表
     *
     * @return string
     */
    public static String getRecommListUrl() {
        // Duplicates getRecommendProjectList exactly.
        return getAPIPrefix() + "recommend_project_list";
    }

    /**
     * 获取推荐排行榜
     *
     * @return string
     */
    public static String getRecommendTopListUrl() {
        return getAPIPrefix() + "recommend_top_list";
    }

    /**
     * 获取推荐详情列表
     *
     * @return string
     */
    public static String getRecommSessionListUrl() {
        return getAPIPrefix() + "recommend_details_list";
    }


    /**
     * "选座详情"
     *
     * @return string
     */
    public static String getH5SeatSelectUrl() {
        // The caller appends the value after "ssaId=". For example, 7 gives BASE_URL followed by
        // "h5/seat_select.do?ssaId=7".
        return getAPIH5Prefix() + "seat_select.do?ssaId=";
    }


    /**
     * "节目单详情"
     *
     * @return string
     */
    public static String getH5ProgramDetailsUrl() {
        // Like the other page URLs ending in "=", this is incomplete until the caller appends an
        // id.
        return getAPIH5Prefix() + "program/details.do?id=";
    }

    /**
     * "见面会单详情"
     *
     * @return string
     */
    public static String getH5FacemeetDetailsUrl() {
        // The caller appends the id after "id=", the same as getH5ProgramDetailsUrl.
        return getAPIH5Prefix() + "facemeet/details.do?id=";
    }


    /**
     * "我要开座"
     *
     * @return string
     */

    public static String getH5OpenSeatUrl() {
        // The caller appends the user id after "userId=". No token is added here, unlike the shop
        // page builders further down.
        return getAPIH5Prefix() + "open/seat.do?userId=";
    }


    /**
     * 获取广告数据
     */
    public static String getAdcertisementData(){
        return getAPIPrefix() + "app/advertisement";
    }

    /**
     * 判断app是否需要审核
     */
    public static String getIsCheckUrl() {
        return getAPIPrefix() + "app/is_check";
    }

    /**
     * app审核
     */
    public static String getCheckUrl() {
        return getAPIPrefix() + "app/check";
    }

    /**
     * 下载app
     */
    public static String getAppVersionUrl() {
        return getAPIPrefix() + "android_ios_download";
    }

    /**
     * 获取直播收获地址URL
     */
    public static String getAddressList() {
        return getAPIPrefix() + "app/user/address/list";
    }
    /**
     * 添加直播收获地址URL
     */
    public static String addAddress() {
        // Posts to "app/user/address", a different route from getAddAddressUrl's "addAddress".
        return getAPIPrefix() + "app/user/address";
    }
    /**
     * 修改直播收获地址URL
     */
    public static String modifyAddress() {
        // Unlike its neighbours, this path has no "app/user/address" stem: it is just
        // "editAddress" after the prefix.
        return getAPIPrefix() + "editAddress";
    }

    /**
     * 删除直播地址
     */
    public static String deleteAddress() {
        return getAPIPrefix() + "app/user/address/del";
    }

    /**
     * 获取默认地址
     */
    public static  String getDefaultAddress(){
        return getAPIPrefix() +"app/user/address/default/get";
    }

    /**
     * 设置默认地址
     */
    public static String setDefaultAddress() {
        // Distinct from getSetDefaultAddressUrl's "setDefaultAddress" route.
        return getAPIPrefix() + "app/user/address/default/set";
    }

    /**
     * 获取省列表
     */
    public static String getProvinceUrl(){
        return getAPIPrefix() +"area/province";
    }

    /**
     * 获取下级区域
     */
    public static  String getProvinceNextLevelUrl(){
        return getAPIPrefix() +"area/next/level";
    }

    /**
     * 获取项目票品列表
     */
    public static String getProjectTicketListUrl(){
        return getAPIPrefix() +"app/shop/product/project/ticket/list";
    }

    /**
     * 下单前返回确认信息
     */
    public static  String getShopOrderPreUrl(){
        return getAPIPrefix() +"shop/order/pre";
    }

    /**
     * 获取用户有效限购产品数
     */
    public static String getUserValidLimitNumUrl(){
        return getAPIPrefix()+ "shop/order/user/valid/limitnum";
    }

    /**
     * 创建订单
     */
    public static String getCreateOrderUrl(){
        return getAPIPrefix() +"shop/order/create";
    }

    /**
     * 获取微信参数
     */
    public static String getWechatPrePayUrl(){
        return getAPIPrefix() +"weixin/pay/pre";
    }

    /**
     * 获取支付宝参数
     */
    public static String getAlipayPrePayUrl(){
        return getAPIPrefix() +"alipay/pay/pre";
    }

    /**
     * 查询微信支付结果
     */
    public static String getWechatPayStatusUrl(){
        // Differs from getIsWeixinPaymentSuccessUrl only by its leading "payment/" segment.
        return getAPIPrefix() + "payment/is/weixin/payment/success";
    }

    /**
     * 获取用户订单列表
     */
    public static String getUserOrderListUrl(){
        return getAPIPrefix() + "shop/order/user/list";
    }
    /**
     * 获取订单详情
     */
    public static String getOrderDetailUrl(){
        return getAPIPrefix() + "shop/order/user/detail";
    }


    public static String getOrganPageUrl(){
        return getAPIPrefix() + "app/organ/page";
    }

    public static String getOrganWithProjectPageUrl(){
        return getAPIPrefix() + "app/organ/with/project/page";
    }

    public static String getOrganProjectPageUrl(){
        return getAPIPrefix() + "app/organ/project/page";
    }

    public static String getOrganDetailUrl(){
        return getAPIPrefix() + "app/organ/detail";
    }

    /**
     * 获取场次所有弹幕
     */
    public static String getSessionAllBarrageurl() {
        return getAPIPrefix() + "session_all_barrage";
    }

    /**
     * 可抢的红包
     */
    public static String getRedPacketsUrl(){
        return getAPIPrefix() +"red/packet/user";
    }

    /**
     * 红包详情
     */
    public static String getRedPacketDetailUrl(){
        // The path reads "red/packed/detail", so a search for the "red/packet" stem does not find
        // this route.
        return getAPIPrefix() +"red/packed/detail";
    }


    /**
     * 一键抢红包
     */
    public static String getRedPacketGetUrl(){
        // Same URL as getRedPacketUrl, prefix plus "red/packet".
        return getAPIPrefix() +"red/packet";
    }

    /**
     * 分享红包
     *
     * @return string
     */
    public static String getShareSetRedPacketUrl() {
        // Extends the "share/set" path of getShareSetUrl with "/redPacket".
        return getAPIPrefix() + "share/set/redPacket";
    }

    /**
     * 首页数据
     */
    public static String getHomeLivePageUrl(){
        return getAPIPrefix() +"app/live/home/page";
    }

    /**
     * 关于我们
     */
    public static String getAppAboutUsUrl(){
        return getAPIPrefix() +"app/about/us";
    }

    /**
     * 验证码接口
     */
    public static String getCodeValidateUrl(){
        return getAPIPrefix() +"code/validate";
    }


    /**
     * 评论URL
     */
    public static String getUserCommentUrl(){
        return getAPIPrefix() +"app/user/comment/new";
    }
    /**
     * 评论列表
     */
    public static String getUserCommentsPageUrl(){
        return getAPIPrefix() +"app/user/comments/page/new";
    }

    /**
     * 给评论点赞
     */
    public static String getCommentPraiseUrl(){
        return getAPIPrefix() +"comment/praise";
    }


    /**
     * 取消给评论点赞
     */
    public static String getCommentPraiseCancelUrl(){
        return getAPIPrefix() +"comment/praise/cancel";
    }
    /**
     * 项目关联数据URL
     */
    public static String getProjectRelationUrl(){
        return getAPIPrefix() + "app/project/relation";
    }

    /**
     * 项目评分接口
     */
    public static String getAppProjectScoreUrl(){
        return getAPIPrefix() + "app/project/score";
    }

    /**
     * 首页背景皮肤
     */
    public  static  String getAppSkinUrl(){
        return getAPIPrefix() +"app/skin";
    }


    /**
     * 发表评论
     */
    public static String getAppCommentLong(){
        return getAPIPrefix() +"app/comment/long";
    }

    /**
     * 评论回复
     */
    public static String getAppCommentLongChild(){
        return getAPIPrefix() +"app/comment/long/child";
    }

    /**
     * 评论点赞
     */
    public static String getAppCommentPraiseLong(){
        return getAPIPrefix() +"app/comment/praise/long";
    }
    /**
     * 评论取消点赞
     */
    public static String getAppCommentPraiseLongCancel(){
        return getAPIPrefix() +"app/comment/praise/long/cancel";
    }
    /**
     * 回复点赞
     */
    public static String getAppCommentPraiseLongChild(){
        return getAPIPrefix() +"app/comment/praise/long/child";
    }
    /**
     * 回复取消点赞
     */
    public static String getAppCommentPraiseLongChildCancel(){
        return getAPIPrefix() +"app/comment/praise/long/child/cancel";
    }
    /**
     * 评论列表
     */
    public static String getAppCommentLongPage(){
        return getAPIPrefix() +"app/comment/long/page";
    }
    /**
     * 回复列表
     */
    public static String getAppCommentLongChildPage(){
        return getAPIPrefix() +"app/comment/long/child/page";
    }
    /**
     * 发表留言
     */
    public static String getAppCommentInfo(){
        return getAPIPrefix() +"app/comment/info";
    }
    /**
     * 留言点赞
     */
    public static String getAppCommentPraiseInfo(){
        return getAPIPrefix() +"app/comment/praise/info";
    }
    /**
     * 留言取消点赞
     */
    public static String getAppCommentPraiseInfoCancel(){
        return getAPIPrefix() +"app/comment/praise/info/cancel";
    }
    /**
     * 留言列表
     */
    public static String getAppCommentInfoPage(){
        return getAPIPrefix() +"app/comment/info/page";
    }

    public static String getAPIH5Prefix() {
        // Env.isInnerDev is consulted on every call, not cached. Both fields hold BASE_URL
        // followed by "h5/", so the choice has no visible effect until one of those initializers
        // is changed.
        return (Env.isInnerDev() ? API_PREFIX_H5_INNER_DEV_URL : API_PREFIX_H5_PROD_URL);
    }

    public static String getAPIH5PrefixRaw() {
        // Both branches yield BASE_URL, so this returns the bare server root, without an "app/" or
        // "h5/" segment, whatever Env reports.
        return (Env.isInnerDev() ? BASE_URL : BASE_URL);
    }

    public static String getLiveShowSearch() {
       // Extends the "app/live/session/hope/page" path used by getHopeShow with "/search".
       return getAPIPrefix() + "app/live/session/hope/page/search";
    }

    /**
     * 发现API
     */
    public static String getRefreshDiscoveryDataUrl() {
        return getAPIPrefix() + "app/live/news_info";
    }

    /**
     * 商品H5
     */
    public static String getProductUrl(int id){
        // The int id and the current token are joined as query parameters. For example, id 15 with
        // token t gives BASE_URL followed by "h5/Product.do?id=15&token=t". The token is whatever
        // getToken returns at the moment of the call, and string concatenation writes a null token
        // as the text "null". Neither value is URL-encoded here.
        return getAPIH5Prefix() + "Product.do?id=" + id+"&token="+ TokenHelper.getInstance().getToken();
    }

    /**
     * 品牌H5
     */
    public static  String getBrandUrl(int id){
        // Same shape as getProductUrl: the id comes first, then the current token, both appended
        // as raw text.
        return getAPIH5Prefix() + "Brand.do?id=" + id +"&token="+ TokenHelper.getInstance().getToken();
    }

    /**
     * 商店H5
     */
    public static String getShopUrl(int id){
        // Builds "Business.do" with the id and token in the same order as getProductUrl.
        return getAPIH5Prefix() +"Business.do?id=" +id +"&token="+TokenHelper.getInstance().getToken();
    }

    /**
     * 秒杀商品H5
     */
    public static String getSecKillUrl(int id){
        // Addresses the same page as getSeckillUrl, but with the parameters in the opposite order:
        // id first, then token.
        return getAPIH5Prefix() +"MsDetail.do?id="+id+"&token="+TokenHelper.getInstance().getToken();
    }

    /**
     * 品类页面H5
     */
    public static String getCategoryProductUrl(int categoryId){
        // The parameter is named categoryId rather than id. For example, 3 gives BASE_URL followed
        // by "h5/Gh.do?categoryId=3&token=" plus the current token.
        return getAPIH5Prefix()+"Gh.do?categoryId="+categoryId+"&token="+TokenHelper.getInstance().getToken();
    }

    /**
     * 官方网站H5
     */
    public static String getOfficalWebUrl(){
        // The int literal is concatenated as decimal text, so this always returns BASE_URL
        // followed by "h5/Description.do?id=6". No token is appended.
        return getAPIH5Prefix() +"Description.do?id="+6;

    }

    /**
     * 热买精选H5
     */
    public static String getHotbuyWebUrl(){

        // Only the token is passed. The result is BASE_URL followed by "h5/Bzrx.do?token=" plus
        // the current token.
        return getAPIH5Prefix() +"Bzrx.do?token="+TokenHelper.getInstance().getToken();

    }

    /**
     * 热门浏览H5
     */
    public static String getHotViewWebUrl(){
        // Same form as getHotbuyWebUrl, but for the "Bzrq.do" page.
        return getAPIH5Prefix() + "Bzrq.do?token="+TokenHelper.getInstance().getToken();
    }


    /**
     * 搜索结果页面
     */
    public static String getSearchUrl(String searchKey){
        // The token comes first and searchKey last, both appended unchanged. Characters such as
        // "&" or spaces in searchKey therefore reach the query string as they are, and a null key
        // becomes the text "null".
        return getAPIH5Prefix()+"SearchProduct.do?token="+TokenHelper.getInstance().getToken()+"&searchKey="+searchKey;
    }
    /**
     * 专题广告H5
     */
    public static String getZtgUrl(int id) {
        // Places the token before the id. For example, id 9 gives "h5/Ztg.do?token=" plus the
        // token plus "&id=9" after BASE_URL.
        return getAPIH5Prefix() + "Ztg.do?token="+TokenHelper.getInstance().getToken()+"&id=" + id;
    }

    /**
     * 秒杀商产品H5
     */
    public static String getSeckillUrl(int id){
        // Same page as getSecKillUrl, with the token placed before the id.
        return getAPIH5Prefix()+ "MsDetail.do?token="+TokenHelper.getInstance().getToken()+"&id="+ id;
    }

    /**
     * 物流查询H5
     */
    public static String getSearchLogisticUrl(int orderId){
        // The order id follows the token. For example, 120 yields BASE_URL followed by
        // "h5/searchLogistics.do?token=" plus the token plus "&orderId=120".
        return getAPIH5Prefix()+ "searchLogistics.do?token="+TokenHelper.getInstance().getToken()+"&orderId="+ orderId;
    }


    public static String getAPIPrefix() {
        // Every method here that builds a service path concatenates onto this result, so changing
        // it moves all of those endpoints at once. Both fields are equal, so the Env check
        // currently returns the same text either way.
        return (Env.isInnerDev() ? API_PREFIX_INNER_DEV : API_PREFIX_PROD);
    }

    public static String getIconUrl() {
        // An absolute literal that does not go through BASE_URL, so setting princess.baseUrl does
        // not change it.
        return "http://app.example/assets/img/ttl.png";
    }

    public static String getDownloadUrl() {
        // Also a fixed absolute literal, independent of the system properties. Its pkgname query
        // value matches the root of this class's package name.
        return "http://a.app.qq.com/o/simple.jsp?pkgname=com.teltatra.princess";
    }
}
