/*
 * Resolves layout resources to their generated binding classes for the data-binding runtime. A
 * view's root tag, such as "layout/activity_push_0", is turned into a layout id by getLayoutId,
 * and getDataBinder then hands the view to that layout's binding, whose bind method checks the
 * same tag again. convertBrIdToString turns a BR variable id back into its name. The lookups must
 * list the same layouts: a layout added to one switch but not the other yields 0 or null instead
 * of a binding.
 */
package android.databinding;

import android.view.View;

import com.security.browser.xinj.BR;
import com.security.browser.xinj.R;
import com.security.browser.xinj.databinding.ActivityCleanBinding;
import com.security.browser.xinj.databinding.ActivityFeedbackBinding;
import com.security.browser.xinj.databinding.ActivityFileDownBinding;
import com.security.browser.xinj.databinding.ActivityHistoryBinding;
import com.security.browser.xinj.databinding.ActivityInputBinding;
import com.security.browser.xinj.databinding.ActivityMainBinding;
import com.security.browser.xinj.databinding.ActivityPrivacyBinding;
import com.security.browser.xinj.databinding.ActivityPushBinding;
import com.security.browser.xinj.databinding.ActivityRecentlyBinding;
import com.security.browser.xinj.databinding.ActivitySettingBinding;
import com.security.browser.xinj.databinding.ActivityShortutaBinding;
import com.security.browser.xinj.databinding.ActivityUpdateBinding;
import com.security.browser.xinj.databinding.ItemHistoryBooksBinding;
import com.security.browser.xinj.databinding.ItemHistoryDeleteBinding;
import com.security.browser.xinj.databinding.ItemHistoryKeywordBinding;
import com.security.browser.xinj.databinding.ItemHistoryRecordBinding;
import com.security.browser.xinj.databinding.ItemHomeBannerBinding;
import com.security.browser.xinj.databinding.ItemLenovWordBinding;
import com.security.browser.xinj.databinding.ItemShortBinding;
import com.security.browser.xinj.databinding.ToolbarBinding;

/**
 * The app's layout-to-binding map, which DataBindingUtil creates.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Chooses the binding by layout id and lets that class's bind(view, component) build it,
     * passing the component through untouched. For example R.layout.activity_push leads to
     * ActivityPushBinding.bind, which throws if the view's tag is not "layout/activity_push_0".
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_clean:
                return ActivityCleanBinding.bind(view, bindingComponent);
            case R.layout.activity_feedback:
                return ActivityFeedbackBinding.bind(view, bindingComponent);
            case R.layout.activity_file_down:
                return ActivityFileDownBinding.bind(view, bindingComponent);
            case R.layout.activity_history:
                return ActivityHistoryBinding.bind(view, bindingComponent);
            case R.layout.activity_input:
                return ActivityInputBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_privacy:
                return ActivityPrivacyBinding.bind(view, bindingComponent);
            case R.layout.activity_push:
                return ActivityPushBinding.bind(view, bindingComponent);
            case R.layout.activity_recently:
                return ActivityRecentlyBinding.bind(view, bindingComponent);
            case R.layout.activity_setting:
                return ActivitySettingBinding.bind(view, bindingComponent);
            case R.layout.activity_shortuta:
                return ActivityShortutaBinding.bind(view, bindingComponent);
            case R.layout.activity_update:
                return ActivityUpdateBinding.bind(view, bindingComponent);
            case R.layout.item_history_books:
                return ItemHistoryBooksBinding.bind(view, bindingComponent);
            case R.layout.item_history_delete:
                return ItemHistoryDeleteBinding.bind(view, bindingComponent);
            case R.layout.item_history_keyword:
                return ItemHistoryKeywordBinding.bind(view, bindingComponent);
            case R.layout.item_history_record:
                return ItemHistoryRecordBinding.bind(view, bindingComponent);
            case R.layout.item_home_banner:
                return ItemHomeBannerBinding.bind(view, bindingComponent);
            case R.layout.item_lenov_word:
                return ItemLenovWordBinding.bind(view, bindingComponent);
            case R.layout.item_short:
                return ItemShortBinding.bind(view, bindingComponent);
            case R.layout.toolbar:
                return ToolbarBinding.bind(view, bindingComponent);
        }
        // Any layout id not listed gives null rather than an exception, so callers must check for
        // it.
        return null;
    }

    /**
     * Returns null for every id: no layout is bound from an array of root views through this
     * mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root view's tag to its layout id, where the tag is the layout's file name wrapped as
     * "layout/<name>_0"; for example "layout/toolbar_0" gives R.layout.toolbar.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            // 0 is never a valid resource id, so it marks "not found" both for a view without a
            // tag and for an unknown tag below.
            return 0;
        }
        switch (tag) {
            case "layout/activity_clean_0":
                return R.layout.activity_clean;
            case "layout/activity_feedback_0":
                return R.layout.activity_feedback;
            case "layout/activity_file_down_0":
                return R.layout.activity_file_down;
            case "layout/activity_history_0":
                return R.layout.activity_history;
            case "layout/activity_input_0":
                return R.layout.activity_input;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_privacy_0":
                return R.layout.activity_privacy;
            case "layout/activity_push_0":
                return R.layout.activity_push;
            case "layout/activity_recently_0":
                return R.layout.activity_recently;
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/activity_shortuta_0":
                return R.layout.activity_shortuta;
            case "layout/activity_update_0":
                return R.layout.activity_update;
            case "layout/item_history_books_0":
                return R.layout.item_history_books;
            case "layout/item_history_delete_0":
                return R.layout.item_history_delete;
            case "layout/item_history_keyword_0":
                return R.layout.item_history_keyword;
            case "layout/item_history_record_0":
                return R.layout.item_history_record;
            case "layout/item_home_banner_0":
                return R.layout.item_home_banner;
            case "layout/item_lenov_word_0":
                return R.layout.item_lenov_word;
            case "layout/item_short_0":
                return R.layout.item_short;
            case "layout/toolbar_0":
                return R.layout.toolbar;
        }
        // A misspelt name, or a name with another suffix than _0, also ends here with 0.
        return 0;
    }

    /**
     * Reverse lookup of the BR constants: each id gives the name of the field that declares it,
     * e.g. BR.title, which is 3, gives "title". "item" and "itme" are two separate variables and
     * keep their spellings.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.item:
                return "item";
            case BR.itme:
                return "itme";
            case BR.title:
                return "title";
            case BR.toolbarModel:
                return "toolbarModel";
        }
        // Ids outside the five BR constants give null.
        return null;
    }
}
