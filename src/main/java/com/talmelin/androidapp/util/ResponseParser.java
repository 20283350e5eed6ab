/*
 * Pulls fields out of a JSON response envelope with top-level code, msg and data keys, using
 * org.json. Each call parses the string again, logs a parse failure and returns a fallback: an
 * empty string for text, -2 for numbers. getDataInt and getDataString read data as text through
 * getData and parse it a second time as an object.
 */
package com.talmelin.androidapp.util;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:解析返回值
 */
public class ResponseParser {


    public static String getString(String json, String key){
        String strValue = "";
        try {
            JSONObject obj = new JSONObject(json);
            strValue = obj.optString(key);
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:"
                    + json, e);
        }
        return strValue;
    }

    /**
     * data 里面的 number 封装一下
     * @param json
     * @param key
     * @return
     */
    public static int getDataInt(String json, String key){
        // -2 only when the body or data cannot be parsed or data is empty; a missing key inside
        // data gives optInt's 0, not -2.
        int intValue = -2;
        try {
            String strData = getData( json );
            if( !TextUtils.isEmpty( strData ) ) {
                // Throws, and -2 is returned, when data is not an object: {"data":[1]} yields the
                // text [1], which new JSONObject rejects.
                JSONObject obj = new JSONObject(strData);
                intValue = obj.optInt( key );
            }
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:"
                    + json, e);
        }
        return intValue;
    }
    /**
     * data 里面 的key 的 string  封装一下
     */
    public static String getDataString(String json, String key){
        String strValue = "";
        try {
            String strData = getData( json );
            if( !TextUtils.isEmpty( strData ) ){
                JSONObject obj = new JSONObject(strData);
                strValue = obj.optString(key);
            }
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:"
                    + json, e);
        }
        return strValue;
    }
    /**
     *  通用code 号码
     * **/
    public static int getCode(String json){

        int codeValue = -2;
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // optInt also converts numeric strings, so "code":"200" reads as 200; a missing code
            // reads as 0.
            codeValue = obj.optInt("code");
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:"
                    + json, e);
        }
        return codeValue;
    }

    public static String getMsg(String json){
        String msg = "";
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            msg = obj.optString("msg");
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:"
                    + json, e);
        }
        return msg;
    }
    /**
     * 获取data 字符串
     * @param json
     * @return
     */
    public static String getData( String json ){
        String msg = "";
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // A nested object comes back as its JSON text: {"data":{"id":5}} gives {"id":5}, ready
            // for the second parse.
            msg = obj.optString("data");
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:"
                    + json, e);
        }
        return msg;
    }

}
