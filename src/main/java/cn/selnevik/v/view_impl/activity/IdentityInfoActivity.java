/*
 * Runs an identity-card verification screen. The user scans the front and back of the card,
 * onActivityResult receives each scan, and loadData stores the recognised fields and image paths.
 * On submit, certIdCheak compares the typed name and number against those stored values, then
 * doCertIdCard sends both images as Base64 with the scanned fields to IdCertPresenter. Progress is
 * hidden in the cert callbacks, and a success toast is followed by finish(). When the launching
 * intent's "flag" extra is true, getUserAuthInfoSuccess locks or hides controls for items already
 * authorized.
 */
package cn.selnevik.v.view_impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.IdCertInfoEntity;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.presenter.IdCertPresenter;
import cn.selnevik.v.view_interface.IIdentityInfoActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.sensetime.idcard.IDCard;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import util.ButtonClickUtil;
import util.IdcardInfoExtractor;
import util.IdcardValidator;
import util.SPUtils;
import util.StrUtils;

public class IdentityInfoActivity extends OCRAuthActivity implements IIdentityInfoActivity{
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.name)
    EditText nameView;
    @Bind(R.id.idcard_num)
    EditText idcardNum;
    @Bind(R.id.idupstring)
    TextView idupstring;
    @Bind(R.id.idupstring2)
    TextView idupstring2;
    @Bind(R.id.id_up_photo)
    ImageView idUpPhoto;
    @Bind(R.id.iddownstring)
    TextView iddownstring;
    @Bind(R.id.iddownstring2)
    TextView iddownstring2;
    @Bind(R.id.id_down_photo)
    ImageView idDownPhoto;
    @Bind(R.id.face_img)
    ImageView faceImg;
    @Bind(R.id.submit)
    Button submit;

    /**
     * loadData fills the personal fields and upIdcardImg from a front-side scan, and fills agency,
     * the validity dates and downIdcardImg from a back-side scan. The image fields hold local file
     * paths there, but hold server-relative paths when set by getIdCertInfoSuccess.
     */
    private String name, cardNo, birthday, validDateBegin, validDateEnd, gender, address, upIdcardImg, downIdcardImg,nation, agency;
    private IDCard idcard;
    private int FRONT_REQUEST_CODE = 0;
    private int BACK_REQUEST_CODE = 1;
    private int FACE_REQUEST_CODE = 2;
    private IdCertPresenter presenter;
    private String headImgSrc = "";
    /**
     * idPhotoString is the Base64 PNG of the portrait cropped from the front image and is sent as
     * headImg. It stays null when the scan gives no photo rectangle.
     */
    private String blinkString,idPhotoString,faceString,mouthString,headyawString,headnodString;
    private int scanRectOffset;
    /**
     * These flags are set only in getUserAuthInfoSuccess and stay false when the intent's flag is
     * absent, so submit then always goes through certIdCheak.
     */
    private boolean IDCARD_PHOTO_FLAG,IDCARD_REALNAME_FLAG,IDCARD_FACE_FLAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and bound before super.onCreate, so the bound fields are already
        // set for anything the superclass does with them.
        setContentView(R.layout.activity_identityinfo);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new IdCertPresenter();
        presenter.attachView(this);
        // When the extra is missing it defaults to false, and the authorization status is not
        // requested here.
        boolean flag = getIntent().getBooleanExtra("flag",false);
        if(flag){
            getUserAuthInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so the analytics
        // library can time each visible period.
        MobclickAgent.onPageStart("IdentityInfoActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IdentityInfoActivity");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        title.setBTitle("身份信息");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.submit, R.id.id_up_photo, R.id.id_down_photo, R.id.face_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // When both the photo and real-name items are authorized, a tap does nothing, even
                // if the face item is not. Otherwise certIdCheak runs first, and the double-click
                // guard is consulted only after every check passes.
                if(IDCARD_PHOTO_FLAG&&IDCARD_REALNAME_FLAG){
                    // already certified, nothing to submit
                }else if (certIdCheak() && !ButtonClickUtil.isFastDoubleClick(1)) {
                    doCertIdCard();
                }
                break;
            case R.id.id_up_photo:
                checkPermissionToDetect(FRONT);
                break;
            case R.id.id_down_photo:
                checkPermissionToDetect(BACK);
                break;
        }
    }

    /**
     * 提交判断
     */
    private boolean certIdCheak() {
        // Checks run in a fixed order, and the first failure shows its message and returns false:
        // empty inputs or images, then missing scanned fields, then IdcardValidator, then the
        // match with the scanned number, then age. Nation, gender, address, agency and the dates
        // are set only by loadData, so both sides must be scanned first.
        String idcardnum = idcardNum.getText().toString();
        String realname = nameView.getText().toString();
        boolean flag = false;
        if (StrUtils.isEmpty(idcardnum) || StrUtils.isEmpty(realname) || StrUtils.isEmpty(upIdcardImg) || StrUtils.isEmpty(downIdcardImg)) {
            showMessage("您所填写的信息不完整");
        } else if (StrUtils.isEmpty(name) || StrUtils.isEmpty(nation) || StrUtils.isEmpty(gender) || StrUtils.isEmpty(address)
                || StrUtils.isEmpty(agency) || StrUtils.isEmpty(validDateBegin) || StrUtils.isEmpty(validDateEnd)) {
            showMessage("信息识别失败，请重新拍摄身份证");
        } else {
            IdcardValidator idcardValidator = new IdcardValidator();
            if(!idcardValidator.isValidatedAllIdcard(idcardnum)){
                showMessage("请输入有效身份证号");
            }else{
                // The comparison ignores case, so a typed number ending in lowercase x matches a
                // scanned uppercase X.
                if (!idcardnum.equalsIgnoreCase(cardNo)) {
                    showMessage("您输入的身份证号码与证件不匹配,请检查!");
                } else {
                    IdcardInfoExtractor idcardInfo = new IdcardInfoExtractor(idcardnum);
                    // IdcardInfoExtractor, built from the typed number, supplies the age: an age
                    // of 17 is rejected and 18 passes.
                    if (idcardInfo.getAge() < 18) {
                        showMessage("您未满18周岁，根据国家相关要求不能申请贷款");
                    } else {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results whose request code equals FRONT or BACK, the constants onClick passes to
        // checkPermissionToDetect, are handled here.
        if (requestCode == FRONT || requestCode == BACK) {
            // result codes returned by the scanning SDK
            switch (resultCode) {
                // RESULT_OK carries the scan data. Each other listed code shows a message resource
                // named after the failure, with codes 2 and 3 sharing the camera error, and an
                // unlisted code such as 15 shows nothing.
                case Activity.RESULT_OK:
                    loadData(data);
                    break;
                case Activity.RESULT_CANCELED:
                    ToastUtils.showShort(R.string.canceled);
                    break;
                case 2:
                case 3:
                    ToastUtils.showShort(R.string.error_camera);
                    break;
                case 4:
                    ToastUtils.showShort(R.string.license_file_not_found);
                    break;
                case 5:
                    ToastUtils.showShort(R.string.error_wrong_state);
                    break;
                case 6:
                    ToastUtils.showShort(R.string.license_expire);
                    break;
                case 7:
                    ToastUtils.showShort(R.string.error_package_name);
                    break;
                case 8:
                    ToastUtils.showShort(R.string.license_invalid);
                    break;
                case 9:
                    ToastUtils.showShort(R.string.timeout);
                    break;
                case 10:
                    ToastUtils.showShort(R.string.model_fail);
                    break;
                case 11:
                    ToastUtils.showShort(R.string.model_not_found);
                    break;
                case 12:
                    ToastUtils.showShort(R.string.error_api_key_secret);
                    break;
                case 13:
                    ToastUtils.showShort(R.string.model_expire);
                    break;
                case 14:
                    ToastUtils.showShort(R.string.error_server);
                    break;
                case 20:
                    ToastUtils.showShort(R.string.network_timeout);
                    break;
                case 22:
                    ToastUtils.showShort(R.string.invalid_arguments);
                    break;
                default:
                    break;
            }
        }
    }

    private void loadData(Intent data) {
        if (data != null) {
            // The side extra defaults to -1, so an intent without it changes nothing. Side 1 reads
            // the front, with the personal fields and portrait, and side 2 reads the back, with
            // the authority and validity period.
            if (data.getIntExtra("extra_card_side", -1) == 1) {
                name = data.getStringExtra("extra_name");
                birthday = data.getStringExtra("extra_birthday");
                cardNo = data.getStringExtra("extra_number");
                nation = data.getStringExtra("extra_nation");
                gender = data.getStringExtra("extra_sex");
                address = data.getStringExtra("extra_address");
                upIdcardImg = data.getStringExtra("extra_front_result_image");
                Bitmap cardImage = BitmapFactory.decodeFile(upIdcardImg);
                Rect photoRect = data.getParcelableExtra("extra_photo_rect");
                if (photoRect != null) {
                    // The crop size is right minus left by bottom minus top, so a rectangle (10,
                    // 20, 110, 150) yields a 100 by 130 portrait starting at (10, 20).
                    Bitmap avatar = Bitmap.createBitmap(cardImage, photoRect.left, photoRect.top, photoRect.right - photoRect.left, photoRect.bottom - photoRect.top);
                    idPhotoString = bitmaptoBase64(avatar);
                }
                Glide.with(this).load(upIdcardImg).into(idUpPhoto);
                nameView.setText(name);
                idcardNum.setText(cardNo);
            } else if (data.getIntExtra("extra_card_side", -1) == 2) {
                agency = data.getStringExtra("extra_authority");
                if (data.getStringExtra("extra_timelimit") != null) {
                    // The period is split at the hyphen and its dots are removed, so
                    // "2015.03.01-2035.03.01" gives "20150301" and "20350301". Without the extra,
                    // both dates keep their previous values.
                    validDateBegin = (data.getStringExtra("extra_timelimit").split("-")[0]).replace(".", "");
                    validDateEnd = (data.getStringExtra("extra_timelimit").split("-")[1]).replace(".", "");
                }
                downIdcardImg = data.getStringExtra("extra_back_result_image");
                Glide.with(this).load(downIdcardImg).into(idDownPhoto);
            }
        }
    }


    /**
     * 实名认证
     */
    @Override
    public void doCertIdCard() {
        // Both images are re-read from their stored paths. fileBase64String returns null on any
        // read failure, such as a server-relative path, and submission then stops with the rescan
        // message.
        String realname = nameView.getText().toString().trim();
        String frontImg = fileBase64String(upIdcardImg);
        String backImg = fileBase64String(downIdcardImg);
        if (frontImg == null || backImg == null) {
            showMessage("信息识别失败，请重新拍摄身份证");
            return;
        }
        // This progress is hidden in certFailed, or in certFace(0) after certSuccess.
        showProgress("认证中。。。");
        Log.d("cert", "ss");
        // The name sent is the trimmed input, not the scanned name, and headImg may be null.
        Map<String, String> map = new HashMap<>();
        map.put("name", realname);
        map.put("cardNo", cardNo);
        map.put("nation", nation);
        map.put("birthday", birthday);
        map.put("gender", gender);
        map.put("address", address);
        map.put("validDateBegin", validDateBegin);
        map.put("validDateEnd", validDateEnd);
        map.put("frontImg", frontImg);
        map.put("backImg", backImg);
        map.put("headImg", idPhotoString);
        map.put("agency", agency);
        presenter.certIdNew(this, map);
    }

    @Override
    public void certSuccess(String data) {
        Log.d("cert", "success");
        // The returned data is kept in headImgSrc, and certFace(0) then reports success and closes
        // the screen.
        headImgSrc = data;
        certFace(0);
    }

    @Override
    public void certFailed() {
        Log.d("cert", "failed");
        hideProgress();
    }

    @Override
    public void certFace(int code) {
        // Code 1 shows the progress again, code 0 toasts success, hides the progress and finishes,
        // and any other code does nothing.
        if(code==1) {
            showProgress("认证中。。。");
        }else if(code==0){
            showMessage("认证成功");
            hideProgress();
            finish();
        }
    }
    @Override
    public void certFaceSuccess() {
        showMessage("认证成功");
        hideProgress();
        finish();
    }

    @Override
    public void certFaceFailed() {
        hideProgress();
    }

    @Override
    public void getIdCertInfo() {
        presenter.getIdCertInfo(this);
    }

    @Override
    public void getIdCertInfoSuccess(IdCertInfoEntity entity) {
        if (entity != null) {
            // Status 2 disables submit and both card images. Status 1 disables only submit, and
            // other statuses leave the controls unchanged.
            if (entity.getStatus() == 2) {
                submit.setText("已认证");
                submit.setEnabled(false);
                idUpPhoto.setEnabled(false);
                idDownPhoto.setEnabled(false);
            }
            if (entity.getStatus() == 1) {
                submit.setText("认证中");
                submit.setEnabled(false);
            }
            nameView.setText(entity.getName());
            SPUtils.put(this, "name", entity.getName());
            idcardNum.setText(entity.getCardNo());
            if (!StrUtils.isEmpty(entity.getFrontImg())) {
                // The relative path is kept, which satisfies certIdCheak's non-empty image check,
                // and for display it is appended to a fixed image host.
                upIdcardImg = entity.getFrontImg();
                Glide.with(this).load("https://images.example:8888/" + entity.getFrontImg()).into(idUpPhoto);
            }
            if (!StrUtils.isEmpty(entity.getBackImg())) {
                downIdcardImg = entity.getBackImg();
                Glide.with(this).load("https://images.example:8888/" + entity.getBackImg()).into(idDownPhoto);
            }
        }
    }

    @Override
    public void getUserAuthInfo() {
        presenter.getUserAuthInfo(this);
    }

    @Override
    public void getUserAuthInfoSuccess(UserAuthInfo userAuthInfo) {
        IDCARD_FACE_FLAG = userAuthInfo.getAuthReports().getIDENTITY_INFORMATION().getItemList().getIDCARD_FACE().isAuthed();
        IDCARD_PHOTO_FLAG = userAuthInfo.getAuthReports().getIDENTITY_INFORMATION().getItemList().getIDCARD_PHOTO().isAuthed();
        IDCARD_REALNAME_FLAG = userAuthInfo.getAuthReports().getIDENTITY_INFORMATION().getItemList().getIDCARD_REALNAME().isAuthed();
        // A completed real-name item locks both text inputs. The images stay enabled while any
        // item is unauthorized, and submit is hidden only when all three items are authorized.
        nameView.setEnabled(!IDCARD_REALNAME_FLAG);
        nameView.setFocusable(!IDCARD_REALNAME_FLAG);
        idcardNum.setEnabled(!IDCARD_REALNAME_FLAG);
        idcardNum.setFocusable(!IDCARD_REALNAME_FLAG);
        faceImg.setEnabled((!IDCARD_FACE_FLAG||!IDCARD_PHOTO_FLAG||!IDCARD_REALNAME_FLAG));
        idUpPhoto.setEnabled((!IDCARD_FACE_FLAG||!IDCARD_PHOTO_FLAG||!IDCARD_REALNAME_FLAG));
        idDownPhoto.setEnabled((!IDCARD_FACE_FLAG||!IDCARD_PHOTO_FLAG||!IDCARD_REALNAME_FLAG));
        if(IDCARD_FACE_FLAG&&IDCARD_PHOTO_FLAG&&IDCARD_REALNAME_FLAG) {
            submit.setVisibility(View.GONE);
        }else{
            submit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String str) {
        // An empty message is skipped rather than shown as a blank toast.
        if (!"".equals(str)) MyToast.toast(str);
    }

    /**
     * 身份证图片转base64
     */
    private String fileBase64String(String filepath) {
        String base64String = null;
        try {
            // The file is copied in 1024-byte chunks until read returns -1. Any exception, such as
            // a missing file or a null path, leaves the result null.
            FileInputStream fis = new FileInputStream(filepath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = fis.read(buffer)) >= 0) {
                baos.write(buffer, 0, count);
            }
            fis.close();
            // Base64.DEFAULT inserts line breaks, and these end up in the frontImg and backImg
            // values.
            base64String = new String(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            return base64String;
        } catch (Exception e) {
        }
        return base64String;
    }

    /**
     * bitmap转base64
     * @param bitmap
     * @return
     */
    private String bitmaptoBase64(Bitmap bitmap) {
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * base64转bitmap
     * @param base64
     * @return
     */
    private Bitmap base64ToBitmap(String base64) {
        // decodeByteArray returns null when the bytes are not a decodable image.
        byte[] bytes= Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
