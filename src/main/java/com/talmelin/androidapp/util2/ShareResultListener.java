/*
 * Share callback that ShareUtil.shareImage attaches to each share action. Only a finished share
 * has an effect, logging the platform name; start, error and cancel do nothing.
 */
package com.talmelin.androidapp.util2;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareResultListener implements UMShareListener
{
      @Override
       public void onStart(SHARE_MEDIA share_media) {

      }

      @Override
       public void onResult(SHARE_MEDIA platform) {
         LogUtil.log(platform.toString());
        }

      @Override
       public void onError(SHARE_MEDIA platform, Throwable t) {
             
            }

        @Override
       public void onCancel(SHARE_MEDIA platform) {

          }
}
