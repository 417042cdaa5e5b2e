/*
 * Groups one contact row's child views; ContactFollowClickListener changes followButton's
 * background through this holder.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

//视图子项容器 相当于Activity里面的各个UI控件
final class ViewHolder {
	ImageView headImage;
	TextView nameText;
	TextView numberText;
	TextView categoryText;
	ImageView followButton;

	LinearLayout contactLayout;
	ImageView categoryImage;

}
