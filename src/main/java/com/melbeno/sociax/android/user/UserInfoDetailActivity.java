/*
 * Shows a read-only details page for one user, passed in through the intent data under "user". The
 * view lookups follow super.onCreate, and the base class is given the user_detail layout through
 * getLayoutId. Five text views are each filled with a fixed label followed by the matching user
 * field. A field that HtmlUtil reports as empty leaves only the label, so all five rows are always
 * shown.
 */
package com.melbeno.sociax.android.user;

import android.os.Bundle;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.unit.HtmlUtil;

/**
 * <br>功能简述:联系资料
 */
public class UserInfoDetailActivity extends ThinksnsAbscractActivity {
    private TextView nickView;// 昵称
    private TextView genderView;// 性别
    private TextView areaView;// 地区
    private TextView tagView;// 标签
    private TextView introView;// 简介

    @Override
    public final String getTitleText() {
        // The title joins two string resources directly, with no separator between them.
        return this.getString(R.string.user_info_xx) + this.getString(R.string.user_info_zl);
    }

    @Override
    protected final TitleBar createTitleBar() {
        return new TextTitleBar(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.user_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "user" entry gives null, and the first getter call below then throws
        // NullPointerException.
        AccessTokenModel user = (AccessTokenModel) getIntentData().getSerializable("user");

        nickView = (TextView) findViewById(R.id.tv_nick);
        genderView = (TextView) findViewById(R.id.tv_gender);
        areaView = (TextView) findViewById(R.id.tv_area);
        tagView = (TextView) findViewById(R.id.tv_tag);
        introView = (TextView) findViewById(R.id.tv_intro);

        // Each row sets its label first and then appends the field to the text read back from the
        // view, so only the label remains when the field is empty.
        nickView.setText("昵称：");
        if (HtmlUtil.isNotEmpty(user.getUserName())) {
            nickView.setText(nickView.getText() + user.getUserName());
        }
        genderView.setText("性别：");
        if (HtmlUtil.isNotEmpty(user.getSex())) {
            genderView.setText(genderView.getText() + user.getSex());
        }
        areaView.setText("地区：");
        if (HtmlUtil.isNotEmpty(user.getLocation())) {
            areaView.setText(areaView.getText() + user.getLocation());
        }
        tagView.setText("标签：");
        if (HtmlUtil.isNotEmpty(user.getTags())) {
            tagView.setText(tagView.getText() + user.getTags());
        }
        introView.setText("简介：");
        if (HtmlUtil.isNotEmpty(user.getIntro())) {
            introView.setText(introView.getText() + user.getIntro());
        }
    }
}
