/*
 * AppMessage holds one campaign message's delivery settings and trigger conditions as public,
 * mutable fields that start with zero, false or empty defaults. A few methods turn the stored text
 * or number codes into the int constants declared here: getMediaType reads MediaTypeCode,
 * getPushType reads MsgPushType and getIdmType reads MsgInteractiveDisplayTypeId. getIdmAssetUrl
 * and isActionable combine those results, and the signal-type pair stores the type with its G
 * letters removed and then parses it as a float. applyMoustacheToCustomSegments rewrites the ten
 * custom trigger strings in place, using values from a Gson JsonObject.
 */
package com.belrefen.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import telephony.NumberParser;

/**
 * None of the getters cache anything, so each call recomputes its result from the current field
 * values and a direct field assignment takes effect on the next call.
 */
public class AppMessage {
    private static final String TAG = AppMessage.class.getSimpleName();

    /**
     * These are the operator type names that TrigCustOperatorType1 to TrigCustOperatorType10 can
     * hold, and each of those fields starts as OPERATOR_TYPE_STRING.
     */
    public static final String OPERATOR_TYPE_STRING = "STRING";
    public static final String OPERATOR_TYPE_INTEGER = "INTEGER";
    public static final String OPERATOR_TYPE_INT = "INT";
    public static final String OPERATOR_TYPE_FLOAT = "FLOAT";
    public static final String OPERATOR_NONE = "";
    /**
     * Each operator name is a plain string equal to its own constant name, for example
     * "LESS_THAN_OR_EQUALS_TO", so code can compare values held in the operator fields against
     * these constants with equals.
     */
    public static final String OPERATOR_EQUALS = "EQUALS";
    public static final String OPERATOR_NOT_EQUALS = "NOT_EQUALS";
    public static final String OPERATOR_LIKE = "LIKE";
    public static final String OPERATOR_NOT_LIKE = "NOT_LIKE";
    public static final String OPERATOR_CONTAINS = "CONTAINS";
    public static final String OPERATOR_NOT_CONTAINS = "NOT_CONTAINS";
    public static final String OPERATOR_BETWEEN = "BETWEEN";
    public static final String OPERATOR_NOT_BETWEEN = "NOT_BETWEEN";
    public static final String OPERATOR_LESS_THAN = "LESS_THAN";
    public static final String OPERATOR_LESS_THAN_OR_EQUALS_TO = "LESS_THAN_OR_EQUALS_TO";
    public static final String OPERATOR_GREATER_THAN = "GREATER_THAN";
    public static final String OPERATOR_GREATER_THAN_OR_EQUALS_TO = "GREATER_THAN_OR_EQUALS_TO";
    public static final String OPERATOR_IN = "IN";
    public static final String OPERATOR_NOT_IN = "NOT_IN";

    /**
     * getMediaType is the only method here that returns these media type values, and it returns
     * MEDIA_TYPE_NONE for any code it does not recognise.
     */
    public static final int MEDIA_TYPE_NONE = 0;
    public static final int MEDIA_TYPE_OFFLINE_SMS = 1;
    public static final int MEDIA_TYPE_ONLINE_SMS = 2;
    public static final int MEDIA_TYPE_OFFLINE_PUSH = 3;
    public static final int MEDIA_TYPE_ONLINE_PUSH = 4;
    public static final int MEDIA_TYPE_INTERACTIVE_DISPLAY_MESSAGE = 5;
    public static final int MEDIA_TYPE_EMAIL = 6;
    /**
     * getPushType returns one of these push types, and isActionable checks only for PUSH_TYPE_URL.
     */
    public static final int PUSH_TYPE_NONE = 0;
    public static final int PUSH_TYPE_URL = 1;
    public static final int PUSH_TYPE_MESSAGE = 2;
    /**
     * getIdmType returns these values, mapping MsgInteractiveDisplayTypeId 1 to 5 onto them
     * explicitly, so any other id, such as 0 or 6, gives IAM_TYPE_NONE.
     */
    public static final int IAM_TYPE_NONE = 0;
    public static final int IAM_TYPE_URL = 1;
    public static final int IAM_TYPE_APP_INSTALL = 2;
    public static final int IAM_TYPE_IMAGE = 3;
    public static final int IAM_TYPE_VIDEO = 4;
    public static final int IAM_TYPE_CUSTOM = 5;

