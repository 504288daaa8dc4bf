/*
 * Gathers app-wide fixed values in one place: an encryption switch and digest mode names, code
 * strings compared against response and type fields, key strings for passing values between
 * screens, page modes, image type codes for uploads, parameter names for the face service, and
 * user-facing error texts. Every member is static and read directly, and the class has no methods.
 * All members are final except the server base address, which can be reassigned at run time and so
 * affects every later reader.
 */
package com.gallatix.easyagent.common.global;

/**
 *
 * function: 常量接口
 * describe: -
 *
 */

public class Constants {
    //是否进行加解密
    public static final boolean IS_ENCRYPT = true;
    //加密模式
    public static final String ENCRYPT_MD5 = "MD5";
    /**
     * Mode names are plain strings, so the code that picks a digest must match these exact
     * spellings.
     */
    public static final String ENCRYPT_SHA1 = "SHA1";

    // ANDROID_ID
    public static final String ANDROID = "android";
    // 设备类型
    public static final String DEVICE_ANDROID = "2";
    // 响应成功
    public static final String RESPONSE_CODE_SUCCESS = "200";
    // 卡类型 无inft去敲定类型的数据用string类型
    public static final String CARD_TYPE_PERSON = "1";
    /**
     * These codes are strings, so they must be compared with equals; a numeric comparison or a
     * value with padding will not match.
     */
    public static final String CARD_TYPE_COMPANY = "0";

    // 启动Activity跳转
    public static final String IS_LOGIN = "isLogin";
    /**
     * Key names for values passed when starting a screen; the sender and the receiver must use the
     * same constant or the value is not found.
     */
    public static final String IS_FIRST = "isFirst";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    public static final String IS_SIGN = "isSign";

    public static final String IS_MY_COST = "isMyCost";
    public static final String IS_SELECTED = "isSelected";
    public static final String IS_MODIFY = "isModify";

    // 通用
    public static final String NAME = "name";
    public static final String TYPE = "type";

    // 服务器BaseURL
     public static String BASE_SERVER_URL = "http://203.0.113.10:32105/";

    // 是否提交请求成功
    public static final String IS_SUBMIT = "isSubmit";

    /**
     * Selects the template kind: 0 for terminal templates and 1 for agent cost templates.
     */
    public static final int TERMINAL_TEMPLATE = 0;
    public static final int AGENT_COST_TEMPLATE = 1;

    // sceneType 场景类型
    public static final String VERIFY_SCENE_REGISTER = "1001";
    public static final String VERIFY_SCENE_RESET_PASSWORD = "1002";

    // option id相关
    public static final int PAGE_STATE_WATCH = 0;
    /**
     * PAGE_STATE is the key that carries one of these modes: 0 to view, 1 to create, 2 to modify.
     */
    public static final int PAGE_STATE_CREATE = 1;
    public static final int PAGE_STATE_MODIFY = 2;
    public static final String PAGE_STATE = "pageState";
    public static final String PAGE_TYPE = "pageType";
    public static final String IS_ALL = "isAll";
    public static final String PROFIT_ACCOUNT_TYPE = "201010";
    public static final String ACCOUNT = "account";
    /**
     * Differs from PROFIT_ACCOUNT_TYPE only in its last digit, so a mix-up selects the other
     * account type without any error.
     */
    public static final String RETURN_ACCOUNT_TYPE = "201011";

    // 设置哪些不在范围显示 21 以下范围不显示 26以上范围不显示 29显示
    public static final int OPT_ID_LESS_THAN_OR_EQUAL = 21;
    public static final int OPT_ID_GREATER_OR_EQUAL = 26;
    public static final int ANY_VALUE = 29;
    public static final int FIXED_VALUE = 20;

    /**
     * String forms of one and zero, for fields that carry flags as text rather than as numbers.
     */
    public static final String ONE_STR = "1";
    public static final String ZERO_STR = "0";

    // 刷脸服务需要用到的参数
    public static final String MODEL_LIST = "modelList";
    /**
     * Key names for the face service parameters; they are spelled in camelCase and must match the
     * receiving side exactly.
     */
    public static final String MODEL_INFO = "modelInfo";
    public static final String MODEL_ID = "modelId";
    public static final String PACKAGE_ID = "packageId";
    public static final String SECRET = "secret";

