/*
 * Renders a feed of MyPublished posts: author name and avatar, optional text, up to nine images in
 * a flow layout, a summary of who praised the post, its comments and a formatted time. A delete
 * view appears on the signed-in user's own posts. bindView first resets every conditional view,
 * then shows each part only when the item has data for it, so recycled rows carry nothing over.
 * addComment edits an item's comment list in place, showPopup opens a two-area popup under an
 * anchor view, and cancelRequests stops whichever of the three request fields are set.
 */
package com.velreNex.adapter;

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
import com.velreNex.dao.MyPublished;
import com.velreNex.dao.MyPublishedComment;
import com.velreNex.dao.MyPublishedPraise;
import com.velreNex.request.CircleCommentRequest;
import com.velreNex.request.CircleListRequest;
import com.velreNex.request.PraiseRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.util.GenerateGridImageView;
import com.velreNex.widget.MyPublishedCommentView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyPublishedAdapter extends BaseListAdapter<MyPublished, MyPublishedAdapter.PublishedViewHolder> {

    /**
     * The adapter owns this one array and hands it to every row's comment view, so whatever it
     * records is shared by all rows and lasts beyond a single bind.
     */
    private SparseBooleanArray openStates = new SparseBooleanArray();
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
    .cacheInMemory(true).cacheOnDisk(true)
    .considerExifParams(true)
    .showImageForEmptyUri(R.drawable.user_photo_default)
    .showImageOnFail(R.drawable.user_photo_default)
    .displayer(new RoundedBitmapDisplayer(5))
    .build();
    /**
     * One listener instance serves every row's comment icon. Each row's item and position are
     * attached to the icon as tags at bind time.
     */
    private View.OnClickListener clickListener=new MyPublishedTagClickListener(this);
    private GenerateGridImageView gridImageView;
    /**
     * The user id is read once, when the adapter is created, so a later sign-in change does not
     * affect which posts show the delete view.
     */
    String currentUserId = UserSession.getUserId();
    CircleListRequest listRequest;
    CircleCommentRequest commentRequest;
    PraiseRequest praiseRequest;
    public MyPublishedAdapter(Context context) {
        super(context);
        gridImageView=new GenerateGridImageView(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        PublishedViewHolder holder = new PublishedViewHolder();
        View convertView1 = inflater.inflate(R.layout.frg_my_published_item, null);
        holder.avatarView = (ImageView) convertView1.findViewById(R.id.pic_iv);
        holder.usernameView = (TextView) convertView1.findViewById(R.id.username_tv);
        holder.commentIcon = (ImageView) convertView1.findViewById(R.id.comment_iv);
        holder.contentView = (TextView) convertView1.findViewById(R.id.content_tv);
        holder.picList = (FlowLayout) convertView1.findViewById(R.id.pic_list_gv);
        holder.commentView=(MyPublishedCommentView)convertView1.findViewById(R.id.comment_view);
        holder.praiseLine = convertView1.findViewById(R.id.praise_lineView);
        holder.bottomLayout = (LinearLayout) convertView1.findViewById(R.id.bottom_layout);
        holder.timeView = (TextView) convertView1.findViewById(R.id.time_tv);
        holder.praiseView = (TextView) convertView1.findViewById(R.id.praise_tv);
        holder.deleteView=(TextView)convertView1.findViewById(R.id.delete_tv);
        convertView1.setTag(holder);
        return convertView1;
    }

    @Override
    protected void bindView(int position, MyPublished item, PublishedViewHolder holder) {
        boolean hasStates=true;
        holder.praiseLine.setVisibility(View.VISIBLE);
        holder.praiseView.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.GONE);
        holder.deleteView.setVisibility(View.GONE);
        holder.usernameView.setText(item.getUserName());

        if (!StringUtil.isBlank(item.getContent())) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(item.getContent());
        }

        if(position==0){
            holder.praiseLine.setVisibility(View.GONE);
        }
        // Only posts whose user id matches the session id show the delete view. A null session id
        // shows it on no row.
        if (currentUserId != null && currentUserId.equals(item.getUserId())) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new MyPublishedDeleteClickListener(this, item, position));
        }

        List<String> urlList= new ArrayList<String>();
        // At most nine entries of the comma-separated list are examined, and empty entries count
        // against that limit. For example, "a,,b" uses three slots and yields two URLs, and a
        // twelve-entry list stops after the ninth. split itself drops trailing empty entries.
        if(!StringUtil.isEmpty(item.getImageUrls())) {
            String[] images=item.getImageUrls().split(",");
            if(images!=null&&images.length>0) {
            	int maxNum = 0;
                for(int i=0;i<images.length;i++) {
                	if(maxNum==9){
                		break;
                	}
                    if(!StringUtil.isEmpty(images[i])) {
                        urlList.add(AppUtils.getImageUrl(images[i]));
                    }
                    maxNum++;
                }
            }
        }

        if(urlList.size()>0) {
            holder.picList.setVisibility(View.VISIBLE);
            int pictrueWidth_height=(int)context.getResources().getDimension(R.dimen.circle_more_img_size);
            gridImageView.showImages(holder.picList, urlList, pictrueWidth_height);
        }else{
            holder.picList.setVisibility(View.GONE);
        }

        // The first five praisers' names are joined with "、" and the last separator is stripped.
        // Seven praisers give "A、B、C、D、E等7人", and three give "A、B、C". An empty list leaves the
        // praise text hidden.
        StringBuffer sbPraiseUsers = new StringBuffer();
        List<MyPublishedPraise> circlePraiseList = item.getMyPublishedPraiseList();
        boolean hasPraisePerson=false;
        // This overrides every earlier setting of praiseLine. It ends visible only when the item
        // has both praise names and at least one comment.
        holder.praiseLine.setVisibility(View.GONE);

        if (circlePraiseList != null) {
        	int maxCount = 0;
            for (MyPublishedPraise praises : circlePraiseList) {
            	if(maxCount>=5){
            		break;
            	}
                sbPraiseUsers.append(praises.getUserName()).append("、");
                maxCount++;
            }

            if(sbPraiseUsers.length()>0) {
                hasPraisePerson=true;
                holder.praiseView.setVisibility(View.VISIBLE);
                String names = sbPraiseUsers.substring(0, sbPraiseUsers.length()-1);
                String namesContent=names;
                if(circlePraiseList.size() > 5){
                    namesContent=names+"等"+circlePraiseList.size()+"人";
                }
                holder.praiseView.setText(namesContent);
            }
        }
        holder.timeView.setText(AppUtils.formatTime(item.getDateTime(),null));

        holder.commentIcon.setOnClickListener(clickListener);
        // The item goes under a keyed tag and the position under the plain tag, so both fit on one
        // view without overwriting each other.
        holder.commentIcon.setTag(R.id.comment_view, item);
        holder.commentIcon.setTag(position);

        holder.commentView.setIsOpens(openStates);
        if(item.getMyPublishedCommentList() == null || item.getMyPublishedCommentList().isEmpty()) {
            holder.praiseLine.setVisibility(View.GONE);
            hasStates=false;
        }else{
            if(hasPraisePerson) {
                holder.praiseLine.setVisibility(View.VISIBLE);
            }
        }

        // The bottom area is hidden only when there are neither comments nor praise names.
        if (!hasStates && !hasPraisePerson) {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }
        holder.commentView.setComments(item.getMyPublishedCommentList(), position);

        ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(item.getUserPhotoUrl()), holder.avatarView, displayOptions);
    }

     /**
      * When addOrRemove is 1, the comment is appended and the list is stored back, which attaches
      * a new list if the item had none. Any other value removes every comment with a matching id.
      * On a null list, the removal changes nothing. Only data changes here, and no view refresh is
      * triggered.
      */
     public void addComment(int position, MyPublishedComment myPublishedComment, int addOrRemove) {
            MyPublished curData = getItem(position);
            List<MyPublishedComment> commentList = curData.getMyPublishedCommentList();
            if (commentList == null) {
            	commentList = new ArrayList<MyPublishedComment>();
            }
            if (addOrRemove == 1) {
            	commentList.add(myPublishedComment);
            	curData.setCircleCommentList(commentList);
            } 
            else {
            	Iterator<MyPublishedComment> iterator = commentList.iterator();
                while(iterator.hasNext()){
                    MyPublishedComment mc =  iterator.next();
                    if(mc.getId()==myPublishedComment.getId()){
                        iterator.remove();
                    }
                }
            }
    }

    void showPopup(View anchorView, MyPublished item, int position) {
        View view = inflater.inflate(R.layout.circle_pop_comm_dialog, null);
        PopupWindow popupWindows = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindows.setFocusable(true);
        // A background drawable, even an empty ColorDrawable, lets a focusable PopupWindow close
        // on an outside touch or back press on older Android versions.
        popupWindows.setBackgroundDrawable(new ColorDrawable());
        popupWindows.showAsDropDown(anchorView, -FeeDoctorApplication.dipToPx(60), 0);
        RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.left_rl);
        // The left and right areas each get their own listener, built with the adapter, the popup,
        // the item and its position.
        layout1.setOnClickListener(new MyPublishedPraiseClickListener(this, popupWindows, item, position));
        RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.right_rl);
        layout2.setOnClickListener(new MyPublishedReplyClickListener(this, popupWindows, item, position));
    }

    /**
     * Each request field starts null and null fields are skipped, so this can be called whether or
     * not any request was made.
     */
    public void cancelRequests() {
    	if(listRequest!=null) {
    		listRequest.cancel();
    	}
    	if(commentRequest!=null) {
    		commentRequest.cancel();
    	}
    	if(praiseRequest!=null) {
    		praiseRequest.cancel();
    	}
    }

    class PublishedViewHolder {
        ImageView avatarView;
        ImageView commentIcon;
        TextView usernameView;
        TextView contentView;
        TextView timeView;
        TextView praiseView;
        LinearLayout bottomLayout;
        MyPublishedCommentView commentView;
        FlowLayout picList;
        View praiseLine;
        TextView deleteView;
    }

}
