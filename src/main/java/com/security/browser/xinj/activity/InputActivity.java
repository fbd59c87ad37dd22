/*
 * Lets the user type a URL or search words, shows suggestions from the chosen search engine as
 * they type, and returns the text to the caller. setUpData fills the box from the "url_txt" extra,
 * shows the history list and picks the engine from preferences. MyTextChangedListener swaps the
 * list between history and fetched suggestions on each keystroke. The engine popup
 * (showSearchEngine with onClick) and setUpData both set the same three things: checkEngine, the
 * logo and strDomain. setResultFinish sends the text and engine index back.
 */
package com.security.browser.xinj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.security.browser.xinj.R;
import com.security.browser.xinj.adpter.InputLenovWordAdapter;
import com.security.browser.xinj.adpter.MainHistoryAdapter;
import com.security.browser.xinj.api.APIWrapper;
import com.security.browser.xinj.api.RxSubscriber;
import com.security.browser.xinj.base.BaseActivity;
import com.security.browser.xinj.databinding.ActivityInputBinding;
import com.security.browser.xinj.db.HistoryDao;
import com.security.browser.xinj.utils.GoBrowseUtils;
import com.security.browser.xinj.utils.L;
import com.security.browser.xinj.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public class InputActivity extends BaseActivity<ActivityInputBinding> implements View.OnClickListener {

    protected EditText etInputUrl;
    protected RecyclerView RvHistory;
    protected TextView btnSearch;
    protected ImageView etInputDelete, iconLogo;
    /**
     * Domain of the current engine; each keystroke passes it to GoBrowseUtils.getKeyWord to build
     * the suggestion URL, so changing engine affects the next keystroke, not the list already
     * shown.
     */
    private String strDomain;
    /**
     * Engine index, 0 to 4 in the order Baidu, 360 So, Sogou, Shenma, Bing; being static it is
     * shared by every instance of this activity, and it goes back to the caller as the
     * "checkEngine" extra.
     */
    public static int checkEngine = 0;
    /** The request for the suggestions of the text now in the box; a newer keystroke cancels it. */
    private RxSubscriber<ResponseBody> thinkWord;

    /**
     * Opens the engine chooser popup; the choice made there is handled in onClick.
     */
    public void onEngine(View view) {

        showSearchEngine();

    }

    /**
     * The button label tells the state: the text watcher sets "取消" only when the box is empty, so
     * that label just closes the screen with no result, while "搜索" or "前往" returns the text
     * through setResultFinish.
     */
    public void onInputSearch(View view) {

        String trim = btnSearch.getText().toString().trim();
        if ("取消".equals(trim)) {

            finish();

        } else {

            setResultFinish();

        }

    }

    public void onInputDelete(View view) {

        etInputUrl.setText("");

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_input;
    }

    @Override
    protected void setUpView() {

        // Caches the binding's views in fields so the listeners and popup code below can reach
        // them without going through the binding.
        etInputUrl = b.etInputUrl;
        RvHistory = b.rvMainHistory;
        btnSearch = b.btnInputSearch;
        etInputDelete = b.ivInputDelete;
        iconLogo = b.imTopPicture;


        RvHistory.setLayoutManager(new LinearLayoutManager(this));
        RvHistory.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

        // Both listeners are attached before the box is filled, so the prefilled text also goes
        // through onTextChanged, the same as typed text.
        etInputUrl.setOnEditorActionListener(new MyOnEditorActionListener());
        etInputUrl.addTextChangedListener(new MyTextChangedListener());

        String url_txt = getIntent().getStringExtra("url_txt");

        // Addresses starting with "file" are not put in the box, so the user starts from an empty
        // field instead of a local path.
        if (!url_txt.startsWith("file")) {

            etInputUrl.setText(url_txt);

        }

        // Selecting all the prefilled text means the first key the user presses replaces it.
        etInputUrl.selectAll();

        HistoryDao historyDao = new HistoryDao(this);
        // History is the default list; the text watcher puts it back whenever there are no
        // suggestions to show.
        RvHistory.setAdapter(new MainHistoryAdapter(this, historyDao));

        // Reads the saved engine index, defaulting to 0 when none is stored; a value outside 0 to
        // 4 matches no case and leaves strDomain null and the logo unchanged.
        int engine = (Integer) SPUtils.get(mContext, "engine_name", 0);

        switch (engine) {
            case 0:
                checkEngine = 0;
                iconLogo.setImageResource(R.mipmap.ic_baidu_logo);
                strDomain = "baidu.com";
                break;
            case 1:
                checkEngine = 1;
                iconLogo.setImageResource(R.mipmap.ic_so_logo);
                strDomain = "so.com";
                break;
            case 2:
                checkEngine = 2;
                iconLogo.setImageResource(R.mipmap.ic_sougou_logo);
                strDomain = "sogou.com";
                break;
            case 3:
                checkEngine = 3;
                iconLogo.setImageResource(R.mipmap.ic_shenma_logo);
                strDomain = "sm.cn";
                break;
            case 4:
                checkEngine = 4;
                iconLogo.setImageResource(R.mipmap.ic_biying_logo);
                strDomain = "bing.com";
                break;
        }

    }

    //监听搜索事件
    private class MyOnEditorActionListener implements
            TextView.OnEditorActionListener {
        /**
         * Handles only the keyboard's search action and returns true so the event is consumed; any
         * other action returns false and gets the default handling.
         */
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                InputMethodManager imm =
                        (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                // The keyboard is hidden before the activity finishes so it does not stay on
                // screen over the caller.
                if (imm.isActive()) {

                    imm.hideSoftInputFromWindow(
                            v.getApplicationWindowToken(), 0);

                }

                setResultFinish();

                return true;

            }
            return false;

        }

    }

    /**
     * Drives the whole suggestion flow from onTextChanged; the before and after callbacks are not
     * used.
     */
    private class MyTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cancelling the previous request first keeps a slow answer for older text from
            // replacing the list for the current text.
            if (thinkWord != null) {
                thinkWord.dispose();
            }

            // Any non-empty text, even only spaces, takes this branch; the checks below use the
            // trimmed text.
            if (s.toString().length() > 0) {

                etInputDelete.setVisibility(View.VISIBLE);
                btnSearch.setText("搜索");

                String str_input = s.toString().trim();


                if (URLUtil.isNetworkUrl(str_input)) {

                    HistoryDao historyDao = new HistoryDao(InputActivity.this);
                    RvHistory.setAdapter(new MainHistoryAdapter(InputActivity.this, historyDao));

                } else {

                    // Matches text of at least two characters that ends with one of the listed
                    // endings; no dot is needed, so "example.com" and also "welcome" both switch
                    // the button to "前往".
                    String pattern = "^.+(com|cn|org|cc|co|org|net|top|club|tech|wang|win|ltd|vip|lol|red|game|pro|kim|video|press|me|tv|name|news|link|live)$";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(str_input);

                    if (m.find()) {
                        btnSearch.setText("前往");
                    }

                    final String keyWordUrl = GoBrowseUtils.getKeyWord(strDomain, str_input);

                    L.e("keyWord = " + keyWordUrl);

                    // The Shenma answer has a different layout from the other engines, so it gets
                    // its own parser; every other engine uses the second branch.
                    if (keyWordUrl.contains("sm.cn")) {

                        // Work runs on the io scheduler and results come back on the main thread,
                        // so the adapter swap happens on the UI thread. Each keystroke cancels the
                        // request of the one before, so only the current text's answer sets the
                        // list.
                        APIWrapper.getInstance().getThinkWord(keyWordUrl)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(thinkWord = new RxSubscriber<ResponseBody>() {
                                    @Override
                                    public void onResponse(ResponseBody s) {

                                        try {

                                            String string = s.string();
                                            L.e("sm data --> " + string);

                                            String trim = string.trim();
                                            String replace = trim.replace(" ", "");

                                            // Takes what lies between the first ",[" and the last
                                            // "]]". For a body like ["ab",["ab1","ab2"]] this
                                            // gives "ab1","ab2", which loses its quotes below and
                                            // splits into two words.
                                            String temp = replace.substring(replace.indexOf(",[") + 2, replace.lastIndexOf("]]"));

                                            String words = temp.replace("\"", "");

                                            // An empty array gives an empty string here, and the
                                            // history list comes back instead of an empty
                                            // suggestion list.
                                            if (TextUtils.isEmpty(words)) {

                                                HistoryDao historyDao = new HistoryDao(InputActivity.this);
                                                RvHistory.setAdapter(new MainHistoryAdapter(InputActivity.this, historyDao));
                                                return;

                                            }

                                            String[] split = words.split(",");
                                            for (String aSplit : split) {
                                                L.e("sm key --> " + aSplit);
                                            }

                                            // Shows each split word as one row; commas inside a
                                            // suggestion would break it into extra rows.
                                            RvHistory.setAdapter(new InputLenovWordAdapter(InputActivity.this, split));


                                        } catch (Exception e) {
                                            // Bodies that lack the markers, or whose markers come
                                            // in the wrong order, make substring throw; the
                                            // exception is logged and the current list stays as it
                                            // is.
                                            e.printStackTrace();
                                        }


                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        L.e("onError = " + msg);
                                    }
                                });

                    } else {

                        // Same subscription scheme as the Shenma branch, with a parser for the
                        // other engines' format.
                        APIWrapper.getInstance().getThinkWord(keyWordUrl)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(thinkWord = new RxSubscriber<ResponseBody>() {
                                    @Override
                                    public void onResponse(ResponseBody s) {

                                        try {

                                            String string = s.string();

                                            L.e("baidu data --> " + string);

                                            String trim = string.trim();

                                            String replace = trim.replace(" ", "");

                                            // Takes what lies between the first "s:[" and the last
                                            // "]});". For a body ending s:["a b","c"]}); the
                                            // spaces were already removed, so this gives "ab","c",
                                            // then ab,c, then two rows; spaces inside suggestions
                                            // are lost.
                                            String temp = replace.substring(replace.indexOf("s:[") + 3, replace.lastIndexOf("]});"));

                                            String words = temp.replace("\"", "");

                                            L.e("replace " + words);

                                            if (TextUtils.isEmpty(words)) {

                                                HistoryDao historyDao = new HistoryDao(InputActivity.this);
                                                RvHistory.setAdapter(new MainHistoryAdapter(InputActivity.this, historyDao));
                                                return;

                                            }

                                            String[] split = words.split(",");
                                            for (String aSplit : split) {
                                                L.e("baidu key --> " + aSplit);
                                            }

                                            RvHistory.setAdapter(new InputLenovWordAdapter(InputActivity.this, split));

                                        } catch (Exception e) {
                                            // Same as the Shenma branch: a parse failure is logged
                                            // and the list is left as it was.
                                            e.printStackTrace();
                                        }


                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        L.e("onError = " + msg);
                                    }
                                });


                    }


                }


            } else {

                // Clearing the box puts the screen back in its first state: no delete icon, a "取消"
                // button that onInputSearch treats as close, and the history list.
                etInputDelete.setVisibility(View.INVISIBLE);
                btnSearch.setText("取消");

                HistoryDao historyDao = new HistoryDao(InputActivity.this);
                RvHistory.setAdapter(new MainHistoryAdapter(InputActivity.this, historyDao));

            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Builds the result for the caller and closes the screen. The engine index is always put in,
     * but setResult is only called when the trimmed text is non-empty, so an empty box finishes
     * with the default cancelled result and the caller never sees the index.
     */
    private void setResultFinish() {

        Intent data = new Intent(mContext, MainActivity.class);
        data.putExtra("checkEngine", checkEngine);

        String inputUrl = etInputUrl.getText().toString().trim();

        if (!inputUrl.isEmpty()) {

            data.putExtra("inputUrl", inputUrl);
            // Result code 1 is the value the caller has to check to know text was returned.
            setResult(1, data);

        }

        InputActivity.this.finish();
    }

    /**
     * Views of the popup rows; they are looked up again each time the popup is built, so they
     * always point at the newest popup.
     */
    private TextView tv_searchengine_baidu, tv_searchengine_so, tv_searchengine_sogou, tv_searchengine_shenma, tv_searchengine_biying;
    private ImageView iv_searchengine_baidu_icon, iv_searchengine_so_icon, iv_searchengine_sougou_icon, iv_searchengine_shenma_icon, iv_searchengine_biying_icon;
    private PopupWindow mPopupWindow;

    /**
     * Builds a new full-screen popup each time it is called and shows it, slides its panel up into
     * place, makes this activity the click listener for every row, and marks the current engine by
     * showing its icon and colouring its label orange while the others are grey.
     */
    private void showSearchEngine() {

        View mPopView = LayoutInflater.from(mContext).inflate(R.layout.view_pop_searchengine, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // On older platform versions a PopupWindow only closes on an outside touch or Back when it
        // has a background, so an empty ColorDrawable is set next to the outside-touch flag.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.showAtLocation(etInputUrl, Gravity.NO_GRAVITY, etInputUrl.getWidth(), etInputUrl.getHeight() - mPopupWindow.getHeight());

        // Moves the panel from 500 pixels below its place up to it in 300 ms; fillAfter keeps it
        // at the end position once the animation ends.
        Animation translateAnimation = new TranslateAnimation(0, 0, 500, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        mPopView.findViewById(R.id.ll_searchengine_anima).startAnimation(translateAnimation);

        // The dismiss area and the five engine rows all go to onClick, which tells them apart by
        // view id.
        mPopView.findViewById(R.id.rl_pop_searchengine_dismiss).setOnClickListener(this);
        mPopView.findViewById(R.id.ll_searchengine_so).setOnClickListener(this);
        mPopView.findViewById(R.id.ll_searchengine_baidu).setOnClickListener(this);
        mPopView.findViewById(R.id.ll_searchengine_sougou).setOnClickListener(this);
        mPopView.findViewById(R.id.ll_searchengine_shenma).setOnClickListener(this);
        mPopView.findViewById(R.id.ll_searchengine_biying).setOnClickListener(this);

        // init
        iv_searchengine_so_icon = (ImageView) mPopView.findViewById(R.id.iv_searchengine_so_icon);
        tv_searchengine_so = (TextView) mPopView.findViewById(R.id.tv_searchengine_so);

        iv_searchengine_baidu_icon = (ImageView) mPopView.findViewById(R.id.iv_searchengine_baidu_icon);
        tv_searchengine_baidu = (TextView) mPopView.findViewById(R.id.tv_searchengine_baidu);

        iv_searchengine_sougou_icon = (ImageView) mPopView.findViewById(R.id.iv_searchengine_sougou_icon);
        tv_searchengine_sogou = (TextView) mPopView.findViewById(R.id.tv_searchengine_sogou);

        iv_searchengine_shenma_icon = (ImageView) mPopView.findViewById(R.id.iv_searchengine_shenma_icon);
        tv_searchengine_shenma = (TextView) mPopView.findViewById(R.id.tv_searchengine_shenma);

        iv_searchengine_biying_icon = (ImageView) mPopView.findViewById(R.id.iv_searchengine_biying_icon);
        tv_searchengine_biying = (TextView) mPopView.findViewById(R.id.tv_searchengine_biying);

        // Each case shows one check icon and colours one label orange; an index outside 0 to 4
        // leaves every row as the layout defines it.
        switch (checkEngine) {
            case 0:
                iv_searchengine_so_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_so.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_baidu_icon.setVisibility(View.VISIBLE);
                tv_searchengine_baidu.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                iv_searchengine_sougou_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_sogou.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_shenma_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_shenma.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_biying_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_biying.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                break;
            case 1:
                iv_searchengine_so_icon.setVisibility(View.VISIBLE);
                tv_searchengine_so.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                iv_searchengine_baidu_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_baidu.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_sougou_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_sogou.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_shenma_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_shenma.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_biying_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_biying.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                break;
            case 2:
                iv_searchengine_so_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_so.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_baidu_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_baidu.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_sougou_icon.setVisibility(View.VISIBLE);
                tv_searchengine_sogou.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                iv_searchengine_shenma_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_shenma.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_biying_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_biying.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                break;
            case 3:
                iv_searchengine_so_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_so.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_baidu_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_baidu.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_sougou_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_sogou.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_shenma_icon.setVisibility(View.VISIBLE);
                tv_searchengine_shenma.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                iv_searchengine_biying_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_biying.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                break;
            case 4:
                iv_searchengine_so_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_so.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_baidu_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_baidu.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_sougou_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_sogou.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_shenma_icon.setVisibility(View.INVISIBLE);
                tv_searchengine_shenma.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                iv_searchengine_biying_icon.setVisibility(View.VISIBLE);
                tv_searchengine_biying.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                break;
        }

    }

    /**
     * Clicks on the popup: the dismiss area only closes it, and each engine row closes it and then
     * sets the same index, logo and domain as the matching case in setUpData. The new choice
     * reaches the caller only through setResultFinish.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pop_searchengine_dismiss:
                mPopupWindow.dismiss();
                break;
            case R.id.ll_searchengine_baidu:
                mPopupWindow.dismiss();

                checkEngine = 0;
                iconLogo.setImageResource(R.mipmap.ic_baidu_logo);
                strDomain = "baidu.com";

                break;
            case R.id.ll_searchengine_so:
                mPopupWindow.dismiss();

                checkEngine = 1;
                iconLogo.setImageResource(R.mipmap.ic_so_logo);
                strDomain = "so.com";
                break;
            case R.id.ll_searchengine_sougou:
                mPopupWindow.dismiss();

                checkEngine = 2;
                iconLogo.setImageResource(R.mipmap.ic_sougou_logo);
                strDomain = "sogou.com";
                break;
            case R.id.ll_searchengine_shenma:
                mPopupWindow.dismiss();

                checkEngine = 3;
                iconLogo.setImageResource(R.mipmap.ic_shenma_logo);
                strDomain = "sm.cn";
                break;
            case R.id.ll_searchengine_biying:
                mPopupWindow.dismiss();

                checkEngine = 4;
                iconLogo.setImageResource(R.mipmap.ic_biying_logo);
                strDomain = "bing.com";
                break;
        }
    }

    /**
     * The analytics resume call here and the pause call in onPause go in pairs so the library can
     * time how long this screen is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