    public long SdkTrigId = 0;
    public String AppId = "";
    public long ClientId = 0;
    public long CampaignGroupId = 0;
    public long CampaignPriority = 0;
    /**
     * getMediaType reads this text code without regard to case, so "offline-push" and
     * "OFFLINE-PUSH" both give MEDIA_TYPE_OFFLINE_PUSH (3).
     */
    public String MediaTypeCode = "";
    public String CampaignTrigName = "";

    public long StartDate = 0;
    public long EndDate = 0;
    public boolean EndDateOngoing = true;
    public long LastUpdatedTimestamp = 0;
    public boolean Template = false;

    /**
     * This flag is a boxed Boolean, unlike most flags here, so it can be set to null, and unboxing
     * a null value throws NullPointerException.
     */
    public Boolean MsgAllowedSeenBefore = Boolean.FALSE;
    public long MsgSeenBeforeMinTimePeriodInSeconds = 0;
    public long MsgClickedBeforeMinTimePeriodInSeconds = 0;
    public int MsgSeenBeforeMaxNumberDisplay = 0;
    public int MsgSeenBeforeMaxNumberClicked = 0;
    public String MsgImageUrl = "";
    public String MsgOptOutUrl = "";
    public String MsgFromName = "";
    public String MsgDeepLinkPackageUrl = "";
    public boolean MsgInAppPushEnabled = false;
    public String MsgChannel = "";
    public long MsgExpireEpoch = 0;
    public boolean MsgExpireIsGmt = false;
    public String MsgBigIconImageUrl = "";
    public String TrackingId = "";
    public String GoalCode = "";
    public long GoalValidTimeInSec = 0;
    public boolean MsgInboxEnabled = false;
    public boolean MsgInboxOnly = false;
    public String MsgInboxPayload = "";
    /**
     * getIdmType reads this id; getIdmAssetUrl returns the image URL field for id 3 and the video
     * URL field for id 4.
     */
    public int MsgInteractiveDisplayId = 0;
    public int MsgInteractiveDisplayTypeId = 0;
    public String MsgInteractiveDisplayUrl = "";
    public String MsgInteractiveDisplayAppInstallName = "";
    public String MsgInteractiveDisplayAppInstallPackageName = "";
    public String MsgInteractiveDisplayAppInstallUrlScheme = "";
    public String MsgInteractiveDisplayImageUrl = "";
    public String MsgInteractiveDisplayVideoUrl = "";
    public String MsgInteractiveDisplayCustom = "";
    public String MsgInteractiveDisplayTitle = "";
    public String MsgInteractiveDisplayMessage = "";
    public int MsgPushId = 0;
    public String MsgPushMessage = "";
    public String MsgPushUrl = "";
    public String MsgPushIconUrl = "";
    public String MsgPushTitle = "";
    /**
     * getPushType reads this text without regard to case; for example "url" gives PUSH_TYPE_URL
     * and "Message" gives PUSH_TYPE_MESSAGE.
     */
    public String MsgPushType = "";
    public String MsgPushSensitivity = "";
    public long MsgPushMessageExpiryDurationInSeconds = 0;
    public long MsgPushMessageIdentifier = 0;
    public int MsgSmsId = 0;
    public String MsgSmsMessage = "";
    public boolean MsgIntelligentRoutingEnabled = false;
    public String MsgIntelligentRoutingValue = "";

