/*
 * Search entry screen: it shows a random coupon count, a history of tappable keyword labels and
 * the hot keywords fetched from the server. initViews looks up the views and starts the
 * hot-keyword request. initData rebuilds the history from LocalDataStore, and it runs again after
 * the delete button and after any child screen returns. startSearch reads the edit box and opens
 * SeekGoodsActivity with the keyword and type "T". The Enter key goes through
 * SeekEnterKeyListener, and each label goes through SeekTagClickListener, so those classes can
 * reach the package-private fields.
 */
package com.talmelin.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.api.UrlBuilder;
import com.talmelin.androidapp.bean.HotBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.LocalDataStore;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SeekActivity extends BaseActivity {

    private ImageView finishButton;
    private TextView couponNumText;
    private ImageView deleteButton;
    private ImageView introButton;
    private ImageView searchButton;
    FlowLayout hotLayout;
    private FlowLayout historyLayout;
    EditText searchEdit;
    private LinearLayout historyContainer;
    private Random random;

    private List<String> keywords = new ArrayList<>();

    /**
     * Created in initViews and used to inflate one label per history entry.
     */
    LayoutInflater inflater;

    {
        random = new Random();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seek;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(SeekActivity.this);
        finishButton = (ImageView) findViewById(R.id.activity_seek_finish);
        introButton = (ImageView) findViewById(R.id.activity_seek_getcoupon_intro);
        deleteButton = (ImageView) findViewById(R.id.activity_seek_delete);
        couponNumText = (TextView) findViewById(R.id.activity_seek_coupon_num);
        historyLayout = (FlowLayout) findViewById(R.id.activity_seek_seek_history);
        searchButton = (ImageView) findViewById(R.id.actiVity_seek_seek);
        hotLayout = (FlowLayout) findViewById(R.id.activity_seek_seek_hot);
        historyContainer = (LinearLayout) findViewById(R.id.activity_seek_ll_history);
        searchEdit = (EditText) findViewById(R.id.activity_seek_et);
        // Runs from initViews, so the hot-keywords request starts before any listener is bound; its
        // result arrives through SeekHotKeysCallback.
        loadHotKeys();
    }

    private void loadHotKeys() {
        ApiClient.getHotKeys(new SeekHotKeysCallback(SeekActivity.this));

    }


    @Override
    protected void initData() {
        // nextInt gives 0 to 999999 and the int addition runs before the string join, so 123456 is
        // shown as "2123456"; the text always lies between 2000000 and 2999999.
        int num = random.nextInt(1000000);
        couponNumText.setText(num + 2000000 + "");
        List<HotBean> historyKeywords = LocalDataStore.getAllHot();
        if (historyKeywords != null && historyKeywords.size() > 0) {
            historyContainer.setVisibility(View.VISIBLE);
            // The order comes from HotBean's own compareTo, because Collections.sort needs the
            // entries to be Comparable.
            Collections.sort(historyKeywords);
            // The old labels are removed before adding new ones, so that calling initData again
            // does not show duplicates.
            historyLayout.removeAllViews();
            for (int i = 0; i < historyKeywords.size(); ++i) {
                LogUtil.debug(historyKeywords.get(i).toString());
                // entries of type "P" are not shown in the history
                if(!TextUtils.isEmpty(historyKeywords.get(i).getType()) && historyKeywords.get(i).getType().equals("P")){
                    continue;
                }
                // The label is inflated without attaching it to the parent and is then added by
                // hand, which lets it take the flow layout's layout params.
                TextView textView = (TextView) inflater.inflate(R.layout.search_label_tv, historyLayout, false);
                textView.setText(historyKeywords.get(i).getKey());
                String keyword = textView.getText().toString();
                // Each listener holds its own keyword string, so a tap searches for the text of
                // that label.
                textView.setOnClickListener(new SeekTagClickListener(this, keyword));
                historyLayout.addView(textView);
            }
        } else {
            historyLayout.removeAllViews();
        }
    }

    @Override
    protected void bindListeners() {
        finishButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        introButton.setOnClickListener(this);
        searchEdit.setOnKeyListener(new SeekEnterKeyListener(SeekActivity.this));
    }

    final void startSearch() {
        // Leading and trailing spaces are trimmed, so input that is only spaces counts as empty.
        String str = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            // The toast asks the user to enter a keyword; no screen opens.
            Toast.makeText(context, "请输入关键词", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, SeekGoodsActivity.class);
            intent.putExtra("key", str);
            intent.putExtra("type", "T");
            // Request code 4; the keyword lands in history in some other place, and the rebuild
            // after returning shows it.
            startActivityForResult(intent, 4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The history is rebuilt for every request and result code, including a return from the
        // coupon guide page.
        historyLayout.removeAllViews();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_seek_finish:
                finish();
                break;
            case R.id.activity_seek_getcoupon_intro:
                Intent wintent = new Intent(context, WebActivity.class);
                // The guide URL is built from the app version name and the saved token, which is
                // an empty string when the user has no token.
                String url = UrlBuilder.getCouponGuideUrl(context, AppInfoUtil.getVersionName(context), (String)PrefsUtil.getValue(context, "token", "") );
                wintent.putExtra("url", url);
                wintent.putExtra("title", "找券指南");
                startActivityForResult(wintent, 10);
                break;
            case R.id.actiVity_seek_seek:
                startSearch();
                break;
            case R.id.activity_seek_delete:
                // Clears the stored history, and initData then leaves the flow layout empty.
                LocalDataStore.clearHot();
                initData();
                break;
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

}
