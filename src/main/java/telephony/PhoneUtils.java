/*
 * Reads cellular details from Android's TelephonyManager and rewrites phone numbers into
 * international form. Each device query looks up the telephony system service itself and catches
 * any Exception, returning a fixed fallback instead: "000", an empty string, false or
 * NETWORK_TYPE_UNKNOWN. The number path runs through normalizePhoneNumber. It takes the calling
 * code from the country table in getCountryCallingCode, or, for numbers that start with "00", from
 * the digit-prefix rules in extractCountryCode. getNetworkQualityScore builds on getNetworkType,
 * which only asks the platform once READ_PHONE_STATE has been granted. No state is kept between
 * calls, so the methods can be called in any order and from any caller holding a Context.
 */
package telephony;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static helpers and no fields, and it is declared final so it cannot be subclassed.
 */
public final class PhoneUtils
{
    /* Mobile Country Code */
    public static String getMobileCountryCode(final Context context)
    {
        // This is the fallback for every failure path: no telephony service, an empty operator
        // string, or any exception such as a substring out of range on a string shorter than three
        // characters.
        String mcc = "000";
        try
        {
            // The lookup is repeated in every method rather than cached, so each call sees the
            // service as it is at that moment.
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
            {
                String networkOperator = telephonyManager.getNetworkOperator();
                // The length check keeps an empty operator string out of the substring below; a
                // null or empty value falls through to "000".
                if (networkOperator != null && networkOperator.length() > 0)
                {
                    // The first three characters of the operator string are taken as the country
                    // part, and the rest are read by the network-code method further down. The
                    // second argument, 0, is what NumberParser.parse is given alongside the text.
                    int mobileCountryCode = NumberParser.parse(networkOperator.substring(0, 3), 0);
                    // The value is zero-padded to three digits with Locale.US, so the digits stay
                    // ASCII whatever the device locale. For example, a parsed 1 becomes "001" and
                    // 262 stays "262".
                    return String.format(Locale.US, "%03d", mobileCountryCode);
                }
            }
        }
        catch (Exception ignored) {}

        return mcc;
    }

