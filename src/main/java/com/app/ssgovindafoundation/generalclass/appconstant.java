/*
 * Holds the API base URL and two mutable static video identifiers.
 */
package com.app.ssgovindafoundation.generalclass;

public class appconstant {

    public static String mainurl = "https://api.example/api/ContentAPI/";

    public static String v_id="";

    public static String video_id = "";



}
