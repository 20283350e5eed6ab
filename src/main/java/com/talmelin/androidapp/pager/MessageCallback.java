/*
 * Merges one page of messages into MessagePager. Page 1 replaces the list and builds a new adapter
 * through showMessages; later pages append and push the list to the existing adapter. Unlike the
 * search callbacks, an empty result shows no empty state and leaves the list as it was.
 */
package com.talmelin.androidapp.pager;

import com.google.gson.Gson;
import com.talmelin.androidapp.bean.MessageBean;
import com.talmelin.androidapp.util.ApiCallback;
import com.talmelin.androidapp.util2.LogUtil;

import java.util.ArrayList;
import java.util.List;

class MessageCallback implements ApiCallback {
    final MessagePager pager;
    /**
     * The page is captured when loadMessages builds the callback, so replacing or appending
     * follows the request, not the pager's current counter.
     */
    final int page;

    MessageCallback(MessagePager messagePager, int page) {
        this.pager =messagePager;
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("消息列表" + response);
        List<MessageBean.DataBean> list = new Gson().fromJson(response, MessageBean.class).getData();
        boolean hasData = list != null && list.size() > 0;
        if (hasData) {
            if (page == 1) {
                pager.messages = list;
                pager.showMessages(pager.messages);
            } else {
                if (pager.messages == null) {
                    pager.messages = new ArrayList<>();
                }
                pager.messages.addAll(list);
                if (pager.adapter != null)
                    pager.adapter.setMessages(pager.messages);
            }
        }
        // For example, an empty page 4 passes true and the footer stops load-more. An empty page 1
        // passes false.
        pager.finishLoading(pager.refreshLayout, !hasData && page > 1);
    }

    @Override
    public void onFailure() {
        // onFailure and onError both finish with the no-more-data flag set.
        pager.finishLoading(pager.refreshLayout, true);
    }

    @Override
    public void onError(String error) {
        pager.finishLoading(pager.refreshLayout, true);
    }
}