    /**
     * These five fields have no initializer, so they start at the Java defaults of false and 0L.
     */
    public boolean TrigDeviceDecisionsEnabled;
    public boolean TrigNowEnabled;
    public boolean TrigDeviceFallbackEnabled;
    public boolean TrigDeviceFallbackIsGmt;
    public long TrigDeviceFallbackTime;
    public boolean TrigLinearAcceleratorEnabled = false;
    public String TrigLinearAcceleratorOperator = "";
    public float TrigLinearAcceleratorXMax = 0;
    public float TrigLinearAcceleratorXMin = 0;
    public float TrigLinearAcceleratorYMax = 0;
    public float TrigLinearAcceleratorYMin = 0;
    public float TrigLinearAcceleratorZMax = 0;
    public float TrigLinearAcceleratorZMin = 0;
    public boolean TrigActivityEnabled = false;
    public String TrigActivityOperator = "";
    public String TrigActivityType = "";
    public boolean TrigAeroplaneEnabled = false;
    public boolean TrigAeroplaneMode = false;
    public boolean TrigAppEnabled = false;
    public String TrigAppActionType = "";
    public String TrigAppInterestCategory = "";
    public String TrigAppName = "";
    public String TrigAppPackageUrl = "";
    /**
     * Each list field starts as an empty ArrayList rather than null and sits next to a
     * single-value String field of the same kind, such as TrigAppPackageUrl.
     */
    public ArrayList<String> TrigAppPackageUrls = new ArrayList<>();
    public boolean TrigAppOpenEnabled = false;
    public long TrigAppOpenCount = 0;
    public long TrigAppOpenStartCount = 0;
    public String TrigAppOpenCountOperator = "";
    public String TrigAppOpenState = "";
    public boolean TrigBatteryEnabled = false;
    public int TrigBatteryMinLevel = 0;
    public int TrigBatteryMaxLevel = 0;
    public String TrigBatteryChargingStatus = "";
    public String TrigBatteryChargingType = "";
    public String TrigBatteryOperator = "";
    public boolean TrigBeaconEnabled = false;
    public String TrigBeaconOperator = "";
    public String TrigBeaconValue = "";
    public boolean TrigBrightnessEnabled = false;
    public float TrigBrightnessMaxLevel = 0;
    public float TrigBrightnessMinLevel = 0;
    public String TrigBrightnessOperator = "";
    public boolean TrigConnectivityEnabled = false;
    public String TrigWifiStatus = "";
    public String TrigBluetoothStatus = "";
    public String TrigDataConnectionStatus = "";
    public String TrigGpsStatus = "";
    public String TrigConnectivityWifiName = "";
    public ArrayList<String> TrigConnectivityWifiNames = new ArrayList<>();
    public String TrigConnectivityWifiNameOperator = "";
    public String TrigWifiAvailableSsid = "";
    public ArrayList<String> TrigWifiAvailableSsids = new ArrayList<>();
    public String TrigWifiAvailableSsidOperator = "";
    public boolean TrigCustomEnabled = false;
    /**
     * applyMoustacheToCustomSegments rewrites these ten values in place; they are declared with 10
     * after 1, not in numeric order.
     */
    public String TrigCust1 = "";
    public String TrigCust10 = "";
    public String TrigCust2 = "";
    public String TrigCust3 = "";
    public String TrigCust4 = "";
    public String TrigCust5 = "";
    public String TrigCust6 = "";
    public String TrigCust7 = "";
    public String TrigCust8 = "";
    public String TrigCust9 = "";
    public String TrigCustOperator1 = "";
    public String TrigCustOperator10 = "";
    public String TrigCustOperator2 = "";
    public String TrigCustOperator3 = "";
    public String TrigCustOperator4 = "";
    public String TrigCustOperator5 = "";
    public String TrigCustOperator6 = "";
    public String TrigCustOperator7 = "";
    public String TrigCustOperator8 = "";
    public String TrigCustOperator9 = "";
    /**
     * Every custom operator type starts as OPERATOR_TYPE_STRING until something assigns it another
     * value.
     */
    public String TrigCustOperatorType1 = OPERATOR_TYPE_STRING;
    public String TrigCustOperatorType10 = OPERATOR_TYPE_STRING;
    public String TrigCustOperatorType2 = OPERATOR_TYPE_STRING;
    public String TrigCustOperatorType3 = OPERATOR_TYPE_STRING;
    public String TrigCustOperatorType4 = OPERATOR_TYPE_STRING;
    public String TrigCustOperatorType5 = OPERATOR_TYPE_STRING;
    public String TrigCustOperatorType6 = OPERATOR_TYPE_STRING;
    public String TrigCustOperatorType7 = OPERATOR_TYPE_STRING;
    public String TrigCustOperatorType8 = OPERATOR_TYPE_STRING;
    public String TrigCustOperatorType9 = OPERATOR_TYPE_STRING;
    public boolean TrigDelayEnabled = false;
    public int TrigDelayMinsAfterEvent = 0;
    public boolean TrigDeviceEnabled = false;
    public String TrigDeviceBrand = "";
    public String TrigDeviceBrandOperator = "";
    public String TrigDeviceModel = "";
    public String TrigDeviceModelOperator = "";
    public String TrigDeviceScreenSize = "";
    public String TrigDeviceScreenSizeOperator = "";
    public boolean TrigEventTypeEnabled = false;
    public String TrigEventTypeOperator = "";
    public String TrigEventType = "";
    public long TrigEventTypeDefaultDelay = 0;
    public String TrigFunctionalityNotAvailableAction = "";
    public boolean TrigGyroscopeEnabled = false;
    public float TrigGyroscopeXMax = 0;
    public float TrigGyroscopeXMin = 0;
    public float TrigGyroscopeYMax = 0;
    public float TrigGyroscopeYMin = 0;
    public float TrigGyroscopeZMax = 0;
    public float TrigGyroscopeZMin = 0;
    public String TrigGyroscopeOperator = "";
    public boolean TrigHeadphonesConnected = false;
    /**
     * Like MsgAllowedSeenBefore, this is a boxed Boolean defaulting to FALSE, so a null assignment
     * is possible and unboxing it would throw.
     */
    public Boolean TrigHeadphonesEnabled = Boolean.FALSE;
    public String IdentityType = "";
    public String IdentityValue = "";
    public boolean TrigIdleEnabled = false;
    public String TrigIdleOperator = "";
    public long TrigIdleValue = 0;
    public boolean TrigLocaleEnabled = false;
    public String TrigLocaleLanguage = "";
    public ArrayList<String> TrigLocaleLanguages = new ArrayList<>();
    public String TrigLocaleLanguageOperator = "";
    public String TrigLocaleRegion = "";
    public ArrayList<String> TrigLocaleRegions = new ArrayList<>();
    public String TrigLocaleRegionOperator = "";
    public boolean TrigLocationEnabled = false;
    public String TrigLocationCellId = "";
    public String TrigLocationCountry = "";
    public ArrayList<String> TrigLocationCountries = new ArrayList<>();
    public String TrigLocationGeoLat = "";
    public String TrigLocationGeoLong = "";
    public int TrigLocationGeoRange = 0;
    public String TrigLocationOperator = "";
    public String TrigLocationType = "";
    public float TrigGeoPointEastLath = 0;
    public float TrigGeoPointEastLong = 0;
    public float TrigGeoPointNorthLath = 0;
    public float TrigGeoPointNorthLong = 0;
    public float TrigGeoPointSouthLath = 0;
    public float TrigGeoPointSouthLong = 0;
    public float TrigGeoPointWestLath = 0;
    public float TrigGeoPointWestLong = 0;
    public long TrigMemoryAvailableMemory = 0;
    public String TrigMemoryAvailableMemoryOperator = "";
    public long TrigMemoryAvailableStorage = 0;
    public String TrigMemoryAvailableStorageOperator = "";
    public boolean TrigMemoryEnabled = false;
    public boolean TrigMobileOperatorEnabled = false;
    public String TrigMobileOperatorMccMnc = "";
    public ArrayList<String> TrigMobileOperatorMccMncs = new ArrayList<>();
    public String TrigMobileOperatorName = "";
    public String TrigMobileOperatorOperator = "";
    public boolean TrigNoiseEnabled = false;
    public float TrigNoiseMax = 0;
    public float TrigNoiseMin = 0;
    public String TrigNoiseOperator = "";
    public boolean TrigNotificationEnabled = false;
    public String TrigNotificationOperator = "";
    public String TrigNotificationOption = "";
    public int TrigNotificationValue = 0;
    public boolean TrigDeviceOrientationEnabled = false;
    public String TrigDeviceOrientationOperator = "";
    public String TrigDeviceOrientationType = "";
    public boolean TrigNumberEnabled = false;
    public String TrigNumberCommunicationType = "";
    public String TrigNumberCountry = "";
    public String TrigNumberCountryCode = "";
    public String TrigNumberDirection = "";
    public String TrigNumberMinNumberOfEventsFromCountry = "";
    public String TrigNumberPhoneNo = "";
    public int TrigNumberPhoneNoAmount = 0;
    public String TrigPreviousAppUsage = "";
    public boolean TrigProximityEnabled = false;
    public boolean TrigProximityInHand = false;
    public boolean TrigRoamingEnabled = false;
    public String TrigRoamingType = "";
    public boolean TrigSignalEnabled = false;
    public int TrigSignalNetworkTypeId = 0;
    public String TrigSignalOperator = "";
    /**
     * The field is public, so a direct assignment skips the G stripping done by setTrigSignalType;
     * getTrigSignalTypeValue strips the letters again before parsing.
     */
    public String TrigSignalType = "";
    public boolean TrigTimeEnabled = false;
    public boolean TrigTimeIsGmt = false;
    public long TrigTimeValidDateEnd = 0;
    public long TrigTimeValidDateStart = 0;
    public String TrigTimeValidOperator = "";
    public boolean TrigUnlockEnabled = false;
    public String TrigUnlockStatus = "";
    public boolean TrigVersionEnabled = false;
    public String TrigVersionApp = "";
    public String TrigVersionAppOperator = "";
    public String TrigVersionOs = "";
    public String TrigVersionOsOperator = "";
    public boolean TrigVolumeEnabled = false;
    public int TrigVolumeMedia = 0;
    public String TrigVolumeMediaOperator = "";
    public int TrigVolumeRinger = 0;
    public String TrigVolumeRingerOperator = "";
    public boolean TrigWeatherEnabled = false;
    public float TrigWeatherHumidityMaxLevel = 0;
    public float TrigWeatherHumidityMinLevel = 0;
    public String TrigWeatherHumidityOperator = "";
    public int TrigWeatherTemperatureMax = 0;
    public int TrigWeatherTemperatureMin = 0;
    public String TrigWeatherTemperatureOperator = "";
    public String MsgCouponDescription = "";
    public long MsgCouponExpiry = 0;
    public int MsgCouponId = 0;
    public String MsgCouponImageUrl = "";
    public String MsgCouponName = "";
    public String MsgCouponUrl = "";
    public long MsgCouponValidFrom = 0;

