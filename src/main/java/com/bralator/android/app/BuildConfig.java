package com.bralator.android.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bralator.android.app.toho";
  public static final String BUILD_TYPE = "release";
  public static final String APP_SCHEME = "moneyfwdtoho";

  public static final boolean ADJUST_ENABLED = false;

  public static final long ADJUST_INFO_01 = -1;

  public static final long ADJUST_INFO_02 = -1;

  public static final long ADJUST_INFO_03 = -1;

  public static final long ADJUST_INFO_04 = -1;

  public static final long ADJUST_SECRET_ID = -1;

  public static final String ADJUST_APP_TOKEN = "";

  public static final String API_BASIC_ID = "";

  public static final String API_BASIC_PW = "";

  public static final String API_ENDPOINT = "api.example";

  public static final String API_PORT = "443";

  public static final String DEEP_LINK_ACCOUNTS = "https://{host}/accounts";

  public static final String DEEP_LINK_APPLE_SIGIN = "moneyfwdtoho://{host}/auth/apple";

  public static final String DEEP_LINK_ASSET = "moneyfwdtoho://{host}/activity/asset/";

  public static final String DEEP_LINK_ASSET_SUMMARY = "https://{host}/bs/portfolio";

  public static final String DEEP_LINK_CASH_FLOW = "https://{host}/cf";

  public static final String DEEP_LINK_CASH_FLOW_SUMMARY = "moneyfwdtoho://{host}/activity/cash_flow_summary/";

  public static final String DEEP_LINK_EMAIL_AUTHENTICATION_REGISTER = "moneyfwdtoho://{host}/register";

  public static final String DEEP_LINK_EMAIL_AUTHENTICATION_UPDATE = "moneyfwdtoho://{host}/update_email_authenticate";

  public static final String DEEP_LINK_HOME = "moneyfwdtoho://{host}/activity/home/";

  public static final String DEEP_LINK_MAIN = "moneyfwdtoho://{host}/";

  public static final String DEEP_LINK_PAGE_LINK_ACCOUNT_DEPT = "https://{host}/pagelink/account_dept";

  public static final String DEEP_LINK_PAGE_LINK_ACCOUNT_LIST = "https://{host}/pagelink/account_list";

  public static final String DEEP_LINK_PAGE_LINK_ACCOUNT_PORTFOLIO = "https://{host}/pagelink/account_portfolio";

  public static final String DEEP_LINK_PAGE_LINK_ACCOUNT_TRANSITION = "https://{host}/pagelink/account_transition";

  public static final String DEEP_LINK_PAGE_LINK_BUDGET = "https://{host}/pagelink/budget";

  public static final String DEEP_LINK_PAGE_LINK_CALENDAR_DEPOSIT_AND_WITHDRAWAL = "https://{host}/pagelink/calendar_deposit_and_withdrawal";

  public static final String DEEP_LINK_PAGE_LINK_CASHFLOW = "https://{host}/pagelink/cashflow";

  public static final String DEEP_LINK_PAGE_LINK_DEPOSIT_AND_WITHDRAWAL_ALL = "https://{host}/pagelink/deposit_and_withdrawal_all";

  public static final String DEEP_LINK_PAGE_LINK_DIAGNOSES = "https://{host}/pagelink/diagnoses";

  public static final String DEEP_LINK_PAGE_LINK_INPUT = "https://{host}/pagelink/input";

  public static final String DEEP_LINK_PAGE_LINK_MONTHLY_REPORTS = "https://{host}/pagelink/monthly_reports";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST = "https://{host}/pagelink/service_category_list";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_BANK = "https://{host}/pagelink/service_category_list_bank";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_CARD = "https://{host}/pagelink/service_category_list_card";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_DRV = "https://{host}/pagelink/service_category_list_drv";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_ECOM = "https://{host}/pagelink/service_category_list_ecom";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_EMONEY = "https://{host}/pagelink/service_category_list_emoney";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_MFUND = "https://{host}/pagelink/service_category_list_mfund";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_OTHER = "https://{host}/pagelink/service_category_list_other";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_PHONE = "https://{host}/pagelink/service_category_list_phone";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_PNS = "https://{host}/pagelink/service_category_list_pns";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_POINT = "https://{host}/pagelink/service_category_list_point";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_SEC = "https://{host}/pagelink/service_category_list_sec";

  public static final String DEEP_LINK_PAGE_LINK_SERVICE_CATEGORY_LIST_SUPER = "https://{host}/pagelink/service_category_list_super";

  public static final String DEEP_LINK_PREMIUM_TOP = "https://{host}/pages/premium";

  public static final String FCM_SENDER_ID = "YOUR_FCM_SENDER_ID";

  public static final String KARTE_APPLICATION_ID = "";

  public static final String OAUTH2_SERVER_CLIENT_ID = "YOUR_OAUTH2_SERVER_CLIENT_ID";

  public static final String RE_ENGAGEMENT_DEEP_LINK_MAIN = "moneyfwdtohoreengagement://{host}/";

  public static final String SKU_ID_PREMIUM_ONE_MONTH = "com.bralator.android.app.toho.premium.one_month";

  public static final String SKU_ID_PREMIUM_ONE_YEAR = "";

  public static final boolean IS_FOR_X = true;

  public static final String FOR_X_VERSION = "22";

  public static final String SERVICE_CLOSE = "close_announce_params";

  public static final boolean IS_PAYMENT_DISABLED = false;

  public static final boolean IS_USING_TWO_FACTOR_AUTH_MANDATORY = false;

  public static final String FLAVOR = "forToho";

  public static final String ORIGINAL_VERSION_NAME = "12.8.0";

  public static final int VERSION_CODE = 521021321;

  public static final String VERSION_NAME = "2.20.1";
}