    /**
     * Maps an upper-case two-letter ISO country code to its calling code with a leading "+", or
     * returns "N/A" for anything not in the table. A null argument makes the String switch throw
     * NullPointerException, which is not caught here; normalizePhoneNumber catches it. Several
     * countries share a code, for example "+61" for AU, CC and CX, so the mapping cannot be
     * reversed.
     */
    public static String getCountryCallingCode(final String isoCountryCode)
    {
        String ccc;
        switch (isoCountryCode)
        {
            // Matching is exact and case-sensitive. "ad" or "Ad" falls to the default, so callers
            // pass the upper-cased values that getNetworkCountryIso and getSimCountryIso produce.
            case "AD" : ccc = "+376"; break; /* ANDORRA */
            case "AE" : ccc = "+971"; break; /* UNITED ARAB EMIRATES */
            case "AF" : ccc = "+93"; break; /* AFGHANISTAN */
            // Entries in the +1 region carry the area code as well, for example "+1268". When
            // normalizePhoneNumber replaces a leading 0 for such a country, those four digits are
            // what gets prefixed.
            case "AG" : ccc = "+1268"; break; /* ANTIGUA AND BARBUDA */
            case "AI" : ccc = "+1264"; break; /* ANGUILLA */
            case "AL" : ccc = "+355"; break; /* ALBANIA */
            case "AM" : ccc = "+374"; break; /* ARMENIA */
            case "AN" : ccc = "+599"; break; /* NETHERLANDS ANTILLES */
            case "AO" : ccc = "+244"; break; /* ANGOLA */
            case "AQ" : ccc = "+672"; break; /* ANTARCTICA */
            case "AR" : ccc = "+54"; break; /* ARGENTINA */
            case "AS" : ccc = "+1684"; break; /* AMERICAN SAMOA */
            case "AT" : ccc = "+43"; break; /* AUSTRIA */
            case "AU" : ccc = "+61"; break; /* AUSTRALIA */
            case "AW" : ccc = "+297"; break; /* ARUBA */
            case "AX" : ccc = "+358"; break; /* ALAND ISLANDS */
            case "AZ" : ccc = "+994"; break; /* AZERBAIJAN */
            case "BA" : ccc = "+387"; break; /* BOSNIA AND HERZEGOVINA */
            case "BB" : ccc = "+1246"; break; /* BARBADOS */
            case "BD" : ccc = "+880"; break; /* BANGLADESH */
            case "BE" : ccc = "+32"; break; /* BELGIUM */
            case "BF" : ccc = "+226"; break; /* BURKINA FASO */
            case "BG" : ccc = "+359"; break; /* BULGARIA */
            case "BH" : ccc = "+973"; break; /* BAHRAIN */
            case "BI" : ccc = "+257"; break; /* BURUNDI */
            case "BJ" : ccc = "+229"; break; /* BENIN */
            case "BL" : ccc = "+590"; break; /* SAINT BARTHELEMY */
            case "BM" : ccc = "+1441"; break; /* BERMUDA */
            case "BN" : ccc = "+673"; break; /* BRUNEI DARUSSALAM */
            case "BO" : ccc = "+591"; break; /* BOLIVIA */
            case "BR" : ccc = "+55"; break; /* BRAZIL */
            case "BS" : ccc = "+1242"; break; /* BAHAMAS */
            case "BT" : ccc = "+975"; break; /* BHUTAN */
            case "BW" : ccc = "+267"; break; /* BOTSWANA */
            case "BY" : ccc = "+375"; break; /* BELARUS */
            case "BZ" : ccc = "+501"; break; /* BELIZE */
            // CA and US both yield the bare "+1", without an area code, unlike the smaller +1
            // territories above.
            case "CA" : ccc = "+1"; break; /* CANADA */
            case "CC" : ccc = "+61"; break; /* COCOS (KEELING) ISLANDS */
            case "CD" : ccc = "+243"; break; /* CONGO, THE DEMOCRATIC REPUBLIC OF THE */
            case "CF" : ccc = "+236"; break; /* CENTRAL AFRICAN REPUBLIC */
            case "CG" : ccc = "+242"; break; /* CONGO */
            case "CH" : ccc = "+41"; break; /* SWITZERLAND */
            case "CI" : ccc = "+225"; break; /* COTE D'IVOIRE */
            case "CK" : ccc = "+682"; break; /* COOK ISLANDS */
            case "CL" : ccc = "+56"; break; /* CHILE */
            case "CM" : ccc = "+237"; break; /* CAMEROON */
            case "CN" : ccc = "+86"; break; /* CHINA */
            case "CO" : ccc = "+57"; break; /* COLOMBIA */
            case "CR" : ccc = "+506"; break; /* COSTA RICA */
            case "CU" : ccc = "+53"; break; /* CUBA */
            case "CV" : ccc = "+238"; break; /* CAPE VERDE */
            case "CX" : ccc = "+61"; break; /* CHRISTMAS ISLAND */
            case "CY" : ccc = "+357"; break; /* CYPRUS */
            case "CZ" : ccc = "+420"; break; /* CZECH REPUBLIC */
            case "DE" : ccc = "+49"; break; /* GERMANY */
            case "DJ" : ccc = "+253"; break; /* DJIBOUTI */
            case "DK" : ccc = "+45"; break; /* DENMARK */
            case "DM" : ccc = "+1767"; break; /* DOMINICA */
            case "DO" : ccc = "+1849"; break; /* DOMINICAN REPUBLIC */
            case "DZ" : ccc = "+213"; break; /* ALGERIA */
            case "EC" : ccc = "+593"; break; /* ECUADOR */
            case "EE" : ccc = "+372"; break; /* ESTONIA */
            case "EG" : ccc = "+20"; break; /* EGYPT */
            case "ER" : ccc = "+291"; break; /* ERITREA */
            case "ES" : ccc = "+34"; break; /* SPAIN */
            case "ET" : ccc = "+251"; break; /* ETHIOPIA */
            case "FI" : ccc = "+358"; break; /* FINLAND */
            case "FJ" : ccc = "+679"; break; /* FIJI */
            case "FK" : ccc = "+500"; break; /* FALKLAND ISLANDS (MALVINAS) */
            case "FM" : ccc = "+691"; break; /* MICRONESIA, FEDERATED STATES OF */
            case "FO" : ccc = "+298"; break; /* FAROE ISLANDS */
            case "FR" : ccc = "+33"; break; /* FRANCE */
            case "GA" : ccc = "+241"; break; /* GABON */
            case "GB" : ccc = "+44"; break; /* UNITED KINGDOM */
            case "GD" : ccc = "+1473"; break; /* GRENADA */
            case "GE" : ccc = "+995"; break; /* GEORGIA */
            case "GF" : ccc = "+594"; break; /* FRENCH GUIANA */
            case "GG" : ccc = "+44"; break; /* GUERNSEY */
            case "GH" : ccc = "+233"; break; /* GHANA */
            case "GI" : ccc = "+350"; break; /* GIBRALTAR */
            case "GL" : ccc = "+299"; break; /* GREENLAND */
            case "GM" : ccc = "+220"; break; /* GAMBIA */
            case "GN" : ccc = "+224"; break; /* GUINEA */
            case "GP" : ccc = "+590"; break; /* GUADELOUPE */
            case "GQ" : ccc = "+240"; break; /* EQUATORIAL GUINEA */
            case "GR" : ccc = "+30"; break; /* GREECE */
            case "GS" : ccc = "+500"; break; /* SOUTH GEORGIA AND THE SOUTH SANDWICH ISLANDS */
            case "GT" : ccc = "+502"; break; /* GUATEMALA */
            case "GU" : ccc = "+1671"; break; /* GUAM */
            case "GW" : ccc = "+245"; break; /* GUINEA-BISSAU */
            case "GY" : ccc = "+592"; break; /* GUYANA */
            case "HK" : ccc = "+852"; break; /* HONG KONG */
            case "HN" : ccc = "+504"; break; /* HONDURAS */
            case "HR" : ccc = "+385"; break; /* CROATIA */
            case "HT" : ccc = "+509"; break; /* HAITI */
            case "HU" : ccc = "+36"; break; /* HUNGARY */
            case "ID" : ccc = "+62"; break; /* INDONESIA */
            case "IE" : ccc = "+353"; break; /* IRELAND */
            case "IL" : ccc = "+972"; break; /* ISRAEL */
            case "IM" : ccc = "+44"; break; /* ISLE OF MAN */
            case "IN" : ccc = "+91"; break; /* INDIA */
            case "IO" : ccc = "+246"; break; /* BRITISH INDIAN OCEAN TERRITORY */
            case "IQ" : ccc = "+964"; break; /* IRAQ */
            case "IR" : ccc = "+98"; break; /* IRAN, ISLAMIC REPUBLIC OF */
            case "IS" : ccc = "+354"; break; /* ICELAND */
            case "IT" : ccc = "+39"; break; /* ITALY */
            case "JE" : ccc = "+44"; break; /* JERSEY */
            case "JM" : ccc = "+1876"; break; /* JAMAICA */
            case "JO" : ccc = "+962"; break; /* JORDAN */
            case "JP" : ccc = "+81"; break; /* JAPAN */
            case "KE" : ccc = "+254"; break; /* KENYA */
            case "KG" : ccc = "+996"; break; /* KYRGYZSTAN */
            case "KH" : ccc = "+855"; break; /* CAMBODIA */
            case "KI" : ccc = "+686"; break; /* KIRIBATI */
            case "KM" : ccc = "+269"; break; /* COMOROS */
            case "KN" : ccc = "+1869"; break; /* SAINT KITTS AND NEVIS */
            case "KP" : ccc = "+850"; break; /* KOREA, DEMOCRATIC PEOPLE'S REPUBLIC OF */
            case "KR" : ccc = "+82"; break; /* KOREA, REPUBLIC OF */
            case "KW" : ccc = "+965"; break; /* KUWAIT */
            case "KY" : ccc = "+345"; break; /* CAYMAN ISLANDS */
            case "KZ" : ccc = "+77"; break; /* KAZAKHSTAN */
            case "LA" : ccc = "+856"; break; /* LAO PEOPLE'S DEMOCRATIC REPUBLIC */
            case "LB" : ccc = "+961"; break; /* LEBANON */
            case "LC" : ccc = "+1758"; break; /* SAINT LUCIA */
            case "LI" : ccc = "+423"; break; /* LIECHTENSTEIN */
            case "LK" : ccc = "+94"; break; /* SRI LANKA */
            case "LR" : ccc = "+231"; break; /* LIBERIA */
            case "LS" : ccc = "+266"; break; /* LESOTHO */
            case "LT" : ccc = "+370"; break; /* LITHUANIA */
            case "LU" : ccc = "+352"; break; /* LUXEMBOURG */
            case "LV" : ccc = "+371"; break; /* LATVIA */
            case "LY" : ccc = "+218"; break; /* LIBYAN ARAB JAMAHIRIYA */
            case "MA" : ccc = "+212"; break; /* MOROCCO */
            case "MC" : ccc = "+377"; break; /* MONACO */
            case "MD" : ccc = "+373"; break; /* MOLDOVA, REPUBLIC OF */
            case "ME" : ccc = "+382"; break; /* MONTENEGRO */
            case "MF" : ccc = "+590"; break; /* SAINT MARTIN */
            case "MG" : ccc = "+261"; break; /* MADAGASCAR */
            case "MH" : ccc = "+692"; break; /* MARSHALL ISLANDS */
            case "MK" : ccc = "+389"; break; /* MACEDONIA, THE FORMER YUGOSLAV REPUBLIC OF */
            case "ML" : ccc = "+223"; break; /* MALI */
            case "MM" : ccc = "+95"; break; /* MYANMAR */
            case "MN" : ccc = "+976"; break; /* MONGOLIA */
            case "MO" : ccc = "+853"; break; /* MACAO */
            case "MP" : ccc = "+1670"; break; /* NORTHERN MARIANA ISLANDS */
            case "MQ" : ccc = "+596"; break; /* MARTINIQUE */
            case "MR" : ccc = "+222"; break; /* MAURITANIA */
            case "MS" : ccc = "+1664"; break; /* MONTSERRAT */
            case "MT" : ccc = "+356"; break; /* MALTA */
            case "MU" : ccc = "+230"; break; /* MAURITIUS */
            case "MV" : ccc = "+960"; break; /* MALDIVES */
            case "MW" : ccc = "+265"; break; /* MALAWI */
            case "MX" : ccc = "+52"; break; /* MEXICO */
            case "MY" : ccc = "+60"; break; /* MALAYSIA */
            case "MZ" : ccc = "+258"; break; /* MOZAMBIQUE */
            case "NA" : ccc = "+264"; break; /* NAMIBIA */
            case "NC" : ccc = "+687"; break; /* NEW CALEDONIA */
            case "NE" : ccc = "+227"; break; /* NIGER */
            case "NF" : ccc = "+672"; break; /* NORFOLK ISLAND */
            case "NG" : ccc = "+234"; break; /* NIGERIA */
            case "NI" : ccc = "+505"; break; /* NICARAGUA */
            case "NL" : ccc = "+31"; break; /* NETHERLANDS */
            case "NO" : ccc = "+47"; break; /* NORWAY */
            case "NP" : ccc = "+977"; break; /* NEPAL */
            case "NR" : ccc = "+674"; break; /* NAURU */
            case "NU" : ccc = "+683"; break; /* NIUE */
            case "NZ" : ccc = "+64"; break; /* NEW ZEALAND */
            case "OM" : ccc = "+968"; break; /* OMAN */
            case "PA" : ccc = "+507"; break; /* PANAMA */
            case "PE" : ccc = "+51"; break; /* PERU */
            case "PF" : ccc = "+689"; break; /* FRENCH POLYNESIA */
            case "PG" : ccc = "+675"; break; /* PAPUA NEW GUINEA */
            case "PH" : ccc = "+63"; break; /* PHILIPPINES */
            case "PK" : ccc = "+92"; break; /* PAKISTAN */
            case "PL" : ccc = "+48"; break; /* POLAND */
            case "PM" : ccc = "+508"; break; /* SAINT PIERRE AND MIQUELON */
            case "PN" : ccc = "+872"; break; /* PITCAIRN ISLANDS */
            case "PR" : ccc = "+1939"; break; /* PUERTO RICO */
            case "PS" : ccc = "+970"; break; /* PALESTINIAN TERRITORY, OCCUPIED */
            case "PT" : ccc = "+351"; break; /* PORTUGAL */
            case "PW" : ccc = "+680"; break; /* PALAU */
            case "PY" : ccc = "+595"; break; /* PARAGUAY */
            case "QA" : ccc = "+974"; break; /* QATAR */
            case "RE" : ccc = "+262"; break; /* REUNION */
            case "RO" : ccc = "+40"; break; /* ROMANIA */
            case "RS" : ccc = "+381"; break; /* SERBIA */
            case "RU" : ccc = "+7"; break; /* RUSSIAN FEDERATION */
            case "RW" : ccc = "+250"; break; /* RWANDA */
            case "SA" : ccc = "+966"; break; /* SAUDI ARABIA */
            case "SB" : ccc = "+677"; break; /* SOLOMON ISLANDS */
            case "SC" : ccc = "+248"; break; /* SEYCHELLES */
            case "SD" : ccc = "+249"; break; /* SUDAN */
            case "SE" : ccc = "+46"; break; /* SWEDEN */
            case "SG" : ccc = "+65"; break; /* SINGAPORE */
            case "SH" : ccc = "+290"; break; /* SAINT HELENA */
            case "SI" : ccc = "+386"; break; /* SLOVENIA */
            case "SJ" : ccc = "+47"; break; /* SVALBARD AND JAN MAYEN */
            case "SK" : ccc = "+421"; break; /* SLOVAKIA */
            case "SL" : ccc = "+232"; break; /* SIERRA LEONE */
            case "SM" : ccc = "+378"; break; /* SAN MARINO */
            case "SN" : ccc = "+221"; break; /* SENEGAL */
            case "SO" : ccc = "+252"; break; /* SOMALIA */
            case "SR" : ccc = "+597"; break; /* SURINAME */
            case "SS" : ccc = "+211"; break; /* SOUTH SUDAN */
            case "ST" : ccc = "+239"; break; /* SAO TOME AND PRINCIPE */
            case "SV" : ccc = "+503"; break; /* EL SALVADOR */
            case "SY" : ccc = "+963"; break; /* SYRIAN ARAB REPUBLIC */
            case "SZ" : ccc = "+268"; break; /* SWAZILAND */
            case "TC" : ccc = "+1649"; break; /* TURKS AND CAICOS ISLANDS */
            case "TD" : ccc = "+235"; break; /* CHAD */
            case "TG" : ccc = "+228"; break; /* TOGO */
            case "TH" : ccc = "+66"; break; /* THAILAND */
            case "TJ" : ccc = "+992"; break; /* TAJIKISTAN */
            case "TK" : ccc = "+690"; break; /* TOKELAU */
            case "TL" : ccc = "+670"; break; /* TIMOR-LESTE */
            case "TM" : ccc = "+993"; break; /* TURKMENISTAN */
            case "TN" : ccc = "+216"; break; /* TUNISIA */
            case "TO" : ccc = "+676"; break; /* TONGA */
            case "TR" : ccc = "+90"; break; /* TURKEY */
            case "TT" : ccc = "+1868"; break; /* TRINIDAD AND TOBAGO */
            case "TV" : ccc = "+688"; break; /* TUVALU */
            case "TW" : ccc = "+886"; break; /* TAIWAN, PROVINCE OF CHINA */
            case "TZ" : ccc = "+255"; break; /* TANZANIA, UNITED REPUBLIC OF */
            case "UA" : ccc = "+380"; break; /* UKRAINE */
            case "UG" : ccc = "+256"; break; /* UGANDA */
            case "US" : ccc = "+1"; break; /* USA */
            case "UY" : ccc = "+598"; break; /* URUGUAY */
            case "UZ" : ccc = "+998"; break; /* UZBEKISTAN */
            case "VA" : ccc = "+379"; break; /* HOLY SEE (VATICAN CITY STATE) */
            case "VC" : ccc = "+1784"; break; /* SAINT VINCENT AND THE GRENADINES */
            case "VE" : ccc = "+58"; break; /* VENEZUELA */
            case "VG" : ccc = "+1284"; break; /* VIRGIN ISLANDS, BRITISH */
            case "VI" : ccc = "+1340"; break; /* VIRGIN ISLANDS, US */
            case "VN" : ccc = "+84"; break; /* VIET NAM */
            case "VU" : ccc = "+678"; break; /* VANUATU */
            case "WF" : ccc = "+681"; break; /* WALLIS AND FUTUNA */
            case "WS" : ccc = "+685"; break; /* SAMOA */
            case "YE" : ccc = "+967"; break; /* YEMEN */
            case "YT" : ccc = "+262"; break; /* MAYOTTE */
            case "ZA" : ccc = "+27"; break; /* SOUTH AFRICA */
            case "ZM" : ccc = "+260"; break; /* ZAMBIA */
            case "ZW" : ccc = "+263"; break; /* ZIMBABWE */
            // "N/A" is a sentinel that normalizePhoneNumber checks for by value, so any change to
            // this string must be made there too.
            default   : ccc = "N/A"; break;
        }
        return ccc;
    }

