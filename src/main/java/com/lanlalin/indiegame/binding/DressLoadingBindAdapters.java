/*
 * Ties a DressLoadingView's visibility to its animation: true shows the view and starts animating,
 * false hides it and stops animating.
 */
package com.lanlalin.indiegame.binding;

import android.view.View;

import com.lanlalin.indiegame.view.widget.DressLoadingView;

/**
 * DressLoadingView的DataBinding适配器
 *
 */

public class DressLoadingBindAdapters {

    /**
     * 设置动画的显示和隐藏，如果变量为true则动画显示；否则动画隐藏
     *
     * @param view 动画的控件
     * @param animating 显示and隐藏的动画参数
     */
    public static void setAnimating(DressLoadingView view, boolean animating) {
        if (animating) {
            view.setVisibility(View.VISIBLE);
            view.startAnimate();
        } else {
            // GONE, not INVISIBLE, so the hidden view also gives up its layout space.
            view.setVisibility(View.GONE);
            view.stopAnimate();
        }
    }

}
