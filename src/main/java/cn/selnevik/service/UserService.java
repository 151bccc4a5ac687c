/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps one relative server path
 * to one call, and Retrofit generates the implementation that turns the arguments into form
 * fields, query parameters, multipart parts or a converted body. Every method returns an RxJava 1
 * Observable, so nothing is sent until it is subscribed, and each new subscription issues the
 * request again. Most signed-in calls carry the session token as an explicit form field or query
 * parameter. The map-based update methods have no token parameter, so callers must put the token
 * into the map themselves. Responses are decoded into the generic wrapper types by the converter
 * the Retrofit instance was built with.
 */
package cn.selnevik.service;

import cn.selnevik.bean.WithdrawalMo;
import cn.selnevik.m.ActivityListRec;
import cn.selnevik.m.AuthData;
import cn.selnevik.m.BankCodeResponse;
import cn.selnevik.m.BaseLianLianResponse;
import cn.selnevik.m.BaseNewResponse;
import cn.selnevik.m.BaseResponse;
import cn.selnevik.m.BaseStringNewResponse;
import cn.selnevik.m.CouponData;
import cn.selnevik.m.OrderWaitPayInfoResponse;
import cn.selnevik.m.PopupResponse;
import cn.selnevik.m.RepayDetailData;
import cn.selnevik.m.SwichResponse;
import cn.selnevik.m.TradePwdStateResponse;
import cn.selnevik.m.requestEntity.GongjjData;
import cn.selnevik.m.respEntity.ArticleEntity;
import cn.selnevik.m.respEntity.AuthZhimaInfo;
import cn.selnevik.m.respEntity.BankBindEntity;
import cn.selnevik.m.respEntity.BankRepayEntity;
import cn.selnevik.m.respEntity.BeforeApplyInfo;
import cn.selnevik.m.respEntity.BorrowAgreementInfo;
import cn.selnevik.m.respEntity.BorrowFeeEntity;
import cn.selnevik.m.respEntity.BorrowInfo;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.BorrowRecordEntity;
import cn.selnevik.m.respEntity.CreditInfo;
import cn.selnevik.m.respEntity.FuYouPayEntity;
import cn.selnevik.m.respEntity.IdCertInfoEntity;
import cn.selnevik.m.respEntity.LoopData;
import cn.selnevik.m.respEntity.OrderProData;
import cn.selnevik.m.respEntity.PhoneCertEntity;
import cn.selnevik.m.respEntity.ProData;
import cn.selnevik.m.respEntity.RelationEntity;
import cn.selnevik.m.respEntity.RepayData;
import cn.selnevik.m.respEntity.RpConfirmEntity;
import cn.selnevik.m.respEntity.UserAccountInfo;
import cn.selnevik.m.respEntity.UserAddressInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.m.respEntity.UserInfo;
import cn.selnevik.m.respEntity.UserSocialInfo;
import cn.selnevik.m.respEntity.UserWorkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit accepts only interfaces, so callers get an instance through Retrofit.create. None of
 * the paths below starts with a slash, so each one is appended to the base URL's path instead of
 * replacing it. Several paths are declared twice with different parameter or response types. Each
 * copy is an independent call, and the server sees only the encoded fields.
 */
public interface UserService {
    /**
     * 登录
     *
     * @param username
     * @param mobile
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseStringNewResponse<UserInfo>> doLogin(
            @Field("username") String username,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("blackBox") String identification,
            @Field("deviceId") String deviceId
    );

    /**
     * 获取短信验证码
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("vcode")
    Observable<BaseStringNewResponse<UserInfo>> getMessageCode(@Field("phone") String mobile,
                                                               @Field("flag") int flag);


    /**
     * 根据用户名或手机号重置登录密码
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("updatePassword")
    Observable<BaseNewResponse> doFindPassword(@Field("phone") String mobile,
                                               @Field("newPassword") String password,
                                               @Field("vcode") String code,
                                               @Field("token") String token);

    /**
     * 检查手机号是否唯一
     *
     * @param mobile
     * @return 0:成功, 1:失败, 2:注册, 3:重置
     */
    @FormUrlEncoded
    @POST("checkphone")
    Observable<BaseNewResponse<Integer>> doCheckPhone(@Field("phone") String mobile);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("regist")
    Observable<BaseNewResponse> doRegister(@Field("phone") String phone,
                                           @Field("password") String password,
                                           @Field("vcode") String vcode,
                                           @Field("token") String token,
                                           @Field("blackBox") String identification,
                                           @Field("deviceId") String deviceId);


