/*
 * Renders circle posts as feed rows with an avatar, name, text, up to nine pictures, praise names
 * and comments, and holds the state that the row listeners act on. newView inflates a row and
 * caches its views. When actions are off it also hides the praise and comment controls. bindView
 * first resets the row's optional parts, then fills them from the post and creates new praise,
 * reply, expand and delete listeners that receive this adapter. updateComment edits a post's
 * comment list in place, showCommentPopup opens the praise/reply popup, and cancelRequests stops
 * whichever of the three held requests exist.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.FlowLayout;
import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.CircleComment;
import com.velreNex.dao.CircleFound;
import com.velreNex.dao.CirclePraise;
import com.velreNex.request.CircleCommentRequest;
import com.velreNex.request.CircleListRequest;
import com.velreNex.request.PraiseRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.util.GenerateGridImageView;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.CommentView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainCircleAdapter extends BaseListAdapter<CircleFound, MainCircleAdapter.CircleViewHolder> {

    /**
     * One SparseBooleanArray handed to every row's CommentView through setIsOpens, so all rows
     * share the same per-position state.
     */
    private SparseBooleanArray checkedPositions = new SparseBooleanArray();

    /**
     * When false, newView hides the praise and comment controls, and bindView skips their
     * listeners and keeps the delete button hidden.
     */
    private boolean showActions = true;

    /**
     * The two avatar option sets both cache in memory and on disk and differ only in the
     * placeholder shown for an empty or failing photo URL.
     */
    private DisplayImageOptions maleOptions;

    private DisplayImageOptions femaleOptions;

    private View.OnClickListener itemClickListener;

    /**
     * Read from UserSession once when the adapter is built; bindView compares it with each post's
     * user id to decide on the delete button.
     */
    String currentUserId;

    private GenerateGridImageView gridImageView;

    CircleListRequest commentRequest;

    CircleCommentRequest praiseRequest;

    PraiseRequest deleteRequest;

    /**
     * showActions comes from the caller, and the tag listener is a MainCircleTagClickListener.
     */
    public MainCircleAdapter(Context context, boolean showActions) {
        super(context);
        this.showActions = showActions;
        maleOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.doctor_man).showImageOnFail(R.drawable.doctor_man)
                .considerExifParams(true).build();
        femaleOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.doctor_wmain).showImageOnFail(R.drawable.doctor_wmain)
                .considerExifParams(true).build();

        itemClickListener = new MainCircleTagClickListener(this);

        currentUserId = UserSession.getUserId();

        gridImageView = new GenerateGridImageView(context);
    }

    /**
     * Leaves showActions at true and uses MainCircleTagClickListenerAlt; otherwise set up like the
     * constructor above.
     */
    public MainCircleAdapter(Context context) {
        super(context);
        maleOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.doctor_man).showImageOnFail(R.drawable.doctor_man)
                .considerExifParams(true).build();
        femaleOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.doctor_wmain).showImageOnFail(R.drawable.doctor_wmain)
                .considerExifParams(true).build();

        itemClickListener = new MainCircleTagClickListenerAlt(this);

        currentUserId = UserSession.getUserId();

        gridImageView = new GenerateGridImageView(context);

    }

    @Override
    protected View newView(int position, View view, ViewGroup parent) {
        CircleViewHolder holder = new CircleViewHolder();

        // Every row uses the same layout, so there is no view-type handling.
        View itemView = inflater.inflate(R.layout.frg_circle_found_item_new, null);
        holder.avatarView = (CircleImageView) itemView.findViewById(R.id.pic_iv);
        holder.usernameView = (TextView) itemView.findViewById(R.id.username_tv);
        holder.commonView = (TextView) itemView.findViewById(R.id.tv_common);
        holder.contentView = (TextView) itemView.findViewById(R.id.content_tv);
        holder.moreView=(TextView)itemView.findViewById(R.id.tv_more);
        
        holder.imageListView = (FlowLayout) itemView.findViewById(R.id.pic_list_gv);
        holder.commentView = (CommentView) itemView.findViewById(R.id.comment_view);
        holder.praiseDivider = itemView.findViewById(R.id.praise_lineView);
        holder.praiseClickView = (TextView) itemView.findViewById(R.id.tv_click_parise);
        holder.bottomLayout = (LinearLayout) itemView.findViewById(R.id.bottom_layout);
        holder.timeView = (TextView) itemView.findViewById(R.id.time_tv);
        holder.praiseNamesView = (TextView) itemView.findViewById(R.id.praise_tv);
        holder.deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);

        holder.tvView = (TextView) itemView.findViewById(R.id.tv);
        holder.praiseIcon = (ImageView) itemView.findViewById(R.id.iv_parise);
        holder.commentIcon = (ImageView) itemView.findViewById(R.id.iv_common);

        holder.praiseLayout = (LinearLayout) itemView.findViewById(R.id.ll_p);
        holder.commentLayout = (LinearLayout) itemView.findViewById(R.id.ll_c);

        // Hiding these once per inflated row is enough because showActions is fixed for the
        // adapter's life.
        if (!showActions) {
            holder.praiseLayout.setVisibility(View.GONE);
            holder.commentLayout.setVisibility(View.GONE);
            View divider = itemView.findViewById(R.id.v_divider);
            divider.setVisibility(View.GONE);
        }

        itemView.setTag(holder);
        return itemView;
    }

    @Override
    protected void bindView(int position, CircleFound circleFound, CircleViewHolder holder) {
        // A recycled row may still show the previous post's text, delete button, more link and
        // praise names, so these start hidden and are shown again only when this post needs them.
        holder.praiseNamesView.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.GONE);
        holder.deleteView.setVisibility(View.GONE);
        holder.moreView.setVisibility(View.GONE);

        // The tv view is visible only on the post flagged as last.
        if (circleFound.isLast()) {
            holder.tvView.setVisibility(View.VISIBLE);
        } else {
            holder.tvView.setVisibility(View.GONE);
        }
        holder.usernameView.setText(circleFound.getUserName());

        // The listeners are made fresh on each bind so they act on the current post and position.
        if (showActions) {
            holder.commentLayout.setOnClickListener(new ReplyClickListener2(this, circleFound, position));
        }

        if (showActions) {
            holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, circleFound, holder, position));
        }

        if (!StringUtil.isBlank(circleFound.getContent())) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(circleFound.getContent());
            holder.moreView.setOnClickListener(new ExpandClickListener(this,holder));
            // getLineCount returns 0 until the text has been laid out, so the check is deferred to
            // LineCountTask's onPostExecute, which runs on the main thread after this bind
            // returns.
            new LineCountTask(holder.contentView, holder.moreView).execute();
        }
        final String userId = circleFound.getUserId();
        // The delete button appears only on the signed-in user's own posts, and only when actions
        // are shown; a null currentUserId shows it on no post.
        if (currentUserId != null && currentUserId.equals(userId)) {
            if (showActions) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
            holder.deleteView.setOnClickListener(new DeleteClickListener(this, circleFound, position));
        }

        List<String> urls = new ArrayList<String>();
        if (!StringUtil.isEmpty(circleFound.getImageUrls())) {
            // Entries are comma separated; j counts every entry, empty ones included, so only the
            // first nine entries are examined, and "a,,b" yields two URLs.
            String[] urlStrings = circleFound.getImageUrls().split(",");
            if (urlStrings != null && urlStrings.length > 0) {
                // at most nine pictures are shown
                for (int i = 0, j = 0; i < urlStrings.length && j < 9; i++, j++) {
                    if (!StringUtil.isEmpty(urlStrings[i])) {
                        urls.add(AppUtils.getImageUrl(urlStrings[i]));
                    }
                }
            }
        }

        // The picture size comes from the circle_more_img_size dimension; with no URLs the grid is
        // hidden so a recycled row drops its old pictures.
        if (urls.size() > 0) {
            holder.imageListView.setVisibility(View.VISIBLE);
            int imgSize = (int) context.getResources().getDimension(R.dimen.circle_more_img_size);

            gridImageView.showImages(holder.imageListView, urls, imgSize);
        } else {
            holder.imageListView.setVisibility(View.GONE);
        }

        final List<CirclePraise> circlePraises = circleFound.getCirclePraiseList();
        // Collects at most the first five names, each followed by a separator character.
        StringBuffer praiseNames = new StringBuffer();

        holder.praiseDivider.setVisibility(View.GONE);

        boolean zan = false;
        if (circlePraises != null) {
            for (int i = 0; i < circlePraises.size(); i++) {
                CirclePraise circlePraise = circlePraises.get(i);
                // Praise user ids must be non-null. The current user's praise is found among all
                // praises, and myZan is only ever set to true here.
                if (circlePraise.getUserId().equals(UserSession.getUserId())) {
                    circleFound.setMyZan(true);
                }
                if (i < 5) {
                    praiseNames.append(circlePraise.getUserName()).append("、");
                }
            }
            // The buffer is non-empty exactly when there is at least one praise, since every
            // appended name brings a separator; zan records that.
            if (praiseNames.length() > 0) {
                zan = true;
                holder.praiseNamesView.setVisibility(View.VISIBLE);
                // The trailing separator is dropped; with more than five praises the total is
                // added, so seven praises show five names followed by the count 7 between two
                // fixed markers.
                String praiseNamesStr = praiseNames.substring(0, praiseNames.length() - 1);
                if (circlePraises.size() > 5) {
                    holder.praiseNamesView.setText(praiseNamesStr + "等" + circlePraises.size() + "人");
                } else {
                    holder.praiseNamesView.setText(praiseNamesStr);
                }
            }
        }

        // myZan may have been set by the loop above or earlier on the item; the icon uses the
        // orange variant when it is true.
        if (circleFound.isMyZan()) {
            holder.praiseIcon.setBackgroundResource(R.drawable.praise_orange);
        } else {
            holder.praiseIcon.setBackgroundResource(R.drawable.praise);
        }

        holder.timeView.setText(AppUtils.formatTime(circleFound.getDateTime(), null));

        boolean hasComment = false;
        holder.commentView.setIsOpens(checkedPositions);

        // The divider between praises and comments is shown only when both exist.
        if (circleFound.getCircleCommentList() == null || circleFound.getCircleCommentList().isEmpty()) {
            holder.praiseDivider.setVisibility(View.GONE);
        } else {
            hasComment = true;
            if (zan) {
                holder.praiseDivider.setVisibility(View.VISIBLE);
            }
        }

        // The whole bottom area is hidden when a post has neither praises nor comments.
        if (!hasComment && !zan) {
            holder.bottomLayout.setVisibility(View.GONE);
        } else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }

        // Receives the list even when it is null or empty, together with the position.
        holder.commentView.setComments(circleFound.getCircleCommentList(), position);

        // A sex field equal to the fixed male value gets the male placeholder; any other value,
        // null included, gets the female one.
        if ("男".equals(circleFound.getSex())) {
            ImageLoader.getInstance()
                    .displayImage(AppUtils.getImageUrl(circleFound.getUserPhotoUrl()), holder.avatarView, maleOptions);
        } else {
            ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(circleFound.getUserPhotoUrl()), holder.avatarView,
                    femaleOptions);
        }
    }

    /**
     * Shows the "more" view once the content text has been laid out with more than six lines.
     */
    private class LineCountTask extends AsyncTask<Void, Void, Void> {

        TextView contentView;
        TextView moreView;
        
        
        public LineCountTask(TextView contentView,TextView moreView) {
            this.contentView=contentView;
            this.moreView=moreView;
        }
        
        @Override
        protected Void doInBackground(Void... params) {
            // No background work is done; the task only serves to reach onPostExecute later on the
            // main thread.
            return null;
        }
        
        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            int lineCount=contentView.getLineCount();
            // More than six lines shows the more view; six or fewer keeps it hidden.
            moreView.setVisibility(lineCount>6?View.VISIBLE:View.GONE);
        }
        
    }

    /**
     * Changes only the data, and the list is not redrawn here. Action 1 appends the comment and
     * creates the list when the post had none; any other action removes each comment whose id
     * matches, and does nothing when there is no list.
     */
    public void updateComment(int position, CircleComment circleComment, int action) {
        CircleFound item = getItem(position);
        List<CircleComment> comments = item.getCircleCommentList();
        if (comments == null) {
            comments = new ArrayList<CircleComment>();
        }
        if (action == 1) {
            comments.add(circleComment);
            item.setCircleCommentList(comments);
        } else {
            for (Iterator<CircleComment> iterator = comments.iterator(); iterator.hasNext();) {
                CircleComment c = iterator.next();
                // Removal goes through the iterator so that the list can be changed while it is
                // being walked.
                if (c.getId() == circleComment.getId()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Opens the popup 60 dp to the left of the anchor view; the left half gets the praise handler
     * and the right half the reply handler, and each receives the popup, the post and its
     * position.
     */
    void showCommentPopup(View view, CircleFound circleFound, int position) {
        View popupView = inflater.inflate(R.layout.circle_pop_comm_dialog, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus together with a background drawable lets a touch outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(view, -FeeDoctorApplication.dipToPx(60), 0);

        RelativeLayout left = (RelativeLayout) popupView.findViewById(R.id.left_rl);
        left.setOnClickListener(new PopupPraiseClickListener(this, popupWindow, circleFound, position));

        RelativeLayout right = (RelativeLayout) popupView.findViewById(R.id.right_rl);
        right.setOnClickListener(new PopupReplyClickListener(this, popupWindow, circleFound, position));
    }

    /**
     * Cancels each request field that is non-null; fields never assigned are skipped.
     */
    public void cancelRequests() {
        if (commentRequest != null) {
            commentRequest.cancel();
        }

        if (praiseRequest != null) {
            praiseRequest.cancel();
        }

        if (deleteRequest != null) {
            deleteRequest.cancel();
        }
    }

    /**
     * Caches the row's child views, found once in newView, for reuse by bindView.
     */
    class CircleViewHolder {
        CircleImageView avatarView;
        TextView usernameView;
        TextView contentView;
        TextView moreView;
        TextView commonView;
        TextView praiseNamesView;
        CommentView commentView;
        FlowLayout imageListView;
        View praiseDivider;
        TextView timeView;
        LinearLayout bottomLayout;

        TextView praiseClickView;

        ImageView deleteView;

        TextView tvView;
        ImageView praiseIcon;
        ImageView commentIcon;

        LinearLayout praiseLayout;
        LinearLayout commentLayout;
    }
}