    // 调用相机拍照用的FileProvider authority
    public static final String CAPTURE_AUTHORITY = "com.gallatix.easypay.fileprovider";

    // OCR相关参数
    // 正面
    public static final String IMAGE_TYPE_ID_CARD_FRONT = "2001";
    //反面
    public static final String IMAGE_TYPE_ID_CARD_REVERSE = "2002";

    /**
     * Belongs to the same series of upload image type codes as the two ID card sides above.
     */
    public static final String IMAGE_TYPE_BANK_CARD = "4001";
   public static final String OCR_SECRET = "OCR_SECRET_PLACEHOLDER";
   public static final String OCR_ACCOUNT = "OCR_ACCOUNT_PLACEHOLDER";

    // 通用状态区分开表单数据是否已录入
    public static final String IS_PASS = "isPass";

    // bugly app id
    public static final String BUGLY_APP_ID = "BUGLY_APP_ID_PLACEHOLDER";

    // Intent请求码设置
    public static final int REQUEST_CODE_SETTING = 0x0a;

    // 错误码信息
    public static final String ERROR_SDK_CANCLE = "检测取消";
    /**
     * Readable texts for face detection failures, shown to the user rather than used as codes, so
     * changing one changes only the message.
     */
    public static final String ERROR_MODEL_LOAD_FAILED = "模型路径错误";
    public static final String ERROR_STORAGE_REFUSE = "存储权限未获得";
    public static final String ERROR_CAMERA_REFUSE = "相机权限未获得";
    public static final String ERROR_PACKAGE = "包名绑定错误";
    public static final String ERROR_LICENSE_OUT_OF_DATE = "SDK权限过期";
    public static final String ERROR_SDK_INITIALIZE = "其他内部错误";
    public static final String ERROR_SD_REFUSE = "SD卡权限被拒绝";

    /**
     * The license file name and the folder name it sits under are kept as separate constants, so
     * both must be changed together.
     */
    public static final String LICENSE_NAME = "LinkfaceID.lic";
    public static final String LICENSE_MIDDLE_PATH = "liveness_license";
    // 权限文件地址
     public static final String LICENSE_INFO_URL = "https://cloud-license.linkface.cn/json/LICENSE_ID_PLACEHOLDER.json";
    /**
     * Development counterpart of LICENSE_INFO_URL; code chooses between the two, so both must stay
     * in step.
     */
    public static final String LICENSE_INFO_URL_DEV = "https://cloud-license.linkface.cn/json/LICENSE_DEV_ID_PLACEHOLDER.json";

    public static final int ERROR_CODE_41 = 41;

    // 图片标识号
    // 门头
    public static final String IMAGE_TYPE_DOOR_IMAGE = "2007";
    // 营业执照
    public static final String IMAGE_TYPE_BUSINESS_LICENSE = "2005";
    // 开户证明
    public static final String IMAGE_TYPE_OPENING_LICENSE = "2009";
    // 收银台
    public static final String IMAGE_TYPE_CHECK_STAND = "2008";
    // 实地核查照片
    public static final String IMAGE_TYPE_MANAGE_LOCATION = "2006";
    // 人脸照片
    public static final String IMAGE_TYPE_FACE_IMAGE = "2004";

    // 验证模块上传
    // 地址
    public static final String SERVICE_ROOT_PATH = "SERVICE_ROOT_PATH";
    // 专业版
    public static final String AUTH_SCENE_SUPER = "01";
    // 四要素
    public static final String AUTH_SCENE_FOUR_ELE = "02";
    // 生物识别通道
    // face++
    public static final String AUTH_CHANNEL_FACE = "face";
    // 创新通道
    public static final String AUTH_CHANNEL_CX = "cx";

    //卡的最终状态
    // 正常
    public static final String CARD_STATE_NORMAL = "0";
    // 审核当中
    public static final String CARD_STATE_REVIEW = "1";

    //终端激活状态
    //未激活
    public static final String TERMINAL_STATUS_NOT_ACTIVE = "0";
    //已归还
    public static final String TERMINAL_STATUS_ALREADY_RETURN = "1";
    //未归还
    public static final String TERMINAL_STATUS_NOT_RETURN = "2";
    //已过期
    public static final String TERMINAL_STATUS_EXPIRED = "3";


}
