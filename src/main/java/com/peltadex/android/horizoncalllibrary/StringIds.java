/*
 * Mixes int R.string ids with plain String labels. The ints need Context.getString, while the
 * Strings are used as they are and stay English on every device.
 */
package com.peltadex.android.horizoncalllibrary;

/**
 * Resource ids of the texts (and a few fixed labels) that the app uses.
 */
public final class StringIds {

    private StringIds() {
    }

    public static final int Error_Login = R.string.Error_Login;
    public static final int Text_App_Number = R.string.Text_App_Number;
    public static final int Text_Country_Area_Code = R.string.Text_Country_Area_Code;
    public static final int Text_Country_Code = R.string.Text_Country_Code;
    public static final int Text_Name_Too_Short = R.string.Text_Name_Too_Short;
    public static final int Text_Please_Select_A_Number = R.string.Text_Please_Select_A_Number;
    public static final int account_page = R.string.account_page;
    /**
     * String constants are inlined into callers at compile time, so changing one needs those
     * callers recompiled.
     */
    public static final String freeLabel = "Free";
    public static final int link_page_display = R.string.link_page_display;
    public static final int link_page_url = R.string.link_page_url;
    public static final String phoneNumberLabel = "Phone number";
    public static final String systemNumberName = "System";
    public static final String unitsLabel = "units";
}
