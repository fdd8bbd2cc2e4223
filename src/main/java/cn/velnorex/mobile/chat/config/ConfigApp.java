/*
 * Holds the server endpoint addresses as compile-time String constants, so callers such as
 * FragmentBuyList pass a constant straight to HttpUtil.post instead of building a URL. Most
 * entries point at one host over plain HTTP. Login and registration use HTTPS, and the version
 * check and APK download sit on a second host and port. Each constant spells out its full address
 * rather than being built from SERVER_API, so moving a server means editing every affected line.
 * Java inlines static final String literals into the classes that use them, so a change here only
 * takes effect once those callers are recompiled.
 */
package cn.velnorex.mobile.chat.config;

/**
 * The class is only a namespace of constants, with no state or methods, so reading a field needs
 * no setup and no call order.
 */
public class ConfigApp {

    /**
     * This holds scheme and host with no path or trailing slash. No other constant here reads it,
     * so editing it alone changes none of the endpoint addresses below.
     */
    public static final String SERVER_API = "http://203.0.113.10";


    /**
     * This is a bare identifier, not an address. The same text also appears literally as a path
     * segment inside HC_VERSION_CHECK and HC_DOWNLOAD_APK. Those constants do not read this field,
     * so renaming it means editing them too.
     */
    public static final String HC_APPNAME = "shengxingzhe";

    public static final String HC_WAVEDATING = "http://203.0.113.10/appsPerson.do";

    /**
     * 附近朋友
     */
    public static final String HC_FRIENDSNEARBY = "http://203.0.113.10/appsNearPerson.do";

    /**
     * 我的车
     */
    public static final String HC_CARMANAGER = "http://203.0.113.10/appGPSCarInfo.do";

    /**
     * 车类型
     */
    public static final String HC_LOAD_CAR_TYPE = "http://203.0.113.10/carBSMList.do";

    /**
     * 搜索车品牌
     */
    public static final String HC_CARBRANDS = "http://203.0.113.10/appsByCarBSMPerson.do";

    /**
     * 快速注册
     */
    public static final String HC_REGISTER = "https://203.0.113.10/registerUser.do";

    /**
     * This entry and HC_REGISTER above are the only two that use HTTPS. Every other entry on the
     * same host uses plain HTTP.
     */
    public static final String HC_LOGIN = "https://203.0.113.10/appLogin.do";


    /**
     * HC_JOIN_TRAVEL, HC_CHANGE_TRAVEL and HC_CREATE_TRAVEL have no doc comments. Which parameters
     * each action expects can only be read from the code that posts to it.
     */
    public static final String HC_JOIN_TRAVEL = "http://203.0.113.10/joinActivity.do";

    public static final String HC_CHANGE_TRAVEL = "http://203.0.113.10/editStatus.do";

    public static final String HC_CREATE_TRAVEL = "http://203.0.113.10/travel.do";

    /**
     * 参加活动列表
     */
    public static final String HC_TRAVEL_LIST = "http://203.0.113.10/travelList.do";

    /**
     * Path segments here must match the server's action names character for character. Several of
     * them read oddly, but they are exactly what gets requested, so they must not be respelled.
     */
    public static final String HC_GET_OWNER_TRAVEL = "http://203.0.113.10/wacthActivity.do";
    /**
     * 关注用户
     */
    public static final String HC_DO_ATTENTION = "http://203.0.113.10/attention.do";
    /**
     * 点开关注或围观后获取的boolean 值
     */
    public static final String HC_TRAVEL_STATUS = "http://203.0.113.10/clickByWacth.do";

    /**
     * 点击参加者按钮
     */
    public static final String HC_TRAVEL_JOINER = "http://203.0.113.10/clickJoiner.do";

    /**
     * 审批用户加入
     */
    public static final String HC_APPROVAL_JOINER = "http://203.0.113.10/approveJoiner.do";

    /**
     * 设置行程电子围栏
     */
    public static final String HC_TRAVEL_FENCE = "http://203.0.113.10/startWarn.do";

    /**
     * 加载省市区域
     */
    public static final String HC_GET_AREA_LIST = "http://203.0.113.10/areaList.do";

    /**
     * 搜索附近群组主题
     */
    public static final String HC_GROUP_THEME = "http://203.0.113.10/appQGroupThemes.do";

    /**
     * 圈子电子围栏
     */
    public static final String HC_ELEC_FENCE = "http://203.0.113.10/loadTeamLocation.do";

    /**
     * This upload action is separate from HC_BACTH_UPLOAD below and from HC_MOODUPLOADIMAGE
     * further down. Callers must pick the constant for the action they mean to reach.
     */
    public static final String HC_UPLOAD_FILE = "http://203.0.113.10/appTakePhoto.do";


    /**
     * 上传图片
     */
    public static final String HC_BACTH_UPLOAD = "http://203.0.113.10/appBacthUpLoadPic.do";

    /**
     * 查看朋友申请列表
     */
    public static final String HC_APPLY_LIST = "http://203.0.113.10/appFriendApplyLists.do";

