/*
 * Defines the negative integer error codes that the cloud services report, grouped by name prefix
 * and by numeric band. APP codes lie within -20000 to -20999. APP_NO_SUCH_APP and the DEV token
 * pair each have bands of their own, at -23000 and -25000. Every group from -99000 on owns one
 * hundred-block, with one AUTH code as the only exception. These are static final compile-time
 * constants, so they are inlined into the code that uses them, and a changed value reaches callers
 * only when those are recompiled.
 */
package com.jaltatia.iot;

public class CloudErrorConstants {
    /**
     * Account and user codes: the -202xx values cover invalid email, phone and username input, and
     * the -206xx values mostly cover account state and credentials.
     */
    public final static int APP_INVALID_EMAIL = -20200;
    public final static int APP_INVALID_USERNAME = -20202;
    public final static int APP_PARAMETER_NOT_FOUND = -20104;
    public final static int APP_CREDENTIAL_MISMATCH = -20601;
    public final static int APP_ACCOUNT_NOT_FOUND = -20600;
    public final static int APP_ACCOUNT_INACTIVE = -20602;
    public final static int APP_ACCOUNT_ALREADY_EXISTS = -20603;
    public final static int APP_INVALID_NEW_PASSWORD = -20616;
    public final static int APP_INVALID_PASSWORD = -20615;
    public final static int APP_USER_ACCOUNT_NOT_FOUND = -20618;
    public final static int APP_INVALID_PHONE = -20201;
    public final static int APP_PHONE_ALREADY_EXISTS = -20619;
    public final static int APP_INVALID_NICKNAME = -20620;
    public final static int APP_USERNAME_ALREADY_EXISTS = -20622;
    public final static int APP_EMAIL_ALREADY_EXISTS = -20621;
    public final static int APP_OWNER_ACCOUNT_NOT_FOUND = -20617;
    public final static int APP_ACCOUNT_ALREADY_ACTIVATED = -20623;
    public final static int APP_ACCOUNT_IS_LOCKED = -20661;
    /* Endpoint device errors */
    public final static int APP_DEVICE_NOT_FOUND = -20501;
    public final static int APP_DEVICE_ASSOCIATED_WITH_ANOTHER_ACCOUNT = -20506;
    public final static int APP_DEVICE_IS_OFFLINE = -20571;
    public final static int APP_INVALID_DEVICE_ALIAS = -20572;
    public final static int APP_ACCOUNT_IS_NOT_BINDED_TO_DEVICE = -20580;

    /**
     * Firmware and hardware ID mismatches use -207xx, while the lookup and association codes that
     * follow return to the -205xx band and fill -20504 to -20510.
     */
    public final static int APP_DEVICE_ID_AND_FIRMWARE_ID_MISMATCH = -20703;
    public final static int APP_HARDWARE_ID_AND_OEM_ID_MISMATCH = -20704;
    public final static int APP_DEVICE_NOT_ASSOCIATED_WITH_ANY_ACCOUNT = -20507;
    public final static int APP_FIRMWARE_ID_NOT_FOUND = -20505;
    public final static int APP_HARDWARE_ID_NOT_FOUND = -20504;
    public final static int APP_DEVICE_ASSOCIATION_LIMIT_EXCEEDED = -20508;
    public final static int APP_NOT_AUTHORIZED = -20509;
    public final static int APP_OEM_ID_NOT_FOUND = -20510;
    /**
     * Token and session codes use -2065x to -2067x; the value -20651 of APP_TOKEN_EXPIRED is
     * reused by AUTH_UNAUTHORIZED.
     */
    public final static int APP_REFRESH_TOKEN_NOT_FOUND = -20656;
    public final static int APP_REFRESH_TOKEN_EXPIRED = -20655;
    public final static int APP_TOKEN_EXPIRED = -20651;
    public final static int APP_TOKEN_CREDENTIAL_MISMATCH = -20652;
    public final static int APP_ACCOUNT_LOGGED_IN_OTHER_PLACES = -20675;
    /**
     * Request timeout stands apart at -20002, and the -208xx codes that follow concern badges,
     * phones and device tokens.
     */
    public final static int APP_REQUEST_TIMEOUT = -20002;
    public final static int APP_INVALID_BADGE_VALUE = -20813;
    public final static int APP_PHONE_NOT_SUPPORTED = -20811;
    public final static int APP_INVALID_DEVICE_TOKEN = -20812;

