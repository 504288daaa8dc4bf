/*
 * Collects the string keys for request and response fields, grouped under comments by the screen
 * or feature that uses them, so each key is spelled once. Only the string values matter on the
 * wire; the constant names are for the reader and sometimes differ from the values. All members
 * are static final strings, and the class has no methods.
 */
package com.gallatix.easyagent.common.global;

/**
 *
 * function: 常量接口
 * describe: -
 *
 */

public class ConstantsDataBase {

    // common 通用
    public static final String FIELD_NAME_MESSAGE = "message";
    /**
     * acctId and acctType are usually read together; the type decides what the id refers to.
     */
    public static final String FIELD_NAME_ACCT_ID = "acctId";
    public static final String FIELD_NAME_ACCT_TYPE = "acctType";
    public static final String FIELD_NAME_DATA = "data";
    public static final String FIELD_NAME_SC_ID = "scId";
    public static final String FIELD_NAME_SC_TYPE = "scType";
    public static final String FIELD_NAME_VERIFY_CODE = "verifyCode";
    /**
     * The constant says MOBILE_PHONE but the key sent and read is just mobile.
     */
    public static final String FIELD_NAME_MOBILE_PHONE = "mobile";
    public static final String FIELD_NAME_RESULT = "result";
    public static final String FIELD_NAME_POSITION = "position";
    public static final String FIELD_NAME_TYPE = "type";
    public static final String FIELD_NAME_SCENE = "scene";

    // SMS
    public static final String FIELD_NAME_CAPTCHA_CODE = "captcha";

    // login
    public static final String FIELD_NAME_TOKEN = "token";
    public static final String FIELD_NAME_OPEN_ACCT_BANK = "openAcctBank";
    public static final String FIELD_NAME_CARD_NUM = "cardNum";
    public static final String FIELD_NAME_BANK_NAME = "bankName";
    public static final String FIELD_NAME_USER_NAME = "userName";
    public static final String FIELD_NAME_PASSWORD = "password";
    public static final String FIELD_NAME_LOGIN_ID = "loginId";
    public static final String FIELD_NAME_APP_VERSION = "appVersion";
    public static final String FIELD_NAME_MSG = "msg";
    /**
     * The key uses the shortened spelling osPlatfm; a corrected spelling would not match.
     */
    public static final String FIELD_NAME_OS_PLATFM = "osPlatfm";
    public static final String FIELD_NAME_OS_VERSION = "osVersion";
    public static final String FIELD_NAME_REAL_NAME = "realName";
    public static final String FIELD_NAME_BIND_MOBILE = "bindMobile";
    public static final String FIELD_NAME_STEP = "step";
    /**
     * This key is all lower case, unlike the camelCase keys around it.
     */
    public static final String FIELD_NAME_LT_CODE = "ltcode";

    // band
    public static final String FIELD_NAME_RETURN = "return";
    /**
     * Grouped under band with the key return, which is legal as a string even though it is a Java
     * keyword.
     */
    public static final String FIELD_NAME_TITLE = "title";

    // terminalDetailsActivity
    public static final String FIELD_NAME_ACTIVE_STATUS = "activeStatus";
    /**
     * Start and end PSAM ids bound a range, so they are set as a pair like the start and end dates
     * below.
     */
    public static final String FIELD_NAME_START_PSAM_ID = "startPsamId";
    public static final String FIELD_NAME_END_PSAM_ID = "endPsamId";
    public static final String FIELD_NAME_START_DATE = "startDate";
    public static final String FIELD_NAME_END_DATE = "endDate";
    public static final String FIELD_NAME_PAST_DUE_STATUS = "pastDueStatus";
    /**
     * Shared and returned fees come in plain and extract variants; swapping similar names sends
     * the amount under the wrong key.
     */
    public static final String FIELD_NAME_SHARE_FEE = "shareFee";
    public static final String FIELD_NAME_RETURN_FEE = "returnFee";
    public static final String FIELD_NAME_RETURN_EXTRACT_FEE = "returnExtractFee";
    public static final String FIELD_NAME_SHARE_EXTRACT_FEE = "shareExtractFee";

    // MessageReviewActivity
    public static final String FIELD_NAME_FILE_ID = "fileId";

    // 分润自定义配置模板下拉查询
    public static final String FIELD_NAME_PARENT_TEMPLATE_ID = "parentTmpltId";
    /**
     * Grouped with parentTmpltId, whose key uses the shortened form Tmplt while the constant
     * spells out TEMPLATE.
     */
    public static final String FIELD_NAME_COPY_ID = "copyId";

    // 分润自定义配置模板
    public static final String FIELD_NAME_NEW_TMPLT_ID = "newTmpltId";
    /**
     * The new template id and name use the same shortened Tmplt form as the older template keys.
     */
    public static final String FIELD_NAME_NEW_TMPLT_NAME = "newTmpltName";

    // MessageChangePasswordActivity, MessageForgetPasswordActivity
    public static final String FIELD_NAME_ID_NUMBER = "idcNum";

    // file
    public static final String FIELD_NAME_FILE_URL = "fileUrl";
    /**
     * path and url are separate keys from fileUrl above, so reading the wrong one yields no value
     * rather than an error.
     */
    public static final String FIELD_NAME_PATH = "path";
    public static final String FIELD_NAME_URL = "url";

    // personalInfoActivity
    public static final String FIELD_NAME_TEMPLATE_ID = "tmpltId";
    public static final String FIELD_NAME_TEMPLATE_NAME = "tmpltName";

    // fragment 分页大小
    public static final String FIELD_NAME_PAGE_SIZE = "pageSize";
    /**
     * pageSize and pageNum go together for paged list requests.
     */
    public static final String FIELD_NAME_PAGE_NUM = "pageNum";

    // fragment cost
    public static final String FIELD_NAME_TRANSFER = "transfer";

    // personalInfoActivity
    public static final String FIELD_NAME_BILLING_INFO = "billingInfo";
    public static final String FIELD_NAME_COST_CONFIG = "costConfig";

    // loading SC corresponding column
    public static final String FIELD_NAME_LOGIN_TERM_INF = "loginTermInf";
    /**
     * psamId is also the stem of the start and end range keys above.
     */
    public static final String FIELD_NAME_PSAM_ID = "psamId";
    public static final String FIELD_NAME_TERM_NAME = "termName";

    // personalInfoFragment
    public static final String FIELD_NAME_PRVD_CODE = "prvdCode";
    public static final String FIELD_NAME_PRVD_NAME = "prvdName";
    public static final String FIELD_NAME_PRVD_NATURE = "prvdNature";
    /**
     * All four provider keys share the prvd prefix; only the suffix tells them apart.
     */
    public static final String FIELD_NAME_PRVD_MOBILE = "prvdMobile";

    // search date
    public static final String FIELD_NAME_OPTS_LIST = "optsList";
    public static final String FIELD_NAME_OPT_VALUE = "optValue";

    // localtion & BLTermActivity & CheckCostActivity
    public static final String FIELD_NAME_PROVINCE = "province";
    public static final String FIELD_NAME_CITY = "city";
    public static final String FIELD_NAME_INCOME_OR_PAY = "incomeOrPay";
    /**
     * incomeOrPay and extractMoney share a group with the location keys, so these keys are spread
     * across several screens.
     */
    public static final String FIELD_NAME_EXTRACT_MONEY = "extractMoney";

    // face module
    public static final String FIELD_NAME_SETTLE_BRANCH_CODE = "settleBranchCode";

    // agent cost
    public static final String FIELD_NAME_MEMBER_MERCHANT_NUM = "memberMerchantNum";
}