    /**
     * Returns a two-element array: the normalized number at index 0 and the calling code used at
     * index 1. Any failure gives two empty strings instead of throwing.
     */
    public static String[] normalizePhoneNumber(final String countryIso, final String phoneNumber)
    {
        try
        {
            // This code is looked up before the number is examined, so an unknown country still
            // passes through here as "N/A". It only causes an error in the leading-zero branch.
            String ccc = getCountryCallingCode(countryIso);
            // This removes hyphens, parentheses, slashes and spaces; any other character, such as
            // a dot, is kept. A null phoneNumber throws here and ends in the catch block.
            String normalizedNumber = phoneNumber.replaceAll("[-()/ ]", "");
            // The "00" test must come before the single-"0" test, because every "00" number also
            // starts with "0" and would otherwise get the national prefix swapped for the
            // country's code.
            if (normalizedNumber.startsWith("00"))
            {
                // Example: "0044 20 7946" is first stripped to "0044207946", then becomes
                // "+44207946". Only the first "00" is replaced, so zeros later in the number are
                // left alone.
                normalizedNumber = normalizedNumber.replaceFirst("00", "+");
                // In this branch the calling code comes from the number itself, not from
                // countryIso. It can be an empty string when extractCountryCode finds no match.
                ccc = extractCountryCode(normalizedNumber);
            }
            else if (normalizedNumber.startsWith("0"))
            {
                // A national number cannot be completed without a known code, so the throw sends
                // control to the catch block and the result is two empty strings.
                if ("N/A".equals(ccc)) { throw new IllegalArgumentException("Unknown country"); }
                // Example with "DE": "0171 123-456" is stripped to "0171123456", and its first "0"
                // is replaced by "+49", giving "+49171123456". The replacement text holds only "+"
                // and digits, so nothing in it is treated specially by replaceFirst.
                normalizedNumber = normalizedNumber.replaceFirst("0", ccc);
            }
            // A number that already starts with "+", or with any digit other than 0, is returned
            // only stripped, paired with the table code for countryIso, which may be "N/A".
            return new String[] { normalizedNumber, ccc };
        }
        catch (Exception e)
        {
            // This is also the result for a null country or number, since both throw inside the
            // try block.
            return new String[] { "", "" };
        }
    }