    /**
     * The only code in the -23000 band.
     */
    public final static int APP_NO_SUCH_APP = -23001;

    /**
     * Device token codes take -25001 and -25002, a band of their own.
     */
    public final static int DEV_TOKEN_EXPIRED = -25001;
    public final static int DEV_TOKEN_ERROR = -25002;

    /**
     * AUTH codes run from -99101 to -99119, with -99107 unused, except AUTH_UNAUTHORIZED.
     */
    public final static int AUTH_ACCOUNT_NOT_FOUND = -99101;
    public final static int AUTH_CLOUD_SERVICES_NOT_INITIALIZED = -99102;
    public final static int AUTH_BACKEND_UNAVAILABLE = -99103;
    public final static int AUTH_CLIENT_NOT_FOUND = -99104;
    public final static int AUTH_INVALID_CLIENT_AND_TOKEN = -99105;
    public final static int AUTH_FORBIDDEN = -99106;
    public final static int AUTH_REDIRECT_URL_EXISTS = -99108;
    public final static int AUTH_REDIRECT_URL_NOT_FOUND = -99109;
    /**
     * Same value as APP_TOKEN_EXPIRED, so a received -20651 cannot tell the two names apart, and a
     * switch over these constants cannot list both as case labels.
     */
    public final static int AUTH_UNAUTHORIZED = -20651;
    public final static int AUTH_ACCESS_TOKEN_NOT_FOUND = -99110;
    public final static int AUTH_AUTHORIZATION_NOT_FOUND = -99111;
    public final static int AUTH_USER_NOT_FOUND = -99112;
    public final static int AUTH_EXTERNAL_NETWORK_NOT_LINKED = -99113;
    public final static int AUTH_EXTERNAL_NETWORK_ACCESS_TOKEN_ERROR = -99114;
    public final static int AUTH_CLOUD_TOKEN_NOT_FOUND = -99115;
    public final static int AUTH_EXTERNAL_NETWORK_UNAUTHORIZED = -99116;
    public final static int AUTH_TERMINAL_ID_NOT_FOUND = -99117;
    public final static int AUTH_EXTERNAL_NETWORK_INSUFFICIENT_PERMISSIONS = -99118;
    public final static int AUTH_RATE_LIMIT_EXCEEDED = -99119;
    /**
     * Though declared among the AUTH codes, this value continues the IOT band, right after
     * IOT_EXTERNAL_NETWORK_SERVICE_NOT_AVAILABLE at -99028.
     */
    public final static int IOT_EXTERNAL_NETWORK_SERVICE_DOES_NOT_EXIST = -99029;

    /**
     * Cloud storage codes own the -997xx block.
     */
    public final static int CS_DEVICE_NOT_SUBSCRIBED = -99700;
    public final static int CS_MEDIA_NOT_FOUND = -99701;
    public final static int CS_STORAGE_PLAN_NOT_FOUND = -99702;

    /**
     * Back-office codes use -993xx, and database codes use -994xx.
     */
    public final static int BO_NOT_INITIALIZED = -99300;
    public final static int BO_FEEDBACK_NOT_FOUND = -99301;
    public final static int DB_GENERAL_ERROR = -99400;
    public final static int DB_DAO_NOT_INITIALIZED = -99401;
    public final static int DB_OBJECT_NOT_FOUND = -99402;

    /* Payment Gateway */
    public final static int PGW_GENERIC_ERROR = -99500;
    /**
     * Payment codes run without gaps from -99500 to -99519, so -99520 is the next value not used
     * in this class.
     */
    public final static int PGW_NOT_INITIALIZED = -99501;
    public final static int PGW_CUSTOMER_NOT_FOUND = -99502;
    public final static int PGW_CARD_NOT_FOUND = -99503;
    public final static int PGW_CUSTOMER_NOT_DELETED = -99504;
    public final static int PGW_PLAN_NOT_DELETED = -99505;
    public final static int PGW_CARD_NOT_DELETED = -99506;
    public final static int PGW_COUPON_NOT_DELETED = -99507;
    public final static int PGW_INVOICE_ITEM_NOT_DELETED = -99508;
    public final static int PGW_PLAN_NOT_FOUND = -99509;
    public final static int PGW_REFUND_NOT_FOUND = -99510;
    public final static int PGW_CHARGE_NOT_FOUND = -99511;
    public final static int PGW_COUPON_NOT_FOUND = -99512;
    public final static int PGW_ERROR_CREATING_CHARGE = -99513;
    public final static int PGW_SUBSCRIPTION_NOT_FOUND = -99514;
    public final static int PGW_PROVIDER_FAILURE = -99515;
    public final static int PGW_BILLING_CYCLES_DO_NOT_MATCH = -99516;
    public final static int PGW_SUBSCRIPTION_ON_DEVICE_ALREADY_EXISTS = -99517;
    public final static int PGW_PRICING_SIMULATION_FAILED = -99518;
    public final static int PGW_PLAN_GROUP_NOT_FOUND = -99519;

