/*
 * Renders NoticeInfo rows with title and push time. The content preview line is shown only when
 * the adapter was built with type 0, and that mode is fixed for the adapter's lifetime.
 */
package com.gallatix.easyagent.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.NoticeInfo;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeInfo, BaseViewHolder> {
    /**
     * Display mode set by the constructor: 0 shows the content line, any other value hides it.
     */
    private int type = 0;

    public NoticeListAdapter(List<NoticeInfo> data, int type) {
        super(R.layout.notice_list_item_view, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeInfo item) {
        helper.setText(R.id.notice_title_tv, item.getTitle())
                .setText(R.id.notice_date_tv, item.getPushTime());
        // setGone(id, false) shows the preview and setGone(id, true) hides it. Both branches set
        // it, so the layout's default visibility never decides.
        if (type == 0) {
            helper.setGone(R.id.notice_short_title_tv, false)
                    .setText(R.id.notice_short_title_tv, item.getContent());
        } else {
            helper.setGone(R.id.notice_short_title_tv, true);
        }
    }
}
