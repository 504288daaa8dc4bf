/*
 * Lists the user's bank cards and hosts the card-change form. initData asks GetCardListPresenter
 * for the cards, and getCardListSuccess fills MyCardListAdapter in one page. Tapping the state
 * label of a normal card opens ModifyCardSection, an overlay over the content view. The overlay
 * gathers bank, province and city, branch, card number, phone and an uploaded card photo, then
 * submits them through ModifyCardPresenter. The activity forwards OCR results and the back key to
 * the section and unsubscribes both presenters in onDestroy.
 */
package com.gallatix.easyagent.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.BankBranchInfo;
import com.gallatix.easyagent.common.bean.BankInfo;
import com.gallatix.easyagent.common.bean.CardInfo;
import com.gallatix.easyagent.common.bean.FileInfo;
import com.gallatix.easyagent.common.bean.PickerInfo;
import com.gallatix.easyagent.common.bean.ProvinceInfo;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.common.global.ConstantsDataBase;
import com.gallatix.easyagent.common.utils.SImageUtils;
import com.gallatix.easyagent.common.utils.SUiUtils;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.my.adapter.MyCardListAdapter;
import com.gallatix.easyagent.my.contract.GetCardListContract;
import com.gallatix.easyagent.my.contract.ModifyCardContract;
import com.gallatix.easyagent.my.model.CardModelImpl;
import com.gallatix.easyagent.my.model.UploadImageModelImpl;
import com.gallatix.easyagent.my.presenter.GetCardListPresenter;
import com.gallatix.easyagent.my.presenter.ModifyCardPresenter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “银行卡管理”：银行卡列表；状态正常的卡点“变更”打开本页内的变更表单
 */
public class CardManageActivity extends BaseListActivity implements GetCardListContract.View {

    /**
     * Marks the OCR screen's result in onActivityResult; any other request code is ignored there.
     */
    private static final int OCR_REQUEST_CODE = 70;
    // OCR识别类型：银行卡
    private static final String OCR_TYPE_BANK_CARD = "2";

    private GetCardListPresenter getCardListPresenter;
    private MyCardListAdapter myCardListAdapter;
    /**
     * Created in initView; its views are built only when a card is first shown.
     */
    private ModifyCardSection modifyCardSection;

