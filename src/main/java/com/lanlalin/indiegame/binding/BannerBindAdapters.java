/*
 * Static data-binding adapters that push data into a Banner carousel. One sets its style and,
 * optionally, the indicator placement. One forwards each newly selected page index to a
 * ReplyCommand. One hands an image list to the banner with a Glide-backed loader and starts it.
 * They share no state.
 */
package com.lanlalin.indiegame.binding;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlalin.common.command.ReplyCommand;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Banner的DataBinding适配器
 */

public class BannerBindAdapters {

    /**
     * 设置Banner的样式和指示器位置
     *
     * @param view             Banner
     * @param bannerStyle      样式
     * @param indicatorGravity 指示器位置，为0时不设置
     */
    public static void bindBannerStyle(Banner view, int bannerStyle, int indicatorGravity){
        view.setBannerStyle(bannerStyle);
        // 0 means "unset" here, so the banner keeps whatever indicator gravity it already had.
        if(indicatorGravity != 0) {
            view.setIndicatorGravity(indicatorGravity);
        }
    }

    /**
     * 监听页面切换事件，并将切换后的页面位置通过command传回
     */
    public static void bindOnPageChange(final Banner view, final ReplyCommand<Integer> command){
        view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A null command is allowed; page selections are then ignored instead of throwing.
                if(command != null){
                    command.execute(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置Banner的图片并开始轮播，列表为空时不处理
     */
    public static void bindImages(Banner banner, List<?> images){
        // A null or empty list returns early, so start() is never called and the banner keeps its
        // previous content.
        if(images == null || images.size() == 0){
            return;
        }
        // The loader is set before start() so that every page is drawn through GlideImageLoader.
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    public static class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path goes to Glide unchanged, so it can be any model Glide accepts, such as a URL
            // string or a resource id.
            Glide.with(context).load(path).into(imageView);
        }
    }
}