    /**
     * 获取用户信息项
     */

    @FormUrlEncoded
    @POST("auth/user/info")
    Observable<BaseNewResponse<UserAccountInfo>> getUserInfo(
            @Field("token") String token);

    /**
     * 获取首页用户认证信息
     *
     * @param token
     * @return
     */

    @FormUrlEncoded
    @POST("auth/user-authinfo")
    Observable<BaseNewResponse<UserAuthInfo>> getUserAuthInfo(
            @Field("token") String token);

    /**
     * 通知：极光推送,app启动后调用后台上报参数
     *
     * @param deviceId
     * @param deviceNum  极光推送设备唯一编号
     * @param latitude   维度
     * @param longitude  经度
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/app/start/collect")
    Observable<BaseNewResponse> sendInfo(
            @Field("deviceId") String deviceId, @Field("deviceNum") String deviceNum,
            @Field("latitude") String latitude, @Field("longitude") String longitude,
            @Field("token") String token);


    /**
     * 产品列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("product/list")
    Observable<BaseNewResponse<List<ProData>>> getproList(
            @Field("token") String token);

    /**
     * 获取用户竞品放款信息,单个产品
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("product")
    Observable<BaseNewResponse<ProData>> getPro(
            @Field("id") long id);

    /**
     * 获取用户竞品放款信息, 下单
     *
     * @param prodId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/add/order")
    Observable<BaseNewResponse> doBorrowOrder(
            @Field("prodId") long prodId,
            @Field("apps") String apps,
            @Field("deviceNum") String deviceNum,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("blackBox") String identification,
            @Field("deviceId") String deviceId,
            @Field("token") String token);

    /**
     * 获取用户竞品放款信息, 下单
     *
     * @param money
     * @return
     */
    @FormUrlEncoded
    @POST("auth/borrow-apply")
    Observable<BaseNewResponse> doBorrowApply(
            @Field("apps") String apps,
            @Field("deviceNum") String deviceNum,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("money") String money,
            @Field("bqsZmOpenId") String zmId,
            @Field("term") String term,
            @Field("blackBox") String identification,
            @Field("deviceId") String deviceId,
            @Field("CXDeviceId") String cxDeviceId,
            @Field("token") String token);

    /**
     * 人工审核通过,放款确认
     *
     * @param borrowId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/pay-confirm")
    Observable<BaseNewResponse> doPayConfirm(
            @Field("borrowId") String borrowId,
            @Field("token") String token);

    /**
     * 获取用户竞品放款信息, 放款
     *
     * @param borrowId
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/add/fang/record")
    Observable<BaseNewResponse> doTrans(
            @Field("applyId") long borrowId,
            @Field("token") String token);

    /**
     * 获取信用额度
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/credit/giving-credit")
    Observable<BaseNewResponse<CreditInfo>> getgivingInfo(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("money") int money,
            @Field("term") int term,
            @Field("purpose") String purpose);


    /**
     * 获取还款列表
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/repay/list")
    Observable<BaseNewResponse<List<RepayData>>> getRepayList(@Field("page") int page,
                                                              @Field("token") String token);

    /**
     * 获取订单列表
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/order/list")
    Observable<BaseNewResponse<List<OrderProData>>> getOrderProList(@Field("page") int page,
                                                                    @Field("token") String token);


    /**
     * 获取订单列表
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/order/list")
    Observable<BaseNewResponse<List<ProData>>> getOrderList(@Field("page") int page,
                                                            @Field("token") String token);

    /**
     * 获取文章
     *
     * @return
     */
    @FormUrlEncoded
    @POST("article")
    Observable<BaseNewResponse<ArticleEntity>> getArticle(@Field("pageIndex") int pageIndex,
                                                          @Field("pageSize") int pageSize);


