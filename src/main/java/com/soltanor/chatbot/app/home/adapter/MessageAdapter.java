/*
 * Base RecyclerView adapter for the chat message list. Subclasses decide the view type of each
 * position and build the matching holder. This class holds the data set, binds rows and keeps
 * track of holders for cleanup. setData must be called before the list asks for items, because
 * getItemCount and onBindViewHolder read dataSet directly. Every created holder is remembered, so
 * handleDestroy can call destroy on each one and then forget them all.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MultiAutoCompleteTextView;

import butterknife.BindView;

import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.UserIdSession;
import com.soltanor.chatbot.app.home.fragment.ChatView;
import com.soltanor.chatbot.app.home.fragment.ChatViewPresenter;
import com.soltanor.chatbot.app.rxevent.RxEventBus;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageAdapterVH> {
    /**
     * Holders are recorded when they are created and released only by handleDestroy.
     */
    private ArrayList<MessageAdapterVH> viewHolders = new ArrayList<>();

    /**
     * Null until setData is called, so setData must come before the RecyclerView first asks for
     * the item count.
     */
    MessageAdapterDataSet dataSet = null;
    private RxEventBus eventBus;
    @Inject ChatViewPresenter<ChatView> presenter;
    /**
     * Static, so it is shared by every adapter instance and replaced whenever any adapter creates
     * a holder.
     */
    public static UserIdSession user_session;
    public Context parentContext;
    @BindView(R.id.edittext_query) MultiAutoCompleteTextView queryText;

    static final int VIEW_TYPE_BASE = 1000;
    static final int VIEW_TYPE_UNKNOWN = -1;

    MessageAdapter(RxEventBus eventBus) {
        this.eventBus = eventBus;
    }

    @NonNull
    @Override
    public MessageAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final MessageAdapterVH vh = createViewHolderForType(parent, viewType);
        // The context and the session are rebuilt from the parent's context on every holder
        // creation.
        parentContext = parent.getContext();
        user_session=new UserIdSession(parentContext);
        if(vh == null)
            Timber.d("holder is null");
        // A null holder is only logged and returned; it is never added to viewHolders.
        if (vh != null) {
            viewHolders.add(vh);
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // VIEW_TYPE_UNKNOWN is logged but passed through unchanged, so createViewHolderForType
        // receives -1 for such rows.
        final int viewType = getViewTypeForItem(position);
        if (viewType == VIEW_TYPE_UNKNOWN) {
            Timber.d("handling unknown view type");
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAdapterVH holder, int position) {
        // Each bind passes the row at this position and the event bus given to the constructor.
        holder.bind(dataSet.get(position), eventBus);
    }

    /**
     * Afterwards the tracked list is empty, so a second call destroys nothing.
     */
    public void handleDestroy() {
        Timber.d("Handle destroy");
        for (MessageAdapterVH holder : viewHolders) {
            holder.destroy();
        }
        viewHolders.clear();
    }

    public void setData(MessageAdapterDataSet dataSet) {
        this.dataSet = dataSet;
    }

    protected abstract MessageAdapterVH createViewHolderForType(ViewGroup parent, int viewType);

    protected abstract int getViewTypeForItem(int position);

    /**
     * Holders get the row and the event bus on every bind and must release their own resources in
     * destroy.
     */
    abstract static class MessageAdapterVH extends RecyclerView.ViewHolder {
        MessageAdapterVH(View itemView) {
            super(itemView);
        }

        abstract void bind(MessageAdapterRow row, RxEventBus eventBus);

        abstract void destroy();
    }
}
