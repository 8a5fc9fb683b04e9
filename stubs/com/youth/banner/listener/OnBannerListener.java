// Stand-in for the Banner 1.x library's page-tap listener (com.youth.banner); not the real library.
package com.youth.banner.listener;

/**
 * Told which page of the banner was tapped.
 */
public interface OnBannerListener {
    void onBannerClick(int position);
}
