/*
 * Declares the client's server calls for accounts, catalogue, cart, orders, addresses, payment and
 * third-party login. Callers get each call's outcome through a listener, not a return value, and
 * the success payload is typed as ApiResponse of a call-specific response class. Most methods take
 * a String system as the first argument. The third-party auth calls, the user order queries,
 * addInviteCode and queryAppVersion take a platform or token instead. Only uploadUserAvatar takes
 * a progress listener, and only getQQUserInfo receives a raw QQRes instead of an ApiResponse.
 */
package com.teltatra.princess.api.action;

import android.util.Pair;

import com.teltatra.princess.api.response.QQRes;
import com.teltatra.princess.api.response.ResAddressList;
import com.teltatra.princess.api.response.ResAlbum;
import com.teltatra.princess.api.response.ResAlipayPrePay;
import com.teltatra.princess.api.response.ResArea;
import com.teltatra.princess.api.response.ResAuthorize;
import com.teltatra.princess.api.response.ResCatBrand;
import com.teltatra.princess.api.response.ResCategory;
import com.teltatra.princess.api.response.ResComments;
import com.teltatra.princess.api.response.ResCounpons;
import com.teltatra.princess.api.response.ResCouponPrice;
import com.teltatra.princess.api.response.ResDaily;
import com.teltatra.princess.api.response.ResFavouriteBiz;
import com.teltatra.princess.api.response.ResFavouriteBrand;
import com.teltatra.princess.api.response.ResFavouriteProduct;
import com.teltatra.princess.api.response.ResFreeTrans;
import com.teltatra.princess.api.response.ResHot;
import com.teltatra.princess.api.response.ResIntegration;
import com.teltatra.princess.api.response.ResIntegrationRecord;
import com.teltatra.princess.api.response.ResInviteRecord;
import com.teltatra.princess.api.response.ResKeywords;
import com.teltatra.princess.api.response.ResLocalMuseum;
import com.teltatra.princess.api.response.ResLogin;
import com.teltatra.princess.api.response.ResMemOrder;
import com.teltatra.princess.api.response.ResOrder;
import com.teltatra.princess.api.response.ResOrderDetail;
import com.teltatra.princess.api.response.ResOrderList;
import com.teltatra.princess.api.response.ResProducts;
import com.teltatra.princess.api.response.ResPushMessage;
import com.teltatra.princess.api.response.ResRecommCategoryies;
import com.teltatra.princess.api.response.ResSecKills;
import com.teltatra.princess.api.response.ResShopList;
import com.teltatra.princess.api.response.ResShopOrders;
import com.teltatra.princess.api.response.ResShops;
import com.teltatra.princess.api.response.ResSubCategory;
import com.teltatra.princess.api.response.ResSubjects;
import com.teltatra.princess.api.response.ResTopRecommend;
import com.teltatra.princess.api.response.ResTrans;
import com.teltatra.princess.api.response.ResUrl;
import com.teltatra.princess.api.response.ResUserIntegration;
import com.teltatra.princess.api.response.ResVersion;
import com.teltatra.princess.api.response.ResVideo;
import com.teltatra.princess.api.response.ResWechatPrePay;
import com.teltatra.princess.model.AddressEntity;
import com.teltatra.princess.model.ResFreight;
import com.teltatra.princess.model.ShopOrder;
import com.teltatra.princess.model.UserEntity;

import java.io.File;
import java.util.List;

/**
 * Every method returns void, so a result exists only once an implementation calls the listener. No
 * signature declares a checked exception, so failures can only reach the caller through onFailure
 * with a code and message.
 */
public interface ApiAction {

    /**
     * 获取验证码
     *
     * @param phone
     * @param type
     * @param listener
     */
    public void getVerifyCode(String system, String phone, int type, ApiCallBackListener<ApiResponse<Object>> listener);

    /**
     * 验证码注册
     *
     * @param phone
     * @param code
     * @param pwd
     * @param listener
     */
    public void doRegister(String system, String phone, String code, String pwd, ApiCallBackListener<ApiResponse<UserEntity>> listener);

