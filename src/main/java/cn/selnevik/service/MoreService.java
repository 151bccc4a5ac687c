/*
 * Paths (relative to api_base_url):
 *   getVersionInfo()    GET  home/version
 *   getBankList(token)  POST auth/app/bankList  form field token
 *   getFeeInfo(token)   POST auth/fee-info      form field token
 */

package cn.selnevik.service;

import cn.selnevik.m.BaseNewResponse;
import cn.selnevik.m.respEntity.BankItem;
import cn.selnevik.m.respEntity.FeeInfo;
import cn.selnevik.m.respEntity.VersionInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface MoreService {
    @GET("home/version")
    Observable<BaseNewResponse<VersionInfo>> getVersionInfo();

    @FormUrlEncoded
    @POST("auth/app/bankList")
    Observable<BaseNewResponse<List<BankItem>>> getBankList(@Field("token") String token);

    @FormUrlEncoded
    @POST("auth/fee-info")
    Observable<BaseNewResponse<FeeInfo>> getFeeInfo(@Field("token") String token);
}