    @Override
    protected void initView() {
        super.initView();
        // All cards arrive in one response, so only pull-to-refresh is enabled and loadMoreData
        // stays empty.
        baseListSrlt.setEnableLoadMore(false);
        getCardListPresenter = new GetCardListPresenter(CardModelImpl.getInstance(), this);
        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        myCardListAdapter = new MyCardListAdapter(new ArrayList<>());
        myCardListAdapter.setEmptyView(noDataView);
        baseListRv.setAdapter(myCardListAdapter);
        // Creating the section also creates its presenter; the overlay view waits until show.
        modifyCardSection = new ModifyCardSection();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the state label reacts, and isFastClick drops fast repeated taps.
        myCardListAdapter.addChildClickViewIds(R.id.bank_state_tv);
        myCardListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (SUtils.isFastClick()) {
                return;
            }
            CardInfo item = myCardListAdapter.getItem(position);
            // 只有状态正常的卡可以变更，审核中的不处理
            if (item != null && Constants.CARD_STATE_NORMAL.equals(item.getCardStatus())) {
                modifyCardSection.show(item);
            }
        });
    }

    @Override
    protected void initData() {
        // getCardListSuccess dismisses this loading state.
        showLoading();
        getCardListPresenter.getCardList();
    }

    @Override
    public void setBarTitle() {
        titleBar.setTitle("银行卡管理");
    }

    @Override
    public void refreshData() {
        // Pull-to-refresh and a successful card change both reload the whole list this way.
        initData();
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void getCardListSuccess(List<CardInfo> cardInfos) {
        dismissLoading();
        // A null list keeps the cards already shown.
        if (cardInfos != null) {
            myCardListAdapter.setNewData(cardInfos);
        }
    }

    @Override
    public void setPresenter(GetCardListContract.Presenter presenter) {
        getCardListPresenter = (GetCardListPresenter) presenter;
    }

    /**
     * OCR结果：0 成功（data, path），1 失败（err），999 返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are dropped. A 999 result matches neither branch below and
        // also does nothing.
        if (requestCode != OCR_REQUEST_CODE || data == null) {
            return;
        }
        // Success needs a non-empty path; the form reads the file there and uploads it.
        if (resultCode == 0 && !TextUtils.isEmpty(data.getStringExtra(ConstantsDataBase.FIELD_NAME_PATH))) {
            modifyCardSection.uploadCardImage(data.getStringExtra(ConstantsDataBase.FIELD_NAME_PATH));
        } else if (resultCode == 1 && !TextUtils.isEmpty(data.getStringExtra("err"))) {
            ToastUtils.showShort(data.getStringExtra("err"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open change form before it leaves the screen.
        if (modifyCardSection.isShowing()) {
            modifyCardSection.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getCardListPresenter != null) {
            getCardListPresenter.unSubscribe();
        }
        // The form's presenter is released through the section, which owns it.
        modifyCardSection.unSubscribe();
    }

    /**
     * 银行卡变更表单（盖在列表上的一层）：银行、省市、支行选择，拍卡上传，提交变更
     */
    class ModifyCardSection implements ModifyCardContract.View, View.OnClickListener {
        /**
         * Sends the form's requests: bank, province and branch lists, the photo upload and the
         * change itself. Results come back to the callback methods of this class.
         */
        private ModifyCardPresenter modifyCardPresenter;
        /**
         * Null until the first show; show and isShowing rely on that.
         */
        private FrameLayout overlay;
        private TextView selectBankTv;
        private TextView selectCityTv;
        private TextView selectBranchTv;
        private EditText cardNumberEt;
        private EditText mobilePhoneEt;
        private ImageView cardImageIv;

        /**
         * The card being changed; only its real name goes into the request.
         */
        private CardInfo cardInfo;
        /**
         * Bank and province lists are fetched once and then reused each time the form opens, as
         * long as they are not empty.
         */
        private final List<PickerInfo> bankList = new ArrayList<>();
        private final List<ProvinceInfo> provinceInfos = new ArrayList<>();
        /**
         * Current selections, cleared on each show. openAcctBank and settleBranchCode come from
         * one branch pick and are cleared when bank or city changes. Only a finished upload sets
         * fileId.
         */
        private String bankName;
        private String province;
        private String city;
        private String openAcctBank;
        private String settleBranchCode;
        private String fileId;

        ModifyCardSection() {
            modifyCardPresenter = new ModifyCardPresenter(CardModelImpl.getInstance(), UploadImageModelImpl.getInstance(), this);
        }

        private void build() {
            // Inflated without a parent because it is placed in the overlay below, centred with 20
            // dp side margins.
            View view = LayoutInflater.from(CardManageActivity.this).inflate(R.layout.modify_card_dialog_view, null);
            selectBankTv = view.findViewById(R.id.select_bank_tv);
            selectCityTv = view.findViewById(R.id.select_city_tv);
            selectBranchTv = view.findViewById(R.id.select_branch_tv);
            cardNumberEt = view.findViewById(R.id.card_number_et);
            mobilePhoneEt = view.findViewById(R.id.mobile_phone_et);
            cardImageIv = view.findViewById(R.id.card_image_iv);
            // One listener serves all six controls, and onClick tells them apart by id.
            for (View v : new View[]{selectBankTv, selectCityTv, selectBranchTv, cardImageIv,
                    view.findViewById(R.id.cancel_tv), view.findViewById(R.id.confirm_tv)}) {
                v.setOnClickListener(this);
            }
            // 半透明遮罩盖住列表，选择器弹在其上
            overlay = new FrameLayout(CardManageActivity.this);
            overlay.setBackgroundColor(0x99000000);
            // Clickable so that taps on the dim area don't fall through to the list.
            overlay.setClickable(true);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            lp.leftMargin = lp.rightMargin = SizeUtils.dp2px(20);
            // The overlay is stacked on top of the activity's content view at full size so it
            // covers the list. Later it is hidden, not removed.
            overlay.addView(view, lp);
            ((ViewGroup) findViewById(android.R.id.content)).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void show(CardInfo info) {
            // The overlay is built once and reused for later cards.
            if (overlay == null) {
                build();
            }
            cardInfo = info;
            // Everything is reset so that nothing from a previously opened card carries over; the
            // cached bank and province lists stay.
            bankName = province = city = openAcctBank = settleBranchCode = fileId = null;
            selectBankTv.setText("");
            selectCityTv.setText("");
            selectBranchTv.setText("");
            cardNumberEt.setText("");
            mobilePhoneEt.setText("");
            cardImageIv.setImageResource(R.mipmap.placeholder_banner_icon);
            overlay.setVisibility(View.VISIBLE);
        }

        boolean isShowing() {
            // False before the first show, since the overlay is null then.
            return overlay != null && overlay.getVisibility() == View.VISIBLE;
        }

        void hide() {
            KeyboardUtils.hideSoftInput(CardManageActivity.this);
            // GONE keeps the overlay in place for the next show.
            overlay.setVisibility(View.GONE);
        }

        void unSubscribe() {
            modifyCardPresenter.unSubscribe();
        }

        @Override
        public void onClick(View v) {
            // Drops fast repeated taps, then closes the keyboard so it doesn't cover the pickers.
            if (SUtils.isFastClick()) {
                return;
            }
            KeyboardUtils.hideSoftInput(CardManageActivity.this);
            int id = v.getId();
            if (id == R.id.select_bank_tv) {
                // The first tap loads the list and getBankListSuccess opens the picker; later taps
                // use the cache.
                if (bankList.isEmpty()) {
                    showLoading();
                    modifyCardPresenter.getBankList();
                } else {
                    showBankPicker();
                }
            } else if (id == R.id.select_city_tv) {
                if (provinceInfos.isEmpty()) {
                    showLoading();
                    modifyCardPresenter.getProvinceList();
                } else {
                    showProvincePicker();
                }
            } else if (id == R.id.select_branch_tv) {
                // Branches are looked up by bank and city, so both must be chosen. The branch list
                // is fetched again on every tap.
                if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(city)) {
                    ToastUtils.showShort("请先选择开户银行和开户省市");
                    return;
                }
                showLoading();
                modifyCardPresenter.getBankBranchList(bankName, city);
            } else if (id == R.id.card_image_iv) {
                takeCardImage();
            } else if (id == R.id.cancel_tv) {
                hide();
            } else if (id == R.id.confirm_tv) {
                submit();
            }
        }

        private void showPicker(String title, List<PickerInfo> items, OnOptionsSelectListener listener) {
            // A single-level picker: options1 is the index into items, and the other two indexes
            // are unused.
            OptionsPickerView pickerView = new OptionsPickerBuilder(CardManageActivity.this, listener)
                    .setTitleText(title)
                    .setCancelColor(ActivityCompat.getColor(CardManageActivity.this, R.color.font_black))
                    .setSubmitColor(ActivityCompat.getColor(CardManageActivity.this, R.color.font_red))
                    .build();
            pickerView.setPicker(items);
            pickerView.show();
        }

        private void showBankPicker() {
            showPicker("开户银行", bankList, (options1, options2, options3, v) -> {
                bankName = bankList.get(options1).getValue();
                selectBankTv.setText(bankName);
                // A new bank makes the chosen branch stale, so it is cleared.
                clearBranch();
            });
        }

        /**
         * Works in two steps: the province picker opens a city picker built from the chosen
         * province. province and city are stored only when a city is picked, so dismissing the
         * city picker keeps the earlier choice.
         */
        private void showProvincePicker() {
            List<PickerInfo> items = new ArrayList<>();
            for (ProvinceInfo info : provinceInfos) {
                items.add(new PickerInfo(info.getProvince(), info.getProvince()));
            }
            showPicker("开户省份", items, (options1, options2, options3, v) -> {
                ProvinceInfo info = provinceInfos.get(options1);
                List<PickerInfo> cities = new ArrayList<>();
                if (info.getCitys() != null) {
                    for (String name : info.getCitys()) {
                        cities.add(new PickerInfo(name, name));
                    }
                }
                if (cities.isEmpty()) {
                    // 无下级城市（如直辖市）时城市即省份
                    cities.add(new PickerInfo(info.getProvince(), info.getProvince()));
                }
                showPicker("开户城市", cities, (o1, o2, o3, view) -> {
                    province = info.getProvince();
                    city = cities.get(o1).getValue();
                    // Equal names show once. Otherwise province A with city B shows "A B".
                    selectCityTv.setText(province.equals(city) ? city : province + " " + city);
                    clearBranch();
                });
            });
        }

        private void clearBranch() {
            // Branch name and code are always cleared together, so submit never pairs a stale code
            // with a new bank or city.
            openAcctBank = settleBranchCode = null;
            selectBranchTv.setText("");
        }

        /**
         * 拍摄银行卡（OCR），结果在 onActivityResult 里上传
         */
        private void takeCardImage() {
            // Asks for the camera first. If granted, it opens the OCR screen for a bank card,
            // whose result arrives in onActivityResult. A permanent denial opens the settings
            // dialog; a one-time denial does nothing.
            AndPermission.with(CardManageActivity.this)
                    .runtime()
                    .permission(Permission.CAMERA)
                    .onGranted(data -> SUiUtils.goOcrAc(CardManageActivity.this, OCR_TYPE_BANK_CARD, OCR_REQUEST_CODE))
                    .onDenied(data -> {
                        if (AndPermission.hasAlwaysDeniedPermission(CardManageActivity.this, data)) {
                            SUiUtils.showSettingDialog(CardManageActivity.this, data);
                        }
                    })
                    .start();
        }

        void uploadCardImage(String path) {
            // A result that arrives after the form was closed is ignored.
            if (!isShowing()) {
                return;
            }
            // Null when the file can't be read; then neither the shown photo nor fileId changes.
            byte[] bytes = FileIOUtils.readFile2BytesByStream(path);
            if (bytes == null) {
                ToastUtils.showShort("读取银行卡照片失败");
                return;
            }
            // Cleared before uploading so that submit keeps asking for a photo until this upload
            // succeeds, instead of using an earlier file id.
            fileId = null;
            SImageUtils.showImage(CardManageActivity.this, path, cardImageIv);
            showLoading("正在上传");
            modifyCardPresenter.uploadImage(Constants.IMAGE_TYPE_BANK_CARD, bytes);
        }

        private void submit() {
            // Checks run in form order and stop at the first failure with its own toast. Only the
            // phone number is checked for format; the card number only has to be non-empty.
            String cardNum = cardNumberEt.getText().toString().trim();
            String mobile = mobilePhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(bankName)) {
                ToastUtils.showShort("请选择开户银行");
            } else if (TextUtils.isEmpty(city)) {
                ToastUtils.showShort("请选择开户省市");
            } else if (TextUtils.isEmpty(settleBranchCode)) {
                ToastUtils.showShort("请选择开户支行");
            } else if (TextUtils.isEmpty(cardNum)) {
                ToastUtils.showShort("请输入银行卡号");
            } else if (!RegexUtils.isMobileSimple(mobile)) {
                ToastUtils.showShort("手机号码格式不正确");
            } else if (TextUtils.isEmpty(fileId)) {
                ToastUtils.showShort("请拍摄银行卡照片");
            } else {
                try {
                    JSONObject object = new JSONObject();
                    object.put(ConstantsDataBase.FIELD_NAME_CARD_NUM, cardNum);
                    object.put(ConstantsDataBase.FIELD_NAME_BANK_NAME, bankName);
                    object.put(ConstantsDataBase.FIELD_NAME_OPEN_ACCT_BANK, openAcctBank);
                    object.put(ConstantsDataBase.FIELD_NAME_PROVINCE, province);
                    object.put(ConstantsDataBase.FIELD_NAME_CITY, city);
                    object.put(ConstantsDataBase.FIELD_NAME_SETTLE_BRANCH_CODE, settleBranchCode);
                    object.put(ConstantsDataBase.FIELD_NAME_MOBILE_PHONE, mobile);
                    // The holder's name comes from the card being changed, not from the form.
                    object.put(ConstantsDataBase.FIELD_NAME_REAL_NAME, cardInfo.getRealName());
                    object.put(ConstantsDataBase.FIELD_NAME_FILE_ID, fileId);
                    showLoading("正在提交");
                    modifyCardPresenter.modifyCard(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void getBankListSuccess(List<BankInfo> bankInfos) {
            dismissLoading();
            // The cache is replaced. An empty result leaves it empty, so the next tap fetches
            // again, and no picker opens.
            bankList.clear();
            if (bankInfos != null) {
                for (BankInfo info : bankInfos) {
                    bankList.add(new PickerInfo(info.getBankName(), info.getBankName()));
                }
            }
            if (!bankList.isEmpty()) {
                showBankPicker();
            }
        }

        @Override
        public void getProvinceListSuccess(List<ProvinceInfo> infos) {
            // Follows the same caching rule as the bank list.
            dismissLoading();
            provinceInfos.clear();
            if (infos != null) {
                provinceInfos.addAll(infos);
            }
            if (!provinceInfos.isEmpty()) {
                showProvincePicker();
            }
        }

        @Override
        public void getBankBranchListSuccess(List<BankBranchInfo> bankBranchInfos) {
            dismissLoading();
            if (bankBranchInfos == null || bankBranchInfos.isEmpty()) {
                ToastUtils.showShort("暂无支行信息");
                return;
            }
            List<PickerInfo> items = new ArrayList<>();
            for (BankBranchInfo info : bankBranchInfos) {
                // The key carries the branch name and the value the settlement code, so one pick
                // fills both.
                items.add(new PickerInfo(info.getOpenAcctBank(), info.getSettleBranchCode()));
            }
            showPicker("开户支行", items, (options1, options2, options3, v) -> {
                openAcctBank = items.get(options1).getKey();
                settleBranchCode = items.get(options1).getValue();
                selectBranchTv.setText(openAcctBank);
            });
        }

        @Override
        public void uploadImageSuccess(FileInfo fileInfo) {
            dismissLoading();
            // A null result leaves fileId null, so submit keeps asking for the photo.
            if (fileInfo != null) {
                fileId = fileInfo.getFileId();
            }
        }

        @Override
        public void modifyCardSuccess() {
            dismissLoading();
            ToastUtils.showShort("提交成功，请等待审核");
            // The form closes and the list reloads to show the cards as the server now returns
            // them.
            hide();
            refreshData();
        }

        @Override
        public void setPresenter(ModifyCardContract.Presenter presenter) {
            // Replaces the presenter created in the constructor.
            modifyCardPresenter = (ModifyCardPresenter) presenter;
        }

        @Override
        public void showLoading() {
            CardManageActivity.this.showLoading();
        }

        @Override
        public void dismissLoading() {
            CardManageActivity.this.dismissLoading();
        }

        @Override
        public void showError(Throwable throwable) {
            CardManageActivity.this.showError(throwable);
        }

        private void showLoading(String msg) {
            CardManageActivity.this.showLoading(msg);
        }
    }
}