    /**
     * 提交用户认证资料(已完成)
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/verified/all/v2/complete")
    Observable<BaseNewResponse<BorrowInfo>> checkComplete(
            @Field("token") String token);

    /**
     * 变更为未认证状态
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/change/unverified")
    Observable<BaseNewResponse> verifyBorrowStatus(
            @Field("token") String token);

    /**
     * 人工审核失败,确认信息
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/verify-fail-confirm")
    Observable<BaseNewResponse> verifyFailedConfirm(
            @Field("token") String token);

    /**
     * 借款记录列表
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/borrow-list")
    Observable<BaseNewResponse<List<BorrowRecordEntity>>> getBorrowRecordList(
            @Field("page") int page,
            @Field("token") String token);

    /**
     * 借款记录详情
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/borrow-info")
    Observable<BaseNewResponse<BorrowRecordEntity>> getBorrowRecordDetail(
            @Field("borrowId") String borrowId,
            @Field("token") String token);

    /**
     * 还款详情加载
     *
     * @param token
     * @return
     */
    @POST("auth/repayment-detail")
    Observable<BaseNewResponse<RepayDetailData>> getRepayDatailData(
            @Query("token") String token);

    /**
     * 协议   app借款协议
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/borrowAgreementInfo")
    Observable<BaseNewResponse<BorrowAgreementInfo>> getBorrowAgreementInfo(
            @Field("token") String token);

    /**
     * 分期还款
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/repayment")
    Observable<BaseNewResponse> doRepay(
            @Field("repaymentId") String repaymentId,
            @Field("token") String token);

    /**
     * 获取支付渠道地址
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/repayment-confirm")
    Observable<BaseNewResponse<RpConfirmEntity>> doRepayConfirm(@Field("repaymentId") String repaymentId,
                                                                @Field("token") String token);

    /**
     * 查询额度申请进度
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/borrow-progress")
    Observable<BaseNewResponse<BorrowProgressInfo>> getBorrowProgress(
            @Field("token") String token);

    /**
     * 手机运营商认证_before
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/mobile/jxl/getCode")
    Observable<BaseNewResponse<PhoneCertEntity>> phoneCertBefore(
            @Field("userId") String userId,
            @Field("password") String password,
            @Field("token") String token);

    /**
     * 手机运营商认证_after
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("auth/mobile/jxl/submit")
    Observable<BaseNewResponse<PhoneCertEntity>> phoneCertAfter(@FieldMap Map<String, String> params);

    /**
     * 手机运营商认证_after
     *
     * @param task_id
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("auth/mobileData/retryIdentifyingCode")
    Observable<BaseNewResponse<PhoneCertEntity>> retryIdentifyingCode(
            @Field("task_id") String task_id,
            @Field("token") String token);

    /**
     * 身份证认证
     *
     * @param realname
     * @param idcard
     * @param frontImg
     * @param backImg
     * @return
     */
    @FormUrlEncoded
    @POST("realname-idcard-auth.jsp")
    Observable<BaseResponse> doIdCert(@Field("realname") String realname,
                                      @Field("idcard") String idcard,
                                      @Field("frontImg") String frontImg,
                                      @Field("backImg") String backImg);


    /**
     * 人脸识别
     *
     * @return
     */
    @FormUrlEncoded
    @POST("face-auth.jsp")
    Observable<BaseResponse> doFaceCert(@Field("imagePackage") String imagePackage);

    /**
     * 效用认证借口,人脸识别
     *
     * @return
     */
    @POST("auth/identity/new/identify-face-auth")
    @Multipart
    Observable<BaseNewResponse> doFaceCertNew(@Query("token") String token,
                                              @Part("description") okhttp3.RequestBody description,
                                              @Part MultipartBody.Part image1,
                                              @Part MultipartBody.Part image2,
                                              @Part MultipartBody.Part image3,
                                              @Part MultipartBody.Part image4,
                                              @Part MultipartBody.Part image5,
                                              @Part MultipartBody.Part image6);

