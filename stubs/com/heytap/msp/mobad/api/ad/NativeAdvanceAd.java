// Stand-in for the heytap ad SDK's native ad: answers one plain image ad, or fails with the code in -Dmobad.failCode.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd {
    private final Context context;
    private final String posId;
    private INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        if (listener == null) return;
        int code = Integer.getInteger("mobad.failCode", 0);
        if (code != 0) {
            listener.onAdFailed(code, "no ad for " + posId);
            return;
        }
        File file = new File(context.getCacheDir(), "native_" + posId + ".png");
        Bitmap bitmap = Bitmap.createBitmap(320, 210, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(33, 150, 243));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.onAdFailed(-1, e.getMessage());
            return;
        }
        listener.onAdSuccess(Collections.<INativeAdvanceData>singletonList(new Data(posId, "file://" + file.getAbsolutePath())));
    }

    public void destroyAd() {
        listener = null;
    }

    private static class Data implements INativeAdvanceData {
        private final String posId;
        private final String imageUrl;
        private INativeAdvanceInteractListener interactListener;

        Data(String posId, String imageUrl) {
            this.posId = posId;
            this.imageUrl = imageUrl;
        }

        public boolean isAdValid() { return true; }

        public int getCreativeType() { return 3; } // an image, not a video (13)

        public List<INativeAdFile> getImgFiles() { return Collections.<INativeAdFile>singletonList(() -> imageUrl); }

        public INativeAdFile getLogoFile() { return null; }

        public String getTitle() { return "原生广告 " + posId; }

        public String getDesc() { return "广告位 " + posId + " 的图文广告"; }

        public String getClickBnText() { return "查看详情"; }

        public void setInteractListener(INativeAdvanceInteractListener listener) { interactListener = listener; }

        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                if (view != null) view.setOnClickListener(v -> interactListener.onClick());
            }
            interactListener.onShow();
        }

        public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
            listener.onVideoPlayError(1, "not a video ad");
        }
    }
}
