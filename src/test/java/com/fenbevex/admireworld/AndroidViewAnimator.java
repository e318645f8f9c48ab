package com.fenbevex.admireworld;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * 宿主：Robolectric 自带的 ViewAnimator 替身换掉了 setDisplayedChild，超出末尾时不像 Android 那样回到第一个，
 * 只剩一个子视图的 ViewFlipper 便什么也不显示。这个替身不换任何方法，ViewAnimator 走 Android 自己的代码。
 */
@Implements(ViewAnimator.class)
public class AndroidViewAnimator extends ShadowViewGroup {
}
