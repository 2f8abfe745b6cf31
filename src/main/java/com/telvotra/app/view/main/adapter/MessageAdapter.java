/*
 * An adapter that keeps its own copy of push messages and shows each one as a single-line TextView
 * built in code, with no layout file. Data comes in through the constructor, setNewData or
 * addData. Each change is announced to the RecyclerView, except edits made through the list
 * returned by getMessageList. Binding joins the message title and alert into one line. It sets a
 * click handler that forwards the clicked view and its current adapter position to the optional
 * OnItemClickListener.
 */
package com.telvotra.app.view.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvotra.httpservice.model.push.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message bar of the home screen: one line a message, its title then its text.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Callback for taps on a row; position is read from the holder when the tap happens, not when
     * the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * An internal copy, so later changes to the caller's list do not show up here; the list is
     * final and never null.
     */
    private final List<PushMessage> messageList = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context, List<PushMessage> messages) {
        this.context = context;
        // A null list leaves the bar empty instead of failing.
        if (messages != null) {
            messageList.addAll(messages);
        }
    }

    /**
     * Returns the live backing list, not a copy; edits made through it are not reported to the
     * RecyclerView.
     */
    public List<PushMessage> getMessageList() {
        return messageList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Replaces the messages; null empties the bar. */
    public void setNewData(List<PushMessage> messages) {
        messageList.clear();
        if (messages != null) {
            messageList.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and reports only that slot: with 3 messages the new one lands at index 3,
     * size becomes 4, and notifyItemInserted(3) fires.
     */
    public void addData(PushMessage message) {
        messageList.add(message);
        notifyItemInserted(messageList.size() - 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because every row is the same plain TextView.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Opaque dark grey, given as ARGB with alpha 0xFF.
        textView.setTextColor(0xFF2C2C2C);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PushMessage message = messageList.get(position);
        // Empty parts are skipped and two spaces go between the parts only when both are present:
        // title "Order" and alert "Paid" give "Order  Paid", an empty title gives just "Paid", and
        // both empty give an empty line.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(message.getTitle())) {
            text.append(message.getTitle());
        }
        if (!TextUtils.isEmpty(message.getAlert())) {
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(message.getAlert());
        }
        holder.textView.setText(text);
        // The listener is reset on every bind because holders are recycled. It reads
        // onItemClickListener at tap time, so a listener set after binding still works.
        // getAdapterPosition can be RecyclerView.NO_POSITION if the row is being removed.
        holder.textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * The TextView is the whole item view, so the holder only keeps a typed reference to it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
