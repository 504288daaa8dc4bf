/*
 * Defines the exchange between a bank card editing view and its presenter. Each presenter request
 * has one matching success callback on the view: bank list, province list, branch list, image
 * upload and the final card change. Branch lookup takes a bank name and a city name, and the card
 * change itself is sent as one JSONObject.
 */
package com.gallatix.easyagent.my.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.BankBranchInfo;
import com.gallatix.easyagent.common.bean.BankInfo;
import com.gallatix.easyagent.common.bean.FileInfo;
import com.gallatix.easyagent.common.bean.ProvinceInfo;

import java.util.List;

import org.json.JSONObject;

public interface ModifyCardContract {
    interface View extends BaseView<Presenter> {
        /** 获取银行列表成功回调*/
        void getBankListSuccess(List<BankInfo> bankInfos);

        /** 获取省列表成功回调*/
        void getProvinceListSuccess(List<ProvinceInfo> provinceInfos);

        /** 获取支行列表成功回调*/
        void getBankBranchListSuccess(List<BankBranchInfo> bankBranchInfos);

        /** 上传图片成功回调*/
        void uploadImageSuccess(FileInfo fileInfo);

        /** 修改银行卡成功回调*/
        void modifyCardSuccess();

    }

    /**
     * Upload passes the file type together with the raw image bytes, and success hands a FileInfo
     * back to the view.
     */
    interface Presenter extends BasePresenter {
        /** 获取银行列表*/
        void getBankList();

        /** 获取省列表*/
        void getProvinceList();

        /** 获取支行列表*/
        void getBankBranchList(String bankName, String cityName);

        /** 上传图片*/
        void uploadImage(String fileType, byte[] imageBytes);

        /** 修改银行卡*/
        void modifyCard(JSONObject object);
    }
}
