/*
 * Provides the shared chat screen: inflates a layout chosen by the subclass, binds its app bar,
 * message list, query box, send button and toolbar, and wires them to an adapter the subclass
 * supplies. onCreateView inflates and binds the views, then attaches the presenter. setUpView
 * builds the list, creates the adapter and its data set, and hooks up typing and send events. Rows
 * read back by restoreData seed the data set once and are then cleared. cleanUp, run from
 * onDestroyView, releases the adapter and data set and detaches the text watcher.
 */
package com.soltanor.chatbot.app.home.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.MultiAutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltanor.chatbot.app.MessagesLayoutManager;
import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.base.BaseFragment;
import com.soltanor.chatbot.app.home.adapter.MessageAdapter;
import com.soltanor.chatbot.app.home.adapter.MessageAdapterDataSet;
import com.soltanor.chatbot.app.home.adapter.MessageAdapterRow;

import java.util.ArrayList;

import timber.log.Timber;

public abstract class ChatBaseFragment extends BaseFragment {

    protected View rootView;

    private static final String TAG = "ChatBaseFragment";

    /**
     * Key under which a parcelable list of rows is read back in restoreData; its value is
     * "ChatBaseFragment.dataRows".
     */
    private static final String BUNDLE_KEY_DATA = TAG + ".dataRows";

    /**
     * Rows read from saved state and consumed by the next setUpView, which empties the list after
     * seeding the data set.
     */
    private ArrayList<MessageAdapterRow> savedData;
    protected MessageAdapterDataSet dataSet;
    protected MessageAdapter adapter;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.button_send)
    ImageButton send;

    @BindView(R.id.edittext_query)
    MultiAutoCompleteTextView queryText;

    @BindView(R.id.toolbar_chatbot)
    Toolbar toolbar;

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    };

    /**
     * Re-evaluates the send button on every text change; the subclass's toggleSend decides its
     * enabled state and tint.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            toggleSend();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching (false) because the fragment manager adds the returned view
        // to the container itself.
        rootView = inflater.inflate(getLayout(), container, false);
        // Binds the @BindView fields against rootView and passes the resulting Unbinder to
        // BaseFragment.
        setViewUnbinder(ButterKnife.bind(this, rootView));
        // Runs after binding, so the view fields are already set when the subclass attaches its
        // presenter.
        addPresenter();
        return rootView;
    }

    protected abstract void fetchHistory();

    @Override
    protected void setUpView(View view) {
        // Anonymous subclass whose canScrollVertically only defers to the parent, so scrolling
        // behaves as MessagesLayoutManager defines it.
        LinearLayoutManager layoutManager = new MessagesLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };
        // Stacking from the end keeps the newest messages at the bottom and fills the list upward
        // when there are only a few rows.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Removing before the add below keeps the scroll listener registered once, even if
        // setUpView runs more than once.
        recyclerView.removeOnScrollListener(onScrollListener);

        // getAdapter builds a new adapter on each call, so the old one is destroyed before the
        // field is overwritten.
        if (adapter != null) { // release the previous adapter before replacing it
            adapter.handleDestroy();
        }
        this.adapter = getAdapter();

        if (adapter != null) {
            // A non-empty saved list seeds the data set; a null or empty list falls back to an
            // empty data set.
            if (savedData != null && !savedData.isEmpty()) {
                this.dataSet = MessageAdapterDataSet.createWithInitialData(adapter, savedData);
                // Clearing makes the saved rows single-use, so a second setUpView without a new
                // restoreData starts empty.
                savedData.clear();
            } else {
                this.dataSet = MessageAdapterDataSet.createWithEmptyData(adapter);
            }
            adapter.setData(dataSet);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(onScrollListener);

        queryText.addTextChangedListener(textWatcher);
        send.setOnClickListener(v -> sendMessage());

    }

    protected abstract void sendMessage();

    protected abstract void fetchHistoryCategory();

    protected void restoreData(Bundle savedInstanceState) {
        // A null bundle leaves savedData as it is; a bundle without the key also leaves it
        // unchanged but still logs.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(BUNDLE_KEY_DATA)) {
                savedData = savedInstanceState.getParcelableArrayList(BUNDLE_KEY_DATA);
            }
            Timber.d("Restored rows");
        }
    }


    @Override
    public void onDestroyView() {
        // cleanUp runs before the base class's onDestroyView, while this fragment's own fields are
        // still in place.
        cleanUp();
        super.onDestroyView();
    }

    /**
     * Each step null-checks and then nulls its field, so a second call does nothing.
     */
    protected void cleanUp() {
        if (adapter != null) {
            adapter.handleDestroy();
            adapter = null;
        }
        if (dataSet != null) {
            dataSet.clearDataSet();
            dataSet = null;
        }
        if (queryText != null) {
            queryText.removeTextChangedListener(textWatcher);
        }
    }

    @LayoutRes
    protected abstract int getLayout();

    /**
     * Called on every setUpView; a null return skips creating the data set.
     */
    protected abstract MessageAdapter getAdapter();

    protected abstract void addPresenter();

    /**
     * Called from the text watcher on each change to the query text.
     */
    protected abstract void toggleSend();
}
