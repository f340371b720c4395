/*
 * Configures a social sharing panel for a video link and opens it. The constructor stores the
 * text, URL, thumbnail image and context. addWXPlatform then sets the platform list, registers
 * WeChat and WeChat Moments with that URL, attaches the video as share media and adds a listener,
 * all on the one controller that openSharePage later uses.
 */
package com.ezen.umeng.share;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.sso.UMWXHandler;

/**
 * 微信分享引擎
 *
 */
public class UmengShareEngine {
	String shareTxt;
	String shareUrl;
	String shareImgUrl;
	 Context context;
	 
	 /**
	  * The third argument becomes shareUrl and the second becomes the thumbnail.
	  */
	 public UmengShareEngine(String text,String imgUrl,String contvertUrl,Context con)
	 {
		 context = con;
		 shareTxt = text;
		 shareUrl = contvertUrl;
		 shareImgUrl = imgUrl;
	 }
	 
	 
	 /**
	  * Obtained at instance creation, before the constructor body runs.
	  */
	 final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL); 
			 
	 public void addWXPlatform( ) {
		 mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,SHARE_MEDIA.RENREN);
	
				String appId = "";
				
				String contentUrl =  shareUrl;
				// 添加微信平台
				UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(context, appId, contentUrl);
				wxHandler.setWXTitle(shareTxt);
				
				
				// The share URL doubles as the video address, with the image URL as its thumbnail.
				UMVideo umVideo = new UMVideo(shareUrl);
				umVideo.setThumb(shareImgUrl);
				umVideo.setTitle("");
				mController.setShareMedia(umVideo);
				
				
				// 支持微信朋友圈
				mController.getConfig().supportWXCirclePlatform(context, appId, contentUrl).setCircleTitle("JALGAAS");
				
				mController.getConfig().registerListener(new SocializeListeners.SnsPostListener() {
					    @Override
					    public void onStart() {}
	
					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
					}
		});
		 }
	
	
	 // 打开分享面板
	 public  void openSharePage()
	 {
	 // The stored context must be an Activity, or this cast throws ClassCastException.
	 mController.openShare((Activity) context, false);
	 }
}