    /**
     * 效用认证借口,身份认证
     *
     * @param token
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("auth/identity/identify-idcard-auth")
    Observable<BaseNewResponse> doCertId(@Query("token") String token, @Body RequestBody requestBody);

    /**
     * 礼联易通, 绑定银行卡
     */
    @FormUrlEncoded
    @POST("auth/app/v2/bindBank")
    Observable<BaseLianLianResponse<BankBindEntity>> bindBankCard(
            @Field("flagChnl") String flagChnl,
            @Field("cardNo") String cardNo,
            @Field("bindMob") String bindMob,
            @Field("bankId") String bankId,
            @Field("bankCode") String bankCode,
            @Field("token") String token);

    /**
     * 礼联易通, 绑定银行卡陪调界面
     *
     * @param userId
     * @param retCode
     * @param retMsg
     * @param noOrder
     * @param noAgree
     */
    @FormUrlEncoded
    @POST("auth/app/confirmBindCard")
    Observable<BaseNewResponse> bindBankCardConfirm(
            @Field("retCode") String retCode,
            @Field("retMsg") String retMsg,
            @Field("noOrder") String noOrder,
            @Field("userId") String userId,
            @Field("noAgree") String noAgree,
            @Field("token") String token);

    /**
     * 礼联易通, 更换银行卡
     */
    @FormUrlEncoded
    @POST("auth/app/v2/change-bindBank")
    Observable<BaseLianLianResponse<BankBindEntity>> rebindBankCard(
            @Field("flagChnl") String flagChnl,
            @Field("cardNo") String cardNo,
            @Field("bindMob") String bindMob,
            @Field("bankId") String bankId,
            @Field("bankCode") String bankCode,
            @Field("token") String token);

    /**
     * 礼联易通, 更换银行卡陪调界面
     */
    @FormUrlEncoded
    @POST("auth/app/confirmBindCard")
    Observable<BaseNewResponse> rebindBankCardConfirm(
            @Field("retCode") String retCode,
            @Field("retMsg") String retMsg,
            @Field("noOrder") String noOrder,
            @Field("userId") String userId,
            @Field("noAgree") String noAgree,
            @Field("token") String token);

    /**
     * 礼联易通, 绑定银行卡信息列表
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("auth/app/bankCardInfo")
    Observable<BaseNewResponse<UserBankInfo>> getUserBankInfo(@Field("token") String token);

    /**
     * 身份证认证信息
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("auth/user/IDCardInfo")
    Observable<BaseNewResponse<IdCertInfoEntity>> getUserIdCertInfo(@Field("token") String token);

    /**
     * 礼联易通, 解绑
     */
    @FormUrlEncoded
    @POST("auth/app/v2/protocol/bindBank/unbind")
    Observable<BaseNewResponse> unbind(
            @Field("userId") String userId,
            @Field("token") String token);

    /**
     * 礼联易通, 绑定银行卡信息保存
     *
     * @param userId,msgcode,mchntSsn
     */
    @FormUrlEncoded
    @POST("auth/app/v2/protocol/bindBank/bindCommit")
    Observable<BaseNewResponse> bankSaveOrUpdate(
            @Field("mchntSsn") String mchntSsn,
            @Field("userId") String userId,
            @Field("mobile") String mobile,
            @Field("msgcode") String msgcode,
            @Field("token") String token);

    /**
     * 礼联易通, 绑定银行卡
     */
    @FormUrlEncoded
    @POST("auth/app/v2/protocol/bindBank/bindMsg")
    Observable<BaseNewResponse<BankCodeResponse>> getBankCardCode(
            @Field("bankNo") String bankNo,
            @Field("userId") String userId,
            @Field("mobile") String mobile,
            @Field("bankName") String bankName,
            @Field("bankId") int bankId,
            @Field("token") String token);

    /**
     * 问题反馈
     *
     * @param questionType    问题类型（1：借款申请问题  2：信用评估问题  3：银行卡绑定问题  4：其它问题）
     * @param questionContent 问题描述
     */
    @FormUrlEncoded
    @POST("auth/saveQuestionFeedback")
    Observable<BaseNewResponse> doAdvice(
            @Field("questionType") String questionType,
            @Field("questionContent") String questionContent,
            @Field("token") String token);