    /**
     * 重置手机号
     *
     * @param system
     * @param mobile
     * @param code
     * @param newMobile
     * @param mobileCode
     * @param listener
     */
    public void resetPhone(String system, String mobile, String code, String newMobile, String mobileCode, ApiCallBackListener<ApiResponse<Object>> listener);

    /**
     * 注册时验证码验证
     *
     * @param system
     * @param phone
     * @param code
     * @param listener
     */
    public void doVerifyCode(String system, String phone, String code, ApiCallBackListener<ApiResponse<Object>> listener);

    /**
     * 密码登录
     *
     * @param phone
     * @param pwd
     * @param listener
     */
    public void login(String system, String phone, String pwd, ApiCallBackListener<ApiResponse<ResLogin>> listener);

    /**
     * 更新用户信息
     *
     * @param system
     * @param userEntity
     * @param listener
     */
    public void updateUser(String system, UserEntity userEntity, ApiCallBackListener<ApiResponse<Object>> listener);

    /**
     * @param system
     * @param file
     * @param listener
     */
    public void uploadUserAvatar(String system, Pair<String, File> file, ApiCallBackProgressListener<ApiResponse<ResLogin>> listener);

    /**
     * 忘记密码
     *
     * @param system
     * @param phone
     * @param code
     * @param pwd
     * @param listener
     */
    public void findPwd(String system, String phone, String code, String pwd, ApiCallBackListener<ApiResponse<Object>> listener);

    /**
     * 专题
     *
     * @param system
     * @param listener
     */
    public void getSubjects(String system, ApiCallBackListener<ApiResponse<ResSubjects>> listener);


    /**
     * 专题
     *
     * @param system
     * @param listener
     */
    public void getSubjectsNew(String system, ApiCallBackListener<ApiResponse<ResSubjects>> listener);


    /**
     * 专题商品
     *
     * @param system
     * @param topicId
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getSubjectsProduct(String system, int topicId, int pageNum, int pageSize, ApiCallBackListener<ApiResponse<ResProducts>> listener);


    /**
     * 分类商品列表
     *
     * @param system
     * @param categoryId
     * @param page
     * @param listener
     */
    public void getProductsByCategory(String system, int categoryId, int page, ApiCallBackListener<ApiResponse<ResProducts>> listener);


    /**
     * 一级分类
     *
     * @param system
     * @param listener
     */
    public void getLevelOneCategory(String system, ApiCallBackListener<ApiResponse<ResCategory>> listener);


    /**
     * 二级分类
     *
     * @param system
     * @param type
     * @param listener
     */
    public void getChildCategory(String system, int type, ApiCallBackListener<ApiResponse<ResSubCategory>> listener);


    /**
     * 搜索关键词
     *
     * @param system
     * @param listener
     */
    public void getKeyWords(String system, ApiCallBackListener<ApiResponse<ResKeywords>> listener);


    /**
     * 品牌
     *
     * @param system
     * @param listener
     */
    public void getBrands(String system, ApiCallBackListener<ApiResponse<ResCatBrand>> listener);


    /**
     * 分享横幅
     *
     * @param system
     * @param listener
     */
    public void getAlbums(String system, ApiCallBackListener<ApiResponse<ResAlbum>> listener);


    /**
     * 购物车
     *
     * @param system
     * @param listener
     */
    public void getShoporders(String system, ApiCallBackListener<ApiResponse<ResShopOrders>> listener);


    /**
     * 购物车
     *
     * @param system
     * @param cartIds
     * @param listener
     */
    public void deleteCart(String system, int cartIds, ApiCallBackListener<ApiResponse<Object>> listener);


    /**
     * 获取运费
     *
     * @param system
     * @param orders
     * @param listener
     */
    public void getTransCost(String system, List<ShopOrder> orders, int orderingProductType, ApiCallBackListener<ApiResponse<ResFreight>> listener);