    /* Mobile Network Code */
    public static String getMobileNetworkCode(final Context context)
    {
        // Same fallback as the country-code method. It is returned when the service or the
        // operator string is missing, or when parsing throws.
        String mnc = "000";
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
            {
                String networkOperator = telephonyManager.getNetworkOperator();
                if (networkOperator != null && networkOperator.length() > 0)
                {
                    // Everything after the third character is read as the network code, so both
                    // two-digit and three-digit codes are taken whole.
                    int mobileNetworkCode = NumberParser.parse(networkOperator.substring(3), 0);
                    // Padding to three digits means a two-digit code such as 10 comes back as
                    // "010". A caller cannot tell from the result whether the network used two or
                    // three digits.
                    return String.format(Locale.US, "%03d", mobileNetworkCode);
                }
            }
        }
        catch (Exception ignored) {}

        return mnc;
    }

    /**
     * Works out the leading country code of a number in "+" form by its first digit after the
     * plus. Numbers of four characters or fewer, and numbers whose second character is not 1 to 9,
     * return an empty string.
     */
    public static String extractCountryCode(final String phoneNumber)
    {
        // The "> 4" test makes sure substring(0, 4) below cannot run past the end. For example,
        // "+491" returns "" while "+4917" is examined.
        if (phoneNumber.length() > 4)
        {
            // "+" followed by a two-digit or a three-digit country code
            String cc2 = phoneNumber.substring(0, 3);
            // For numbers under the prefixes checked below, the result is one of two candidates:
            // cc2, the plus and two digits, or cc3, the plus and three digits.
            String cc3 = phoneNumber.substring(0, 4);

            // country code +1
            if (phoneNumber.startsWith("+1"))
            { return "+1"; }

            // country code +2X / +2XX
            if (phoneNumber.startsWith("+2"))
            {
                // Each list holds the two-digit codes known under that first digit. When cc2 is
                // not listed, the code is assumed to have three digits.
                List<String> cca = Arrays.asList(
                        "+20",
                        "+27");
                // contains compares whole strings. For example, with "+20123" cc2 is "+20", which
                // is listed, so "+20" is returned.
                if (cca.contains(cc2))
                {
                    return cc2;
                }
                else
                {
                    // Example: for "+21612345" cc2 "+21" is not in the list, so cc3 "+216" is
                    // returned. Any number under +2 gets one of the two candidates back, whether
                    // or not that code is assigned.
                    return cc3;
                }
            }

            // country code +3X / +3XX
            if (phoneNumber.startsWith("+3"))
            {
                List<String> cca = Arrays.asList(
                        "+30",
                        "+31",
                        "+32",
                        "+33",
                        "+34",
                        "+36",
                        "+39");
                // Example: "+35312345" has cc2 "+35", which is not listed, so "+353" is returned;
                // "+3312345" gives "+33".
                if (cca.contains(cc2))
                {
                    return cc2;
                }
                else
                {
                    return cc3;
                }
            }

            // country code +4X / +4XX
            if (phoneNumber.startsWith("+4"))
            {
                List<String> cca = Arrays.asList(
                        "+40",
                        "+41",
                        "+43",
                        "+44",
                        "+45",
                        "+46",
                        "+47",
                        "+48",
                        "+49");
                // Example: "+4917012345" gives "+49", while "+42012345" gives "+420" because "+42"
                // is absent from the list.
                if (cca.contains(cc2))
                {
                    return cc2;
                }
                else
                {
                    return cc3;
                }
            }

            // country code +5X / +5XX
            if (phoneNumber.startsWith("+5"))
            {
                List<String> cca = Arrays.asList(
                        "+51",
                        "+52",
                        "+53",
                        "+54",
                        "+55",
                        "+56",
                        "+57",
                        "+58");
                // Example: "+5511987" matches "+55"; "+50112345" gives "+501", since the list has
                // no "+50".
                if (cca.contains(cc2))
                {
                    return cc2;
                }
                else
                {
                    return cc3;
                }
            }

            // country code +6X / +6XX
            if (phoneNumber.startsWith("+6"))
            {
                List<String> cca = Arrays.asList(
                        "+60",
                        "+61",
                        "+62",
                        "+63",
                        "+64",
                        "+65",
                        "+66");
                // Example: "+6512345" returns "+65", and "+67512345" returns "+675".
                if (cca.contains(cc2))
                {
                    return cc2;
                }
                else
                {
                    return cc3;
                }
            }

            // country code +7
            if (phoneNumber.startsWith("+7"))
            { return "+7"; }

            // country code +8X / +8XX
            if (phoneNumber.startsWith("+8"))
            {
                List<String> cca = Arrays.asList(
                        "+81",
                        "+82",
                        "+83",
                        "+84",
                        "+86",
                        "+89");
                // Example: "+8613912" returns "+86", while "+85212345" returns "+852".
                if (cca.contains(cc2))
                {
                    return cc2;
                }
                else
                {
                    return cc3;
                }
            }

            // country code +9X / +9XX
            if (phoneNumber.startsWith("+9"))
            {
                List<String> cca = Arrays.asList(
                        "+90",
                        "+91",
                        "+92",
                        "+93",
                        "+94",
                        "+95",
                        "+98");
                // Example: "+9198765" returns "+91", and "+97112345" returns "+971".
                if (cca.contains(cc2))
                {
                    return cc2;
                }
                else
                {
                    return cc3;
                }
            }
        }
        // Reached for short input, for "+0...", and for a number whose first character is not "+",
        // because no prefix test matches.
        return "";
    }

    /* ISO country code of the current network */
    @SuppressLint("MissingPermission")
    public static String getNetworkCountryIso(final Context context)
    {
        // Returns the network's country code upper-cased with Locale.US, so it matches the keys of
        // getCountryCallingCode; a missing service or any exception gives an empty string.
        String networkCountryIso;
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
            {
                // Locale.US keeps the upper-casing independent of the device language, so the
                // result stays usable as a table key.
                networkCountryIso = telephonyManager.getNetworkCountryIso().toUpperCase(Locale.US);
            }
            else
            {
                networkCountryIso = "";
            }
        }
        catch (Exception e)
        {
            // Any exception from the lookup or the upper-casing lands here, so callers only ever
            // see a string.
            networkCountryIso = "";
        }
        return networkCountryIso;
    }

    /**
     * The MissingPermission lint warning is suppressed on the methods marked with it. Among them,
     * only getNetworkType checks a permission before calling the platform.
     */
    @SuppressLint("MissingPermission")
    public static String getNetworkOperatorName(final Context context)
    {
        String networkOperatorName;
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
            {
                // The operator name is passed back as the platform reports it, without case
                // changes or trimming.
                networkOperatorName = telephonyManager.getNetworkOperatorName();
            }
            else
            {
                networkOperatorName = "";
            }
        }
        catch (Exception e)
        {
            // On any exception an empty string is returned, the same as when no telephony service
            // exists.
            networkOperatorName = "";
        }
        return networkOperatorName;
    }

    /**
     * Turns the current network type into a score from 1.0 to 5.0, with 0.0 for an unknown or
     * unlisted type. This includes the UNKNOWN that getNetworkType returns without
     * READ_PHONE_STATE. The scores do not follow generation alone: GSM gets 1.0, below CDMA and
     * 1xRTT at 2.0, and EVDO types get 2.5 although they are listed as 3G.
     */
    public static double getNetworkQualityScore(final Context context)
    {
        // The switch uses the platform's constants rather than their numbers, so the labels above
        // each case are only notes and take no part in the match.
        switch (PhoneUtils.getNetworkType(context))
        {
            // 0 NETWORK_TYPE_UNKNOWN
            // 1 2G
            case TelephonyManager.NETWORK_TYPE_GPRS         : return   2.5;
            // 2 2G
            case TelephonyManager.NETWORK_TYPE_EDGE         : return   2.5;
            // 3 3G
            case TelephonyManager.NETWORK_TYPE_UMTS         : return   3.0;
            // 4 2G
            case TelephonyManager.NETWORK_TYPE_CDMA         : return   2.0;
            // 5 3G
            case TelephonyManager.NETWORK_TYPE_EVDO_0       : return   2.5;
            // 6 3G
            case TelephonyManager.NETWORK_TYPE_EVDO_A       : return   2.5;
            // 7 2G
            case TelephonyManager.NETWORK_TYPE_1xRTT        : return   2.0;
            // 8 3G
            case TelephonyManager.NETWORK_TYPE_HSDPA        : return   3.5;
            // 9 3G
            case TelephonyManager.NETWORK_TYPE_HSUPA        : return   3.5;
            // 10 3G
            case TelephonyManager.NETWORK_TYPE_HSPA         : return   3.5;
            // 11 2G
            case TelephonyManager.NETWORK_TYPE_IDEN         : return   2.0;
            // 12 3G
            case TelephonyManager.NETWORK_TYPE_EVDO_B       : return   2.5;
            // 13 4G
            case TelephonyManager.NETWORK_TYPE_LTE          : return   4.0;
            // 14 3G
            case TelephonyManager.NETWORK_TYPE_EHRPD        : return   3.5;
            // 15 3G
            case TelephonyManager.NETWORK_TYPE_HSPAP        : return   3.5;
            // 16 2G
            case TelephonyManager.NETWORK_TYPE_GSM          : return   1.0;
            // 17 3G
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA     : return   3.0;
            // 18 4G
            case TelephonyManager.NETWORK_TYPE_IWLAN        : return   4.0;
            // 20 5G
            case TelephonyManager.NETWORK_TYPE_NR           : return   5.0;
        }
        // NETWORK_TYPE_UNKNOWN has no case and so falls through to this 0.0, as does any type not
        // listed, such as value 19.
        return 0.0;
    }

    /**
     * Without READ_PHONE_STATE the platform is never asked, and the result is
     * NETWORK_TYPE_UNKNOWN.
     */
    @SuppressLint("MissingPermission")
    public static int getNetworkType(final Context context)
    {
        int networkType;
        try
        {
            // The permission check comes first, so a missing grant gives UNKNOWN before the
            // service lookup. A null context throws inside the try and also gives UNKNOWN.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
            {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null)
                {
                    // The raw platform code is returned unchanged. getNetworkQualityScore is where
                    // it gets interpreted.
                    networkType = telephonyManager.getNetworkType();
                }
                else
                {
                    networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
                }
            }
            else
            {
                // A denied permission and a failed lookup return the same value, so a caller
                // cannot tell them apart.
                networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
            }
        }
        catch (Exception e)
        {
            networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        return networkType;
    }

    /**
     * Returns the SIM's country code upper-cased with Locale.US for use with
     * getCountryCallingCode; a missing service or any exception gives an empty string.
     */
    @SuppressLint("MissingPermission")
    public static String getSimCountryIso(final Context context)
    {
        String simCountryIso;
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
            {
                // This is upper-cased in the same way as getNetworkCountryIso, so the two results
                // can be compared directly.
                simCountryIso = telephonyManager.getSimCountryIso().toUpperCase(Locale.US);
            }
            else
            {
                simCountryIso = "";
            }
        }
        catch (Exception e)
        {
            simCountryIso = "";
        }
        return simCountryIso;
    }

    /* Whether the cellular data connection is established */
    public static boolean isMobileDataConnected(final Context context)
    {
        // False is the answer whenever the state cannot be read: no service, or any exception.
        boolean mobileDataConnected = false;
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
            {
                // Only the DATA_CONNECTED state counts. Every other data state, such as connecting
                // or suspended, yields false.
                mobileDataConnected = telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED;
            }
        }
        catch (Exception ignored) {}
        return mobileDataConnected;
    }

    /**
     * Reports roaming only when the platform flag is set and the network country differs from the
     * SIM country, so roaming inside the SIM's own country counts as not roaming.
     */
    @SuppressLint("MissingPermission")
    public static boolean isRoaming(final Context context)
    {
        boolean isRoaming = false;
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
            {
                // The comparison uses the raw platform strings, not the upper-cased ones from the
                // getters above. Example: with the flag set, a network code "fr" and a SIM code
                // "de" give true, while "de" and "de" give false. Because of &&, the country codes
                // are read only when the flag is true.
                isRoaming = telephonyManager.isNetworkRoaming() && !telephonyManager.getNetworkCountryIso().endsWith(telephonyManager.getSimCountryIso());
            }
        }
        catch (Exception ignored) {}
        // The false default also covers a missing service and any exception thrown by the three
        // platform calls.
        return isRoaming;
    }
}
