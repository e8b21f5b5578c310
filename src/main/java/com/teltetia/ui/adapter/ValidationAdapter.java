/*
 * Lists news-feed items that await moderation, reading its rows from the NewsFeed passed in. Each
 * row shows the item's content or question and an icon for folders or posts. It also shows the
 * author's name, found by matching the reference's owner id against the feed's users, and the
 * creation date in 24-hour format. Tapping a row stores the item as JSON in the default
 * SharedPreferences under "newsObject" and opens NewPostActivity with the "moderated" extra set to
 * true. The user field is read from the application's user manager in the constructor and again on
 * each addAll.
 */
package com.teltetia.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.teltetia.R;
import com.teltetia.data.model.Account;
import com.teltetia.data.model.User;
import com.teltetia.data.model.news.Reference;
import com.teltetia.global.TeltetiaApplication;
import com.teltetia.ui.activity.newsfeed.model.NewsFeed;
import com.teltetia.ui.activity.newsfeed.model.NewsObject;
import com.teltetia.ui.activity.newsfeed.model.NewsUser;
import com.teltetia.ui.activity.newsfeed.model.ReferenceType;
import com.teltetia.ui.activity.post.NewPostActivity;
import com.teltetia.util.DateFormats;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ValidationAdapter extends RecyclerView.Adapter<ValidationAdapter.ViewHolder> {

    ArrayList<NewsObject> posts;
    RecyclerView mRecyclerView;
    Context context;
    Activity activity;
    NewsFeed nf;
    User user;

    public ValidationAdapter(NewsFeed newsfeed, Context context, Activity activity) {
        // posts holds whatever list getNewsList returns, and addAll and clear change that list in
        // place.
        this.posts = newsfeed.getNewsList();
        this.nf = newsfeed;
        this.context = context;
        this.activity = activity;
        // user stays null when the application has no user manager.
        if (TeltetiaApplication.Companion.getGlobalInstance().userManager != null) {
            if (TeltetiaApplication.Companion.getGlobalInstance().userManager.currentAccount != new Account())
                user = TeltetiaApplication.Companion.getGlobalInstance().userManager.currentAccount.getUser();
        }
    }

    public void addAll(List<NewsObject> newsFeeds) {
        if (TeltetiaApplication.Companion.getGlobalInstance().userManager != null) {
            if (TeltetiaApplication.Companion.getGlobalInstance().userManager.currentAccount != new Account())
                user = TeltetiaApplication.Companion.getGlobalInstance().userManager.currentAccount.getUser();
        }
        // The feed may have supplied no list, so one is created on first use.
        if (posts == null) {
            posts = new ArrayList<>();
        }
        // Replaces the current items instead of appending to them.
        posts.clear();
        posts.addAll(newsFeeds);
        notifyDataSetChanged();
    }

    public void clear() {
        if (posts != null) {
            posts.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ValidationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        view = inflater.inflate(R.layout.item_validation_swipe, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The holder's views are looked up here rather than in its constructor; delete and
        // validate are not assigned.
        viewHolder.contentTextView = view.findViewById(R.id.contentTextView);
        viewHolder.userNameTextView = view.findViewById(R.id.userNameTextView);
        viewHolder.dateTextView = view.findViewById(R.id.dateTextView);
        viewHolder.item = (RelativeLayout) view.findViewById(R.id.item);
        viewHolder.icon = view.findViewById(R.id.icon);
        viewHolder.status = view.findViewById(R.id.status);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ValidationAdapter.ViewHolder viewHolder, int i) {
        final NewsObject post = posts.get(i);
        Reference reference = post.getReference();
        ReferenceType referenceType = post.getReferenceType();
        // Content takes precedence over the question; when both are null the text is not set in
        // this bind.
        if (reference.getContent() != null)
            viewHolder.contentTextView.setText(reference.getContent());
        else if (reference.getQuestion() != null)
            viewHolder.contentTextView.setText(reference.getQuestion());
        // Types other than FOLDER and POST leave the icon as it was.
        if (referenceType == ReferenceType.FOLDER) {
            Picasso.get().load(R.drawable.publish_documents).into(viewHolder.icon);
        }
        if (referenceType == ReferenceType.POST) {
            Picasso.get().load(R.drawable.publish_post_article).into(viewHolder.icon);
        }

        if (nf.getUsers() != null) {
            // Each matching user overwrites the text, so when several ids match the last one is
            // shown.
            for (NewsUser user : nf.getUsers()) {
                if (reference.getOwner_id() == user.getId()) {
                    String creatorNameString = user.getFirstname() + " " + user.getLastname();
                    viewHolder.userNameTextView.setText(context.getString(R.string.created_by, creatorNameString));
                }
            }
        }
        try {
            // If the date cannot be parsed, the stack trace is printed and the date text is not
            // set in this bind.
            Date date = DateFormats.parseNewsFeedDate(reference.getCreated_at());
            viewHolder.dateTextView.setText(DateFormats.format24H(date, true, context.getResources().getConfiguration().locale));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.item.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), NewPostActivity.class);
            // The item travels through preferences rather than the intent; apply() updates the
            // in-memory preferences at once and writes to disk in the background.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit();
            editor.putString("newsObject", new Gson().toJson(post));
            intent.putExtra("moderated", true);
            editor.apply();
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return posts == null ? 0 : posts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView contentTextView;
        public TextView dateTextView;
        public TextView userNameTextView;
        public RelativeLayout delete;
        public RelativeLayout validate;
        public RelativeLayout item;
        public ImageView icon;
        public TextView status;


        public ViewHolder(@NonNull View v) {
            super(v);

        }

    }
}