    /**
     * 创建订单
     *
     * @param system
     * @param enterpriseId
     * @param customerName
     * @param couponId
     * @param userTurnoutIntegral
     * @param addressId
     * @param payType
     * @param transType
     * @param orderingProductType
     * @param tradeChannel
     * @param listener
     */
    public void createOrder(String system, int enterpriseId, String customerName, int couponId, int userTurnoutIntegral,
                            int addressId, String payType, int transType, int orderingProductType, int tradeChannel, ApiCallBackListener<ApiResponse<ResOrderDetail>> listener);


    /**
     * 通过状态查订单
     *
     * @param system
     * @param state
     * @param listener
     */
    public void getOrderByState(String system, int state, ApiCallBackListener<ApiResponse<ResOrderList>> listener);

    /**
     * 添加收货地址
     *
     * @param system
     * @param addressEntity
     * @param listener
     */
    public void addAddress(String system, AddressEntity addressEntity, ApiCallBackListener<ApiResponse<Object>> listener);


    /**
     * 收货地址列表
     *
     * @param system
     * @param listener
     */
    public void getAddressList(String system, ApiCallBackListener<ApiResponse<ResAddressList>> listener);


    /**
     * 用户的交易记录
     *
     * @param system
     * @param listener
     */
    public void getIntegrationRecord(String system, ApiCallBackListener<ApiResponse<ResIntegrationRecord>> listener);


    /**
     * 用户的优惠券
     *
     * @param system
     * @param listener
     */
    public void getCoupons(String system, ApiCallBackListener<ApiResponse<ResCounpons>> listener);


    /**
     * 用户的优惠券
     *
     * @param system
     * @param couponID
     * @param listener
     */
    public void getCouponCost(String system, String couponID, ApiCallBackListener<ApiResponse<ResCouponPrice>> listener);


    /**
     * 评论
     *
     * @param system
     * @param listener
     */
    public void getComments(String system, ApiCallBackListener<ApiResponse<ResComments>> listener);


    /**
     * 修改订单状态
     *
     * @param system
     * @param listener
     */
    public void receiveOrder(String system, int orderId, ApiCallBackListener<ApiResponse<Object>> listener);


    /**
     * 修改订单状态
     *
     * @param system
     * @param orderId
     * @param listener
     */
    public void cancleOrder(String system, int orderId, ApiCallBackListener<ApiResponse<Object>> listener);


    /**
     * 评论
     *
     * @param system
     * @param orderingProductsId
     * @param starts
     * @param listener
     */
    public void addComment(String system, int orderingProductsId, int cid, int starts, String comment, ApiCallBackListener<ApiResponse<Object>> listener);


    /**
     * 删除地址
     *
     * @param system
     * @param addressId
     * @param listener
     */
    public void deleteAddres(String system, int addressId, ApiCallBackListener<ApiResponse<Object>> listener);


    /**
     * Unlike deleteAddres and setDefaultAddress, no separate address id is passed, so any identity
     * must travel inside the AddressEntity. Success carries only an untyped Object payload.
     */
    public void modifyAddress(String system, AddressEntity addressEntity, ApiCallBackListener<ApiResponse<Object>> listener);


    /**
     * Names the address by the same int id that deleteAddres uses. The listener gets an untyped
     * Object, so a caller that needs the updated list must fetch it again through getAddressList.
     */
    public void setDefaultAddress(String system, int addressId, ApiCallBackListener<ApiResponse<Object>> listener);

    /**
     * Differs from createOrder: it takes the cart lines as a ShopOrder list and an int payType
     * instead of a String, with no address or enterprise id. It answers with ResOrder rather than
     * ResOrderDetail, so the two calls are not interchangeable.
     */
    public void submitOrder(String system, List<ShopOrder> orders, int payType, int transType, int userTurnoutIntegral, int couponId, ApiCallBackListener<ApiResponse<ResOrder>> listener);

    /**
     * Only the free-text content is sent beside system, and the Object payload carries nothing
     * typed for the caller to read.
     */
    public void submitFeedback(String system, String content, ApiCallBackListener<ApiResponse<Object>> listener);