    /**
     * The osType value goes into the URL query string, so the same GET can be cached or retried
     * without a body. The server's switch data for that platform comes back wrapped in
     * BaseNewResponse.
     */
    @GET("home/version-control")
    Observable<BaseNewResponse<SwichResponse>> swich(@Query("osType") String osType);

    /**
     * Takes no token or parameters, so it can run before login. The server's list of broadcast
     * lines is decoded straight into a List of String.
     */
    @GET("home/broadcast")
    Observable<BaseNewResponse<List<String>>> broadcast();

    /**
     * Like broadcast, this carries no token, so the home screen can load banners for a user who is
     * not signed in.
     */
    @GET("home/banner")
    Observable<BaseNewResponse<List<LoopData>>> getBanners();

    /**
     * This is a POST with no body parameters. Retrofit still sends an empty request body, and the
     * token travels in the query string. The GongjjData result uses the same type that uploadImgs
     * returns.
     */
    @POST("auth/credit-limit/credit-amount")
    Observable<BaseNewResponse<GongjjData>> commitQuota(@Query("token") String token);

    @Multipart
    @POST("auth/fund/v1/funds")
    Observable<BaseNewResponse<GongjjData>> uploadImgs(@Part List<MultipartBody.Part> params, @Query("token") String token);

    /**
     * A GET with the token in the query. It reads the state that uploadImgs and commitQuota
     * submit, so callers can poll it after either call.
     */
    @GET("auth/fund/v1/fund-base-info")
    Observable<BaseNewResponse<AuthData>> getAuthStatus(@Query("token") String token);


    /**
     * A GET that returns the signed-in user's coupons. An empty list is a valid decoded result,
     * not an error.
     */
    @GET("auth/coupon-list")
    Observable<BaseNewResponse<List<CouponData>>> getCouponData(@Query("token") String token);


    /**
     * Posts to the same path as doPayConfirm but takes the borrow id as a long. Retrofit writes it
     * with String.valueOf, so 1024 becomes the form value "1024". The server receives the same
     * field either way.
     */
    @FormUrlEncoded
    @POST("auth/pay-confirm")
    Observable<BaseNewResponse> doPayConfirm2(
            @Field("borrowId") long borrowId,
            @Field("token") String token);

    /**
     * Sends the same device fingerprint set as doBorrowOrder: blackBox, deviceId, deviceNum,
     * coordinates and the apps string. Callers must gather all of it before subscribing. Latitude
     * and longitude are passed as strings, so their formatting is chosen by the caller.
     */
    @FormUrlEncoded
    @POST("auth/active/baitiao")
    Observable<BaseNewResponse> activeBaitiao(@Field("token") String token,
                                              @Field("blackBox") String blackBox,
                                              @Field("deviceId") String deviceId,
                                              @Field("deviceNum") String deviceNum,
                                              @Field("latitude") String latitude,
                                              @Field("longitude") String longitude,
                                              @Field("apps") String apps);

    /**
     * Sends both userId and token as form fields. The server gets the account from the request
     * itself, not only from the session.
     */
    @FormUrlEncoded
    @POST("auth/zhima/authquery")
    Observable<BaseNewResponse<AuthZhimaInfo>> authQuery(@Field("userId") String userId,
                                                         @Field("token") String token);


    /**
     * The fixed header marks the body as JSON, and the FuYouInfo object is serialized by the
     * Retrofit converter. getOrder posts to the same path with form fields instead. Which of the
     * two the server accepts depends on the content type it receives.
     */
    @Headers("Content-Type: application/json")
    @POST("payFuYou/getFuyouPayOrderId")
    Observable<BaseNewResponse<FuYouPayEntity>> getFuyouPayOrderId(@Body FuYouInfo fuYouInfo);

    /**
     * 富友支付授权
     */
    @FormUrlEncoded
    @POST("payFuYou/pay/auth")
    Observable<BaseNewResponse<String>> fuYouPay(@Field("userId") String userId,
                                                 @Field("token") String token);

