// Stand-in for the heytap ad SDK's native ad: answers one plain image ad, or fails with the code in -Dmobad.failCode.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.List;

/**
 * After destroyAd, loadAd calls back nothing and every ad already handed out reports itself
 * invalid, since both read the cleared listener.
 */
public class NativeAdvanceAd {
    private final String posId;
    private INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        int code = Integer.getInteger("mobad.failCode", 0);
        if (listener == null) return;
        if (code != 0) listener.onAdFailed(code, "no ad for " + posId);
        else listener.onAdSuccess(List.of(new Data()));
    }

    public void destroyAd() {
        listener = null;
    }

    private class Data implements INativeAdvanceData {
        private INativeAdvanceInteractListener interactListener;

        public boolean isAdValid() { return listener != null; }

        public int getCreativeType() { return 3; } // an image, not a video (13)

        public List<INativeAdFile> getImgFiles() { return List.of(() -> "drawable://" + android.R.drawable.ic_menu_gallery); } // a framework picture

        public INativeAdFile getLogoFile() { return null; }

        public String getTitle() { return "原生广告 " + posId; }

        public String getDesc() { return "广告位 " + posId + " 的图文广告"; }

        public String getClickBnText() { return "查看详情"; }

        public void setInteractListener(INativeAdvanceInteractListener listener) { interactListener = listener; }

        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            // Clicks and the show call the interact listener, so setInteractListener must come
            // before bindToView.
            for (View view : clickViews) view.setOnClickListener(v -> interactListener.onClick());
            interactListener.onShow();
        }

        public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
            listener.onVideoPlayError(1, "not a video ad");
        }
    }
}
