/*
 * Search entry screen for keyword type 'P'. It requests hot keywords from the server on creation
 * and rebuilds the search-history labels from LocalDataStore. A search started from the button or
 * through SearchKeyListener opens SeekGoodsActivity, and the history is rebuilt whenever that
 * screen returns. The delete icon clears the stored history and redraws the section.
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
import com.talmelin.androidapp.bean.HotBean;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.LocalDataStore;
import com.talmelin.androidapp.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PddSeekActivity extends BaseActivity {
    private ImageView backImage;
    LayoutInflater inflater;
    FlowLayout hotFlow;
    private FlowLayout historyFlow;
    EditText keywordInput;
    private ImageView deleteImage;
    private TextView seekButton;
    private List<String> keywords = new ArrayList<>();
    private Random random = new Random();
    private LinearLayout historyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seek_pdd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        backImage = (ImageView) findViewById(R.id.activity_seek_pdd_finish);
        deleteImage = (ImageView) findViewById(R.id.activity_seek_delete);
        historyFlow = (FlowLayout) findViewById(R.id.activity_seek_pdd_seek_history);
        seekButton = (TextView) findViewById(R.id.actiVity_seek_pdd_seek);
        hotFlow = (FlowLayout) findViewById(R.id.activity_seek_pdd_seek_hot);
        historyLayout = (LinearLayout) findViewById(R.id.activity_seek_ll_history);
        keywordInput = (EditText) findViewById(R.id.activity_seek_pdd_et);

        // Requests the hot keywords from the server; the response goes to HotKeysCallback.
        loadHotKeys();
    }

    private void loadHotKeys() {
        ApiClient.getHotKeys(new HotKeysCallback(this));

    }

    @Override
    protected void initData() {
        // Stored history is sorted by HotBean's natural order, and only entries of type 'P' become
        // labels; if entries exist but none is 'P', the section stays visible with no labels.
        List<HotBean> allHot = LocalDataStore.getAllHot();
        if (allHot != null && allHot.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            Collections.sort(allHot);
            historyFlow.removeAllViews();
            for (int i = 0; i < allHot.size(); i++) {
                if (allHot.get(i).getType().equals("P")) {
                    // Inflated against historyFlow without attaching, so the label gets the flow's
                    // layout params and is added explicitly below.
                    TextView tv = (TextView) inflater.inflate(R.layout.search_label_tv, historyFlow, false);
                    tv.setText(allHot.get(i).getKey());
                    // The label's own text is captured here and handed to its
                    // HistoryKeyClickListener, so each label carries its own keyword.
                    String s = tv.getText().toString();

                    //点击事件
                    tv.setOnClickListener(new HistoryKeyClickListener(this, s));
                    historyFlow.addView(tv);
                }
            }


        } else {
            // With no history, the whole section is hidden and any old labels are removed.
            historyLayout.setVisibility(View.GONE);
            historyFlow.removeAllViews();
        }


    }

    @Override
    protected void bindListeners() {
        backImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        seekButton.setOnClickListener(this);
        keywordInput.setOnKeyListener(new SearchKeyListener(this));
    }


    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    final void search() {
        // Surrounding spaces are trimmed first, so input made only of spaces counts as empty and
        // only shows a toast.
        String key = keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(context, "请输入关键词", Toast.LENGTH_SHORT).show();
        } else {
            Intent iSearch = new Intent(context, SeekGoodsActivity.class);
            iSearch.putExtra("key", key);
            iSearch.putExtra("type", "P");
            // Request code 4; onActivityResult rebuilds the history on return whatever code or
            // result arrives.
            startActivityForResult(iSearch, 4);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        historyFlow.removeAllViews();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_seek_delete:
                // Clears stored history, then initData redraws the section from what remains in
                // storage.
                LocalDataStore.clearHot();
                initData();
                break;
            case R.id.actiVity_seek_pdd_seek:
                search();
                break;
            case R.id.activity_seek_pdd_finish:
                finish();
                break;
        }
    }


}