    public float TrigBackLightLevel = 0;

    /**
     * Each branch compares MediaTypeCode without regard to case, in a fixed order; "STANDARD-SMS"
     * maps to MEDIA_TYPE_ONLINE_SMS, and any unmatched text, including the empty default, falls
     * through to MEDIA_TYPE_NONE. A null MediaTypeCode throws NullPointerException at the first
     * comparison.
     */
    public int getMediaType() {
        if (MediaTypeCode.equalsIgnoreCase("OFFLINE-SMS")) {
            return MEDIA_TYPE_OFFLINE_SMS;
        } else if (MediaTypeCode.equalsIgnoreCase("STANDARD-SMS")) {
            return MEDIA_TYPE_ONLINE_SMS;
        } else if (MediaTypeCode.equalsIgnoreCase("OFFLINE-PUSH")) {
            return MEDIA_TYPE_OFFLINE_PUSH;
        } else if (MediaTypeCode.equalsIgnoreCase("ONLINE-PUSH")) {
            return MEDIA_TYPE_ONLINE_PUSH;
        } else if (MediaTypeCode.equalsIgnoreCase("INTERACTIVE-DISPLAY-MESSAGE")) {
            return MEDIA_TYPE_INTERACTIVE_DISPLAY_MESSAGE;
        } else if (MediaTypeCode.equalsIgnoreCase("EMAIL")) {
            return MEDIA_TYPE_EMAIL;
        } else {
            return MEDIA_TYPE_NONE;
        }
    }

