/*
 * Checks camera and external-storage permissions, then opens the ID-card scanning screen for the
 * front or back side. A subclass calls checkPermissionToDetect with FRONT or BACK. That value is
 * the permission request code, comes back through onRequestPermissionsResult into
 * dealPermissionsResult, and then becomes the request code of startActivityForResult, so the side
 * is never lost. The three init hooks are empty here.
 */
package cn.selnevik.v.view_impl.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.sensetime.sample.common.idcard.IdCardActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class OCRAuthActivity extends BaseActivity {

    /**
     * 身份证识别正面
     */
    protected static final int FRONT = 1001;

    /**
     * 身份证识别反面
     */
    protected static final int BACK = 1002;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {

    }

    /**
     * check necessary permissions
     */
    protected void checkPermissionToDetect(int type) {
        // Runtime permission checks exist only from API 23 (M). Older devices hold both
        // permissions from install time, so the scan screen opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stays null while every permission is granted, so a null list after both checks means
            // there is nothing to request.
            List<String> permissionList = null;
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (permissionList == null) {
                    permissionList = new ArrayList<>();
                }
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissionList != null) {
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                // The scan type is reused as the request code. For example, FRONT (1001) comes
                // back as requestCode 1001.
                requestPermissions(permissions, type);
            } else {
                startDetectActivity(type);
            }
        } else {
            startDetectActivity(type);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the FRONT and BACK codes are handled here; every code still reaches the superclass
        // afterwards.
        switch (requestCode) {
            case FRONT:
            case BACK:
                dealPermissionsResult(requestCode, grantResults);
                break;

            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * process request permissions result
     * @param grantResults the permissions and their result
     */
    private void dealPermissionsResult(int scanType, int[] grantResults) {
        boolean noPermission = false;
        // A single denial blocks the scan. If grantResults is empty, the loop never runs and the
        // scan starts anyway.
        for (int permission : grantResults) {
            if (permission != PackageManager.PERMISSION_GRANTED) {
                noPermission = true;
                break;
            }
        }
        if (!noPermission) {
            startDetectActivity(scanType);
        } else {
            ToastUtils.showShort("相机或读写SD卡授权失败，请在设置中打开相机和读写SD卡权限");
        }
    }
    /**
     * 前往识别  身份证扫描界面
     */
    private void startDetectActivity(int scanType) {
        Intent intent = new Intent(OCRAuthActivity.this, IdCardActivity.class);

        // Both sides use scan mode 1. They differ in side (1 for FRONT, 2 for BACK) and in
        // extra_key_require. Any other type opens the scan screen with no extras.
        switch (scanType) {
            case FRONT:
                intent.putExtra("extra_scan_mode", 1);
                intent.putExtra("extra_scan_side", 1);
                intent.putExtra("extra_key_require", 63);
                break;

            case BACK:
                intent.putExtra("extra_scan_mode", 1);
                intent.putExtra("extra_scan_side", 2);
                intent.putExtra("extra_key_require", 192);
                break;

            default:
                break;
        }
        // The scan result is delivered with the same FRONT or BACK code as its request code.
        startActivityForResult(intent, scanType);
    }
}
