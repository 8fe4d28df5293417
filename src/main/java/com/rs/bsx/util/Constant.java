/*
 * Holds the app's server addresses as string constants, all pointing at one host under a shop/
 * path. The first few are folders for images, pictures and ad uploads, and a file name is appended
 * to them. Most others are complete routes of the form index.php?s=/java/<action>, which screens
 * pass to the HTTP helper. Those ending in a slash expect the caller to append an id or a search
 * keyword.
 */
package com.rs.bsx.util;

/**
 * Every field of an interface is implicitly public, static and final, so these are compile-time
 * constants that callers reference as Constant.NAME.
 */
public interface Constant {
    /**
     * PHP and BASE hold the two pieces that every route constant below begins with. The routes
     * spell out the full string instead of concatenating these two, so moving the server means
     * editing every line in the interface.
     */
    public static final String PHP = "index.php?s=";
    public static final String BASE = "http://app-server.example/shop/";
    /**
     * These three folder constants end in a slash so that a file name returned by the server can
     * be appended directly.
     */
    public static final String URL_IMAGE = "http://app-server.example/shop/public/images/";// 图片地址
    public static final String URL_PIC = "http://app-server.example/shop/public/pictrues/";// 图片地址
    public static final String URL_AD = "http://app-server.example/shop/public/upload/ad/";// 广告地址
    /**
     * INFO and INFOII, like the other route pairs with an II suffix, are separate actions on the
     * same controller, not aliases of one another.
     */
    public static final String INFO = "http://app-server.example/shop/index.php?s=/java/javaAbout";//关于
    public static final String INFOII = "http://app-server.example/shop/index.php?s=/java/javaAboutList";//关于
    public static final String TEL = "http://app-server.example/shop/index.php?s=/java/javaTel";//客服电话
    public static final String NEWS = "http://app-server.example/shop/index.php?s=/java/javaNews";
    public static final String NEWSII = "http://app-server.example/shop/index.php?s=/java/javaNewsAndReply";
    public static final String PICTURE = "http://app-server.example/shop/index.php?s=/java/javaPicture";
    public static final String FLASH = "http://app-server.example/shop/index.php?s=/java/javaFlash";
    public static final String CONFIG = "http://app-server.example/shop/index.php?s=/java/javaConfig";
    public static final String MENU = "http://app-server.example/shop/index.php?s=/java/javaNewsMenu";
    public static final String MENU_CITY = "http://app-server.example/shop/index.php?s=/java/javaCityMenu";
    public static final String MENU_JISHU = "http://app-server.example/shop/index.php?s=/java/javaJishuMenu";
    public static final String MENU_SERVE = "http://app-server.example/shop/index.php?s=/java/javaServeMenu";
    public static final String MENU_QIYE = "http://app-server.example/shop/index.php?s=/java/javaQiyeMenu";
    /**
     * QI_DETAIL ends inside a path segment named qid, so the caller appends the id itself. For
     * example, QI_DETAIL + 42 ends in /qid/42.
     */
    public static final String QI_DETAIL = "http://app-server.example/shop/index.php?s=/java/javaQiyeView/qid/";
    /**
     * QIYE and GONG_QIU end with a bare slash, so whatever follows is appended by the caller as
     * further path segments.
     */
    public static final String QIYE = "http://app-server.example/shop/index.php?s=/java/javaQiye/";
    public static final String MENU_GONGQIU = "http://app-server.example/shop/index.php?s=/java/javaGongqiuMenu";
    public static final String GONG_QIU = "http://app-server.example/shop/index.php?s=/java/javaGongqiu/";
    @Deprecated
    public static final String MENU_RENCAI = "http://app-server.example/shop/index.php?s=/java/javaRencaiMenu";
    public static final String P_MENU = "http://app-server.example/shop/index.php?s=/java/javaProType";
    public static final String PRO_HUO_DONG = "http://app-server.example/shop/index.php?s=/java/javaProByHuodong";
    public static final String P_MENU_PID = "http://app-server.example/shop/index.php?s=/java/javaProTypeByPid";
    public static final String PRO = "http://app-server.example/shop/index.php?s=/java/javaPro";
    /**
     * P_DETAIL and P_DETAIL_INFO both end in /id/ and take the same numeric id appended. They
     * differ only in the action they call.
     */
    public static final String P_DETAIL = "http://app-server.example/shop/index.php?s=/java/javaProView/id/";
    public static final String P_DETAIL_INFO = "http://app-server.example/shop/index.php?s=/java/javaProViewInfo/id/";
    /**
     * The three search routes end in /keywords/, so the search term becomes part of the path
     * rather than a query parameter.
     */
    public static final String PRO_S = "http://app-server.example/shop/index.php?s=/java/javaProSearch/keywords/";//本网搜索——产品
    public static final String QIYE_S = "http://app-server.example/shop/index.php?s=/java/javaQiyeSearch/keywords/";//本网搜索——企业
    public static final String GONGQIU_S = "http://app-server.example/shop/index.php?s=/java/javaGongqiuSearch/keywords/";//本网搜索——供求
    public static final String A_DETAIL = "http://app-server.example/shop/index.php?s=/java/javaNewsView/aid/";//新闻详情页
    public static final String A_DETAILII = "http://app-server.example/shop/index.php?s=/java/javaNewsViewForActivity/aid/";
    public static final String GET_PING = "http://app-server.example/shop/index.php?s=/java/javaGetReplyByAid/aid/";//新闻评论页
    public static final String PING = "http://app-server.example/shop/index.php?s=/java/javaReply";//新闻评论页
    public static final String NEWS_ALL_PID = "http://app-server.example/shop/index.php?s=/java/javaNewsAll";//新闻大全页
    public static final String FA_GONGQIU = "http://app-server.example/shop/index.php?s=/java/javaGongqiuRelease";//发布供求
    public static final String GET_POST = "http://app-server.example/shop/index.php?s=/java/javaGetPost";
    public static final String BRAND = "http://app-server.example/shop/index.php?s=/java/javaBrand";//品牌专区
    public static final String AYI = "http://app-server.example/shop/index.php?s=/java/javaAyi";
    public static final String POST = "http://app-server.example/shop/index.php?s=/java/javaPost";
    /**
     * SET_TEL is the only route served by the xun controller instead of java.
     */
    public static final String SET_TEL = "http://app-server.example/shop/index.php?s=/xun/setTel";
    public static final String M_LOGIN = "http://app-server.example/shop/index.php?s=/java/javaLogin";//登陆
    public static final String M_REG = "http://app-server.example/shop/index.php?s=/java/javaReg";//注册
    public static final String M_REG_EDIT = "http://app-server.example/shop/index.php?s=/java/javaRegEdit";
    public static final String M_GUEST = "http://app-server.example/shop/index.php?s=/java/javaGuest";
    public static final String GONG_QIU_HITS = "http://app-server.example/shop/index.php?s=/java/javaGongqiuHits/";
    public static final String QIYE_PRO = "http://app-server.example/shop/index.php?s=/java/javaProByQiye/";//企业产品
    public static final String CENTER = "http://app-server.example/shop/index.php?s=/java/center";//个人信息管理
    public static final String UPLOAD_IMAGE = "http://app-server.example/shop/index.php?s=/java/javaAddImage";//上传图片
    public static final String RELEASE = "http://app-server.example/shop/index.php?s=/java/javaRelease";
    public static final String RELEASE_NEWS = "http://app-server.example/shop/index.php?s=/java/javaReleaseNews";
    /**
     * YuyueOrderActivity posts its booking form here as multipart parameters.
     */
    public static final String POSTTOEMAIL = "http://app-server.example/shop/index.php?s=/java/javaPostToEmail";
    /**
     * FA_QIYE ends with a slash, unlike FA_GONGQIU, so a trailing segment can be appended to it.
     */
    public static final String FA_QIYE = "http://app-server.example/shop/index.php?s=/java/javaQiyeRelease/";//发布企业
    public static final String UPLOAD_PIC = "http://app-server.example/shop/index.php?s=/java/javaAddImageII";//上传图片
    /**
     * This holds the same value as URL_IMAGE, so member QR code images are read from the general
     * image folder.
     */
    public static final String qr_code_PATH = "http://app-server.example/shop/public/images/";//会员二维码

}
