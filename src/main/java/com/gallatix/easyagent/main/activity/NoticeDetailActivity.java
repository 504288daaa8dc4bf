/*
 * Shows one notice's title, date and content. initView reads a NoticeInfo passed as the
 * Serializable extra "modelInfo", and initData fills the three text views from it.
 */
package com.gallatix.easyagent.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.bean.NoticeInfo;
import com.gallatix.easyagent.main.presenter.NoticeListPresenter;

public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.notice_title_tv)
    TextView noticeTitleTv;
    @BindView(R.id.notice_date_tv)
    TextView noticeDateTv;
    @BindView(R.id.notice_content_tv)
    TextView noticeContentTv;

    private NoticeListPresenter noticeListPresenter;
    private String noticeId = "";
    private NoticeInfo noticeInfo;

    @Override
    protected int bindLayout() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // With no extras, or no value under that key, noticeInfo stays null.
        if (extras != null) {
            noticeInfo = (NoticeInfo) extras.getSerializable("modelInfo");
        }
    }

    @Override
    protected void initData() {
        // Needs initView to have run first, because noticeInfo is set only there.
        if (noticeInfo != null) {
            noticeTitleTv.setText(noticeInfo.getTitle());
            noticeDateTv.setText(noticeInfo.getPushTime());
            noticeContentTv.setText(noticeInfo.getContent());
        } else {
            noticeTitleTv.setText("易展业势如破竹，疯狂来袭！！！");
            noticeDateTv.setText("2019-07-03");
            noticeContentTv.setText("易展业势如破竹，疯狂来袭！！！易展业势如破竹，疯狂来袭！！！易展业势如破竹，疯狂来袭！！！");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