    /**
     * A GET with no token, so the popup can be fetched on app start before any login. The content
     * comes back in a PopupResponse.
     */
    @GET("home/popup")
    Observable<BaseNewResponse<PopupResponse>> getpopup();

    /**
     * A member class of an interface is implicitly public and static, so callers can create it
     * without an enclosing instance. Its public fields are what the converter writes into the JSON
     * body of getFuyouPayOrderId.
     */
    class FuYouInfo {
        /**
         * The account the payment order is created for. It stays null unless the caller sets it.
         */
        public String userId;
        /**
         * Sent as a plain string, so the caller must supply the exact value the server expects.
         */
        public String bizTypeEnum;
        /**
         * A primitive boolean, so it defaults to false and is always present in the serialized
         * body, even when the caller never sets it.
         */
        public boolean isUseCoupon;
    }


    /**
     * The signed-in form of the home/no-apply call, sending both the token and the userId.
     * beforeBorrowApplyNoLogin posts to the same path with an empty body for users who are not
     * logged in.
     */
    @FormUrlEncoded
    @POST("home/no-apply")
    Observable<BaseNewResponse<BeforeApplyInfo>> beforeBorrowApply(
            @Field("token") String token,
            @Field("userId") String userId
    );

    /**
     * 获取提额历史记录
     *
     * @return
     */
    @GET("credit-diversion/api/v1/activity/15104/info-list?page=1&pageSize=10")
    Observable<BaseNewResponse<ActivityListRec>> getActivitylist();


    /**
     * The read side of social-info. It shares its path with addUserSocialInfo, which is told apart
     * only by using GET instead of POST.
     */
    @GET("auth/custInfo/social-info")
    Observable<BaseNewResponse<UserSocialInfo>> getUserSocialInfo(@Query("token") String token);

    /**
     * The map is serialized whole as the request body by the configured converter, so its keys and
     * value types decide the payload. The token goes in the query string. The Boolean result
     * reports the server's outcome.
     */
    @POST("auth/custInfo/social-info")
    Observable<BaseNewResponse<Boolean>> addUserSocialInfo(@Body() Map<String, Object> userSocialInfo, @Query("token") String token);

    /**
     * Returns the saved address data. updateUserAddressInfo writes it back through a different
     * path.
     */
    @FormUrlEncoded
    @POST("auth/custInfo/placeInfo")
    Observable<BaseNewResponse<UserAddressInfo>> getUserAddressInfo(@Field("token") String token);

    /**
     * Has no token parameter, so the caller must include the token as one of the map entries.
     * Retrofit turns each entry into a form field using the value's toString. A null key or a null
     * value makes Retrofit throw IllegalArgumentException while building the request.
     */
    @FormUrlEncoded
    @POST("auth/custInfo/placeOperate")
    Observable<BaseNewResponse> updateUserAddressInfo(@FieldMap Map<String, Object> addressMap);

    /**
     * The read side of the work information. updateWorkInfo writes it back through the separate
     * workInfoOperate path.
     */
    @FormUrlEncoded
    @POST("auth/custInfo/workInfo")
    Observable<BaseNewResponse<UserWorkInfo>> getUserWorkInfo(@Field("token") String token);

    /**
     * Same contract as updateUserAddressInfo, except that values must already be strings. The
     * token has to be an entry in the map, and any null entry fails before the request is sent.
     */
    @FormUrlEncoded
    @POST("auth/custInfo/workInfoOperate")
    Observable<BaseNewResponse> updateWorkInfo(@FieldMap Map<String, String> workMap);

    /**
     * Returns the saved contact relations as a list. An empty list means none are saved yet.
     */
    @FormUrlEncoded
    @POST("auth/custInfo/relationship")
    Observable<BaseNewResponse<List<RelationEntity>>> getUserRelationInfo(@Field("token") String token);