    /**
     * Retrieve the optional image or video url of an interactive display message.
     * Returns null for other media types or when the message has no image or video.
     * @return image or video url, or null
     */
    public String getIdmAssetUrl() {
        // The media type is checked first, so the display type id only matters for interactive
        // display messages.
        int mediaType = getMediaType();

        if (mediaType == MEDIA_TYPE_INTERACTIVE_DISPLAY_MESSAGE) {
            // With MsgInteractiveDisplayTypeId 4, getIdmType returns IAM_TYPE_VIDEO and the video
            // URL field is returned as stored.
            int idmType = getIdmType();
            if (idmType == IAM_TYPE_IMAGE) {
                return MsgInteractiveDisplayImageUrl;
            } else if (idmType == IAM_TYPE_VIDEO) {
                return MsgInteractiveDisplayVideoUrl;
            }
        }

        // Reached for every other media type and for interactive display types URL, app install,
        // custom or none.
        return null;
    }

    public boolean isActionable() {
        // Because && binds tighter than ||, this reads as interactive display OR (offline push AND
        // URL push type). An interactive display message is therefore always actionable, an
        // offline push with MsgPushType "URL" is actionable, and an online push with "URL" gives
        // false. getMediaType may run twice here.
        return ((getMediaType() == MEDIA_TYPE_INTERACTIVE_DISPLAY_MESSAGE) ||
                (getMediaType() == MEDIA_TYPE_OFFLINE_PUSH) && (getPushType() == PUSH_TYPE_URL));
    }