    /**
     * This is a different action from HC_APPLY_GROUP_PROCESS, which by its own comment handles
     * group approval.
     */
    public static final String HC_FRIENDS_APPLY_PROCESS = "http://203.0.113.10/applyFriendProcess.do";

    /**
     * 根据手机号码搜索朋友
     */
    public static final String HC_SEARCH_BY_PHONE = "http://203.0.113.10/appsFriendByPhone.do";

    /**
     * 获取好友信息
     */
    public static final String HC_FRIENDS_DETAILS = "http://203.0.113.10/appFriendInfos.do";

    /**
     * 获取 '我的朋友'列表
     */
    public static final String HC_ALLFRIENDSLISTINTIMACY = "http://203.0.113.10/appFCLoadPersonLocationSetList.do";

    /**
     * 设置密不可分状态/取消密不可分
     */
    public static final String HC_SET_BRANKSECRET = "http://203.0.113.10/appSetBrankSecret.do";

    /**
     * 加载密不可分
     */
    public static final String HC_LOAD_BRANKSECRET = "http://203.0.113.10/appLoadBrankSecretStatus.do";

    /**
     * 添加好友
     */
    public static final String HC_ADD_CUSTOMER = "http://203.0.113.10/appJoinFriends.do";

    /**
     * 从本地地址本中查找已经注册的手机用户
     */
    public static final String HC_PHONE_CONTACT = "http://203.0.113.10/appAddrBook.do";

    /**
     * 群组
     */
    public static final String HC_GROUP_LIST = "http://203.0.113.10/appQGroupLists.do";
    /**
     * 查询群组/活动
     */
    public static final String HC_CLUB_LIST = "http://203.0.113.10/showFriendsClubList.do";

    /**
     * 搜索群组
     */
    public static final String HC_SEARCH_GROUP = "http://203.0.113.10/appQGroupByCode.do";
    /**
     * 获取群组信息
     */
    public static final String HC_GROUP_DETAIL = "http://203.0.113.10/appQGroupInfos.do";

    /**
     * 创建群组
     */
    public static final String HC_CREATE_GROUP = "http://203.0.113.10/appCreateGroupAndAddFriends.do";

    /**
     * 修改群组信息
     */
    public static final String HC_MODIFY_GROUP = "http://203.0.113.10/appEditGroupInfo.do";

    /**
     * 编辑设置群成员
     */
    public static final String HC_GROUP_MEMBER = "http://203.0.113.10/appQGroupOfFriends.do";
    /**
     * 批量邀请加为群的朋友
     **/
    public static final String HC_INVITE_GROUP = "http://203.0.113.10/appBatchInviteFriendAddGroup.do";

    /**
     * 创建群成员
     */
    public static final String HC_APPLY_GROUP = "http://203.0.113.10/appInviteAddGroup.do";

    /**
     * 群组审批
     */
    public static final String HC_APPLY_GROUP_PROCESS = "http://203.0.113.10/addUserToGroup.do";

    /**
     * 删除群组
     */
    public static final String HC_DELETE_GROUP = "http://203.0.113.10/delGroup.do";
    /**
     * 退群或者踢人
     */
    public static final String HC_REMOVE_GROUP_MEMBER = "http://203.0.113.10/delUserFromGroup.do";

    /**
     * 设置群成员
     */
    public static final String HC_SET_ADMIN = "http://203.0.113.10/appsSetGroupMember.do";

    /**
     * 查询群组申请列表
     */
    public static final String HC_APPLY_GROUP_LIST = "http://203.0.113.10/appQApplyGroupLists.do";

    /**
     * 根据群Id，查询成员
     */
    public static final String HC_CLUB_MEMBER_LIST = "http://203.0.113.10/showClubPersonList.do";

    /**
     * 获取某个好友的位置
     */
    public static final String HC_CURRENT_POISTION = "http://203.0.113.10/appGetFriendLonLat.do";
    /**
     * 控制位置
     */
    public static final String HC_FCCHANGELOCATION = "http://203.0.113.10/appFCChangeLoactionContorl.do";

    /**
     * 加载位置控制能否获取好友位置
     */
    public static final String HC_FCLOCATIONSTATUS = "http://203.0.113.10/appFCLoadLoactionContorlStatus.do";

    /**
     * 加载好友获取位置设置情况
     */
    public static final String HC_FCLOADPERSONLOCATIONSTATUS = "http://203.0.113.10/appFCChangePersonLocationStatus.do";

    /**
     * 加载某个用户原始信息和设置信息。
     */
    public static final String HC_SETTING_USER_INFO = "http://203.0.113.10/appFCLoadPersonInfo.do";

    /**
     * 获取朋友位置的位置信息
     */
    public static final String HC_FRIENDS_MAP = "http://203.0.113.10/appFCLoadOnePersonLocation.do";
    /**
     * 加载好友信息 和 好友信息 列表
     */
    public static final String HC_FRIEND_INFO = "http://203.0.113.10/appFCLoadPersonInfo.do";

    /**
     * HC_SETTING_USER_INFO and HC_FRIEND_INFO just above resolve to the identical address, so both
     * names reach one server action. Editing one without the other would split their callers
     * across two actions.
     */
    public static final String HC_GOODFRIENDSMAP = "http://203.0.113.10/appFCLoadingFriendsLoaction.do";