    /**
     * Unlike the other update calls, the caller passes a ready-built RequestBody. The JSON headers
     * only label it, so the caller must encode the relation list as JSON. The token stays in the
     * query string because the body is opaque to Retrofit.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("auth/custInfo/relationshipOprate")
    Observable<BaseNewResponse> updateRelationInfo(@Query("token") String token, @Body() RequestBody requestBody);

    /**
     * Sends the trade password as a plain form field, together with the order id. getOrder
     * produces that id and getTradePwdState tells whether a password has been set. The type value
     * is passed through unchanged.
     */
    @POST("payFuYou/v2/protocol/protocolOrderPay")
    @FormUrlEncoded
    Observable<BaseNewResponse> goPay(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("type") String type,
            @Field("orderId") String orderId,
            @Field("tradePwd") String tradePwd);

    /**
     * The form-encoded counterpart of getFuyouPayOrderId on the same path. bizType is an int and
     * borrowId a long, and both are written as decimal strings. Its result is decoded into
     * BaseStringNewResponse rather than BaseNewResponse.
     */
    @POST("payFuYou/getFuyouPayOrderId")
    @FormUrlEncoded
    Observable<BaseStringNewResponse<OrderWaitPayInfoResponse>> getOrder(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("bizType") int bizType,
            @Field("borrowId") long borrowId);

    /**
     * Reports whether a trade password exists, which decides whether the caller goes to savePayPwd
     * before goPay.
     */
    @POST("auth/custInfo/tradePwdStateInfo")
    @FormUrlEncoded
    Observable<BaseStringNewResponse<TradePwdStateResponse>> getTradePwdState(
            @Field("token") String token);

    /**
     * Needs an SMS code, so getMessageCode must have been called for the same phone first. The
     * response type is raw, with no payload type, so callers can read only the wrapper's own
     * fields.
     */
    @POST("updateTradePassword")
    @FormUrlEncoded
    Observable<BaseStringNewResponse> savePayPwd(
            @Field("userId") String userId,
            @Field("token") String token,
            @Field("phone") String phone,
            @Field("vcode") String vcode,
            @Field("newPassword") String newPassword);

    /**
     * Takes the same repaymentId that doRepayConfirm and doBankRepay use, so it can be called
     * afterwards to query the payment state for that repayment.
     */
    @POST("payEbj/query")
    @FormUrlEncoded
    Observable<BaseNewResponse> checkEbjPay(
            @Field("repaymentId") String repaymentId,
            @Field("token") String token);

    /**
     * The trailing slash is kept exactly as written in the request URL. The Java parameter
     * mobileId is sent under the form name deviceId. osVersion is an int, so the caller must
     * convert the platform version to a number first. The result is a concrete ArrayList of
     * WithdrawalMo.
     */
    @POST("auth/v2/pre/borrow-apply/")
    @FormUrlEncoded
    Observable<BaseNewResponse<ArrayList<WithdrawalMo>>> borrowApplyList(
            @Field("userId") String userId,
            @Field("deviceId") String mobileId,
            @Field("deviceName") String deviceName,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("apps") String apps,
            @Field("osVersion") int osVersion,
            @Field("phone") String phone,
            @Field("token") String token
    );

    /**
     * Starts a repayment for one repaymentId, sending both token and userId. The BankRepayEntity
     * result carries what the caller needs for the next step.
     */
    @POST("auth/app/activePay")
    @FormUrlEncoded
    Observable<BaseNewResponse<BankRepayEntity>> doBankRepay(@Field("repaymentId") String repaymentId,
                                                             @Field("token") String token,
                                                             @Field("userId") String userId);

    /**
     * A POST with no parameters, so Retrofit sends an empty body and the server cannot identify
     * the user. The signed-in variant is beforeBorrowApply on the same path.
     */
    @POST("home/no-apply")
    Observable<BaseNewResponse<BeforeApplyInfo>> beforeBorrowApplyNoLogin();

    /**
     * Money and term are sent as strings, so the caller controls their formatting, for example
     * "1000" and "7". The fee breakdown comes back as BorrowFeeEntity before the user commits to
     * doBorrowApply.
     */
    @FormUrlEncoded
    @POST("auth/borrow-fee")
    Observable<BaseNewResponse<BorrowFeeEntity>> getBorrowFee(@Field("money") String money,
                                                              @Field("term") String term,
                                                              @Field("token") String token);


}
