/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and Retrofit generates its
 * implementation. Each method maps to one relative path and returns an RxJava Observable that
 * emits the server's reply parsed into a BaseEntity wrapper around the bean for that call. Write
 * calls take a prebuilt OkHttp RequestBody, so the caller sets the body's content type and
 * encoding. Read calls pass their parameters as query strings or path segments. No request is sent
 * until the returned Observable is subscribed.
 */
package com.gallatix.easyagent.common.http.base;

import com.gallatix.easyagent.common.bean.AboutInfo;
import com.gallatix.easyagent.common.bean.AccountInfo;
import com.gallatix.easyagent.common.bean.AgentInfo;
import com.gallatix.easyagent.common.bean.AgentListInfo;
import com.gallatix.easyagent.common.bean.AppUpdateInfo;
import com.gallatix.easyagent.common.bean.ArrivalMoneyInfo;
import com.gallatix.easyagent.common.bean.BankBranchInfo;
import com.gallatix.easyagent.common.bean.BankInfo;
import com.gallatix.easyagent.common.bean.BatchListInfo;
import com.gallatix.easyagent.common.bean.BusinessDetailInfo;
import com.gallatix.easyagent.common.bean.BusinessTotalInfo;
import com.gallatix.easyagent.common.bean.CardInfo;
import com.gallatix.easyagent.common.bean.CheckTerminalInfo;
import com.gallatix.easyagent.common.bean.CostInfo;
import com.gallatix.easyagent.common.bean.FileInfo;
import com.gallatix.easyagent.common.bean.FriendInfo;
import com.gallatix.easyagent.common.bean.HomeDataInfo;
import com.gallatix.easyagent.common.bean.IncomeTotalInfo;
import com.gallatix.easyagent.common.bean.IntentionInfo;
import com.gallatix.easyagent.common.bean.LoginInfo;
import com.gallatix.easyagent.common.bean.NoticeListInfo;
import com.gallatix.easyagent.common.bean.ProvinceInfo;
import com.gallatix.easyagent.common.bean.RateRangeInfo;
import com.gallatix.easyagent.common.bean.RecordInfo;
import com.gallatix.easyagent.common.bean.ShareInfo;
import com.gallatix.easyagent.common.bean.SimpleTemplateInfo;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;
import com.gallatix.easyagent.common.bean.TerminalApplyListInfo;
import com.gallatix.easyagent.common.bean.TerminalFailInfo;
import com.gallatix.easyagent.common.bean.TerminalInfo;
import com.gallatix.easyagent.common.bean.TerminalListInfo;
import com.gallatix.easyagent.common.bean.TerminalTotalInfo;
import com.gallatix.easyagent.common.bean.UserInfo;
import com.gallatix.easyagent.common.bean.VerifyInfo;
import com.gallatix.easyagent.common.bean.commonbean.AppBlockDataInfo;
import com.gallatix.easyagent.common.bean.commonbean.GroupBlockDataInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 用户登录
     * @param body  requst body
     */
    @POST("uinturbo/app/login")
    Observable<BaseEntity<LoginInfo>> login(@Body RequestBody body);

    /**
     * 验证码获取
     * @param body  requst body
     */
    @POST("uinturbo/app/sms")
    Observable<BaseEntity<VerifyInfo>> getVerifyCode(@Body RequestBody body);

    /**
     * 验证码获取
     * @param userName  用户名
     */
    @GET("uinturbo/app/sms-code")
    Observable<BaseEntity<VerifyInfo>> getVerifyCodeByUser(@Query("userName") String userName,
                                                           @Query("mobile") String mobile);

    /**
     * 用户注册
     * @param body  requst body
     */
    @POST("uinturbo/app/register")
    Observable<BaseEntity<UserInfo>> register(@Body RequestBody body);

    /**
     * 用户忘记密码
     * @param body  requst body
     */
    @POST("uinturbo/app/pwd/forget")
    Observable<BaseEntity<String>> forgetPassword(@Body RequestBody body);

    /**
     * app 版本校验
     * @param request  请求参数
     */
    @POST("uinturbo/app/check")
    Observable<BaseEntity<AppUpdateInfo>> checkApp(@Body RequestBody request);

    /**
     * 用户退出
     */
    @POST("uinturbo/app/logout")
    Observable<BaseEntity<String>> logout();

    /**
     * 获取用户基本信息
     */
    @GET("app/member/info")
    Observable<BaseEntity<UserInfo>> getUserInfo();

    /**
     * app 首页数据
     */
    @GET("uinturbo/app/home")
    Observable<BaseEntity<HomeDataInfo>> getHomeData();

    /**
     * 生成面对面分享链接
     */
    @GET("app/share/link/gen")
    Observable<BaseEntity<ShareInfo>> getShareInfo();

    /**
     * 获取 推广列表
     */
    @GET("app/share/friend")
    Observable<BaseEntity<List<FriendInfo>>> getMyFriendList();

    /**
     * 获取 资金账户列表
     */
    @GET("app/acct/list")
    Observable<BaseEntity<List<AccountInfo>>> getAccountList();

    /**
     * 生成 服务商详情
     */
    @GET("app/prvd/info/{prvdCode}")
    Observable<BaseEntity<AgentInfo>> getAgentBaseInfo(@Path("prvdCode") String prvdCode);

    /**
     * 修改 服务商保存基础信息
     */
    @POST("app/prvd/save/info")
    Observable<BaseEntity<String>> saveAgentInfo(@Body RequestBody body);

    /**
     * 修改 服务商信息
     */
    @POST("app/prvd/upt")
    Observable<BaseEntity<String>> modifyAgentInfo(@Body RequestBody body);

    /**
     * 修改 .上传图片
     */
    @POST("app/file/upload/img")
    Observable<BaseEntity<FileInfo>> uploadImage(@Body RequestBody body);

    /**
     * 获取 签约费率-模版列表
     */
    @GET("app/tmplt/cost/copy-list")
    Observable<BaseEntity<List<TemplateBaseInfo>>> getCostTemplateCopyList();

    /**
     * 获取  商户成本明细
     */
    @GET("app/prvd/info/cost/{prvdCode}")
    Observable<BaseEntity<CostInfo>> getAgentCostInfo(@Path("prvdCode") String prvdCode);

    /**
     * 创建 自定义-商户成本模版
     */
    @POST("app/tmplt/cost")
    Observable<BaseEntity<String>> createCostTemplate(@Body RequestBody body);

    /**
     * 获取 商户列表
     */
    @GET("app/prvd/list")
    Observable<BaseEntity<AgentListInfo>> getAgentList(@Query("content") String content);

    /**
     * 获取 申请新终端-自主录入-列表
     */
    @GET("app/tmplt/term/list")
    Observable<BaseEntity<List<TemplateBaseInfo>>> getTerminalTemplateList();

    /**
     * 获取 终端模板-可复制列表
     */
    @GET("app/tmplt/term/copy-list")
    Observable<BaseEntity<List<TemplateBaseInfo>>> getTerminalTemplateCopyList();

    /**
     * 获取 批次号列表
     * @param body  requst body
     */
    @POST("app/term/batchIdList")
    Observable<BaseEntity<BatchListInfo>> getBatchList(@Body RequestBody body);

    /**
     * 输入批次号查询该批次池子下的终端
     * @param body  requst body
     */
    @POST("app/term/termlist")
    Observable<BaseEntity<TerminalListInfo>> getBatchTerminalList(@Body RequestBody body);

    /**
     * 调拨校验 扫码
     */
    @POST("app/term/transfer/verify")
    Observable<BaseEntity<CheckTerminalInfo>> checkTransferTerminal(@Body RequestBody request);

    /**
     * 终端调拨
     */
    @POST("app/term/transfer")
    Observable<BaseEntity<String>> transferTerminal(@Body RequestBody request);

    /**
     * 终端调拨-记录状态列表
     */
    @GET("app/term/transfer/record")
    Observable<BaseEntity<List<RecordInfo>>> getTransferRecordList();

    /**
     * 调拨校验-失败记录
     * @param batchNum  批次号
     */
    @GET("app/term/transfer/fail/{batchNum}")
    Observable<BaseEntity<List<TerminalFailInfo>>> getTransferFail(@Path("batchNum") String batchNum);

    /**
     * 终端划拨-记录列表
     */
    @GET("app/term/recover/record")
    Observable<BaseEntity<List<RecordInfo>>> getReturnRecordList();

    /**
     * 终端划拨-失败记录
     * @param batchNum  批次号
     */
    @GET("app/term/recover/fail/{batchNum}")
    Observable<BaseEntity<List<TerminalFailInfo>>> getReturnFail(@Path("batchNum") String batchNum);

    /**
     * 终端划拨校验
     */
    @POST("app/term/recover/check")
    Observable<BaseEntity<String>> checkReturnTerminal(@Body RequestBody request);

    /**
     * 终端划拨
     */
    @POST("app/term/recover")
    Observable<BaseEntity<String>> returnTerminal(@Body RequestBody request);

    /**
     * 首页 通知
     */
    @GET("uinturbo/app/announcements")
    Observable<BaseEntity<NoticeListInfo>> getNoticeList();

    /**
     * 终端详情
     */
    @GET("app/term/details/{psamId}")
    Observable<BaseEntity<TerminalInfo>> getTerminalInfo(@Path("psamId") String psamId);

    /**
     * 终端统计
     */
    @GET("app/term/count")
    Observable<BaseEntity<TerminalTotalInfo>> getTerminalCount();

    /**
     * 终端列表
     */
    @POST("app/term/list")
    Observable<BaseEntity<TerminalListInfo>> getTerminalList(@Body RequestBody body);

    /**
     * 运营上的 终端申请列表
     */
    @POST("app/user-term/find")
    Observable<BaseEntity<TerminalApplyListInfo>> getTerminalApplyInfo(@Body RequestBody body);

    /**
     * 运营上 审核意向商户
     * @param body  requst body
     */
    @POST("app/user-term/update-status")
    Observable<BaseEntity<String>> updateApplyInfo(@Body RequestBody body);

    /**
     * 创建终端模板
     */
    @POST("app/tmplt/term")
    Observable<BaseEntity<String>> createTerminalTemplate(@Body RequestBody body);

    /**
     * 获取 模版-服务商分润成本-列表
     */
    @GET("app/tmplt/cost/list")
    Observable<BaseEntity<List<TemplateBaseInfo>>> getCostTemplateList();

    /**
     * 组合模板 列表
     */
    @POST("app/tmplt/term/simple/list")
    Observable<BaseEntity<List<SimpleTemplateInfo>>> getSimpleTerminalTemplateList(@Body RequestBody body);

    /**
     * 删除 模版
     */
    @GET("app/tmplt/del/{tmpltId}")
    Observable<BaseEntity<String>> deleteTemplate(@Path("tmpltId") String tmpltId);

    /**
     * 获取 带添加模板信息
     */
    @GET("app/tmplt/details/simple/{tmpltId}")
    Observable<BaseEntity<SimpleTemplateInfo>> getSimpleTemplateInfo(@Path("tmpltId") String tmpltId);

    /**
     * 获取 非费率模板参数
     */
    @GET("app/tmplt/details/{tmpltId}")
    Observable<BaseEntity<TemplateBaseInfo>> getTemplateInfo(@Path("tmpltId") String tmpltId);

    /**
     * 获取 我的模板信息
     */
    @GET("app/tmplt/cost/details")
    Observable<BaseEntity<TemplateBaseInfo>> getMyCostTemplateInfo();

    /**
     * 修改密码
     * @param body  requst body
     */
    @POST("uinturbo/app/member/change-pwd")
    Observable<BaseEntity<String>> modifyPassword(@Body RequestBody body);

    /**
     * 首页 菜单
     */
    @GET("uinturbo/app/menu/{since}")
    Observable<BaseEntity<GroupBlockDataInfo>> getMenuList(@Path("since") String since);

    /**
     * 首页 广告
     */
    @GET("uinturbo/app/ad/{since}")
    Observable<BaseEntity<List<AppBlockDataInfo>>> getAdInfo(@Path("since") int since);

    /**
     * 获取 我的模板信息
     * @param optType 1，查询客户预田的模板-默认；2，查询我自己创建的模板；
     */
    @GET("app/tmplt/cost/details")
    Observable<BaseEntity<TemplateBaseInfo>> getMyCostTemplateInfoByCreate(@Query("optType") String optType);

    /**
     * 获取 当前余额可转入 转出等信息
     * @param type 取可提现金额:0 （商户分润 001 ，运营分润002） 取可转账金额：商户分润 001 ，运营分润002
     */
    @GET("app/acct/info")
    Observable<BaseEntity<AccountInfo>> getAccountInfo(@Query("acctId") String id,
                                                       @Query("acctType") String type);

    /**
     * 获取 收益明细列表 交易信息
     * @param request 收益详情判断参数
     */
    @POST("app/acct/acct-details")
    Observable<BaseEntity<IncomeTotalInfo>> getIncomeList(@Body RequestBody request);

    /**
     * 获取 银行卡卡列表的
     */
    @GET("app/member/sc/list")
    Observable<BaseEntity<List<CardInfo>>> getCardList();

    /**
     * 获取 银行列表
     */
    @GET("uinturbo/app/bank/list")
    Observable<BaseEntity<List<BankInfo>>> getBankList();

    /**
     * 获取 省市列表
     */
    @GET("uinturbo/app/provinces-citys")
    Observable<BaseEntity<List<ProvinceInfo>>> getProvinceList();

    /**
     * 获取 银行支行列表
     */
    @GET("uinturbo/app/bank/branch")
    Observable<BaseEntity<List<BankBranchInfo>>> getBankBranchList(@Query("cityName") String cityName,
                                                                   @Query("bankName") String bankName);

    /**
     * 修改 银行卡
     * @param body 请求参数
     */
    @POST("app/member/sc/change")
    Observable<BaseEntity<String>> modifyCard(@Body RequestBody body);

    /**
     * 获取 转账额预览
     * @param type 取可提现金额:0 （商户分润 001 ，运营分润002） 取可转账金额：商户分润 001 ，运营分润002
     */
    @GET("app/acct/extract/pre")
    Observable<BaseEntity<ArrivalMoneyInfo>> getArriveMoney(@Query("extractMoney") String money,
                                                            @Query("acctType") String type);

    /**
     * 获取 转账协议
     */
    @GET("app/acct/agreement")
    Observable<BaseEntity<String>> getAgreementInfo();

    /**
     * 签订转账协议
     */
    @POST("app/acct/agreement/sign")
    Observable<BaseEntity<String>> sign(@Body RequestBody body);

    /**
     * 转账
     */
    @POST("app/acct/extract/save")
    Observable<BaseEntity<String>> withdraw(@Body RequestBody body);

    /**
     * 获取 转账提示文案
     */
    @GET("app/acct/extract/notice")
    Observable<BaseEntity<String>> getWithdrawNoticed();

    /**
     * 获取 app 关于
     */
    @GET("uinturbo/app/about")
    Observable<BaseEntity<AboutInfo>> getAboutInfo();

    /**
     * 获取 意向商户列表
     */
    @GET("app/member/intent/list")
    Observable<BaseEntity<List<IntentionInfo>>> getIntentList();

    /**
     * 标记意向商户
     * @param intentId 意向商户ID
     */
    @GET("app/member/intent/mark/{intentId}")
    Observable<BaseEntity<String>> markIntention(@Path("intentId") String intentId);

    /**
     * 获取 意向商户详情
     * @param intentId 意向商户ID
     */
    @GET("app/member/intent/details/{intentId}")
    Observable<BaseEntity<IntentionInfo>> getIntentInfo(@Path("intentId") String intentId);

    /**
     * 交易对账
     */
    @POST("app/trans/list")
    Observable<BaseEntity<BusinessTotalInfo>> getBusinessList(@Body RequestBody body);

    /**
     * 交易对账 详情
     * @param transId transId 交易ID
     */
    @GET("app/trans/details/{transId}")
    Observable<BaseEntity<BusinessDetailInfo>> getBusinessDetail(@Path("transId") String transId);

    /**
     * 交易对账 详情 小票
     * @param transId transId 交易ID
     */
    @GET("app/trans/receipt/{transId}")
    Observable<BaseEntity<String>> getTicket(@Path("transId") String transId);

    /**
     * 更新-服务商签约费率--选择范围
     */
    @GET("app/prvd/data/check")
    Observable<BaseEntity<RateRangeInfo>> getRateRange();

    /**
     * 设置-更新-服务商签约费率--选择范围
     * @param prvdCode 商户号
     */
    @GET("app/prvd/data/check")
    Observable<BaseEntity<RateRangeInfo>> getRateRangeByModify(@Query("prvdCode") String prvdCode);

    /**
     * 获取 日常 图片
     */
    @GET("app/daily/photos")
    Observable<BaseEntity<List<AppBlockDataInfo>>> getShowImageList();

}
