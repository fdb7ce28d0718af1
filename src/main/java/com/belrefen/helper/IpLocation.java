/*
 * Finds the device's country code from its public IP by trying three JSON web services, listed as
 * five entries, in shuffled order, and returns the first non-empty upper-cased code. Each service
 * has a small Gson model holding only its country field and a method that fetches the body, parses
 * it and upper-cases that field. Any failure makes these methods return null, so the lookup moves
 * on to the next entry.
 */
package com.belrefen.helper;

import android.net.TrafficStats;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import telephony.FileUtils;


public class IpLocation {

    static private String IPAPICO = "https://ipapi.co/json/";
    static private String IPINFO = "https://ipinfo.io/json";
    static private String IPLOC = "https://iploc.example/?apikey=" + "YOUR_API_KEY";

    /**
     * Returns the response body with line breaks dropped, or null when the status isn't 200 or any
     * step throws. Connecting is limited to 2000 ms.
     */
    private static String fetchBody(String urlStr) {
        HttpURLConnection con = null;
        BufferedReader r = null;
        try {
            // Tags this thread's socket traffic so Android's network statistics attribute it to
            // this tag.
            TrafficStats.setThreadStatsTag(0xbeef);
            URL url = new URL(urlStr);
            con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(false);
            con.setConnectTimeout(2000);
            con.connect();
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder sb = new StringBuilder();
                r = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String s;
                while ((s = r.readLine()) != null) {
                    sb.append(s);
                }
                return sb.toString();
            }

        } catch (Exception ignored) {} finally {
            FileUtils.closeQuietly(r);
            try {if (con != null) con.disconnect();} catch (Exception ignored) {}
        }
        return null;
    }

    // Tries the sources in random order (IpLoc three times as likely) until one yields a country code.
    public static String lookupCountryCode() {
        // Arrays.asList gives a fixed-size list whose elements can still be swapped, so shuffling
        // it in place works. Because IpLoc has three entries, it can be tried up to three times.
        List<String> choices = Arrays.asList("IpInfo", "IpApiCo", "IpLoc", "IpLoc", "IpLoc");
        Collections.shuffle(choices);
        String cc = null;
        for (String choice:choices) {
            switch (choice) {
                case "IpInfo":  cc = countryFromIpInfo();  break;
                case "IpApiCo": cc = countryFromIpApiCo(); break;
                case "IpLoc": cc = countryFromIpLoc(); break;
            }
            // An empty code keeps the loop going. If the last entry tried returns an empty string,
            // that empty string is returned rather than null.
            if (cc != null && cc.isEmpty() == false) {
                break;
            }
        }
        return cc;
    }



    private static class IpApiCo {
        String country_code;
    }

    private static String countryFromIpApiCo() {
        try {
            String body = fetchBody(IPAPICO);
            // A null body parses to a null object, which the check below turns into a null result.
            IpApiCo ipApiCo = new Gson().fromJson(body, IpApiCo.class);
            if (ipApiCo != null && ipApiCo.country_code != null) {
                return ipApiCo.country_code.toUpperCase(Locale.US);
            }
        } catch (Exception ignored) {}
        return null;
    }

    private static class IpInfo {
        String country;
    }

    private static String countryFromIpInfo() {
        try {
            String body = fetchBody(IPINFO);
            IpInfo ipInfo = new Gson().fromJson(body, IpInfo.class);
            if (ipInfo != null && ipInfo.country != null) {
                return ipInfo.country.toUpperCase(Locale.US);
            }
        } catch (Exception ignored) {}
        return null;
    }

    private static class IpLoc {
        String country_code;
    }

    private static String countryFromIpLoc() {
        try {
            String body = fetchBody(IPLOC);
            IpLoc ipLoc = new Gson().fromJson(body, IpLoc.class);
            if (ipLoc != null && ipLoc.country_code != null) {
                return ipLoc.country_code.toUpperCase(Locale.US);
            }
        } catch (Exception ignored) {}
        return null;
    }
}
