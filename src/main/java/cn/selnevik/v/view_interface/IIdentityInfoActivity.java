/*
 * View contract for identity verification. It certifies the ID card, reporting the card string on
 * success, and runs a face check taking an int code. It also loads ID certificate info and user
 * auth info, each with a success callback; the card and face checks have failure callbacks too.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.respEntity.IdCertInfoEntity;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.v.IBaseActivityView;

public interface IIdentityInfoActivity extends IBaseActivityView {
    void doCertIdCard();
    void certSuccess(String idCard);
    void certFailed();
    void certFace(int code);
    void certFaceSuccess();
    void getIdCertInfo();
    void getIdCertInfoSuccess(IdCertInfoEntity info);
    void certFaceFailed();
    void getUserAuthInfo();
    void getUserAuthInfoSuccess(UserAuthInfo entity);
}
