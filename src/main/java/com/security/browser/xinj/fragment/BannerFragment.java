/*
 * Shows one category of home feed entries, chosen by the id given to newInstance, in a
 * RecyclerView with pull-to-refresh and scroll-to-end paging. Every load goes through getData,
 * which fetches a page on an IO thread and handles the result on the main thread in one of three
 * modes: first load, refresh, or appending a further page. The adapter's load_more_status, set
 * here to 0, 1 or 2, gates paging, and clicks on entries are forwarded to a listener that the host
 * sets.
 */
package com.security.browser.xinj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.security.browser.xinj.R;
import com.security.browser.xinj.adpter.HomeNewAdapter;
import com.security.browser.xinj.api.APIWrapper;
import com.security.browser.xinj.api.utils.RxSubscriber;
import com.security.browser.xinj.model.HomeNewTypeEntry;
import com.security.browser.xinj.model.HttpResult;
import com.security.browser.xinj.utils.GoBrowseUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BannerFragment extends RxFragment {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Argument key for the category id; getData reads it back on every request, so the fragment
     * must be made through newInstance.
     */
    private static final String ID = "id";
    private static final String NAME = "name";
    /**
     * Zero-based page index: 0 on first load and refresh, advanced by one for each load-more
     * request.
     */
    private int page = 0;
    /**
     * Position of the last visible row, updated by onScrolled and compared with the item count
     * when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Replaced by a new adapter after each first load or refresh that returns resultCode 0; stays
     * null until one does.
     */
    public HomeNewAdapter adapter;
    public OnItemClickListener onItemClickListener;
    private SwipeRefreshLayout swipe_container;
    private boolean isAdd = false;
    private boolean isonRefresh = false;


    public static BannerFragment newInstance(int id) {
        Bundle b = new Bundle();
        b.putInt(ID, id);
        BannerFragment bannerFragment = new BannerFragment();
        bannerFragment.setArguments(b);
        return bannerFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_banner, container, false);

        initView(root);

        // initData must follow initView, since getData uses mRecyclerView and swipe_container.
        initData();
        return root;
    }


    private void initView(ViewGroup root) {
        mRecyclerView = (RecyclerView) root.findViewById(R.id.LRecyclerView_banner);
        //设置管理器
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        //设置Item增加、移除动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new MyScrollListener());

        swipe_container = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);
        swipe_container.setOnRefreshListener(onRefreshListener);
        swipe_container.setColorSchemeResources(android.R.color.holo_blue_bright);


    }

    private void initData() {


        getData(page, false, false);

    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            swipe_container.setRefreshing(true);
            // Refresh starts again from the first page, however far load-more had advanced.
            page = 0;
            getData(page, false, true);
        }
    };

    private class MyScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // No adapter exists until a first load or refresh succeeds, and the cast below needs
            // one.
            if (mRecyclerView.getAdapter() == null) return;
            // Only a stop with the final item showing asks for more, e.g. with 20 items
            // lastVisibleItem must be 19.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mRecyclerView.getAdapter().getItemCount()) {

                // Status 1 (a page is still loading) and status 2 (set when a page returns
                // resultCode 1 or a request fails) both stop further page requests.
                int status = ((HomeNewAdapter) mRecyclerView.getAdapter()).load_more_status;
                if (status == 1 || status == 2) {
                    return;
                } else {
                    // page is advanced before the request, so the first load-more asks for page 1
                    // after the initial page 0.
                    page++;
                    getData(page, true, false);
                }

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Recorded on every scroll event because onScrollStateChanged receives no position of
            // its own.
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }
    }

    /**
     * isAdd marks a load-more append and isonRefresh a pull-to-refresh; with both false this is
     * the first load. The parameters shadow the fields of the same names.
     */
    private void getData(int page, final boolean isAdd, final boolean isonRefresh) {

        // Marked busy before the request goes out, so another idle stop at the end cannot start an
        // overlapping request. Only the scroll listener passes isAdd true, and it runs only once
        // an adapter exists.
        if (isAdd) {
            ((HomeNewAdapter) mRecyclerView.getAdapter()).changeMoreStatus(1);
        }

        // Asks for this fragment's category id and the given page with the client key; the network
        // call runs on the IO scheduler and the callbacks on the main thread, where views may be
        // touched.
        APIWrapper.getInstance().getHomeNewTypeData(getArguments().getInt(ID), page, GoBrowseUtils.getClientKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HttpResult<List<HomeNewTypeEntry>>>() {

                    @Override
                    public void _onNext(final HttpResult<List<HomeNewTypeEntry>> homeNewTypeEntryHttpResult) {

                        // On refresh the list is replaced only when resultCode is 0; otherwise the
                        // old entries stay, and the spinner stops either way.
                        if (isonRefresh) {

                            if (homeNewTypeEntryHttpResult.resultCode == 0) {
                                mRecyclerView.setAdapter(adapter = new HomeNewAdapter(BannerFragment.this, homeNewTypeEntryHttpResult));
                            }
                            swipe_container.setRefreshing(false);
                        } else if (isAdd) {
                            // resultCode 1 ends paging by setting status 2; any other code appends
                            // the returned data.
                            if (homeNewTypeEntryHttpResult.resultCode == 1) {
                                ((HomeNewAdapter) mRecyclerView.getAdapter()).changeMoreStatus(2);
                            } else {
                                ((HomeNewAdapter) mRecyclerView.getAdapter()).addMoreItem(homeNewTypeEntryHttpResult.data);
                                // The page has arrived, so the next one may be asked for.
                                ((HomeNewAdapter) mRecyclerView.getAdapter()).changeMoreStatus(0);
                            }
                        } else {
                            // On first load the adapter is built from the whole HttpResult only on
                            // resultCode 0, so any other code leaves the list empty.
                            if (homeNewTypeEntryHttpResult.resultCode == 0) {
                                mRecyclerView.setAdapter(adapter = new HomeNewAdapter(BannerFragment.this, homeNewTypeEntryHttpResult));

                            }
                        }

                        // no adapter yet when the first load failed
                        if (adapter == null) {
                            return;
                        }
                        // The bridge is set again after every response, appends included, so a
                        // newly built adapter always forwards clicks; the fragment's listener is
                        // read at click time, so the host may set it before or after loading.
                        adapter.setOnItemClickListener(new HomeNewAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(View v, HomeNewTypeEntry data) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onClick(v, data);
                                }
                            }
                        });
                    }

                    @Override
                    public void _onError(String msg) {
                        // An error before any adapter exists only stops the spinner.
                        if (mRecyclerView.getAdapter() != null) {
                            ((HomeNewAdapter) mRecyclerView.getAdapter()).changeMoreStatus(2);
                        }
                        swipe_container.setRefreshing(false);
                    }
                });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the host to receive the clicked view and its entry.
     */
    public interface OnItemClickListener {
        void onClick(View v, HomeNewTypeEntry data);
    }

}
