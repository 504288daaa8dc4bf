/*
 * Binds template option rows, each with a label and either a read-only value or a read-only
 * compare value plus an editable field. Whether the field appears depends on pageState and on
 * whether the row has a compare value. Typed text is written straight back into each item's
 * inputValue, so the list data holds what the user entered. Because recycled views keep their old
 * listener, the TextWatcher is swapped on every bind.
 */
package com.gallatix.easyagent.my.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.CommonTemplateListItemInfo;
import com.gallatix.easyagent.common.global.Constants;

import java.util.List;

/**
 * (大类产品)cp名称 - 产品列表 - 信息填写的适配器
 */
//可编辑
public class CommonEditAdapter extends BaseQuickAdapter<CommonTemplateListItemInfo, BaseViewHolder> {

    /**
     * Fixed at construction; with a non-empty compare value, any value other than 0 shows the
     * field, and values other than 1 and 2 leave its hint unset.
     */
    private int pageState = 0;//申请页面状态 0:不可编辑，就显示模板cpName/最新模板optName/最新模板optValue 1:展示模板的新增页面-可编辑 2:修改模板时的详情 - 可编辑

    public CommonEditAdapter(int layoutResId, @Nullable List<CommonTemplateListItemInfo> data, int pageState) {
        super(layoutResId, data);
        this.pageState = pageState;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonTemplateListItemInfo item) {
        helper.setText(R.id.key_tv, item.getOptName());

        EditText valueEt = helper.getView(R.id.value_et);

        String compareVal = item.getCompareVal();
        // Mode 0, or a row with no compare value, hides the input and shows optValue; otherwise
        // value_tv shows the compare value instead.
        if (pageState == 0 || TextUtils.isEmpty(compareVal)) {
            valueEt.setVisibility(View.GONE);
            helper.setText(R.id.value_tv, item.getOptValue());
        } else {
            int optId = item.getOptId();
            // Only the two comparison ids get a sign prefix, e.g. compare value "100" with
            // OPT_ID_LESS_THAN_OR_EQUAL displays "≤100", while any other id shows "100" bare.
            switch (optId) {
                case Constants.OPT_ID_LESS_THAN_OR_EQUAL:
                    compareVal = "\u2264" + compareVal;
                    break;
                case Constants.OPT_ID_GREATER_OR_EQUAL:
                    compareVal = "\u2265" + compareVal;
                    break;
            }
            helper.setText(R.id.value_tv, compareVal);

            valueEt.setVisibility(View.VISIBLE);

            if (pageState == 1) {
                valueEt.setHint("请输入");
            } else if (pageState == 2) {
                valueEt.setHint(item.getOptValue());
            }

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The raw text is stored first; a leading dot is then normalised, e.g. ".5"
                    // becomes "0.5" with the cursor at the end, and the setText re-enters this
                    // callback, which stores "0.5" and stops because it no longer starts with a
                    // dot.
                    if (s != null) {
                        String value = s.toString();
                        item.setInputValue(value);
                        if (!TextUtils.isEmpty(value)) {
                            if (value.startsWith(".")) {
                                value = "0" + value;
                                valueEt.setText(value);
                                valueEt.setSelection(valueEt.getText().toString().length());
                            }
                        }
                    }
                }
            };

            // The previous watcher, kept in the tag, is removed first; otherwise a recycled
            // EditText would keep watchers that write into items from earlier positions.
            if (valueEt.getTag() instanceof TextWatcher) {
                valueEt.removeTextChangedListener((TextWatcher) valueEt.getTag());
            }
            // The saved text is restored while no watcher is attached, so the restore neither
            // writes back to the item nor triggers normalisation.
            valueEt.setText(item.getInputValue());
            valueEt.addTextChangedListener(watcher);
            valueEt.setTag(watcher);
        }
    }
}
