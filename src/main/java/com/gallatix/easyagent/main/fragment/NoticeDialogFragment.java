/*
 * Shows one notice in a centred dialog that is 80% of the screen wide. newInstance stores the
 * caller's Bundle as arguments. onCreateView reads the NoticeInfo from them under "modelInfo" and
 * fills the title and content. The click handler either opens NoticeDetailActivity with the same
 * arguments or just closes the dialog.
 */
package com.gallatix.easyagent.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.NoticeInfo;
import com.gallatix.easyagent.main.activity.NoticeDetailActivity;

/**
 * 首页弹窗公告：标题和内容；点标题看详情，点关闭消失
 */
public class NoticeDialogFragment extends DialogFragment {
    public static final String TAG = NoticeDialogFragment.class.getSimpleName();

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.notice_title_tv)
    TextView noticeTitleTv;
    @BindView(R.id.notice_content_tv)
    TextView noticeContentTv;

    private Unbinder unbinder;
    private NoticeInfo noticeInfo;

    /**
     * The bundle should hold a Serializable NoticeInfo under "modelInfo"; without it, title and
     * content are left unset and tapping the title opens nothing.
     */
    public static NoticeDialogFragment newInstance(Bundle bundle) {
        NoticeDialogFragment fragment = new NoticeDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_dialog_fragment, container);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            noticeInfo = (NoticeInfo) bundle.getSerializable("modelInfo");
        }
        if (noticeInfo != null) {
            noticeTitleTv.setText(noticeInfo.getTitle());
            noticeContentTv.setText(noticeInfo.getContent());
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog window exists. For example, a 1080 px wide screen gives an 864 px
        // wide dialog whose height follows the content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @OnClick({R.id.close_iv, R.id.notice_title_tv})
    public void onViewClicked(View view) {
        // Only the title opens the detail. A set noticeInfo means the arguments were non-null, so
        // passing them on gives the detail screen the same "modelInfo".
        if (view.getId() == R.id.notice_title_tv && noticeInfo != null && getActivity() != null) {
            Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
            intent.putExtras(getArguments());
            startActivity(intent);
        }
        // Both the close icon and the title close the dialog.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
