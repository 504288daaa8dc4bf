/*
 * Shows a two-column grid of image blocks and lets the user save a block's picture to the device's
 * pictures folder. initData shows a loading dialog and asks the presenter for the list, and
 * getShowImageListSuccess loads the result into the adapter. Tapping an item's download icon asks
 * for storage write permission and, once it is granted, saves the image already drawn in that row
 * on a background thread, reporting the result in a toast. dismissLoading also ends a
 * pull-to-refresh, and onDestroy unsubscribes the presenter.
 */
package com.gallatix.easyagent.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.app.MyApplication;
import com.gallatix.easyagent.common.base.BaseFragment;
import com.gallatix.easyagent.common.bean.commonbean.AppBlockDataInfo;
import com.gallatix.easyagent.common.utils.SDialogClickListener;
import com.gallatix.easyagent.common.utils.SUiUtils;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.main.adapter.ShowImageAdapter;
import com.gallatix.easyagent.main.contract.ShowImageListContract;
import com.gallatix.easyagent.main.model.ShowImageModelImpl;
import com.gallatix.easyagent.main.presenter.GetShowImagePresenter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowImageFragment extends BaseFragment implements ShowImageListContract.View {

    @BindView(R.id.show_image_rv)
    RecyclerView showImageRv;
    @BindView(R.id.show_image_srlt)
    SmartRefreshLayout showImageSrlt;

    private GetShowImagePresenter getShowImagePresenter;

    private ShowImageAdapter showImageAdapter;

    /**
     * Starts empty as the adapter's initial list; getShowImageListSuccess later swaps in new data
     * through setNewData rather than filling this list.
     */
    private ArrayList<AppBlockDataInfo> appBlockDataInfos;

    public static final String TAG = ShowImageFragment.class.getSimpleName();


    public static ShowImageFragment newInstance(Bundle bundle) {
        ShowImageFragment showImageFragment = new ShowImageFragment();
        showImageFragment.setArguments(bundle);
        return showImageFragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_show_image;
    }

    @Override
    protected void initView() {
        getShowImagePresenter = new GetShowImagePresenter(ShowImageModelImpl.getInstance(), this);

        appBlockDataInfos = new ArrayList<>();
        showImageRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        showImageAdapter = new ShowImageAdapter(appBlockDataInfos);

        showImageRv.setAdapter(showImageAdapter);

    }

    @Override
    protected void initListener() {
        // Only views registered here reach the child click listener below, so the download icon
        // must be added first.
        showImageAdapter.addChildClickViewIds(R.id.download_iv);
        showImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.download_iv:
                    if (SUtils.isFastClick()) {
                        return;
                    }
                    AppBlockDataInfo appBlockDataInfo = showImageAdapter.getItem(position);
                    if (appBlockDataInfo == null) {
                        return;
                    }

                    requestPermission(position, appBlockDataInfo);
                    break;
            }
        });


        // A refresh reruns initData, so it shows the loading dialog too; dismissLoading later
        // closes the dialog and ends the refresh.
        showImageSrlt.setOnRefreshListener(refreshLayout -> initData());
    }


    private void saveImage(int position, AppBlockDataInfo appBlockDataInfo) {
        ObservableOnSubscribe<String> observableOnSubscribe = emitter -> {
            // The current time is appended so repeated saves of the same block get different file
            // names.
            String fileNameWithTime = appBlockDataInfo.getBlockName() + "-" + TimeUtils.getNowString();
            File file = new File(PathUtils.getExternalPicturesPath() + File.separator + "easyagent" + File.separator + fileNameWithTime + ".png");
            // The picture is taken from the row's ImageView instead of being fetched again; if
            // that row is not currently laid out, getViewByPosition gives null and the save
            // reports failure.
            ImageView itemCurrentIv = (ImageView) showImageAdapter.getViewByPosition(position, R.id.show_image_iv);
            if (itemCurrentIv != null) {
                // ImageUtils.save reports failure through its boolean result, which selects the
                // failure message below.
                boolean saveSuccess = ImageUtils.save(ImageUtils.drawable2Bitmap(itemCurrentIv.getDrawable()), file, Bitmap.CompressFormat.PNG);
                if (saveSuccess) {
                    emitter.onNext("保存成功");
                    if(getContext()!= null){
                        // The media scanner broadcast makes the new file visible to gallery apps,
                        // and it is skipped when the fragment has no context.
                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                    }
                } else {
                    emitter.onNext("保存失败");
                }
            } else {
                emitter.onNext("保存失败");
            }
        };

        // The emitter runs on an io thread and results arrive on the main thread, where the toast
        // and dialog calls run. Each branch emits exactly one message and never completes, so
        // onNext is what closes the loading dialog.
        Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading("正在保存图片");
                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showShort(s);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown inside the emitter ends here without a toast; only
                        // the loading dialog is closed.
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }


    @Override
    protected void initData() {
        showLoading("正在获取图片...");
        getShowImagePresenter.getShowImageList();
    }

    @Override
    public void setPresenter(ShowImageListContract.Presenter presenter) {
        getShowImagePresenter = (GetShowImagePresenter) presenter;
    }

    @Override
    public void getShowImageListSuccess(List<AppBlockDataInfo> data) {
        dismissLoading();
        // A null list leaves the grid unchanged; the dialog and refresh were already closed above.
        if (data != null) {
            showImageAdapter.setNewData(data);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getShowImagePresenter != null){
            // The presenter is null if initView never ran, so it is checked before unsubscribing.
            getShowImagePresenter.unSubscribe();
        }
    }

    /**
     * Asks at runtime for storage write permission. When a rationale is needed, a dialog explains
     * it: confirming resumes the request, while cancelling cancels it and calls
     * MyApplication.exit. A grant starts saveImage. A denial marked as always-denied shows the
     * settings dialog through showSettingDialogAndExit, and any other denial asks again by calling
     * this method anew.
     */
    private void requestPermission(int position, AppBlockDataInfo appBlockDataInfo) {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, permissions, executor) ->
                        SUiUtils.showOkCancelDialog(
                                context,
                                R.string.warm_tips_title,
                                context.getString(R.string.message_permission_rationale,
                                        TextUtils.join("\n", Permission.transformText(context, permissions))),
                                R.string.confirm,
                                new SDialogClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        executor.execute();
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                        executor.cancel();
                                        MyApplication.exit();
                                    }
                                }))
                .onGranted(permissions -> saveImage(position, appBlockDataInfo))
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        SUiUtils.showSettingDialogAndExit(getActivity(), permissions);
                    } else {
                        requestPermission(position, appBlockDataInfo);
                    }
                })
                .start();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // The binding's unbind nulls the refresh layout, so a result arriving after that only
        // closes the dialog.
        if (showImageSrlt != null) {
            showImageSrlt.finishRefresh();
        }
    }
}