    /* IOT Errors */
    public final static int IOT_ASSERTION_EXCEPTION = -99020;
    /**
     * IOT codes fill -99000 to -99029 without gaps, counting the one declared with the AUTH codes,
     * though they are not declared in numeric order; -99030 is the next value not used in this
     * class.
     */
    public final static int IOT_CAPABILITY_NOT_SUPPORTED = -99001;
    public final static int IOT_GENERAL_EXCEPTION = -99000;
    public final static int IOT_GENERAL_SCENE_EXCEPTION = -99018;
    public final static int IOT_INITIALIZATION_FAILED = -99003;
    public final static int IOT_UNKNOWN_DEVICE_TYPE = -99004;
    public final static int IOT_FAILED_TO_INITIALIZE_CAPABILITIES = -99005;
    public final static int IOT_IO_EXCEPTION = -99006;
    public final static int IOT_TECHNICAL_EXCEPTION = -99008;
    public final static int IOT_DEPENDENT_SERVICE_NOT_INITIALIZED = -99007;
    public final static int IOT_INVALID_CONFIGURATION = -99009;
    public final static int IOT_SERIALIZATION_EXCEPTION = -99010;
    public final static int IOT_DESERIALIZATION_EXCEPTION = -99011;
    public final static int IOT_TIMEZONE_NOT_FOUND = -99002;
    public final static int IOT_SCENE_NOT_FOUND = -99012;
    public final static int IOT_INVALID_MATCHER_EXCLUDE_PATH = -99013;
    public final static int IOT_FIRMWARE_UPGRADE_FAILED = -99014;
    public final static int IOT_FIRMWARE_UPGRADE_IN_PROGRESS = -99015;
    public final static int IOT_INTEGRATION_EXCEPTION = -99016;
    public final static int IOT_MESSAGEBROKER_INITIALIZATION_ERROR = -99017;
    public final static int IOT_SCENE_DEVICE_NOT_FOUND = -99019;
    public final static int IOT_SSL_INITIALIZATION_ERROR = -99021;
    public final static int IOT_GOOGLE_WEAVE_MODEL_MANIFEST_ALREADY_EXISTS = -99022;
    public final static int IOT_GOOGLE_WEAVE_MODEL_MANIFEST_NOT_FOUND = -99023;
    public final static int IOT_DEVICE_ERROR = -99024;
    public final static int IOT_ROUTER_RULE_NOT_FOUND = -99025;
    public final static int IOT_CACHE_OUT_OF_SERVICE = -99026;
    public final static int IOT_LOCATION_NOT_LINKED = -99027;
    public final static int IOT_EXTERNAL_NETWORK_SERVICE_NOT_AVAILABLE = -99028;


    /* SCHEDULER errors */
    public final static int SCHEDULER_NOT_INITIALIZED = -99200;
    /**
     * Scheduler codes occupy -99200 to -99203 of the -992xx block.
     */
    public final static int SCHEDULER_NOT_FOUND = -99201;
    public final static int SCHEDULER_DELETE_FAILED = -99202;
    public final static int SCHEDULER_JOB_CONFIG_NOT_FOUND = -99203;

    /* ORM Service errors */
    public final static int ORM_GENERAL_EXCEPTION = -99600;
    /**
     * ORM codes occupy -99600 to -99604 of the -996xx block.
     */
    public final static int ORM_REQUEST_NOT_ALLOWED_IN_STATE = -99601;
    public final static int ORM_AGREEMENT_NOT_SIGNED = -99602;
    public final static int ORM_ORDER_NOT_FOUND = -99603;
    public final static int ORM_ORDER_ITEM_NOT_FOUND = -99604;
}
