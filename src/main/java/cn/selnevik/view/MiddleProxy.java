/*
 * Static helpers shared across screens: fragment switching and back navigation on the support
 * FragmentManager, starting activities, a process-wide key/value map, Glide loading that resizes
 * an ImageView to the image's aspect ratio, and millisecond and dp conversions. The only shared
 * state used is mRunTimeData, which onExit clears before ending the process. Each fragment and
 * activity helper returns quietly when its activity argument is null.
 */
package cn.selnevik.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Map;

import cn.selnevik.R;

public class MiddleProxy {


    private static Context mContext;
    /**
     * A plain static HashMap: entries last until removed, cleared or the process ends, and a
     * lookup of an absent key returns null.
     */
    private static Map<String, Object> mRunTimeData = new HashMap<>();


    /**
     * 切换fragment
     *
     * @param fragmentActivity 容器的activity
     * @param fragmentTo       当前显示的Fragment
     * @param fragmentForm     后面添加的Fragment
     */
    public static void fragmentSwitch(FragmentActivity fragmentActivity, Fragment fragmentTo, Fragment fragmentForm) {
        // Uses R.id.content as the container and pushes the change onto the back stack.
        fragmentSwitch(fragmentActivity, fragmentTo, fragmentForm, R.id.content, true, true);
    }

    /**
     * 切换fragment
     *
     * @param fragmentActivity
     * @param fragmentTo         当前显示的Fragment
     * @param fragmentForm       后面添加的Fragment
     * @param isAdd              true:入栈，false:不入栈
     * @param isAnim             未使用
     */
    public static void fragmentSwitch(FragmentActivity fragmentActivity, Fragment fragmentTo, Fragment fragmentForm, boolean isAdd, boolean isAnim) {

        fragmentSwitch(fragmentActivity, fragmentTo, fragmentForm, R.id.content, isAdd, isAnim);

    }


    /**
     * 切换fragment
     *
     * @param fragmentActivity
     * @param fragmentTo       当前显示的Fragment
     * @param fragmentForm     后面添加的Fragment
     * @param id               容器id
     * @param isAdd            true:入栈，false:不入栈
     * @param isAnim           未使用
     */
    public static void fragmentSwitch(FragmentActivity fragmentActivity, Fragment fragmentTo, Fragment fragmentForm, int id, boolean isAdd, boolean isAnim) {


        // Without an activity or a fragment to show there is nothing to do.
        if (fragmentActivity == null || fragmentForm == null)
            return;


        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // The class name serves as both tag and back stack name, so fragmentBack with that name
        // pops back to it.
        String tag = fragmentForm.getClass().getName();
        // A fragment not yet added is added to the container; one already added is only shown, so
        // repeated switches reuse one instance. fragmentTo is hidden, not removed, so it keeps its
        // state.
        if (!fragmentForm.isAdded()) {
            if (fragmentTo == null) {
                transaction.add(id, fragmentForm, tag).show(fragmentForm);
            } else {
                transaction.hide(fragmentTo).add(id, fragmentForm, tag);
            }
        } else {
            if (fragmentTo == null) {
                transaction.show(fragmentForm);
            } else {
                transaction.hide(fragmentTo).show(fragmentForm);
            }
        }

        // With a back stack entry, Back reverses the hide and add or show.
        if (isAdd)
            transaction.addToBackStack(tag);

        // Commits even after the activity saved its state, in which case the change can be lost on
        // restore; the transaction runs later on the main thread.
        transaction.commitAllowingStateLoss();

    }


    private static long exitTime = 0;

    /**
     * Clears the runtime data, then System.exit ends the whole process.
     */
    public static void onExit() {
        removeAllRunTimeData();
        System.exit(0);

    }

    public static Object getmRunTimeData(String key) {

        return mRunTimeData.get(key);
    }

    public static void setmRunTimeData(String key, Object value) {

        mRunTimeData.put(key, value);

    }

    public static void removeRunTimeData(String key) {

        mRunTimeData.remove(key);

    }

    public static void removeAllRunTimeData() {

        if (!mRunTimeData.isEmpty() && mRunTimeData.size() > 0)
            mRunTimeData.clear();

    }


    public static void fragmentBack(FragmentActivity acticvity) {

        // A null name pops only the top entry.
        fragmentBack(acticvity, null);
    }

    public static void fragmentBack(FragmentActivity acticvity, String key) {
        fragmentBack(acticvity, key, 0);

    }

    /**
     * flag goes to popBackStack: 0 keeps the named entry, POP_BACK_STACK_INCLUSIVE pops it too.
     * With no entries the activity finishes instead, so Back on the first screen closes it.
     */
    public static void fragmentBack(FragmentActivity acticvity, String key, int flag) {

        if (acticvity == null) {
            return;
        }
        FragmentManager ft = acticvity.getSupportFragmentManager();
        int backStackEntryCount = ft.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            // popBackStack is asynchronous; the pop happens after this method returns.
            ft.popBackStack(key, flag);
        } else {
            acticvity.finish();
        }
    }


    public static void activitySwitch(Activity activity, Intent intent) {


        if (intent == null || activity == null) {
            return;
        }
        activity.startActivity(intent);
    }


    /**
     * Caches the original download on disk and uses errorImageId as both placeholder and error
     * image. The view must already be laid out, because its width drives the height set below.
     */
    public static void loadIntoUseFitWidth(final Context context, final String imageUrl,
                                           final int errorImageId, final ImageView imageView) {
        Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        // Returning false lets Glide show the error image itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (imageView != null) {
                            // FIT_XY stretches the image to the view, which keeps proportions once
                            // the height below matches the aspect ratio.
                            if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            int vw = imageView.getWidth() - imageView.getPaddingLeft()
                                    - imageView.getPaddingRight();
                            // A 300 px wide view with 10 px side paddings gives vw 280; a 560x400
                            // image then scales by 0.5 to 200, plus top and bottom padding.
                            float scale = (float) vw / (float) resource.getIntrinsicWidth();
                            int vh = Math.round(resource.getIntrinsicHeight() * scale);
                            params.height = vh + imageView.getPaddingTop()
                                    + imageView.getPaddingBottom();
                            imageView.setLayoutParams(params);
                        }
                        // Returning false still lets Glide set the drawable into the view.
                        return false;
                    }
                })
                .placeholder(errorImageId)
                .error(errorImageId)
                .into(imageView);
    }


    /**
     * 格式化时间
     */
    public static long formarMinutes(long mss) {//毫秒 分钟
        // Minutes within the hour: 90,061,000 ms (1 day, 1 h, 1 min, 1 s) leaves 61,000 ms, giving
        // 1.
        return (mss % (1000 * 60 * 60)) / (1000 * 60);
    }

    public static long formatHour(long mss) {//毫秒 时
        // The same input leaves 90,061,000 % 86,400,000 = 3,661,000 ms, giving 1 hour.
        return (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
    }

    public static long formatDays(long mss) {//毫秒 天
        // Whole days, truncated: the same input gives 1. The int products stay below
        // Integer.MAX_VALUE before widening to long.
        return mss / (1000 * 60 * 60 * 24);
    }


    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dipValue * scale + 0.5f);
    }


}
