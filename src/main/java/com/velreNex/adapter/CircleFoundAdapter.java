/*
 * Binds circle posts into list rows through BaseListAdapter's newView and bindView pair. Each row
 * shows the author, optional text, up to nine pictures laid out by GenerateGridImageView, a capped
 * list of users who praised the post, comments through CommentView, a time and an avatar. Actions
 * go through helper listener classes: the comment icon opens a popup whose praise and reply
 * entries get their own listeners, and rows owned by the current user get a delete listener.
 * updateComment edits an item's comment list in place, and cancelRequests stops whichever of the
 * three request fields holds a request.
 */
package com.velreNex.adapter;

import com.velreNex.FeeDoctorApplication;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.velreNex.util.GenerateGridImageView;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.CommentView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleFoundAdapter extends
        BaseListAdapter<CircleFound, CircleFoundAdapter.FoundViewHolder> {
    /**
     * One sparse boolean map handed to every row's CommentView through setIsOpens, so all rows
     * share the same open-state store.
     */
    private SparseBooleanArray openStates = new SparseBooleanArray();

    CircleListRequest circleRequest;
    CircleCommentRequest commentRequest;
    PraiseRequest praiseRequest;

    private DisplayImageOptions imageOptions;
    private GenerateGridImageView gridImageView;
    /**
     * Read once in the constructor; a later change of signed-in user is only seen by a newly built
     * adapter.
     */
    String currentUserId;

    /**
     * A single listener instance serves every row's comment icon; bindView attaches the row's data
     * to the icon as tags.
     */
    private View.OnClickListener commentClickListener = new CircleFoundClickListener(this);

    public CircleFoundAdapter(Context context) {
        super(context);

        currentUserId = UserSession.getUserId();

        // Defaults using the circle placeholder; bindView overwrites this field with avatar
        // options on every call.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageForEmptyUri(R.drawable.circle_default)
                .showImageOnLoading(R.drawable.circle_default)
                .showImageOnFail(R.drawable.circle_default)
                .build();

        gridImageView = new GenerateGridImageView(context);
    }

    @Override
    protected View newView(final int position, final View convertView, final ViewGroup parent) {
        FoundViewHolder holder = new FoundViewHolder();

        View view = inflater.inflate(R.layout.frg_circle_found_item, null);

        holder.avatarView = (CircleImageView) view.findViewById(R.id.pic_iv);

        holder.usernameView = (TextView) view.findViewById(R.id.username_tv);

        holder.commentIcon = (ImageView) view.findViewById(R.id.comment_iv);

        holder.contentView = (TextView) view.findViewById(R.id.content_tv);

        holder.picListView = (FlowLayout) view.findViewById(R.id.pic_list_gv);

        holder.commentView = (CommentView) view.findViewById(R.id.comment_view);

        holder.praiseLine = view.findViewById(R.id.praise_lineView);

        holder.bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);

        holder.timeView = (TextView) view.findViewById(R.id.time_tv);

        holder.praiseView = (TextView) view.findViewById(R.id.praise_tv);

        holder.deleteView = (TextView) view.findViewById(R.id.delete_tv);

        view.setTag(holder);

        return view;
    }

    @Override
    protected void bindView(final int position, final CircleFound circleFound, FoundViewHolder holder) {
        // Optional parts start hidden and are shown only by the checks below, so nothing from an
        // earlier bind of this holder carries over.
        holder.praiseView.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.GONE);
        holder.deleteView.setVisibility(View.GONE);

        holder.usernameView.setText(circleFound.getUserName());

        if(!AppUtils.StringUtil.isBlank(circleFound.getContent())){
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(circleFound.getContent());
        }

        // Delete is offered only when the signed-in user id equals the post's user id; a null
        // currentUserId never matches.
        if(currentUserId != null && currentUserId.equals(circleFound.getUserId())){
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new CircleFoundDeleteClickListener(this, circleFound, position));
        }

        List<String> picList = new ArrayList<String>();
        String imageUrls = circleFound.getImageUrls();
        if(!AppUtils.StringUtil.isEmpty(imageUrls)){
            // Pictures arrive as one comma-separated string; for example "a,,b" splits into three
            // entries, the empty middle one is skipped, and two URLs reach picList.
            String[] imageUrlArray = imageUrls.split(",");
            if(imageUrlArray != null && imageUrlArray.length > 0){
                int index = 0;

                // only the first nine entries are looked at, empty ones are skipped
                for(int i = 0;i < imageUrlArray.length && index < 9; i++, index++){
                    if(!AppUtils.StringUtil.isEmpty(imageUrlArray[i])){
                        picList.add(AppUtils.getImageUrl(imageUrlArray[i]));
                    }
                }
            }
        }

        if(picList.size() > 0){
            holder.picListView.setVisibility(View.VISIBLE);
            // Cell size comes from the circle_more_img_size dimension, which getDimension returns
            // in pixels; it is truncated to int.
            int width = (int)context.getResources().getDimension(R.dimen.circle_more_img_size);

            gridImageView.showImages(holder.picListView, picList, width);
        }else{
            holder.picListView.setVisibility(View.GONE);
        }

        StringBuffer praiseList = new StringBuffer();
        List<CirclePraise> circlePraises = circleFound.getCirclePraiseList();
        boolean isPraised = false;

        holder.praiseLine.setVisibility(View.GONE);
        // Up to five names are joined with the separator, and the trailing separator is then cut
        // off. With seven praises, five names are shown followed by the suffix carrying the total
        // 7; with three praises, just the three names.
        if(circlePraises != null){
            int index = 0;

            for(CirclePraise praise : circlePraises){
                if(index >= 5){
                    break;
                }

                praiseList.append(praise.getUserName()).append("、");
                index++;
            }

            if(praiseList.length() > 0){
                holder.praiseView.setVisibility(View.VISIBLE);

                String text = praiseList.substring(0, praiseList.length() - 1);

                if(circlePraises.size() > 5){
                    text += "等" + circlePraises.size() + "人";
                }
                holder.praiseView.setText(text);
                // Set only when at least one name was appended, so a non-null but empty praise
                // list counts as not praised.
                isPraised = true;
            }
        }

        holder.timeView.setText(AppUtils.formatTime(circleFound.getDateTime(), null));
        holder.commentIcon.setOnClickListener(commentClickListener);
        // The item goes under the comment_view key and the position under the plain tag; these are
        // separate tag slots, so neither overwrites the other.
        holder.commentIcon.setTag(R.id.comment_view,circleFound);
        holder.commentIcon.setTag(position);
        holder.commentView.setIsOpens(openStates);

        boolean isCommented = false;
        // The divider between praises and comments shows only when both exist, and the bottom
        // block hides only when neither exists.
        if(circleFound.getCircleCommentList() == null || circleFound.getCircleCommentList().isEmpty()) {
            holder.praiseLine.setVisibility(View.GONE);
        } else{
            if(isPraised){
                holder.praiseLine.setVisibility(View.VISIBLE);
            }
            isCommented = true;
        }

        if(!isCommented && !isPraised){
            holder.bottomLayout.setVisibility(View.GONE);
        }else{
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }

        holder.commentView.setComments(circleFound.getCircleCommentList(), position);

        // The avatar placeholder follows the post author's sex. resetViewBeforeLoading clears a
        // recycled avatar before the new image arrives, and EXACTLY decodes the image to the
        // target view size.
        if("女".equals(circleFound.getSex())){
            imageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.user_photo_default_women)
                    .showImageOnFail(R.drawable.user_photo_default_women)
                    .resetViewBeforeLoading(true)
                    .cacheOnDisc(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .considerExifParams(true)
                    .build();
        }else{
            imageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .showImageForEmptyUri(R.drawable.user_photo_default_man)
                    .showImageOnFail(R.drawable.user_photo_default_man)
                    .resetViewBeforeLoading(true)
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .considerExifParams(true)
                    .build();

        }

        ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(circleFound.getUserPhotoUrl()), holder.avatarView, imageOptions);
    }

    /**
     * Type 1 appends the comment and stores the list back on the item, which also attaches a newly
     * created list when the item had none. Any other type removes every comment whose id matches
     * circleComment's; on a null list this walks a new empty list and changes nothing.
     */
    public void updateComment(int position, CircleComment circleComment, int type){
        CircleFound circleFound = this.getItem(position);

        List<CircleComment> circleComments = circleFound.getCircleCommentList();

        if(circleComments == null){
            circleComments = new ArrayList<CircleComment>();
        }

        if(type == 1){
            circleComments.add(circleComment);
            circleFound.setCircleCommentList(circleComments);
        }
        else{
            Iterator<CircleComment> iterator = circleComments.iterator();

            // Removal goes through the iterator so the loop can keep scanning safely after a
            // match.
            while(iterator.hasNext()){
                CircleComment comment = iterator.next();
                if(comment.getId() == circleComment.getId()){
                    iterator.remove();
                }
            }
        }
    }


    void showCommentPopup(View view, CircleFound circleFound, final int position) {

        View parent = inflater.inflate(R.layout.circle_pop_comm_dialog, null);
        PopupWindow popupWindow = new PopupWindow(parent, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The popup drops down from the tapped view, shifted 60 dp to the left. Making it
        // focusable and giving it a background drawable is the usual setup that lets it close on
        // an outside touch or Back.
        popupWindow.showAsDropDown(view, -FeeDoctorApplication.dipToPx(60), 0);
        RelativeLayout pra = (RelativeLayout) parent.findViewById(R.id.left_rl);
        RelativeLayout rep = (RelativeLayout) parent.findViewById(R.id.right_rl);
        // left_rl leads to praise and right_rl to reply; both listeners receive the popup, the
        // item and its position.
        pra.setOnClickListener(new CirclePraiseClickListener(this, popupWindow, circleFound,position));
        rep.setOnClickListener(new CircleReplyClickListener(this, popupWindow, circleFound, position));
    }

    /**
     * Each request field is checked for null first, so calling this before any request was made
     * does nothing.
     */
    public void cancelRequests() {
        if (circleRequest != null)
            circleRequest.cancel();

        if (commentRequest != null)
            commentRequest.cancel();

        if (praiseRequest != null)
            praiseRequest.cancel();
    }

    /**
     * Holds the row's views so bindView can fill them without repeated lookups.
     */
    class FoundViewHolder {
        CircleImageView avatarView;

        TextView usernameView;

        ImageView commentIcon;

        TextView contentView;

        FlowLayout picListView;

        CommentView commentView;

        TextView timeView;

        TextView praiseView;

        View praiseLine;

        LinearLayout bottomLayout;

        TextView deleteView;
    }
}