    /**
     * Like most list calls here, it takes no paging arguments; only getSubjectsProduct and
     * getProductsByCategory accept page values.
     */
    public void getSecKills(String system, ApiCallBackListener<ApiResponse<ResSecKills>> callBackListener);

    /**
     * The result type is ResLocalMuseum, so callers must parse the payload as that class.
     */
    public void getSecials(String system, ApiCallBackListener<ApiResponse<ResLocalMuseum>> callBackListener);

    /**
     * This and the next two calls are parallel favourites queries, each with its own response
     * class, so one listener type cannot serve all three.
     */
    public void getFavBrand(String system, ApiCallBackListener<ApiResponse<ResFavouriteBrand>> callBackListener);

    public void getFavBiz(String system, ApiCallBackListener<ApiResponse<ResFavouriteBiz>> callBackListener);

    public void getFavProduct(String system, ApiCallBackListener<ApiResponse<ResFavouriteProduct>> callBackListener);

    /**
     * One call returns the result for a single int parentCode, so results for several codes need
     * several calls.
     */
    public void getAreas(String system, int parentCode, ApiCallBackListener<ApiResponse<ResArea>> listener);

    /**
     * Answers with ResShopList, while getFlagshipBusiness answers with ResShops; the two shop
     * results are distinct classes.
     */
    public void getBizStreet(String system, ApiCallBackListener<ApiResponse<ResShopList>> listener);

    /**
     * Shares ResTopRecommend with getTopRecommend, so one parser or adapter can handle both
     * results.
     */
    public void getFlagshipHeads(String system, ApiCallBackListener<ApiResponse<ResTopRecommend>> listener);

    public void getFlagshipBusiness(String system, ApiCallBackListener<ApiResponse<ResShops>> listener);

    /**
     * Has the same parameters and payload class as getFlagshipHeads; only the method chosen
     * separates the two.
     */
    public void getTopRecommend(String system, ApiCallBackListener<ApiResponse<ResTopRecommend>> listener);

    /**
     * This and getCategoryRecommend likewise share ResRecommCategoryies and identical parameters.
     */
    public void getCategoryTop(String system, ApiCallBackListener<ApiResponse<ResRecommCategoryies>> listener);

    public void getCategoryRecommend(String system, ApiCallBackListener<ApiResponse<ResRecommCategoryies>> listener);

    /**
     * The meaning of the int type is left to the implementation. getChildCategory and
     * getVerifyCode also take an int type, and nothing here ties those values together.
     */
    public void getTransTypes(String system, int type, ApiCallBackListener<ApiResponse<ResTrans>> listener);

    /**
     * Takes no system argument: it sends the platform name and third-party credentials and answers
     * with ResAuthorize, the same type refreshToken returns.
     */
    public void authorize(String platform, String accessToken, String openId, String unionId, ApiCallBackListener<ApiResponse<ResAuthorize>> listener);

    /**
     * Takes the current token and refreshToken plus openid, access token and unionId, so a caller
     * must keep all five values to renew.
     */
    public void refreshToken(String token, String refreshToken, String openid, String accesstoken, String unionId, ApiCallBackListener<ApiResponse<ResAuthorize>> listener);

    /**
     * Uses the same credential set as authorize plus a token, but answers with ResLogin like login
     * and bindPhone, so the ordinary login result handling applies.
     */
    public void thirdLogin(String platform, String accessToken, String openId, String unionId, String token, ApiCallBackListener<ApiResponse<ResLogin>> listener);

    /**
     * Sends a phone number and its code together with the platform and token, and its ResLogin
     * answer matches login and thirdLogin.
     */
    public void bindPhone(String platForm, String token, String mobile, String mobileCode, ApiCallBackListener<ApiResponse<ResLogin>> listener);

    /**
     * The only call here that passes an int userId.
     */
    public void logout(String system, int userId, ApiCallBackListener<ApiResponse<Object>> listener);

    /**
     * Takes nothing beyond system, and its result type ResDaily is returned by no other method.
     */
    public void getDailyPreference(String system, ApiCallBackListener<ApiResponse<ResDaily>> listener);

