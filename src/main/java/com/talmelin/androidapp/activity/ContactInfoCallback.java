/*
 * Handles the contact-info response for ContactActivity. It parses the JSON with Gson and stores
 * the data on the activity as contactData. It shows the WeChat id on copyWxView only when that id
 * is non-empty. It then loads the QR image URL into qrImageView with Picasso.
 */
package com.talmelin.androidapp.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.ContactBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.squareup.picasso.Picasso;

class ContactInfoCallback implements ApiCallback {
    final ContactActivity activity;

    ContactInfoCallback(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        ContactBean contactBean = new Gson().fromJson(response, ContactBean.class);
        activity.contactData = contactBean.getData();
        // An empty or null id leaves copyWxView with whatever text it already had.
        if (!TextUtils.isEmpty(activity.contactData.getWx_chat())) {
            activity.copyWxView.setText("复制专属客服微信:" + activity.contactData.getWx_chat());
        }
        Picasso.get().load(activity.contactData.getQr_code()).into(activity.qrImageView);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFailure() {

    }
}
