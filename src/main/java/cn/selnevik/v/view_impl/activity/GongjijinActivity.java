/*
 * Collects pictures of the housing-fund proof and uploads them in one request. The add image opens
 * a dialog offering the camera or the gallery; the camera path first asks for permission on API 23
 * and above. Each result is written as a JPEG in the cache directory, recorded in pics and shown
 * as a thumbnail. Commit refuses to run with no pictures; otherwise it shows a progress dialog and
 * sends every picture as an image/jpeg part. showMessage and both commit callbacks hide the
 * progress dialog, and success also closes the screen.
 */
package cn.selnevik.v.view_impl.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.selnevik.R;
import cn.selnevik.presenter.GongjijinPresenter;
import cn.selnevik.v.view_interface.IGongjijinActivity;
import cn.selnevik.view.MultipartBodyUtil;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.mydialog.DialogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 公积金认证: pictures of the housing-fund proof, taken with the camera or picked from the gallery, are
 * uploaded (auth/fund/v1/funds); once approved the shop home raises the credit limit with them.
 */
public class GongjijinActivity extends BaseActivity implements IGongjijinActivity {
    /**
     * Used both as the camera activity's request code and as the camera permission request code.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PIC = 2;

    private TitleView title;
    private LinearLayout llPics;
    private GongjijinPresenter presenter;
    /** Part name to local file, in the order picked. */
    private final Map<String, String> pics = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gongjijin);
        title = (TitleView) findViewById(R.id.title);
        llPics = (LinearLayout) findViewById(R.id.ll_pics);
        super.onCreate(savedInstanceState);
        presenter = new GongjijinPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initTitle() {
        title.setBTitle("公积金认证");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is placed against the add image's parent. Each choice first dismisses
                // DialogManager.picdlg, then starts the camera or the gallery picker.
                DialogManager.showPicChoseDialog(GongjijinActivity.this, (ViewGroup) v.getParent(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogManager.picdlg.dismiss();
                        takePhoto();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogManager.picdlg.dismiss();
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CHOOSE_PIC);
                    }
                });
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pictures nothing is uploaded and no progress dialog appears.
                if (pics.isEmpty()) {
                    showMessage("请先添加公积金证明图片");
                    return;
                }
                showProgress("上传中");
                presenter.commitgjj(GongjijinActivity.this, MultipartBodyUtil.files2Parts(pics, MediaType.parse("image/jpeg")));
            }
        });
    }

    @Override
    public void initData() {
    }

    private void takePhoto() {
        // Runtime permission is checked only on API 23 and above. Below that the camera starts
        // directly.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO);
        } else {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == TAKE_PHOTO) {
            // An empty grantResults array, as when the request is interrupted, is handled the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
            } else {
                showMessage("相机授权失败，请在设置中打开相机权限");
            }
        }
    }

    /** The camera gives a small bitmap ("data"), the gallery a content address; both are kept as files. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent stores nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The name combines the current time and the count of pictures so far. For example, the
        // third picture is gjj_<time>_2.jpg.
        File file = new File(getCacheDir(), "gjj_" + System.currentTimeMillis() + "_" + pics.size() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // The camera path compresses the bitmap under "data" as JPEG at quality 90. The
                // gallery path copies the picked content byte for byte.
                if (requestCode == TAKE_PHOTO && data.getExtras() != null) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else if (requestCode == CHOOSE_PIC && data.getData() != null) {
                    copy(data.getData(), out);
                } else {
                    // Neither case matched, so the picture is not recorded. The finally block
                    // still closes the stream.
                    return;
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // On a read or write error the picture is neither recorded nor shown.
            showMessage("图片读取失败");
            return;
        }
        // Keys run file0, file1 and so on. pics only grows, so each key is new and the map keeps
        // pick order.
        pics.put("file" + pics.size(), file.getPath());
        ImageView thumb = new ImageView(this);
        // The thumbnail side is twice the platform app-icon size, and both sides are equal.
        int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) * 2;
        thumb.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        // The thumbnail is inserted before the last child, so that child stays at the end of the
        // row.
        llPics.addView(thumb, llPics.getChildCount() - 1);
    }

    private void copy(Uri uri, OutputStream out) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no data at " + uri);
        }
        try {
            byte[] buf = new byte[8192];
            // Copying stops when read returns 0 or -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            // The input is closed even when a write fails, and the IOException then reaches the
            // catch in onActivityResult.
            in.close();
        }
    }

    @Override
    public void commitfail() {
        hideProgress();
    }

    @Override
    public void commitSuccess() {
        hideProgress();
        showMessage("提交成功，请等待审核");
        finish();
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String msg) {
        // Hiding progress here means any message, including the empty-picture warning, also ends
        // an upload dialog.
        hideProgress();
        if (msg != null && !"".equals(msg)) {
            MyToast.toast(msg);
        }
    }
}