    /**
     * ResFreeTrans is returned by no other method here.
     */
    public void getUserFreeTrans(String system, ApiCallBackListener<ApiResponse<ResFreeTrans>> listener);

    /**
     * No paging or category argument can narrow the returned ResVideo.
     */
    public void getVideos(String system, ApiCallBackListener<ApiResponse<ResVideo>> listener);

    /**
     * This and getHotBuy share ResHot and identical parameters, so the same display code can
     * render either result.
     */
    public void getHotView(String system, ApiCallBackListener<ApiResponse<ResHot>> listener);

    public void getHotBuy(String system, ApiCallBackListener<ApiResponse<ResHot>> listener);

    /**
     * No range or page argument is passed for the ResPushMessage result.
     */
    public void getHistoryPush(String system, ApiCallBackListener<ApiResponse<ResPushMessage>> listener);

    /**
     * The payload is an untyped Object, so the caller must convert it to a time value itself; the
     * signature fixes no format.
     */
    public void getServerTime(String system, ApiCallBackListener<ApiResponse<Object>> listener);

    /**
     * Separate from getIntegrationRecord, which returns ResIntegrationRecord; the two calls have
     * different result classes.
     */
    public void getUserIntegrationRecord(String system, ApiCallBackListener<ApiResponse<ResUserIntegration>> listener);

    /**
     * Answers with ResInviteRecord rather than a plain code string. The matching call
     * addInviteCode sends a code keyed by token.
     */
    public void getInviteCode(String system, ApiCallBackListener<ApiResponse<ResInviteRecord>> listener);

    /**
     * Takes no order details beside system and returns ResMemOrder.
     */
    public void createMemberOrder(String system, ApiCallBackListener<ApiResponse<ResMemOrder>> listener);

    /**
     * Sends only the new password; unlike findPwd, no phone number or verification code goes with
     * it.
     */
    public void changePwd(String system, String password, ApiCallBackListener<ApiResponse<Object>> listener);

    public void getintegrationMoneyRat(String system, ApiCallBackListener<ApiResponse<ResIntegration>> listener);

    public void getUrls(String system, ApiCallBackListener<ApiResponse<ResUrl>> listener);

    /**
     * This and queryAlipayPrePay take the same orderNumber and differ only in result class, so the
     * caller picks the one that matches the chosen payment channel.
     */
    public void queryWechatPrePay(String system, String orderNumber, ApiCallBackListener<ApiResponse<ResWechatPrePay>> listener);

    public void queryAlipayPrePay(String system, String orderNumber, ApiCallBackListener<ApiResponse<ResAlipayPrePay>> listener);

    /**
     * Keyed by tradeNo, not by the orderNumber the prepay calls use, so the caller must keep that
     * trade number to check the outcome.
     */
    public void queryWechatPayStatus(String system, String tradeNo, ApiCallBackListener<ApiResponse<Object>> listener);

    /**
     * Takes a token instead of system, plus an int orderState, and returns ResOrderList, the same
     * class as getOrderByState.
     */
    public void queryUserOrderList(String token, int orderState, ApiCallBackListener<ApiResponse<ResOrderList>> listener);

    /**
     * Also token-based; it returns ResOrderDetail, the type createOrder answers with.
     */
    public void queryUserOrderDetail(String token, int orderId, ApiCallBackListener<ApiResponse<ResOrderDetail>> listener);

    /**
     * Token-based; success carries only an untyped Object.
     */
    public void addInviteCode(String token, String inviteCode, ApiCallBackListener<ApiResponse<Object>> listener);

    /**
     * Token-based, with an int appId; the answer is a ResVersion.
     */
    public void queryAppVersion(String token, int appId, ApiCallBackListener<ApiResponse<ResVersion>> listener);

    /**
     * The only method whose listener gets QQRes directly instead of an ApiResponse wrapper. Its
     * first argument is a base string rather than system or token, so its success payload must be
     * handled apart from every other call.
     */
    public void getQQUserInfo(String base, String accessToken, String oppenId, ApiCallBackListener<QQRes> listener);
}
