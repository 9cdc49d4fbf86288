/*
 * Renders MyPublished posts with praise and comment actions on each row. Each row shows an avatar,
 * text that gains a "more" view past six lines, up to nine images, praise names, comments, a time
 * and a delete icon on the user's own posts. bindView resets the conditional views and, while
 * canOperate is true, attaches per-row listeners built with the current item and position. It also
 * sets the item's myZan flag when the signed-in user appears among its praisers, and that flag
 * picks the praise icon. addComment edits an item's comment list, showPopup opens a two-area
 * popup, and cancelRequests stops any set requests.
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
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.MyPublishedCommentView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyPublishedNewAdapter extends BaseListAdapter<MyPublished, MyPublishedNewAdapter.NewViewHolder> {

    private DisplayImageOptions displayOptions;
    private SparseBooleanArray openStates = new SparseBooleanArray();
    private View.OnClickListener clickListener;
    private GenerateGridImageView gridImageView;
    String currentUserId;
    CircleListRequest listRequest;
    CircleCommentRequest commentRequest;
    PraiseRequest praiseRequest;
    /**
     * When this is false, bindView attaches no reply or praise listeners and keeps the delete icon
     * hidden.
     */
    private boolean canOperate = true;
    /**
     * The two avatar option sets differ only in the placeholder drawable used for empty URLs and
     * failures.
     */
    private DisplayImageOptions maleAvatarOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.doctor_man)
            .showImageOnFail(R.drawable.doctor_man)
            .considerExifParams(true)
            .build();

    private DisplayImageOptions femaleAvatarOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.doctor_wmain)
            .showImageOnFail(R.drawable.doctor_wmain)
            .considerExifParams(true)
            .build();
    public MyPublishedNewAdapter(Context context) {
        super(context);
        currentUserId = UserSession.getUserId();
        this.gridImageView = new GenerateGridImageView(context);
        clickListener  = new MyPublishedNewTagClickListener(this);
        currentUserId = UserSession.getUserId();
        gridImageView = new GenerateGridImageView(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        NewViewHolder holder = new NewViewHolder();
        View convertView1 = inflater.inflate(R.layout.frg_my_public_new, null);
        holder.avatarView = (CircleImageView) convertView1.findViewById(R.id.pic_iv);
        holder.usernameView = (TextView) convertView1.findViewById(R.id.username_tv);
        holder.commonView = (TextView) convertView1.findViewById(R.id.tv_common);
        holder.contentView = (TextView) convertView1.findViewById(R.id.content_tv);
        holder.moreView = (TextView) convertView1.findViewById(R.id.tv_more);
        holder.picList = (FlowLayout) convertView1.findViewById(R.id.pic_list_gv);
        holder.commentView=(MyPublishedCommentView)convertView1.findViewById(R.id.comment_view);
        holder.praiseLine = convertView1.findViewById(R.id.praise_lineView);
        holder.praiseClickView = (TextView)convertView1.findViewById(R.id.tv_click_parise);
        holder.bottomLayout = (LinearLayout) convertView1.findViewById(R.id.bottom_layout);
        holder.timeView = (TextView) convertView1.findViewById(R.id.time_tv);
        holder.praiseView = (TextView) convertView1.findViewById(R.id.praise_tv);
        holder.deleteIcon = (ImageView)convertView1.findViewById(R.id.iv_delete);
        holder.lastHint = (TextView)convertView1.findViewById(R.id.tv);
        holder.praiseIcon = (ImageView)convertView1.findViewById(R.id.iv_parise);
        holder.commentIcon = (ImageView)convertView1.findViewById(R.id.iv_common);
        holder.praiseLayout = (LinearLayout)convertView1.findViewById(R.id.ll_p);
        holder.commentLayout = (LinearLayout)convertView1.findViewById(R.id.ll_c);

        convertView1.setTag(holder);
        return convertView1;
    }


    @Override
    protected void bindView(int position, final MyPublished item, final NewViewHolder holder) {
        boolean hasStates=true;
        holder.praiseLine.setVisibility(View.VISIBLE);
        holder.praiseView.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.GONE);
        holder.moreView.setVisibility(View.GONE);
        holder.deleteIcon.setVisibility(View.GONE);
        // The hint is hidden on every other item, so a recycled row does not keep it.
        if(item.isLast()) {//如果是最后一条
            holder.lastHint.setVisibility(View.VISIBLE);
        }else{
            holder.lastHint.setVisibility(View.GONE);
        }
        holder.usernameView.setText(item.getUserName());
        // New listeners are created on each bind with the current item and position, so a reused
        // row acts on its new item.
        if(canOperate) {
            holder.commentLayout.setOnClickListener(new MyPublishedNewReplyClickListener(this,item,position));
        }
       if(canOperate) {
    	   holder.praiseLayout.setOnClickListener(new MyPublishedNewPraiseClickListener(this, item, holder, position));

       }

        if (!StringUtil.isBlank(item.getContent())) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(item.getContent());
            // The more view starts hidden at bind time, and the line-count task decides later
            // whether to show it. Only posts with non-blank content start a task.
            holder.moreView.setOnClickListener(new MyPublishedNewExpandClickListener(this,holder));
            new LineCountTask(holder.contentView, holder.moreView).execute();
        }
        // The delete listener is attached on every own post, but the icon is visible only while
        // canOperate is true.
        if (currentUserId != null && currentUserId.equals(item.getUserId())) {
            if(canOperate) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
            }else{
                holder.deleteIcon.setVisibility(View.GONE);
            }
            holder.deleteIcon.setOnClickListener(new MyPublishedNewDeleteClickListener(this, item, position));
        }

        
        List<String> urlList= new ArrayList<String>();
        // At most nine entries are examined, and empty entries count against that limit. For
        // example, "a,,b" uses three slots and yields two URLs, and a twelve-entry list stops
        // after the ninth.
        if(!StringUtil.isEmpty(item.getImageUrls())) {
            String[] images=item.getImageUrls().split(",");
            if(images!=null&&images.length>0) {
            	int maxNum = 0;
                for(int i=0;i<images.length;i++) {
                	if(maxNum==9){//只显示9张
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

        StringBuffer sbPraiseUsers = new StringBuffer();
        List<MyPublishedPraise> circlePraiseList = item.getMyPublishedPraiseList();
        boolean hasPraisePerson=false;
        holder.praiseLine.setVisibility(View.GONE);

        if (circlePraiseList != null) {
        	int maxCount = 0;
            for (MyPublishedPraise praises : circlePraiseList) {
            	// All praises are checked for the signed-in user. This loop only sets myZan to true
            	// and never clears it.
                if(praises.getUserId().equals(UserSession.getUserId())){
                    item.setMyZan(true);
                }

            	// maxCount keeps counting after five, but names stop being appended. Seven
            	// praisers give "A、B、C、D、E等7人".
            	if(maxCount<5){//点赞的人最多显示5个
                    sbPraiseUsers.append(praises.getUserName()).append("、");
            	}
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

        // The icon follows myZan after the loop, so a praise by the signed-in user anywhere in the
        // list selects praise_orange.
        if(item.isMyZan()){
            holder.praiseIcon.setBackgroundResource(R.drawable.praise_orange);

        }else{
            holder.praiseIcon.setBackgroundResource(R.drawable.praise);
        }

        holder.timeView.setText(AppUtils.formatTime(item.getDateTime(),null));

        holder.commentView.setIsOpens(openStates);
        // praiseLine ends visible only when the item has both praise names and at least one
        // comment.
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

        // The placeholder depends on the signed-in user's sex from the session, not the post
        // author's. Any value other than "男", including null, picks the female set.
        if("男".equals(UserSession.getSex())) {
            ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(item.getUserPhotoUrl()), holder.avatarView, maleAvatarOptions);
        } else {
            ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(item.getUserPhotoUrl()), holder.avatarView, femaleAvatarOptions);
        }
    }

     /**
      * When addOrRemove is 1, the comment is appended and the list is stored back, which attaches
      * a new list if the item had none. Any other value removes every comment with a matching id,
      * and on a null list it changes nothing. No view refresh is triggered here.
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
        // The popup drops below the anchor and is shifted left by dipToPx(60) pixels. Its two
        // areas then get listeners built with the popup, the item and its position.
        popupWindows.showAsDropDown(anchorView, -FeeDoctorApplication.dipToPx(60), 0);
        RelativeLayout layout1 = (RelativeLayout) view.findViewById(R.id.left_rl);
        layout1.setOnClickListener(new MyPublishedNewPopupClickListener(this, popupWindows, item, position));
        RelativeLayout layout2 = (RelativeLayout) view.findViewById(R.id.right_rl);
        layout2.setOnClickListener(new MyPublishedReplyListener(this, popupWindows, item, position));
    }

    /**
     * Each request field starts null and null fields are skipped, so this can be called at any
     * time.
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

    class NewViewHolder {
        CircleImageView avatarView;
        TextView usernameView;
        TextView contentView;
        TextView moreView;
        TextView commonView;
        TextView praiseView;
       TextView praiseClickView;
        TextView timeView;
        LinearLayout bottomLayout;
        MyPublishedCommentView commentView;
        FlowLayout picList;
        View praiseLine;
        ImageView deleteIcon;
        TextView lastHint;

        ImageView praiseIcon;//点赞
        ImageView commentIcon;//评论
        LinearLayout praiseLayout;
        LinearLayout commentLayout;
    }

    // Shows the "more" view once the content text has been laid out with more than 6 lines
    private class LineCountTask extends AsyncTask<Void, Void, Void> {
        TextView contentView;
        TextView moreView;

        public LineCountTask(TextView contentView, TextView moreView) {
            this.contentView = contentView;
            this.moreView = moreView;
        }

        /**
         * The background step does no work. The task exists so that onPostExecute runs on the UI
         * thread after the background step finishes, later than bindView itself.
         */
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the text view has no layout yet, getLineCount returns 0 and the more view stays
            // hidden. Seven laid-out lines show it, and six hide it.
            int lineCount =contentView.getLineCount();
            if (lineCount <= 6) {
                moreView.setVisibility(View.GONE);
            } else {
                moreView.setVisibility(View.VISIBLE);
            }
        }
    }
}