    /**
     * The mapping is spelled out branch by branch rather than returning the id directly, so ids
     * outside 1 to 5, including negative ones, become IAM_TYPE_NONE.
     */
    public int getIdmType() {
        int iamType;
        if (MsgInteractiveDisplayTypeId == 1) {
            iamType = IAM_TYPE_URL;
        } else if (MsgInteractiveDisplayTypeId == 2) {
            iamType = IAM_TYPE_APP_INSTALL;
        } else if (MsgInteractiveDisplayTypeId == 3) {
            iamType = IAM_TYPE_IMAGE;
        } else if (MsgInteractiveDisplayTypeId == 4) {
            iamType = IAM_TYPE_VIDEO;
        } else if (MsgInteractiveDisplayTypeId == 5) {
            iamType = IAM_TYPE_CUSTOM;
        } else {
            iamType = IAM_TYPE_NONE;
        }

        return iamType;
    }

    /**
     * Any text other than "URL" or "MESSAGE", ignoring case, gives PUSH_TYPE_NONE; a null
     * MsgPushType throws NullPointerException at the first comparison.
     */
    public int getPushType() {
        int pushType;

        if (MsgPushType.equalsIgnoreCase("URL")) {
            pushType = PUSH_TYPE_URL;
        } else if (MsgPushType.equalsIgnoreCase("MESSAGE")) {
            pushType = PUSH_TYPE_MESSAGE;
        } else {
            pushType = PUSH_TYPE_NONE;
        }

        return pushType;
    }

    /**
     * Every G or g is removed, so "4G" is stored as "4" and "5g" as "5"; a null argument is stored
     * unchanged as null.
     */
    public void setTrigSignalType(String trigSignalType) {
        if (trigSignalType != null)
            this.TrigSignalType = trigSignalType.replaceAll("[Gg]","");
        else this.TrigSignalType = trigSignalType;
    }

    /**
     * The result stays -999 for an empty type, for "NO_SIGNAL", for text that cannot be parsed and
     * for a null field, because isEmpty on null throws and the catch keeps the default. Parsing
     * goes like this: "4G" becomes "4" and then 4.0f, and "3.5" gives 3.5f.
     */
    public float getTrigSignalTypeValue(){
        float returnValue =-999;
        try{
            String roughVal = TrigSignalType;
            if (!roughVal.isEmpty()){
                // A value stored through setTrigSignalType loses the G in NO_SIGNAL, so this check
                // fails, but parsing the remaining text then throws and the result is still -999.
                if (roughVal.equalsIgnoreCase("NO_SIGNAL")){
                    returnValue = -999;
                }
                else {
                    // The G letters are stripped again because the public field may have been
                    // assigned directly without the setter.
                    roughVal = roughVal.replaceAll("[Gg]","");
                    returnValue = Float.parseFloat(roughVal);
                }
            }
        }catch (Exception e){
            // a missing or unparsable value keeps the default
        }

        return returnValue;

    }

    @Override
    public String toString() {
        // The result has the form "name (id)"; for example, name "Promo" with SdkTrigId 42 gives
        // "Promo (42)".
        return CampaignTrigName + " (" + SdkTrigId + ")";
    }

    /**
     * Replaces the mustache strings in the custom trigger segments with values from the given object
     * @param interestsBehaviourObject the JSON object whose values replace the mustache strings
     */
    public void applyMoustacheToCustomSegments(JsonObject interestsBehaviourObject) {
        // Each field is replaced by the result of NumberParser.applyMoustache for that field, so
        // the original text with its placeholders is not kept; a second call works on the text
        // already replaced.
        this.TrigCust1 = NumberParser.applyMoustache(TrigCust1, interestsBehaviourObject);
        this.TrigCust2 = NumberParser.applyMoustache(TrigCust2, interestsBehaviourObject);
        this.TrigCust3 = NumberParser.applyMoustache(TrigCust3, interestsBehaviourObject);
        this.TrigCust4 = NumberParser.applyMoustache(TrigCust4, interestsBehaviourObject);
        this.TrigCust5 = NumberParser.applyMoustache(TrigCust5, interestsBehaviourObject);
        this.TrigCust6 = NumberParser.applyMoustache(TrigCust6, interestsBehaviourObject);
        this.TrigCust7 = NumberParser.applyMoustache(TrigCust7, interestsBehaviourObject);
        this.TrigCust8 = NumberParser.applyMoustache(TrigCust8, interestsBehaviourObject);
        this.TrigCust9 = NumberParser.applyMoustache(TrigCust9, interestsBehaviourObject);
        this.TrigCust10 = NumberParser.applyMoustache(TrigCust10, interestsBehaviourObject);
    }
}
