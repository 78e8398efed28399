package com.syrizo.kkshop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.activity.social.RelateGoodsSearchActivity;
import com.syrizo.kkshop.callback.ShopApi2;
import com.syrizo.kkshop.search.SearchHistoryAdapter;
import com.syrizo.kkshop.util.ToastUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Search entry: a keyword field, the hot keywords from the server and the local search history.
 * A search opens SearchResultActivity. With searchType 1 (goods picker of a post) it opens
 * RelateGoodsSearchActivity for a result and hands the picked goods back to its own caller.
 */
public class SearchActivity extends BaseSwipeBackActivity {

    /** History is kept newest first, as a JSON array under this key. */
    private static final String HISTORY_PREFS = "search_history";
    private static final String HISTORY_KEY = "keywords";

    EditText searchEdit;
    ImageView clearButton;
    private TextView searchButton;
    private LinearLayout hotLayout;
    private LinearLayout hotContainer;
    private ListView historyListView;
    View historyLayout;
    View historyClearLayout;
    View emptyLayout;

    /** 1: started to pick goods for a post; any other value: plain search. */
    int searchType;
    List<String> historyList;
    SearchHistoryAdapter historyAdapter;
    MaterialDialog dialog;
    private ShopApi2 searchService;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category tab puts a text searchType; only the int 1 selects the goods picker.
        searchType = getIntent().getIntExtra("searchType", 0);
        initViews();
        searchService = new ShopApi2(this, handler);
        searchService.getHotSearch();
    }

    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.search_editext);
        clearButton = (ImageView) findViewById(R.id.search_clear_button);
        searchButton = (TextView) findViewById(R.id.search_textview);
        hotLayout = (LinearLayout) findViewById(R.id.search_hot_layout);
        hotContainer = (LinearLayout) findViewById(R.id.search_hot_container);
        historyLayout = findViewById(R.id.search_history_layout);
        historyClearLayout = findViewById(R.id.search_history_clear_layout);
        emptyLayout = findViewById(R.id.search_empty_layout);
        historyListView = (ListView) findViewById(R.id.search_history_listview);

        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        historyClearLayout.setOnClickListener(this);
        clearButton.setVisibility(View.GONE);
        hotLayout.setVisibility(View.GONE);

        historyList = new ArrayList<String>();
        historyAdapter = new SearchHistoryAdapter(historyList, this);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        historyListView.setOnItemLongClickListener(new SearchHistoryLongClickListener(this));

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so keywords searched from the result screens show up. The
        // adapter holds historyList itself, so it is refilled in place.
        historyList.clear();
        historyList.addAll(loadHistory());
        historyAdapter.notifyDataSetChanged();
        showHistory();
    }

    private void showHistory() {
        boolean hasHistory = historyList != null && historyList.size() > 0;
        historyLayout.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        historyClearLayout.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(hasHistory ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs from the keyboard's search action and the search button. An empty field only shows a
     * toast.
     */
    final void search() {
        String keyword = searchEdit.getText().toString().trim();
        if ("".equals(keyword)) {
            ToastUtil.show(this, "请输入搜索内容");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        Intent intent = new Intent();
        intent.putExtra("keyword", keyword);
        if (searchType == 1) {
            intent.setClass(this, RelateGoodsSearchActivity.class);
            startActivityForResult(intent, 0);
        } else {
            intent.setClass(this, SearchResultActivity.class);
            startActivity(intent);
        }
        recordKeyword(keyword, 1);
    }

    /**
     * Mode 1 puts the keyword at the head of the stored history (once); mode 2 removes it.
     */
    final void recordKeyword(String keyword, int mode) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> stored = loadHistory();
        stored.remove(keyword);
        if (mode == 1) {
            stored.add(0, keyword);
        }
        saveHistory(stored);
    }

    private List<String> loadHistory() {
        List<String> list = new ArrayList<String>();
        String text = getSharedPreferences(HISTORY_PREFS, MODE_PRIVATE).getString(HISTORY_KEY, null);
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private void saveHistory(List<String> list) {
        SharedPreferences.Editor editor = getSharedPreferences(HISTORY_PREFS, MODE_PRIVATE).edit();
        editor.putString(HISTORY_KEY, new JSONArray(list).toString());
        editor.commit();
    }

    /**
     * Lays the hot keywords out four to a row; each opens its search like a typed keyword.
     */
    private void showHotKeywords(List<String> keywords) {
        hotContainer.removeAllViews();
        if (keywords == null || keywords.size() == 0) {
            hotLayout.setVisibility(View.GONE);
            return;
        }
        hotLayout.setVisibility(View.VISIBLE);
        LinearLayout row = null;
        for (int i = 0; i < keywords.size(); i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                hotContainer.addView(row);
            }
            TextView word = new TextView(this);
            word.setText(keywords.get(i));
            word.setTextSize(14);
            word.setTextColor(0xFF333333);
            word.setGravity(Gravity.CENTER);
            word.setSingleLine(true);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            word.setPadding(padding, padding, padding, padding);
            word.setOnClickListener(new SearchKeywordClickListener(this, keywords.get(i)));
            row.addView(word, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void handleMessage2(Message msg) {
        switch (msg.what) {
            case 141:
                showHotKeywords((List<String>) msg.obj);
                break;
            default:
                // Without hot keywords the history alone is shown.
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The goods picked in RelateGoodsSearchActivity go on to whoever started this search.
        if (searchType == 1 && requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.search_textview:
                search();
                break;
            case R.id.search_clear_button:
                searchEdit.setText("");
                break;
            case R.id.search_history_clear_layout:
                historyList.clear();
                saveHistory(historyList);
                historyAdapter.notifyDataSetChanged();
                showHistory();
                break;
            default:
                break;
        }
    }
}
