/*
 * Shows one native image or video ad in a window added through the WindowManager and positioned by
 * a y offset. Init inflates the layout, adds the container to the window, sets up the image loader
 * and ad object, and starts the first load. The load listener caches only the latest returned
 * item. openAd reloads and then immediately shows whatever item is cached, so a fresh result
 * serves the following call. Showing the native ad removes the banner, and hiding it asks
 * MainActivity to reopen the banner.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.cx.fkrltg.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.util.DebugUtil;

public class Native320X210Activity extends Activity {

    private static String TAG = "test Native320X210Activity：";
    /**
     * Only read in this class, so it stays true and showing or hiding the native ad always swaps
     * it with the banner.
     */
    private static boolean bShow = true;
    private static NativeAdvanceAd mNativeAd;
    private static INativeAdvanceData mINativeAdData;
    private static RelativeLayout nativeAdContainer;
    private static View view;
    private static AQuery mAQuery;
    private static ViewManager mWindowManager;
    /**
     * Vertical offset stored by openAd and applied as the window y in showNative.
     */
    private static int nY;



    //初始化
    public static void Init() {
        // initView must run first because loadAd, called at the end of initData, sets the
        // visibility of nativeAdContainer, which initView creates.
        initView();
        initData();
    }

    private static void initView() {
        // The inflated root is kept so that showAd can look up the title, image, close and click
        // views inside it later.
        view = View.inflate(MainActivity.activity, R.layout.activity_native_advance_text_img_320_210, null);
        nativeAdContainer = view.findViewById(R.id.native_advance_text_img_320_210);
        mWindowManager = (WindowManager) MainActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Starts with default parameters; every showNative replaces them through updateViewLayout.
        mWindowManager.addView(nativeAdContainer, params);
    }

    private static void initData() {
        //初始化imageloader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(MainActivity.activity));
        //创建 aquery 对象，用于加载和渲染素材。
        mAQuery = new AQuery(MainActivity.activity);
        //创建 NativeAdvanceAd 对象
        mNativeAd = new NativeAdvanceAd(MainActivity.activity, Constants.nativeID_320210, nativeListener);
        //加载广告
        loadAd();
    }

    private static INativeAdvanceLoadListener nativeListener = new INativeAdvanceLoadListener() {
        @Override
        public void onAdSuccess(List<INativeAdvanceData> list) {
            //广告请求成功，缓存第一条素材数据
            if (list == null || list.size() <= 0) {
                return;
            }
            DebugUtil.d(TAG, "onAdSuccess" + mINativeAdData);
            mINativeAdData = list.get(0);
        }

        @Override
        public void onAdFailed(int code, String msg) {
            DebugUtil.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
            //广告请求失败
        }
    };

    private static void loadAd() {
        // Hides the container before each request, so nothing stays visible unless showAd runs
        // successfully afterwards.
        nativeAdContainer.setVisibility(View.GONE);
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }

    public static void openAd(final int y) {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // showAd runs right after the request without waiting for the listener, so it uses
                // the item cached by an earlier load; after Init, the first calls show nothing
                // until a load has succeeded.
                nY = y;
                loadAd();
                showAd();
            }
        });
    }

    private static void showAd() {
        // Without a valid cached item this returns early and the container stays hidden from
        // loadAd.
        if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
            return;
        }
        DebugUtil.d(TAG, "SHOW" + mINativeAdData.getCreativeType());
        // Makes the window visible and removes the banner before the views are filled.
        showNative();
        if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
            //单图大图
            view.findViewById(R.id.img_iv).setVisibility(View.VISIBLE);
            view.findViewById(R.id.video_container).setVisibility(View.GONE);
            showImage(mINativeAdData.getImgFiles().get(0).getUrl(), view.findViewById(R.id.img_iv));
        }
        //通用设置
        if (mINativeAdData.getLogoFile() != null) {
            showImage(mINativeAdData.getLogoFile().getUrl(), view.findViewById(R.id.logo_iv));
        }
        mAQuery.id(view.findViewById(R.id.title_tv)).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
        mAQuery.id(view.findViewById(R.id.desc_tv)).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
        mAQuery.id(view.findViewById(R.id.close_iv)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugUtil.d(TAG, "onClose");
                hideNative();
            }
        });
        // Scales the close button by closeSize / 13, rounded to two decimals. The US symbols keep
        // '.' as the separator that Float.parseFloat expects. Example: closeSize 26 gives 2.00 and
        // doubles the button; closeSize 10 gives 0.769..., formatted as "0.77". With nStatus 0 the
        // button keeps its layout size.
        if (Constants.nStatus != 0) {
            float size = (float) Constants.closeSize / 13;
            DecimalFormat df2 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            String s = df2.format(size);
            float siz = Float.parseFloat(s);
            DebugUtil.e(TAG, "closesize," + size + "," + s + "," + siz);
            view.findViewById(R.id.close_iv).setScaleX(siz);
            view.findViewById(R.id.close_iv).setScaleY(siz);
        }
        mAQuery.id(view.findViewById(R.id.click_bn)).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");
        mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
            @Override
            public void onError(int code, String msg) {
                DebugUtil.d(TAG, "onError:code=" + code + ", msg:" + msg);
                //广告展示失败
            }

            @Override
            public void onClick() {
                DebugUtil.d(TAG, "onClick");
                //广告点击
                hideNative();
            }

            @Override
            public void onShow() {
                DebugUtil.d(TAG, "onShow");
                //广告展示
            }
        });
        // This local NativeAdvanceContainer hides the static field of the same name; it is the
        // inner view passed to bindToView.
        NativeAdvanceContainer nativeAdContainer = view.findViewById(R.id.native_ad_container);
        // The SDK treats these views as the clickable areas of the ad.
        List<View> clickContainerViewList = new ArrayList<>();
        clickContainerViewList.add(view.findViewById(R.id.click_bn));
        clickContainerViewList.add(view.findViewById(R.id.img_iv));
        clickContainerViewList.add(view.findViewById(R.id.logo_iv));
        clickContainerViewList.add(view.findViewById(R.id.video_container));
        clickContainerViewList.add(view.findViewById(R.id.native_ad));
        mINativeAdData.bindToView(MainActivity.activity, nativeAdContainer, clickContainerViewList);
        MediaView mediaView = view.findViewById(R.id.video_container);
        //广告素材类型为视频时，可通过以下方式绑定视频播放布局，
        //展示视频画面以及自动进行流程监测
        if (mINativeAdData.getCreativeType() == 13) {
            view.findViewById(R.id.img_iv).setVisibility(View.GONE);
            view.findViewById(R.id.video_container).setVisibility(View.VISIBLE);
            mINativeAdData.bindMediaView(MainActivity.activity, mediaView, new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayComplete() {
                    //视频播放完成
                    DebugUtil.d(TAG, "onVideoPlayComplete");
                }

                @Override
                public void onVideoPlayError(int errorCode, String msg) {
                    //视频播放失败
                    DebugUtil.d(TAG, "onVideoPlayError :code = " + errorCode + ",msg = " + msg);
                }

                @Override
                public void onVideoPlayStart() {
                    //视频开始播放
                    DebugUtil.d(TAG, "onVideoPlayStartReport");
                }

            });
        }

    }

    //图像加载
    private static void showImage(String url, ImageView imgView) {
        // Depends on ImageLoader having been initialized in initData.
        ImageLoader.getInstance().displayImage(url, imgView);
    }

    /**
     * Only hides the ad on the UI thread; the SDK ad object and cached item are kept for later
     * openAd calls.
     */
    public static void destroyAd() {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideNative();
            }
        });

    }

    private static void showNative() {
        nativeAdContainer.setVisibility(bShow ? View.VISIBLE : View.GONE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = nY;
        // FLAG_NOT_FOCUSABLE keeps this window from taking key focus, so keys such as back still
        // reach the activity.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 容器已在 initView 中添加，这里只更新布局参数
        mWindowManager.updateViewLayout(nativeAdContainer, params);
        // The native ad and the banner are shown one at a time; hideNative reopens the banner, and
        // openBanner only does so when sceneNum is nonzero.
        if (bShow) {
            MainActivity.destroyBanner();
        }
    }

    private static void hideNative() {
        nativeAdContainer.setVisibility(View.GONE);
        if (bShow) {
            MainActivity.openBanner();
        }
    }

    private static void destroyNativeAd(){
        //销毁广告
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
    }

}
