/*
 * Static, mutable settings read across the app: switch values, ad SDK identifiers and placement
 * IDs, Umeng keys, the age-rating number and the privacy-policy address.
 */
package org.cocos2dx.javascript;

public class Constants {
    //开关
    public static boolean bKg = true;
    public static String kaiguan = "fkrltg";
    public static String qudao = "oppo";
    public static int nStatus = 0;
    /**
     * MainActivityTest pairs a remote close size of 26 with a native-ad close-button scale of 2.
     */
    public static int closeSize = 13;
    //广告
    public static boolean adProj = true;
    public static boolean bOpenTimer = true;
    public static boolean bReward = true;
    /**
     * AppID is passed to MobAdManager.init and AppSecret to GameCenterSDK.init in
     * MyApplication.onCreate.
     */
    public static String AppID = "30000001";
    public static String AppSecret = "0a46fc85654be9ab03e7805a8788162e";
    /**
     * Placement IDs go to the BannerAd, InterstitialAd and RewardVideoAd constructors in the
     * matching classes.
     */
    public static String bannerID = "400001";
    public static String insertID = "400002";
    public static String videoID = "400003";
    public static String nativeID_320210 = "400004";
    //友盟
    public static String UMAppKey = "5f660d349f661e2b5226f00e";
    public static String sChannel = "oppo";
    //适龄提示
    public static int nAge = 12;
    //隐私政策
    public static String yinsiurl = "https://example.com/privacy.html";
}