    /**
     * 某个人 点赞次数
     */
    public static final String HC_FAVOUR = "http://203.0.113.10/appFCEvaluateInfo.do";

    public static final String HC_MOODUPLOADIMAGE = "http://203.0.113.10/appFCUploadPic.do";
    /**
     * 发送心情
     */
    public static final String HC_RELEASEMOOD = "http://203.0.113.10/appPalSendFriendsCircle.do";

    /**
     * 推送心情数据
     */
    public static final String HC_DISPLAYMOODLIST = "http://203.0.113.10/appFCMsgList.do";

    public static final String HC_DELETE_MOOD = "http://203.0.113.10/appFCDelFriendCircle.do";
    /**
     * 商城首页广告
     */
    public static final String HC_LIFT_NEWS_SALE = "http://203.0.113.10/appQBusiness.do";
    /**
     * 获取更新信息
     */
    public static final String HC_VERSION_CHECK = "http://203.0.113.20:8787/oem/shengxingzhe/appversions.json";
    /**
     * The version check and the APK download are the only entries on a second host with an
     * explicit port. They fetch a static JSON file and an APK rather than calling .do actions.
     */
    public static final String HC_DOWNLOAD_APK = "http://203.0.113.20:8787/oem/shengxingzhe/shengxingzhe.apk";
    /**
     * 车证号前缀
     */
    public static final String HC_CHEPAIPREFIX = "http://203.0.113.10/loadChePaiCodeList.do";
    /**
     * 新手引导
     */
    public static final String HC_NEW_USER_TIP = "http://203.0.113.10/appIsBookCount.do";

    public static final String HC_SMSVALDATE = "http://203.0.113.10/smsValdate.do";

    /**
     * 手机发送短信
     */
    public static final String HC_SEND_MESSAGE = "http://203.0.113.10/sendSms.do";

    public static final String HC_CUSTOMER_SERVICE = "http://203.0.113.10/appLoadCustomService.do";
    /**
     * This has the same address as HC_LOAD_CAR_TYPE, so the two constants are aliases. An edit
     * must be made to both to keep them in step.
     */
    public static final String HC_BSMLIST = "http://203.0.113.10/carBSMList.do";

    public static final String HC_LOAD_DRIVING_LIST = "http://203.0.113.10/appDrivingMsgList.do";

    public static final String HC_JOIN_DRIVING_LIST = "http://203.0.113.10/appJoinActivtys.do";
    /**
     * 加载自驾详细信息
     */
    public static final String HC_DRIVING_DETAILS = "http://203.0.113.10/appActiviteDetail.do";

    /**
     * 参加自驾活动
     */
    public static final String HC_JOIN_DRIVING = "http://203.0.113.10/appJoinDriving.do";

    /**
     * 自驾团长信息
     */
    public static final String HC_DRIVING_OWNER_LIST = "http://203.0.113.10/appUsedApplyOfPerson.do";
    /**
     * 租车商品采购请求
     */
    public static final String HC_BUYLAUNCH = "http://203.0.113.10/appAddCustPurchaseOrders.do";

    /**
     * 求购列表
     */
    public static final String HC_BUYLIST = "http://203.0.113.10/appLoadCustPurOrdersList.do";

    /**
     * FragmentBuyList.approvalOrder posts purId and statusId here and reads the reply's
     * body.result, where "1" means success. HC_BUYLIST above is posted with page, rows and userId
     * and answers with a rows array.
     */
    public static final String HC_CHANGEPRUORDERSTATUS = "http://203.0.113.10/appChangePruOrderStatus.do";

    /**
     * HC_HOTELLIST, HC_HOTELROOMLIST and HC_HOTELROOMDETAIL have no doc comments and are three
     * distinct actions on the main host.
     */
    public static final String HC_HOTELLIST = "http://203.0.113.10/loadHotelList.do";

    public static final String HC_HOTELROOMLIST = "http://203.0.113.10/loadHotelRoomList.do";

    public static final String HC_HOTELROOMDETAIL = "http://203.0.113.10/hotelDetail.do";
    /**
     * 景点
     */
    public static final String HC_SCENICLIST = "http://203.0.113.10/loadAttractionsList.do";
    /**
     * 查看圈子活动列表
     */
    public static final String HC_CLUB_ACTIVITY_LIST = "http://203.0.113.10/showClubActivityList.do";

    /**
     * 查看圈子活动详情
     */
    public static final String HC_CLUB_ACTIVITY_DETAIL = "http://203.0.113.10/showActivityDetailInfo.do";

    /**
     * 查看圈子信息
     */
    public static final String HC_CLUB_DETAIL = "http://203.0.113.10/showClubDetailInfo.do";

    /**
     * 加入活动/驾车/退出活动/退出驾车
     */
    public static final String HC_JOIN_CLUB_ACTIVITY = "http://203.0.113.10/joinClubActivity.do";
    /**
     * 申请加入圈子
     */
    public static final String HC_APPLY_JOIN_CLUB = "http://203.0.113.10/applyJoinClub.do";
}
